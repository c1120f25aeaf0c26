/*
 * Dialog that asks for a new volume size and builds the resize request from it. The constructor
 * lays out a read-only current size, an editable new size, an automatic/manual disk choice with a
 * disk list, and an optional track alignment box. OK runs validateData, then performOperation, and
 * closes the dialog only if both succeed. The radio buttons drive nSelMode through
 * actionPerformed, and validateData and performOperation both read that mode.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeResize;
import vrts.util.resource.VLocalizedResource;

/**
 * Dialog for resizing a volume to a new size, on automatically chosen disks or on the disks the
 * user picks. On a Windows host (the "ExpandVolume_TITLE" form) the volume can only grow. OK
 * builds a VmVolumeResize and runs the action, which sends it.
 */
public class VmResizeVolumeDialog extends VmTaskDialog implements ActionListener
{
    private static final long serialVersionUID = 1L;
    /**
     * Lists the disk group's disks; enabled only in manual mode.
     */
    private ImageList diskList = new ImageList();
    private VoRadioButton rbAutoDisk = new VoRadioButton(VxVmCommon.resource.
        getText("ResizeVolumeWizard_AUTO"), true);
    private VoRadioButton rbManualDisk = new VoRadioButton(VxVmCommon.resource.
        getText("ResizeVolumeWizard_MANUAL"), false);
    private ButtonGroup bgModeSelection = new ButtonGroup();
    private VDecIntTextCombo cmbCurrentSize;
    private VDecIntTextCombo cmbNewSize = new VDecIntTextCombo(13);
    private VoCheckBox chkTrackAlignment;
    private JPanel pnlTable = new JPanel(new GridBagLayout());
    // 1 = automatic disk selection, 2 = manual disk selection
    private int nSelMode = 1;
    /**
     * Fixed in the constructor; when true, validateData also rejects any size below the current
     * one.
     */
    private boolean growOnly;

    private VmIAction action;
    private VmVolume volume;
    /**
     * Null until OK first passes validation; it is rebuilt on every attempt and kept even when
     * doOperation then fails.
     */
    private VmVolumeResize volResizeOp;

