/*
 * Renames a disk group through a non-modal dialog that shows the current name read-only and takes
 * the new name in an editable field. An Enter press in the new-name field is remembered so that
 * the next okAction call is skipped. Otherwise OK and Apply validate the new name against the
 * group's IData, then doTask warns when the old name is being monitored and runs the rename
 * operation.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupRename;

/**
 * This class provides the UI for renaming an existing disk group
 * 
 * 
 */
public class VmRenameDiskGroupDialog extends VmTaskDialog implements KeyListener {

    private static final long serialVersionUID = 1L;
    /**
     * Set by keyPressed when Enter is pressed in the new-name field. okAction clears it and
     * returns early, so only one OK call is skipped per Enter press.
     */
    private boolean keyENTER = false;
    /**
     * Starts as the current name and is replaced by the new name each time doTask runs.
     */
    private String dgName;

    private VoTextField m_oldDGName;
    private VoTextField m_newDGName;
    private VLabel lblOldDG = new VLabel(VxVmCommon.resource
            .getText("DISK_GROUP_ID"));
    private VLabel lblNewDG = new VLabel(VxVmCommon.resource
            .getText("VmRenameDiskGroupDialog_NEWNAME"));
    private VmDiskGroup object;

    public VmRenameDiskGroupDialog(VBaseFrame frame, String dmName,
            VmDiskGroup obj) {
        super(frame, false, "VmRenameDiskGroupDialog_TITLE", obj);
        this.dgName = dmName;
        this.object = obj;
        VContentPanel panel = new VContentPanel();

        m_oldDGName = panel.placeCaption(lblOldDG, 0, 0, 1, 0,
                25, dmName, VGuiGlobals.insets_5_0_0_0);
        m_oldDGName.setEditable(false);
        // A null initial text leaves the new-name field empty.
        m_newDGName = panel.placeCaption(lblNewDG, 0, 1, 1,
                0, 25, null, VGuiGlobals.insets_5_0_0_0);

        lblOldDG.setLabelFor(m_oldDGName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("DISK_GROUP_ID"), lblOldDG);
        lblOldDG.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText("VmRenameDiskGroupDialog_OLDNAME_DESCR"));

        lblNewDG.setLabelFor(m_newDGName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmRenameDiskGroupDialog_NEWNAME"), lblNewDG);
        lblNewDG.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText("VmRenameDiskGroupDialog_NEWNAME_DESCR"));

        m_newDGName.addKeyListener(this);

        this.setVContentPanel(panel);
        this.pack();
    }// VmRenameDiskGroupDialog

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Only Enter in the new-name field is recorded; other keys and other sources are ignored.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getSource().equals(m_newDGName)) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
                keyENTER = true;
        }
    }

    /**
     * On the skipped path, no validation, rename or close happens. After validation passes,
     * super.okAction runs whatever doTask returns.
     */
    protected void okAction(ActionEvent ae) {
        if (keyENTER) {
            keyENTER = false;
            return;
        }
        String title = VxVmCommon.resource
                .getText("VmRenameDiskGroupDialog_TITLE");

        // An invalid name ends the action here without changing the cursor or running the rename.
        if (!VxVmCommon.isDiskgroupNameValid(title, m_newDGName.getText(),
                object.getIData(), true)) {
            return;
        }

        setWaitCursor(true);
        doTask();
        super.okAction(ae);
        setWaitCursor(false);
    }

    /**
     * There is no Enter check here, so Apply always validates and, if valid, renames.
     */
    protected void applyAction(ActionEvent ae) {
        String title = VxVmCommon.resource
                .getText("VmRenameDiskGroupDialog_TITLE");

        if ((!VxVmCommon.isDiskgroupNameValid(title, m_newDGName.getText(),
                object.getIData(), true))) {
            return;
        }

        setWaitCursor(true);
        doTask();
        super.applyAction(ae);
        setWaitCursor(false);
    }

    public void helpAction(ActionEvent ae) {
        showHelpDocument("RenameDGDialog");
    }

    /**
     * The new name is read from the field and the old name from the read-only field. If the old
     * name is being monitored, an info dialog shows the formatted notice, and the rename still
     * goes ahead. A result of 0 means success; any other result or a logged XError returns false.
     */
    public boolean doTask() {
        dgName = m_newDGName.getText();
        String objName = m_oldDGName.getText();
        if (VxVmCommon.ifDiskGroupMonitoring(objName)) {
            String msg = MessageFormat
                    .format(VxVmCommon.resource
                            .getText("Stat_Object_Removed_INFO"), objName);
            VOptionPane.showInfoDialog(this, VxVmCommon.resource
                    .getText("PRODUCT_NAME"), msg, true);
        }

        try {
            VmDiskGroupRename task = new VmDiskGroupRename(object);
            task.setNewname(dgName);
            OperationResponse response = task.doOperation();
            long result = response.getResult();
            if (result != 0L) {
                return false;
            }
        } catch (XError e) {
            Bug.log(e);
            return false;
        }
        return true;
    } // end of function doTask
}
