/*
 * Renames a plex. The dialog shows the current name read-only and takes the new name in a text
 * field. OK and Apply both validate the trimmed new name, store it in plexName, and then run a
 * VmPlexRename request through doTask. OK finishes through the base class only when doTask reports
 * success, while Apply proceeds either way. A key listener on the new-name field makes an ENTER
 * press cancel the next OK instead of renaming.
 */
package vrts.vxvm.ce.gui.plextasks;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexRename;

public class VmRenamePlexDialog extends VmTaskDialog implements KeyListener {

    private static final long serialVersionUID = 1L;

    private String plexName;
    private VoTextField mnewName;
    private VoTextField moldName;
    private VmPlex Plex;
    /**
     * Set when ENTER is pressed in the new-name field. The next okAction clears it and returns
     * without validating or renaming.
     */
    private boolean keyENTER = false;

    public VmRenamePlexDialog(VBaseFrame parent, String name, VmPlex obj) {
        super(parent, false, "VmRenamePlexDialog_TITLE", obj);
        plexName = name;
        Plex = obj;
        VContentPanel cp = new VContentPanel();
        VLabel lbl = new VLabel(VxVmCommon.resource.getText("VmRenamePlexDialog_OLDNAME"));
        moldName = cp.placeCaption(lbl, 0, 0, 1, 0, 25, plexName, VGuiGlobals.insets_5_0_0_0);
        moldName.setEditable(false);
        lbl = new VLabel(VxVmCommon.resource.getText("VmRenamePlexDialog_NEWNAME"));
        mnewName = cp.placeCaption(lbl, 0, 1, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
        setVContentPanel(cp);

        // accessibility related handling:
        lbl.setLabelFor(mnewName);
        // lbl was reassigned to the new-name caption, so the label-for link, mnemonic and
        // description all apply to that field's label.
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmRenamePlexDialog_NEWNAME"), lbl);
        lbl.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmRenamePlexDialog_NEWNAME_DESCR"));

        // add key Listener to handle the ENTER key hit
        mnewName.addKeyListener(this);

        pack();
    }

    public void keyPressed(KeyEvent key) {
        // The listener is only registered on mnewName, so this check passes for every event it
        // receives.
        if (key.getSource().equals(mnewName)) {
            if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                keyENTER = true;
            }
        }

    }

    public void keyReleased(KeyEvent key) {
    }

    public void keyTyped(KeyEvent key) {
    }

    protected void okAction(ActionEvent evt) {

        // Consumes the flag once: the first OK after an ENTER press does nothing, and a later OK
        // proceeds normally.
        if (keyENTER) {
            keyENTER = false;
            return;
        }

        if (!validateNames()) {
            return;
        }

        setWaitCursor(true);
        boolean status = doTask();
        if (status) {
            super.okAction(evt);
        }
        setWaitCursor(false);
    }

    protected void applyAction(ActionEvent evt) {
        if (!validateNames()) {
            return;
        }
        setWaitCursor(true);
        // The rename result is ignored here, so the base Apply handling runs even when the rename
        // failed.
        doTask();
        super.applyAction(evt);
        setWaitCursor(false);
    }

    protected void helpAction(ActionEvent e) {
        showHelpDocument("RenamePlexDialog");
    }

    private boolean validateNames() {
        // Overwrites plexName, which held the old name from the constructor, so doTask renames to
        // the checked text. For example, "  p2 " becomes "p2".
        plexName = mnewName.getText().trim();
        // The name is checked together with the plex's IData. A false result stops OK and Apply
        // before any rename request is built.
        if (!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_PLEX"), plexName, Plex.getIData(),
                true)) {
            return false;

        }
        return true;
    }

    public boolean doTask() {
        try {
            VmPlexRename rtask = new VmPlexRename(Plex);
            rtask.setNewname(plexName);
            // Any nonzero result counts as failure. An XError is logged and is also reported as
            // false.
            if (rtask.doOperation().getResult() != 0L)
                return false;
            return true;
        } catch (XError e) {

            Bug.log(e);
            return false;
        }
    }
}