    public VmResizeVolumeDialog(VBaseFrame owner, VmVolume volume, VmIAction action, String titleKey)
    {
        super(owner, false, titleKey, volume);
        this.action = action;
        this.volume = volume;
        // Set only when getOSType returns 0; every other value allows both shrinking and growing.
        growOnly = VxVmCommon.getOSType(volume.getIData()) == 0;

        // Both size combos get the same block size, so the new size they convert with
        // getSectorValue matches the current size shown.
        int blockSize = VxVmCommon.getBlockSize(volume.getIData());
        cmbCurrentSize = new VDecIntTextCombo(Long.toString(volume.getSize()), 13, 0, 5);
        cmbCurrentSize.setBlockSize(blockSize);
        cmbCurrentSize.enableEdit(false);
        cmbCurrentSize.enableConversion(true);
        cmbCurrentSize.getAccessibleContext().setAccessibleDescription(VxVmCommon.
            resource.getText("ResizeVolumeWizard_cmdCurrentSize_DESCR"));
        cmbNewSize.setBlockSize(blockSize);

        VLabel labVolumeLabel = new VLabel(VxVmCommon.resource.getText("VOLUME_ID") + ": ");
        VLabel labVolumeName = new VLabel(volume.getName());
        VLabel labCurrentSize = new VLabel(VxVmCommon.resource.getText("SIZE_ID"));
        VLabel labNewSize = new VLabel(VxVmCommon.resource.getText("ResizeVolume_NEWSIZE"));
        // Tying the label to the text field lets the label's mnemonic move focus straight into the
        // new size entry.
        labNewSize.setLabelFor(cmbNewSize.getTextfield());
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolume_NEWSIZE"), labNewSize);

        VContentPanel topPanel = new VContentPanel();
        topPanel.placeComponentCaption(labVolumeLabel, labVolumeName, 0, 0, 1, 1,
            VGuiGlobals.insets_0_0_10_0);
        topPanel.placeComponentCaption(labCurrentSize, cmbCurrentSize, 0, 1, 1, 1,
            VGuiGlobals.insets_5_0_5_0);
        topPanel.placeComponentCaption(labNewSize, cmbNewSize, 0, 2, 1, 1,
            VGuiGlobals.insets_5_0_5_0);

        rbAutoDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.
            resource.getText("ResizeVolumeWizard_AUTO_DESCR"));
        rbManualDisk.getAccessibleContext().setAccessibleDescription(VxVmCommon.
            resource.getText("ResizeVolumeWizard_MANUAL_DESCR"));
        bgModeSelection.add(rbAutoDisk);
        bgModeSelection.add(rbManualDisk);
        rbAutoDisk.addActionListener(this);
        rbManualDisk.addActionListener(this);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolumeWizard_AUTO"), rbAutoDisk);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ResizeVolumeWizard_MANUAL"), rbManualDisk);

        diskList.setSortEnabled(true);
        diskList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        diskList.setBorder(new EmptyBorder(0, 4, 0, 0));
        diskList.setPreferredSize(new Dimension(200, 110));
        // With no disk group the list stays empty, and the check below then disables manual mode.
        Vector disks = volume.getDiskGroup() == null ? null : volume.getDiskGroup().getDisks();
        if (disks != null)
            diskList.updateList(disks);
        // Starts disabled to match the initial state: rbAutoDisk selected and nSelMode 1.
        diskList.setListEnabled(false);
        VScrollPane diskScrollPane = new VScrollPane(diskList);
        diskScrollPane.setBorder(new TitledBorder(VxVmCommon.resource.
            getText("ResizeVolume_Select_Disk_ID")));
        pnlTable.add(diskScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // With no disks to pick, manual mode cannot be chosen, so nSelMode stays 1 and no disks
        // are ever set on the request.
        if (diskList.getModel().getSize() == 0)
            rbManualDisk.setEnabled(false);

        JPanel panel1 = new JPanel(new GridBagLayout());
        panel1.add(topPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
        panel1.add(rbAutoDisk, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
        panel1.add(rbManualDisk, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
        panel1.add(pnlTable, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));

        // Track alignment is offered only where the host has it enabled.
        if (VmObjectFactory.getMiscObject(volume.getIData()).isEnableTrackAlignment()) {
            // Without this branch chkTrackAlignment stays null, and performOperation then leaves
            // the request's track alignment flag unset.
            chkTrackAlignment = new VoCheckBox(VxVmCommon.resource.getText("TASKALIGNMENT_PARAM"));
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("TASKALIGNMENT_PARAM"), chkTrackAlignment);
            // Row 4 puts the box under the disk table, which sits in row 3.
            panel1.add(chkTrackAlignment, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));
        }

        VContentPanel panel = new VContentPanel();
        panel.setLayout(new BorderLayout());
        panel.add(panel1, BorderLayout.CENTER);
        setVContentPanel(panel);
    }

    protected void okAction(ActionEvent ae) {
        // Invalid input leaves the dialog open; validateData has already shown the warning.
        if (!validateData())
            return;
        // The wait cursor is cleared at the end on every path, because the catch below absorbs any
        // exception.
        setWaitCursor(true);
        try {
            // The dialog closes only when performOperation returns true; after a failed operation
            // it stays open so the user can change the values and retry.
            if (performOperation())
                super.okAction(ae);
        } catch (Exception ex) {
            // Exceptions other than XError come up from performOperation and are logged here, and
            // the dialog stays open.
            Bug.warn(ex);
        }
        setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent ae) {
        super.cancelAction(ae);
    }

    public void helpAction(ActionEvent ae) {
        showHelpDocument("VmResizeVolumeDialog");
    }

    /**
     * Keeps nSelMode and the list's enabled state in step with the radio buttons.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(rbAutoDisk)) {
            diskList.setListEnabled(false);
            nSelMode = 1;
        } else if (ae.getSource().equals(rbManualDisk)) {
            diskList.setListEnabled(true);
            nSelMode = 2;
        }
        // Repaints the table panel so the list's new enabled state shows at once.
        pnlTable.updateUI();
    }

    public VmVolumeResize getVolumeResizeOp() {
        return volResizeOp;
    }

    /**
     * The new size must be given and differ from the current size; where the volume can only
     * grow, it must be larger. Manual mode needs at least one disk.
     */
    protected boolean validateData() {
        // The checks run in order and the first match wins. For example, with a current size of
        // 2048, an entry of 0 gives NOVOLSIZE, 2048 gives SAMESIZE, and 1024 in grow-only mode
        // gives SMALLSIZE. A larger entry in manual mode with no disk selected gives NODISK.
        long newSize = cmbNewSize.getSectorValue();
        String error = null;
        if (newSize < 1)
            error = "ResizeVolume_NOVOLSIZE_ERROR";
        else if (newSize == volume.getSize())
            error = "ResizeVolume_SAMESIZE_ERROR";
        else if (growOnly && newSize < volume.getSize())
            error = "ResizeVolume_SMALLSIZE_ERROR";
        else if (nSelMode == 2 && diskList.getSelectedObjects().size() == 0)
            error = "ResizeVolume_NODISK_ERROR";
        if (error != null) {
            // The chosen key is looked up as a warning message and shown with the product name as
            // the title.
            VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(error, VLocalizedResource.WARNING),
                VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Builds the resize request with the new size in sectors and, in manual mode, the chosen
     * disks, then runs the action. Returns false when the operation fails.
     */
    private boolean performOperation() throws Exception {
        try {
            // A new request on each call, so values from an earlier failed attempt are not carried
            // over.
            volResizeOp = new VmVolumeResize(volume);
            // The new size goes into the request as the decimal text of the sector value: 4096
            // sectors become "4096".
            volResizeOp.setNewsize(Long.toString(cmbNewSize.getSectorValue()));
            // In automatic mode no disks are set on the request.
            if (nSelMode == 2)
                volResizeOp.setDisks(diskList.getSelectedObjects());
            if (chkTrackAlignment != null)
                volResizeOp.setIgnoreTrackAlignment(chkTrackAlignment.isSelected());
            // volResizeOp is complete before this call, so getVolumeResizeOp returns the new
            // request while doOperation runs.
            action.doOperation();
        } catch (XError e) {
            // An XError is logged and becomes false, so okAction keeps the dialog open; other
            // exceptions propagate to okAction.
            Bug.log(this, e);
            return false;
        }
        return true;
    }
}
