/*
 * Shows the enclosure's current name read-only next to a field for a new name, and renames the
 * enclosure on OK. okAction skips one OK that follows an Enter keypress in the new-name field.
 * Otherwise it checks the trimmed name with validateNames and, when that passes, calls doTask
 * under a wait cursor. doTask builds an EnclosureRename holding the new name, keeps it for
 * getRenameEnclOp and runs the action's operation, treating a non-zero result or an XError as
 * failure. Apply is hidden, so OK is the only path to a rename.
 */
package vrts.vxvm.ce.gui.encltasks;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.EnclosureRename;
import vrts.util.resource.VLocalizedResource;

public class VmRenameEnclosureDialog extends VmTaskDialog implements KeyListener {

    private static final long serialVersionUID = 1L;

    /**
     * Set by keyPressed when Enter is pressed in the new-name field, and cleared by the next
     * okAction call, which then does nothing else.
     */
    private boolean keyENTER = false;

    private Enclosure encl;

    /**
     * Created fresh by each doTask call and exposed through getRenameEnclOp.
     */
    private EnclosureRename renameEnclOP;

    private VmIAction action;

    /**
     * Filled by validateNames with the trimmed text and read by doTask, so validation must run
     * before the task.
     */
    private String enclName;

    private VoTextField mnewName;

    private VoTextField moldName;

    // option Labels
    private VLabel lblOldName = new VLabel(VxVmCommon.resource
            .getText("VmRenameEnclosureDialog_NAME_ID"));

    private VLabel lblNewName = new VLabel(VxVmCommon.resource
            .getText("VmRenameEnclosureDialog_NEWNAME"));

    int c = 0;

    public VmRenameEnclosureDialog(VBaseFrame owner, String title,
            Enclosure encl, VmIAction action) {
        super(owner, false, "VmRenameEnclosureDialog_TITLE", encl);

        this.encl = encl;
        this.action = action;

        // Creating the Components
        VContentPanel mpnlContent = new VContentPanel();

        // VoTextField fields
        moldName = mpnlContent.placeCaption(lblOldName, 0, 0, 1,
                0, 25, title,
                VGuiGlobals.insets_5_0_0_0);
        // The old-name field starts with the enclosure's name and cannot be edited; the title
        // argument is passed to placeCaption for this field.
        moldName.setText(this.encl.getName());
        moldName.setEditable(false);
        mnewName = mpnlContent.placeCaption(lblNewName, 0, 1, 1,
                0, 25, null,
                VGuiGlobals.insets_5_0_0_0);
        lblOldName.setLabelFor(moldName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmRenameEnclosureDialog_NAME_ID"), lblOldName);
        lblOldName.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText("VmRenameEnclosureDialog_NAME_DESCR"));

        lblNewName.setLabelFor(mnewName);
        MnemonicUtil
                .setMnemonicToControl(VxVmCommon.resource
                        .getMnemonic("VmRenameEnclosureDialog_NEWNAME"),
                        lblNewName);
        lblNewName.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText("VmRenameEnclosureDialog_NEWNAME_DESCR"));

        // The dialog listens for keys only on the new-name field; keyReleased and keyTyped do
        // nothing.
        mnewName.addKeyListener(this);

        setVContentPanel(mpnlContent);
        showApply(false);
        pack();
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Events from any other source fall through without effect.
        if (e.getSource().equals(mnewName)) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                keyENTER = true;
            }
            return;
        }
    }

    /**
     * HelpAction() display help text
     */
    @Override
    public void helpAction(ActionEvent e) {
        // Shows the RenameEnclosureDialog help topic.
        showHelpDocument("RenameEnclosureDialog");
    }

    /**
     * Called on OK press
     */
    @Override
    protected void okAction(ActionEvent e) {
        // Example: typing "encA" and pressing Enter sets the flag; the next okAction clears it and
        // returns, and a second OK then goes on to validation.
        if (keyENTER) {
            keyENTER = false;
            return;
        }

        if (!validateNames())
            return;

        setWaitCursor(true);
        if (doTask())
            super.okAction(e);
        setWaitCursor(false);
    }

    /*
     * Validate that name is not empty, not too long and does not conflict
     */
    private boolean validateNames() {
        // Check that new name is not empty and does not conflict
        enclName = mnewName.getText().trim();
        // Because the text is trimmed first, a name of only spaces fails here: "   " becomes ""
        // with length 0.
        if (enclName.length() < 1) {
            VOptionPane
                    .showMessageDialog(
                            this,
                            VxVmCommon.resource
                                    .getUMIMessage("VmRenameEnclosureDialog_NONAME_ERROR",
                                            VLocalizedResource.WARNING), VxVmCommon.resource
                                    .getText("PRODUCT_NAME"),
                            JOptionPane.WARNING_MESSAGE);
            return false;
        } // end if

        // Names of up to 249 characters pass; names of 250 or more show the too-long warning.
        if (enclName.length() > 249) {
            VOptionPane
                    .showMessageDialog(
                            this,
                            VxVmCommon.resource
                                    .getUMIMessage(
                                            "VmRenameEnclosureDialog_NAME_LONG_ERROR",
                                            VLocalizedResource.WARNING), VxVmCommon.resource
                                    .getText("PRODUCT_NAME"),
                            JOptionPane.WARNING_MESSAGE);
            return false;
        }// end if

        // The enclosure type label, the name and the enclosure's data object go to
        // VxVmCommon.validateObjectName; if it returns false, validation fails with no message of
        // its own shown here.
        if (!VxVmCommon.validateObjectName(VxVmCommon.resource
                .getText("VxVmCommon_ENCLOSURE"), enclName, encl.getIData(),
                true))
            return false;

        return true;
    } // End validateNames()

    // return enclosureRename object
    public EnclosureRename getRenameEnclOp() {
        return renameEnclOP;
    }

    public boolean doTask() {
        // queryInterfaces runs on the enclosure's data object before the rename object is built.
        encl.getIData().queryInterfaces();

        try {

            renameEnclOP = new EnclosureRename(encl);
            // The name is set on renameEnclOP before the action's operation runs, and that
            // operation's result alone decides whether doTask succeeds.
            renameEnclOP.setName(enclName);

            // a non-zero result means the rename failed
            if (action.doOperation().getResult() != 0) {
                return false;
            }
        } catch (XError err) {
            Bug.log(err);
            return false;
        }
        return true;
    }
}
