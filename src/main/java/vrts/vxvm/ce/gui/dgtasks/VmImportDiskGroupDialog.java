/*
 * Builds and runs a dialog that imports a disk group, letting the user enter a new name and pick
 * import options, then submits a VmDiskGroupImport request through the scheduler. The constructor
 * fills an outer grid with a name row and an options box, and the option rows depend on the OS
 * type reported for the object's data and on CVM support. okAction and applyAction copy the
 * trimmed text field into dgName, validate it and call performOperation. performOperation copies
 * the widget state into the request, lets the action configure it and schedules it. Widgets built
 * only for some OS types stay null otherwise, so every reader checks them before use.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupImport;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class VmImportDiskGroupDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;

    private VLabel diskGroupNameLabel = new VLabel(
        VxVmCommon.resource.getString("DISK_GROUP_ID"));
    private VoTextField newNameTextField;
    private VLabel newNameLabel = new VLabel(
        VxVmCommon.resource.getString("NEW_NAME_ID"));
    private VoCheckBox clearHostID = new VoCheckBox(
        VxVmCommon.resource.getString("VmImportDiskGroupDialog_CLEAR_HOST_ID"));
    /**
     * These three checkboxes are created only when the OS type is not 0, and cbShared also needs
     * CVM support; otherwise they remain null.
     */
    private VoCheckBox force = null;
    private VoCheckBox cbStartAll = null;
    private VoCheckBox cbShared = null;
    private boolean bSupportCVM = false;
    /**
     * The radio buttons exist only when the OS type is 0; groupBG lets one of them be selected at
     * a time.
     */
    private VoRadioButton rbDynamic;
    private VoRadioButton rbCluster;
    private ButtonGroup groupBG = new ButtonGroup();
    /**
     * rawdgName seeds the new-name field and is restored into it when the user declines an empty
     * name; dgName starts as getName() for the label and is overwritten on OK or Apply.
     */
    private String rawdgName;
    private String dgName;
    private VmDiskGroup object;
    private GridBagConstraints gbc;
    private VmIAction action;

    public VmImportDiskGroupDialog(VBaseFrame parent, VmDiskGroup object,
        VmIAction action) {
        super(parent, false, "VmImportDiskGroupDialog_TITLE", object);
        this.action = action;

        this.object = object;
        dgName = this.object.getName();
        rawdgName = this.object.getRawName();
        // This flag decides whether the shared checkbox is added in the non-zero OS branch.
        bSupportCVM = VxVmCommon.checkCVMSupport(object.getIData());

        VContentPanel contentPanel = new VContentPanel();
        gbc = new GridBagConstraints();

        VLabel currentName = new VLabel(dgName);

        // setting up the details of name Panel

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(0, 2, 0, 0);
        contentPanel.placeComponent(diskGroupNameLabel, gbc);
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 4, 0, 0);
        contentPanel.placeComponent(currentName, gbc);

        // setting up the details of Options Panel

        VContentPanel ops_contentPanel = new VContentPanel();
        VBox optionsBox = new VBox(ops_contentPanel, VxVmCommon.resource
            .getText("VmDiskViewOptionMenu_OPTIONS"));
        // The field starts out holding the raw name, so pressing OK without editing submits that
        // name as the new name.
        newNameTextField = ops_contentPanel.placeCaption(newNameLabel, 0, 1, 1,
            0, 25, rawdgName, null);
        newNameLabel.setLabelFor(newNameTextField);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("NEW_NAME_ID"), newNameLabel);
        newNameLabel.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("VmImportDiskGroupDialog_NEW_NAME_DESCR"));

        // numRows tracks the next option row and is incremented before each optional control, e.g.
        // a non-zero OS type with CVM puts force at 3, start-all at 4 and shared at 5.
        int numRows = 2;
        gbc.gridx = 1;
        gbc.gridy = numRows;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 2, 0, 0);
        ops_contentPanel.placeComponent(clearHostID, gbc);

        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
            .getMnemonic("VmImportDiskGroupDialog_CLEAR_HOST_ID"),
            clearHostID);
        clearHostID.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("VmImportDiskGroupDialog_CLEAR_HOST_DESCR"));

        // This branch and the one below test the same OS type value for non-zero and zero, so
        // exactly one of them builds controls.
        if (VxVmCommon.getOSType(object.getIData()) != 0) {
            numRows++;
            force = new VoCheckBox(VxVmCommon.resource
                .getString("VmImportDiskGroupDialog_FORCE"));
            gbc.gridy = numRows;
            ops_contentPanel.placeComponent(force, gbc);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmImportDiskGroupDialog_FORCE"), force);
            force.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                    .getText("VmImportDiskGroupDialog_FORCE_DESCR"));
            numRows++;
            cbStartAll = new VoCheckBox(VxVmCommon.resource
                .getString("VmImportDiskGroupDialog_STARTALL"));
            gbc.gridy = numRows;
            ops_contentPanel.placeComponent(cbStartAll, gbc);
            // Start-all is preselected, so volumes are requested to start unless the user unticks
            // it.
            cbStartAll.setSelected(true);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmImportDiskGroupDialog_STARTALL"),
                cbStartAll);
            cbStartAll.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                    .getText("VmImportDiskGroupDialog_STARTALL_DESCR"));

            if (bSupportCVM) {
                numRows++;
                cbShared = new VoCheckBox(VxVmCommon.resource
                    .getString("VmImportDiskGroupDialog_SHARED"));
                gbc.gridy = numRows;
                ops_contentPanel.placeComponent(cbShared, gbc);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                    .getMnemonic("VmImportDiskGroupDialog_SHARED"),
                    cbShared);
                cbShared.getAccessibleContext().setAccessibleDescription(
                    VxVmCommon.resource
                        .getText("VmImportDiskGroupDialog_SHARED_DESCR"));
                // The shared box starts out matching the disk group's current shared state.
                if (object.getShared())
                    cbShared.setSelected(true);
                else
                    cbShared.setSelected(false);
            }
        }

        // With OS type 0 the shared choice is offered as a dynamic/cluster radio pair instead of
        // checkboxes; numRows becomes 3, and the post-increment below places the panel at row 3.
        if (VxVmCommon.getOSType(object.getIData()) == 0) {
            numRows++;
            rbCluster = new VoRadioButton(VxVmCommon.resource
                .getText("VmImportDiskGroupDialog_AS_CLUSTER"));
            rbDynamic = new VoRadioButton(VxVmCommon.resource
                .getText("VmImportDiskGroupDialog_AS_DYNAMIC"));

            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmImportDiskGroupDialog_CLUSTER"), rbCluster);
            rbCluster.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("VmImportDiskGroupDialog_CLUSTER_DESCR"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmImportDiskGroupDialog_AS_DYNAMIC"),
                rbDynamic);
            rbDynamic.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                    .getText("VmImportDiskGroupDialog_DYNAMIC_DESCR"));

            groupBG.add(rbDynamic);
            groupBG.add(rbCluster);

            VPanel clusterPanel = new VPanel(new GridLayout(2, 1));
            clusterPanel.setBorder(BorderFactory.createEtchedBorder());
            clusterPanel.add(rbDynamic);
            clusterPanel.add(rbCluster);
            gbc.gridy = numRows++;
            ops_contentPanel.placeComponent(clusterPanel, gbc);
            if (this.object.getShared()) {
                rbCluster.setSelected(true);
            } else {
                rbDynamic.setSelected(true);
            }

        }

        // gbc is shared and was changed while placing options, so every field is reset before the
        // options box goes into row 1 of the outer panel, spanning the remaining columns.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 2, 2, 2);
        contentPanel.placeComponent(optionsBox, gbc);

        setVContentPanel(contentPanel);

        this.pack();
    }

    @Override
    protected void okAction(ActionEvent evt) {
        // Trimming means a name of only spaces counts as empty.
        dgName = newNameTextField.getText().trim();

        // An empty name needs confirmation: No puts the raw name back and returns, while Yes
        // continues with the empty dgName to validation.
        if (dgName.length() < 1) {
            String strTitle = VxVmCommon.getLocalizedDialogTitle(
                "VmImportDiskGroupDialog_TITLE", object.getIData());
            int iresultC = VOptionPane.showOptionDialog(this,
                VxVmCommon.resource
                    .getText("VmImportDiskGroupDialog_CNFRM_MSG"), strTitle,
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
                null, null);
            if (iresultC == JOptionPane.NO_OPTION) {
                newNameTextField.setText(rawdgName);
                return;
            }
        }

        // A rejected name returns before performOperation and before super.okAction runs.
        if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource
            .getString("VmImportDiskGroupDialog_TITLE"), dgName,
            object.getIData(), false, false)) {
            return;
        }
        // Clearing the host ID needs a second confirmation; answering No stops the import.
        if (clearHostID.isSelected()) {
            String strTitle = VxVmCommon.getLocalizedDialogTitle(
                "VmImportDiskGroupDialog_TITLE", object.getIData());
            int iresult = VOptionPane.showOptionDialog(this,
                VxVmCommon.resource
                    .getText("VmImportDiskGroupDialog_CLEAR_WARNING"),
                strTitle, JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE, null, null, null);

            if (iresult == JOptionPane.NO_OPTION) {
                return;
            }
        }

        // super.okAction runs only if performOperation returns normally; any exception is logged,
        // and the wait cursor is reset on both paths.
        setWaitCursor(true);
        try {
            performOperation();
            super.okAction(evt);
        } catch (Exception ex) {
            Bug.log(ex);
        }
        setWaitCursor(false);
    }

    @Override
    protected void applyAction(ActionEvent evt) {
        // Apply checks only name validity, with no empty-name or clear-host-ID confirmation, and
        // it calls super.applyAction even when performOperation threw.
        dgName = newNameTextField.getText().trim();
        if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource
            .getString("VmImportDiskGroupDialog_TITLE"), dgName,
            object.getIData(), false, false)) {
            return;
        }

        setWaitCursor(true);
        try {
            performOperation();
        } catch (Exception ex) {
            Bug.log(ex);
        }
        super.applyAction(evt);
        setWaitCursor(false);
    }

    @Override
    protected void cancelAction(ActionEvent evt) {
        super.cancelAction(evt);
    }

    @Override
    public void helpAction(ActionEvent evt) {
        showHelpDocument("ImportDGDialog");
    }

    /**
     * Turns the dialog state into a VmDiskGroupImport request for the chosen disk group and hands
     * it to the scheduler.
     */
    private void performOperation() throws Exception {
        try {
            VmDiskGroupImport vdgi = new VmDiskGroupImport(object);

            // An empty name sets no new name on the request.
            if (dgName != null && dgName.length() > 0)
                vdgi.setNewname(dgName);
            // Clear-host-ID and force are set only when ticked, so unticked boxes leave the
            // request's own values; start-all and shared are always sent whenever their widgets
            // exist.
            if (clearHostID.isSelected())
                vdgi.setClearhostid(clearHostID.isSelected());
            if (force != null && force.isSelected())
                vdgi.setForce(force.isSelected());
            if (cbStartAll != null)
                vdgi.setStartvols(cbStartAll.isSelected());
            if (cbShared != null)
                vdgi.setShared(cbShared.isSelected());
            // rbCluster is non-null only for OS type 0, where cbShared is null, so at most one of
            // the two setShared calls runs.
            if (rbCluster != null)
                vdgi.setShared(rbCluster.isSelected());

            // The action configures the request after all dialog options are set and before it is
            // scheduled.
            action.configureOperation(vdgi);

            vdgi.setShowErrors(false);

            // run the import asynchronously
            VmScheduler scheduler = new VmScheduler(vdgi);
            AsynchUtility.scheduleAsynchronousTask(new VmTaskCallback(),
                scheduler);
        } catch (XError e) {
            // An XError while building or scheduling is logged here and not rethrown, so okAction
            // still goes on to super.okAction.
            Bug.log(e);
        }
    } // end of performOperation
}
