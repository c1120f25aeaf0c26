/*
 * Builds a dialog that mirrors one disk onto disks the user names in a text field. validateNames
 * splits the typed text into names, checks each one against the disk group by name or dm name,
 * fills targetdisks and asks for confirmation. doTask then builds a VmDiskMirror from targetdisks
 * and runs it. okAction closes the dialog only when both steps succeed, while applyAction ignores
 * the result of doTask; because validateNames clears and refills targetdisks, it has to run before
 * each doTask call.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.util.VoStringUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskMirror;

public class VmMirrorDiskDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;
    private VoTextField diskName, targetdiskName;
    /**
     * Disks resolved from the text field; rebuilt on each validateNames call and read by doTask.
     */
    private Vector targetdisks = new Vector();
    private VmDisk object;
    private String dName;
    private VLabel lblDisk = new VLabel(VxVmCommon.resource.getText("VmMirrorDiskDialog_DISKNAME"));
    private VLabel lblTargetDisk = new VLabel(VxVmCommon.resource.getText("VmMirrorDiskDialog_TARGETDISK"));
    private int OSType = 0;

    public VmMirrorDiskDialog(VBaseFrame parent, String diskName, VmDisk object) {
        super(parent, false, "VmMirrorDiskDialog_TITLE", object);
        this.object = object;
        this.OSType = VxVmCommon.getOSType(this.object.getIData());
        // On a nonzero OS type the caption shows the disk's dm name instead of the name passed in,
        // and that same name appears in the confirmation message.
        if (OSType != 0) {
            this.dName = this.object.getDmname();
        } else {
            this.dName = diskName;
        }

        VContentPanel panel = new VContentPanel();
        this.diskName = panel.placeCaption(lblDisk, 0, 0, 1, 0,
         25, this.dName, VGuiGlobals.insets_5_0_0_0);
        // The source disk field is read-only; only the target field can be edited.
        this.diskName.setEditable(false);
        targetdiskName = panel.placeCaption(lblTargetDisk, 0, 1, 1, 0,
         25, null, VGuiGlobals.insets_5_0_0_0);

        lblDisk.setLabelFor(this.diskName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmMirrorDiskDialog_DISKNAME"), lblDisk);
        lblDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmMirrorDiskDialog_DISKNAME_DESCR"));

        lblTargetDisk.setLabelFor(targetdiskName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmMirrorDiskDialog_TARGETDISK"), lblTargetDisk);
        lblTargetDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmMirrorDiskDialog_TARGETDISK_DESCR"));

        setVContentPanel(panel);
        pack();
    }

    public void helpAction(ActionEvent evt) {
        showHelpDocument("MirrorDiskWindow");
    }

    protected void okAction(ActionEvent evt) {
        if (!validateNames()) {
            return;
        }

        setWaitCursor(true);
        // The dialog stays open if the mirror operation throws or reports a nonzero result.
        if (doTask()) {
            super.okAction(evt);
        }
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent evt) {
        if (!validateNames()) {
            return;
        }
        setWaitCursor(true);
        doTask();
        // Unlike okAction, this runs the parent's apply handling whatever doTask returns.
        super.applyAction(evt);
        setWaitCursor(false);
    }


    private boolean validateNames() {

        // Cleared first so that disks from an earlier validation do not carry over.
        targetdisks.removeAllElements();
        // Commas become spaces, so "disk01,disk02" and "disk01 disk02" both parse into the same
        // two names.
        String filter = targetdiskName.getText().replace(',', ' ');
        // Empty input returns true with targetdisks empty and no confirmation dialog.
        if (filter != null && filter.length() != 0) {

            Vector vec = VoStringUtil.parseString(filter);
            VmDiskGroup dg = object.getDiskGroup();
            Vector disks = dg.getDisks();
            for (int i = 0; i < vec.size(); i++) {
                boolean found = false;
                String name = (String) vec.elementAt(i);
                // A name rejected by validateObjectName ends validation at once with false.
                if (!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_DISK"), name, object.getIData())) {
                    return false;
                }

                for (int j = 0; j < disks.size(); j++) {
                    VmDisk disk = (VmDisk) disks.elementAt(j);
                    // Every disk whose name or dm name equals the typed name is added, and there
                    // is no duplicate check, so repeating a name adds its disk twice.
                    if (disk.getName().equals(name) || disk.getDmname().equals(name)) {
                        targetdisks.add(disks.elementAt(j));
                        found = true;
                    }
                }
                // A name that matches no disk in the group shows the invalid-disk warning with
                // that name and the group name, and validation fails.
                if (!found) {
                    Object[] msgParms = new Object[2];
                    msgParms[0] = name;
                    msgParms[1] = dg.getName();
                    VOptionPane.showMessageDialog(this,
                                                  MessageFormat.format(VxVmCommon.resource.getText
                                                   ("VmMirrorDiskDialog_INVALID_DISK"), msgParms),
                                                  VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
                    return false;
                }
            }

            // The disks are valid. Ask the user for a confirmation.

            Object[] msgParms = new Object[1];
            msgParms[0] = dName;

            int status = VOptionPane.showConfirmDialog(this,
                                                       MessageFormat.format(VxVmCommon.resource.getText
                                                        ("VmMirrorDiskDialog_CONFIRM"), msgParms),
                                                       VxVmCommon.resource.getText("VmMirrorDiskDialog_TITLE"),
                                                       JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            // Answering No or closing the confirmation cancels the task.
            if (status != JOptionPane.YES_OPTION) {
                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    public boolean doTask() {
        VmDiskMirror op = null;

        try {
            op = new VmDiskMirror(object);
            op.setTargets(targetdisks);
            // On any nonzero OS type the mirror runs asynchronously.
            if (VxVmCommon.getOSType(object.getIData()) != 0) {
                op.setAsynchronous(true);
            }
            // Validate the result.
            if (op.doOperation().getResult() == 0L) {
                return true;
            } else {
                return false;
            }

        } catch (XError e) {
            // An XError is both logged and shown to the user as an error dialog.
            Bug.log(e);
            VOptionPane.showMessageDialog(this, e.getMessage(),
                                          VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
}
