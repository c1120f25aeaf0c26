/*
 * Dialog that destroys a disk group after the user types its name. doChecking looks up the typed
 * name among the disk groups found from the dialog's object and stores the match in dgToDestroy.
 * doOperation then asks for confirmation and, after the action configures it, runs a
 * VmDiskGroupDestroy on that group. OK and Apply call the two methods in that order, so
 * doOperation always uses the group chosen by the latest check.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDestroy;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

public class VmDestroyDiskGroupDialog extends VmTaskDialog {

    /**
     * Version number for this class. It should be changed whenever the class
     * structure is changed (or anything else that would prevent serialized
     * objects being unserialized with the new class).
     */
    private static final long serialVersionUID = 1L;

    /**
     * Data of the object the dialog was opened on; the list of disk groups is read from it.
     */
    private IData object;
    private VoTextField dgName;
    private VLabel lblDgName =
            new VLabel(VxVmCommon.resource.getText("DGDESTROY_DG_GROUP_NAME_ID"));
    private VmIAction action;
    /**
     * Set by doChecking and read by doOperation; it stays null until a check finds a match.
     */
    private VmDiskGroup dgToDestroy = null;

    public VmDestroyDiskGroupDialog (VBaseFrame parent, VmObject object, VmIAction action) {
        super (parent, false, "DGDESTROY_DG_TITLE", object);
        this.action = action;
        this.object = object.getIData();
        VContentPanel panel = new VContentPanel();
        dgName = panel.placeCaption(lblDgName, 0, 0, 1, 0, 25,
                                    null, VGuiGlobals.insets_5_0_0_0);
        // The information area above the name field shows a large disk group icon and a localized
        // explanation.
        showGeneralInformation(true);
        setGeneralInformationIcon(VxVmImages.DISK_GROUP_LARGE);
        setGeneralInformationText(VxVmCommon.resource.getText("DGDESTROY_INFO_MSG"));
        setVContentPanel(panel);
        lblDgName.setLabelFor(dgName);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DGDESTROY_DG_GROUP_NAME_ID"),
                              lblDgName);
        lblDgName.getAccessibleContext().
            setAccessibleDescription(
                VxVmCommon.resource.getText("DGDESTROY_DG_GROUP_NAME_DESCR"));
    }

    /**
     * Returns false after showing a warning when the field is empty or no group matches, so no
     * confirmation or destroy follows.
     */
    public final boolean doChecking() {
        if(dgName.getText().length() == 0) {
            VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage("DGDESTROY_NO_NAME_ID", VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            // A null or empty list leaves match false, which leads to the no-match warning.
            Vector vMatches = VmObjectFactory.getDiskGroups(object);
            boolean match = false;
            if (vMatches != null && vMatches.size() > 0) {
                for (int i=0; i < vMatches.size(); i++) {
                    VmDiskGroup dg = (VmDiskGroup)vMatches.elementAt(i);
                    // An exact match wins; otherwise the first case-insensitive match, so "DG1"
                    // typed selects a group named "dg1".
                    if ((dg.getName()).equals(dgName.getText())) {
                        dgToDestroy = dg;
                        match = true;
                        break;
                    }
                    if (!match && (dg.getName()).equalsIgnoreCase(dgName.getText())) {
                        dgToDestroy = dg;
                        match = true;
                    }
                }
            }
            if(!match) {
            	VOptionPane.showMessageDialog(this,
                        VxVmCommon.resource.getUMIMessage("DGDESTROY_NO_MATCH_ID", VLocalizedResource.WARNING),
                        VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Only a YES_ANSWER destroys the group; any other answer returns without doing anything.
     */
    public final void doOperation(){
       	int res = VOptionPane.showConfirmationDialog(
                this,
                VxVmCommon.resource.getText("DGDESTROY_DG_TITLE"),
                VxVmCommon.resource.getText("DGDESTROY_MSG_ID"),
                false,
                false);
        if (res == VOptionPane.YES_ANSWER) {
        		
            try {
                VmDiskGroupDestroy dgDestroy = new VmDiskGroupDestroy(dgToDestroy);
            	action.configureOperation(dgDestroy);
                // An XError here is reported, and okAction closes the dialog whatever the outcome.
                dgDestroy.doOperation();
            } catch (XError e) {
                VOptionPane.showMessageDialog(this, e.getMessage(),
                        VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * The base OK handling runs after doOperation even when the user declines or the destroy
     * fails; here the wait cursor is reset only when the check fails.
     */
    protected final void okAction(ActionEvent e) {
        setWaitCursor(true);

        if(doChecking()) {
            doOperation();
            super.okAction(e);
        } else {
            setWaitCursor(false);
        }
    }

    /**
     * Works like okAction but ends with the base apply handling.
     */
    protected final void applyAction(ActionEvent e) {
        setWaitCursor(true);

        if(doChecking()) {
            doOperation();
           super.applyAction(e);
        } else {
            setWaitCursor(false);
        }
    }

    public final void helpAction(ActionEvent e) {
        showHelpDocument("DestroyDynamicDiskGrpDialog");
    }
}
