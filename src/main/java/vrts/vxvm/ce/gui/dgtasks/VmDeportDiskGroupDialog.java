/*
 * Dialog that deports one disk group and can give it a new name and a new host as it goes. The
 * constructor shows the group's name and an options box with two text fields. OK and Apply then
 * run the same sequence: validateNames reads and checks both fields into newDgName and hostName,
 * queryConfirm asks the user, and performOperation builds a VmDiskGroupDeport from those values.
 * The action configures that operator before it runs. performOperation relies on the values that
 * validateNames stored, so it must always be preceded by that check.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.JFrame;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDeport;

public class VmDeportDiskGroupDialog extends VmTaskDialog {

    /**
     * Version number for this class. It should be changed whenever the class
     * structure is changed (or anything else that would prevent serialized
     * objects being unserialized with the new class).
     */
    private static final long serialVersionUID = 1L;

    /**
     * Caption for the read-only group name shown in the first row.
     */
    private VLabel diskGroupNameLabel = new VLabel(
            VxVmCommon.resource.getString("DISK_GROUP_ID")
    );

    private VoTextField newNameTextField;
    private VoTextField newHostTextField;

    private VLabel newNameLabel = new VLabel(
            VxVmCommon.resource.getString("NEW_NAME_ID")
    );

    private VLabel newHostLabel = new VLabel(
            VxVmCommon.resource.getString("VmDeportDiskGroupDialog_NEW_HOST_ID")
    );
    /**
     * Holds the two option fields; it is added to the main panel inside optionBox.
     */
    VContentPanel optionPanel = new VContentPanel();
    VBox optionBox;

    /**
     * Group name, read once in the constructor and shown as a plain label.
     */
    private String dgName;
    /**
     * newDgName and hostName hold the text read by validateNames; an empty value means that option
     * is not set.
     */
    private String newDgName;
    private String hostName;

    private VmDiskGroup object;
    /**
     * One constraints object is reused for both rows, so each row must set again every value it
     * depends on.
     */
    private GridBagConstraints gbc;

    private VmIAction action;

    public VmDeportDiskGroupDialog(VBaseFrame parent,
            VmDiskGroup dg, VmIAction action) {
        super(parent, false, "VmDeportDiskGroupDialog_TITLE", dg);

        this.action = action;
        this.object = dg;
        this.dgName = object.getName();

        VContentPanel panel = new VContentPanel();
        gbc = new GridBagConstraints();

        VLabel diskGroupName = new VLabel(this.dgName);

        // Row 0 places the caption right-aligned in column 0 and the group name left-aligned in
        // column 1.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(0, 2, 0, 0);
        panel.placeComponent(diskGroupNameLabel,gbc);

        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 4, 0, 0);
        panel.placeComponent(diskGroupName,gbc);

        diskGroupNameLabel.getAccessibleContext().
            setAccessibleDescription(
                VxVmCommon.resource.getText("VmDeportDiskGroupDialog_CREATE_DG_DESCR"));

        // Add fields to the panel.
        newNameTextField = optionPanel.placeCaption(newNameLabel,
                                                    0, 0, 1, 0, 25, "", null);
        newNameLabel.setLabelFor(newNameTextField);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("NEW_NAME_ID"),
                              newNameLabel);

         newNameLabel.getAccessibleContext().
             setAccessibleDescription(
                 VxVmCommon.resource.getText("VmDeportDiskGroupDialog_NEW_NAME_DESCR"));

         newHostTextField = optionPanel.placeCaption(newHostLabel,
                                                    0, 1, 1, 0, 25, "", null);
         newHostLabel.setLabelFor(newHostTextField);

         MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.
                                           getMnemonic("VmDeportDiskGroupDialog_NEW_HOST_ID"),
                              newHostLabel);
         newHostLabel.getAccessibleContext().
             setAccessibleDescription(
                 VxVmCommon.resource.getText("VmDeportDiskGroupDialog_NEW_HOST_DESCR"));

         optionBox = new VBox(optionPanel,
                VxVmCommon.resource.getText("VmDiskViewOptionMenu_OPTIONS"));

            // Row 1 places the options box across the remaining columns, stretched horizontally;
            // gridheight and anchor are set again because gbc still holds the values from row 0.
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.gridheight = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(5, 2, 2, 2);

            panel.placeComponent(optionBox,gbc);

           setVContentPanel(panel);
            // Sizes the dialog to fit the finished panel.
            pack();
    }

    /**
     * Invalid names or a declined confirmation return before the wait cursor is set, so there is
     * nothing to reset. An exception from the deport is printed and skips the base OK handling,
     * which keeps the dialog open.
     */
    protected void okAction(ActionEvent e) {
        if (!validateNames()) {
            return;
        } else {
            if (!queryConfirm()) {
                return;
            }

            setWaitCursor(true);
            try {
                performOperation();
                super.okAction(e);
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            setWaitCursor(false);
        }
    }

    protected void applyAction(ActionEvent e) {
        if (!validateNames()) {
            return;
        } else {
            if (!queryConfirm()) {
                return;
            }

            setWaitCursor(true);
            try {
                performOperation();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            // Unlike okAction, the base apply handling runs here even after a failed deport.
            super.applyAction(e);
            setWaitCursor(false);
        }
    }

    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }

    public void helpAction(ActionEvent e) {
        showHelpDocument("DeportDGDialog");
    }

    /**
     * Reads both fields first, then checks them in order and stops at the first failure; the name
     * is checked against the group's data, and the host text is checked as an object name.
     */
    private boolean validateNames() {

        newDgName = newNameTextField.getText();
        hostName = newHostTextField.getText();

        if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getString("VmImportDiskGroupDialog_TITLE"), newDgName,
                       object.getIData(),false, false)) {
            return false;
        }

        if (!VxVmCommon.validateObjectName(VxVmCommon.resource.getText("VxVmCommon_HOST"),
                    hostName, object.getIData(), false)) {
            return false;
        }
        return true;
    }

    private boolean queryConfirm() {
        // Put a general question, asking for the deportation of the d.g.

        JFrame parent = (JFrame)Environment.getParentFrame();
        // The title and message are localized, and the message includes the group's name.
        String title = VxVmCommon.getLocalizedDialogTitle("DEPORT_DISK_GROUP_ID",
            object.getIData());
        String message = MessageFormat.format(VxVmCommon.resource.getText("DGDEPORTE_MSG_ID"),
                    new Object[] { object.getName() } );

        // Any answer other than YES_ANSWER cancels the deport.
        int rc = VOptionPane.showConfirmationDialog( parent,
                title,
                message,
                false, false);
        // Only an explicit confirmation (30000) proceeds
        if (rc != VOptionPane.YES_ANSWER) {
            return false;
        }

        return true;
    }

    /**
     * The new name and new host are set on the operator only when non-empty, so blank fields
     * deport the group unchanged.
     */
    private void performOperation() throws Exception {
        try {
            // Create the Deport operator
            VmDiskGroupDeport deportDG = new VmDiskGroupDeport(object);

            // Configure the operator
            if (newDgName.length() > 0) {
                deportDG.setNewname(newDgName);
            }

            if (hostName.length() > 0) {
                deportDG.setNewhost(hostName);
            }

            // The action configures the operator after the optional settings are applied and
            // before doOperation runs it.
            action.configureOperation(deportDG);

            deportDG.doOperation();

        } catch (XError error) {
            // An XError from the deport is passed on, so okAction leaves the dialog open after a
            // failed deport.
            throw error;
        }
    }
}
