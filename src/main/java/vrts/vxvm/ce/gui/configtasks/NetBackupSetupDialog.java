/*
 * Presents a task dialog with captioned server, user name and password fields stacked in three
 * rows and given fixed starting text. OK and Apply both show the wait cursor while doTask runs. OK
 * passes on to the parent's okAction only on a true result, whereas Apply calls the parent's
 * applyAction unconditionally.
 */
package vrts.vxvm.ce.gui.configtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;

/**
 * A placeholder class implementing the base Configlet Dialog for the NetBackup
 * configlet
 */

public class NetBackupSetupDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;

    private VoTextField mBackupServerName;

    private VoTextField mBackupUserName;

    private VoTextField mBackupPassword;

    private VLabel lbBackupServerName = new VLabel("NetBackup Server: ");

    private VLabel lbBackupUserName = new VLabel("User Name: ");

    private VLabel lbBackupPassword = new VLabel("Password: ");

    public NetBackupSetupDialog(VBaseFrame base, VmObject task) {
        super(base, false, "Configlet_NETBACKUP_ID", task);

        VContentPanel vContentPanel = new VContentPanel();
        // The three placeCaption calls differ only in the second numeric argument (0, 1, 2), which
        // places the fields one below another.
        mBackupServerName = vContentPanel.placeCaption(lbBackupServerName, 0, 0, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
        mBackupServerName.setText("backuphost.example");
        mBackupUserName = vContentPanel.placeCaption(lbBackupUserName, 0, 1, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
        mBackupUserName.setText("backuphost.example/administrator");
        mBackupPassword = vContentPanel.placeCaption(lbBackupPassword, 0, 2, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
        mBackupPassword.setText("*");
        setVContentPanel(vContentPanel);
        // pack is called once the content panel is set, so the dialog's size fits the three
        // fields.
        pack();
    }

    public void helpAction(ActionEvent e) {

    }

    protected void okAction(ActionEvent event) {
        setWaitCursor(true);
        // The parent's okAction is reached only when doTask succeeds; otherwise only the wait
        // cursor is reset.
        if (doTask()) {
            super.okAction(event);
        }
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent event) {
        setWaitCursor(true);
        // Apply ignores this result and always continues to the parent's applyAction.
        doTask();

        super.applyAction(event);
        setWaitCursor(false);
    }

    /**
     * Returns true in every case, so OK always continues to the parent's handling.
     */
    public boolean doTask() {
        return true;
    }
}
