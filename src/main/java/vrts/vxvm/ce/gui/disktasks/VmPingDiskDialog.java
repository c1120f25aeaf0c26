/*
 * Shows a dialog that starts and stops a ping on one disk, choosing the basic-disk or the regular
 * ping operation from the disk's type. Start runs the ping operation and, if it succeeds, swaps
 * the enabled buttons, sets bPing and starts a PingDiskWait thread that is given this dialog.
 * Stop, Close, window closing and timeOut each stop the ping only when bPing is set, and all but
 * timeOut also notify sleepObject to wake a thread waiting on it. bPing is volatile, so a write on
 * one thread is seen by reads on others.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmBasicDiskPing;
import vrts.vxvm.util.objects2.VmBasicDiskPingStop;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskPing;
import vrts.vxvm.util.objects2.VmDiskPingStop;

public class VmPingDiskDialog extends VDialog implements ActionListener {

    private static final long serialVersionUID = 1L;
    private VmDisk object;
    private VButton startButton = new VButton(VxVmCommon.resource.getText("VmPingDiskDialog_START"));
    private VButton stopButton = new VButton(VxVmCommon.resource.getText("VmPingDiskDialog_STOP"));

    /**
     * Interval passed to both kinds of ping operation.
     */
    private int nDefaultInterval = 5;
    /**
     * Guards every stop path, so the stop operation runs only while a ping is marked active.
     */
    private volatile boolean bPing = false;

    private boolean bBasicDisk = false;

    /**
     * Monitor shared with the waiting thread; notify is always called inside a synchronized block
     * on it, as Java requires.
     */
    public Object sleepObject;
    public PingDiskWait pingDiskWait;

    public VmPingDiskDialog(VBaseFrame parent, VmDisk xobject) {

        super(parent, VxVmCommon.resource.getText("VmPingDiskDialog_TITLE"), false, false);
        this.object = xobject;

        // The disk type is compared with the localized basic-disk id, so the choice depends on
        // both strings matching exactly.
        if (this.object.getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID"))) {
            bBasicDisk = true;
        }
        sleepObject = new Object();
        VContentPanel cPanel = new VContentPanel();

        //Create the labels
        VLabel diskName = new VLabel(VxVmCommon.resource.getText("VmPingDiskDialog_DISKNAME"));
        VLabel diskNameValue = new VLabel(this.object.getName());
        VLabel duration = new VLabel(VxVmCommon.resource.getText("VmPingDiskDialog_DURATION"));
        VLabel durationValue = new VLabel(VxVmCommon.resource.getText("VmPingDiskDialog_DURATIONVALUE"));

        //Put the labels into the content panel
        cPanel.setConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                              GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        cPanel.add(diskName);
        cPanel.setConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                              GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        cPanel.add(diskNameValue);
        cPanel.setConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                              GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        cPanel.add(duration);
        cPanel.setConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST,
                              GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
        cPanel.add(durationValue);

        //Put the buttons in the panel too
        cPanel.setConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                              GridBagConstraints.NONE, VGuiGlobals.insets_8_0_0_0, 0, 0);
        cPanel.add(startButton);
        cPanel.setConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                              GridBagConstraints.NONE, new Insets(8, 8, 0, 0), 0, 0);
        cPanel.add(stopButton);

        stopButton.addActionListener(this);
        startButton.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmPingDiskDialog_STOP"), stopButton);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmPingDiskDialog_START"), startButton);

        // Start enabled and Stop disabled matches bPing starting false.
        startButton.setEnabled(true);
        stopButton.setEnabled(false);

        setVContentPanel(cPanel);
        VActionPanel aPanel = new VActionPanel(false, false, false, true, false, true);
        aPanel.setCancelLabel(VxVmCommon.resource.getText("CLOSE_BTN_ID"));
        setVActionPanel(aPanel);
        pack();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == startButton) {
            // A second Start is ignored while a ping runs, and the buttons and thread change only
            // when performPingOperation returns true.
            if (!bPing) {
                if (performPingOperation()) { // success?
                    startButton.setEnabled(false);
                    stopButton.setEnabled(true);
                    bPing = true;
                    // Start the waiting thread.
                    pingDiskWait = new PingDiskWait(this);
                    pingDiskWait.start();
                }
            }
        } else if (e.getSource() == stopButton) {
            if (bPing) {
                performStopOperation();
                startButton.setEnabled(true);
                stopButton.setEnabled(false);
                bPing = false;
                // bPing is already false when notify runs, so a thread woken from sleepObject sees
                // the ping as stopped.
                synchronized (sleepObject) {
                    sleepObject.notify();
                }
            }
        }
    }

    /**
     * Stops the ping and resets the buttons like Stop does, but without notifying sleepObject.
     */
    public void timeOut() {
        if (bPing) {
            performStopOperation();
            startButton.setEnabled(true);
            stopButton.setEnabled(false);
            bPing = false;
        }
    }

    protected void helpAction(ActionEvent evt) {
        VxVmCommon.showDocument("PingDiskDialog");
    }

    protected void cancelAction(ActionEvent e) {

        if (bPing) {
            performStopOperation();
            bPing = false;
            synchronized (sleepObject) {
                sleepObject.notify();
            }
        }
        // Drops the dialog's reference to the wait thread after the notify; the thread is not
        // joined.
        pingDiskWait = null;
        super.cancelAction(e);
    }

    public void windowClosing(WindowEvent evt) {
        if (bPing) {
            performStopOperation();
            bPing = false;
            synchronized (sleepObject) {
                sleepObject.notify();
            }
        }
        pingDiskWait = null;
        super.windowClosing(evt);
    }

    private boolean performPingOperation() {

        // Query the object's interfaces before running the operation.
        object.getIData().queryInterfaces();


        // Any XError from the ping operation is swallowed and reported only as false, so Start
        // leaves the buttons and bPing unchanged.
        if (bBasicDisk == true) {
            try {
                VmBasicDiskPing basicDiskPing = new VmBasicDiskPing(object);
                basicDiskPing.setInterval(nDefaultInterval);
                basicDiskPing.doOperation();
            } catch (XError e) {
                return false;
            }
        } else {
            try {
                VmDiskPing diskPing = new VmDiskPing(object);
                diskPing.setInterval(nDefaultInterval);
                diskPing.doOperation();
            } catch (XError e) {
                return false;
            }
        }

        return true;
    }

    private void performStopOperation() {
        // Stop failures are only logged; the callers reset bPing and the buttons regardless.
        if (bBasicDisk == true) {
            try {
                new VmBasicDiskPingStop(object).doOperation();
            } catch (XError e) {
                Bug.log(e);
            }
        } else {
            try {
                new VmDiskPingStop(object).doOperation();
            } catch (XError e) {
                Bug.log(e);
            }
        }
    }

}
