/*
 * Shows a single-selection list of disks that can replace a given disk, then runs a disk-recover
 * operation with the chosen one. The constructor gathers candidates through getDisksVector. When
 * the OS type is 0, that method filters the container's disk objects with isDiskReadyToReplace and
 * an emptiness check; otherwise it merges the factory's free, uninitialized and inactive disks. OK
 * and Apply both call performOperation. That method asks for confirmation, builds a VmDiskRecover
 * for the original disk with the selected disk set through setDaid, hands it to the action to
 * configure and runs it. The dialog proceeds only when the result is 0.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskRecover;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.util.resource.VLocalizedResource;

public class VmReplaceDiskDialog extends VmTaskDialog {

    private static final long serialVersionUID = 1L;

	/**
     * VM Disk
     */
    private VmDisk disk;

    /**
     * Action that configures the replace operation
     */
    private VmIAction m_action;

    /**
     * Set to true when the constructor finds no candidate disks and returns before building any
     * content, so code holding the dialog can tell that it has no list or panel.
     */
    public boolean bNoOp = false;

    /**
     * Computed once in the constructor; a null or empty vector stops construction at the warning.
     */
    private Vector disksInList;

    /**
     * Created with the field so that performOperation can read its selection; it is filled from
     * disksInList with sorting on and single selection.
     */
    private ImageList diskList = new ImageList();

    /**
     * VmReplaceDiskDialog Constructor
     */
    public VmReplaceDiskDialog(VBaseFrame owner, VmDisk disk, VmIAction action) {

        super(owner, false, "VmReplaceDiskDialog_TITLE", disk);
        m_action = action;
        this.disk = disk;

        // Creating the Components
        VContentPanel mpnlContent = new VContentPanel();
        VLabel mlblSelectDisk = new VLabel(VxVmCommon.resource
                .getText("VmReplaceDiskDialog_SELECT_DISK_ID"));
        // get the list of the disks
        disksInList = getDisksVector();
        // Null and empty are handled alike: a warning is shown, bNoOp is set, and the rest of the
        // layout, including setVContentPanel and pack, is skipped.
        if (disksInList == null || disksInList.size() == 0) {
            VOptionPane.showMessageDialog(this, VxVmCommon.resource
                    .getUMIMessage("VmReplaceDiskDialog_ERROR_ID", VLocalizedResource.WARNING),
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
            bNoOp = true;
            return;
        }
        diskList.setSortEnabled(true);
        diskList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        diskList.setBorder(new EmptyBorder(0, 4, 0, 0));
        diskList.updateList(disksInList);
        diskList.setListEnabled(true);
        // Preselecting the first row means an OK without any user choice still passes a disk to
        // the recover operation.
        if (diskList.getModel().getSize() > 0)
            diskList.setSelectedIndex(0);
        VScrollPane mpnl = new VScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        mpnl.setViewportView(diskList);
        mpnl.setBorder(new EtchedBorder());
        // Setting Info Area
        showGeneralInformation(true);
        setGeneralInformationIcon(VxVmImages.DISK_LARGE);
        setGeneralInformationText(VxVmCommon.resource
                .getText("VmReplaceDiskDialog_GENINFO"));
        // Placing the Components
        mpnlContent.setAnchorConstraints(GridBagConstraints.WEST);
        mpnlContent.add(mlblSelectDisk);
        mpnlContent.setFillConstraints(GridBagConstraints.BOTH);
        mpnlContent.setWeightConstraints(1.0, 1.0);
        mpnlContent.setGridy(1);
        mpnlContent.add(mpnl);
        // Linking the label to the list lets the mnemonic from the resource key move focus to the
        // list.
        mlblSelectDisk.setLabelFor(diskList);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
                .getMnemonic("VmReplaceDiskDialog_SELECT_DISK_ID"),
                mlblSelectDisk);
        mlblSelectDisk.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource
                        .getText("VmReplaceDiskDialog_SELECT_DISK_DESCR"));

        setVContentPanel(mpnlContent);
        pack();
    }

    @Override
    protected void okAction(ActionEvent e) {
        // The wait cursor is cleared after the try block in every case, because exceptions from
        // performOperation are caught and logged rather than rethrown; super.okAction runs only
        // when performOperation returns true.
        setWaitCursor(true);
        try {
            if (performOperation())
                super.okAction(e);
        } catch (Exception ex) {
            Bug.log(ex);
        }
        setWaitCursor(false);
    }

    /*
     * Called on apply()
     */
    @Override
    protected void applyAction(ActionEvent e) {
        setWaitCursor(true);
        try {
            // Same flow as okAction: a declined confirmation or a failed operation keeps
            // super.applyAction from running.
            if (performOperation())
                super.applyAction(e);
        } catch (Exception ex) {
            Bug.log(ex);
        }
        setWaitCursor(false);
    }

    /*
     * Called on cancel()
     */
    @Override
    protected void cancelAction(ActionEvent e) {
        super.cancelAction(e);
    }

    /**
     * HelpAction() display help text
     */
    @Override
    public void helpAction(ActionEvent e) {
        showHelpDocument("ReplaceDiskDialog");
    }

    /**
     * Returns false when the user does not answer yes, when the operation result is non-zero or
     * when it throws XError, and returns true only after a zero result.
     */
    public boolean performOperation() {
        VmDisk daid = null;
        JFrame parentFrame = (JFrame) Environment.getParentFrame();
        // Replace Disk: show a warning that depends on the OS type
        String warnMsg = VxVmCommon.resource.getText("VmReplaceDiskDialog_UNIX_WARNING_ID"); // ERROR message on UNIX
        // The UNIX text is the default and is replaced only when getOSType returns 0 for the disk
        // being replaced.
        if (VxVmCommon.getOSType(disk) == 0) {
            warnMsg = VxVmCommon.resource.getText("VmReplaceDiskDialog_NT_WARNING_ID"); // ERROR message on WINDOWS
        }
        int confirmationReturnValue = VOptionPane.showConfirmationDialog(
                parentFrame, VxVmCommon.resource.getText("CONFIRM_ID"),
                warnMsg, false, false);
        if (confirmationReturnValue != VOptionPane.YES_ANSWER) {
            return false;
        }

        // With single selection only element 0 matters; if nothing is selected, daid stays null
        // and is passed to setDaid as is.
        Vector vector = diskList.getSelectedObjects();

        if (vector != null && vector.size() > 0) {
            daid = (VmDisk) vector.elementAt(0);
        }

        try {
            VmDiskRecover op = new VmDiskRecover(disk);
            op.setDaid(daid);
            m_action.configureOperation(op);
            // Any result other than 0L counts as failure, so a result of 3, for example, returns
            // false and the caller skips its super action.
            if (op.doOperation().getResult() != 0L) {
                return false;
            }
        } catch (XError err) {
            Bug.log(err);
            return false;
        }
        return true;

    }

    /**
     * Returns the vector of the "replace-able" disks
     */
    private Vector getDisksVector() {
        // The container holding this disk's data object is the source for the OS type 0 branch;
        // the other branch queries the factory from the disk's own data object.
        IData rootProvider = disk.getIData();
        IContainer container = rootProvider.getParentContainer();
        Vector disks = new Vector();

        VmDisk vmdisk = disk;

        if (VxVmCommon.getOSType(disk) == 0) {
            Vector objects = new Vector();
            try {
                // If getObjects throws, the error is logged and objects keeps the empty vector
                // created above, so the loop adds nothing and an empty list is returned.
                objects = container.getObjects("vrts_vxvm_disk");
            } catch (XError err) {
                Bug.log(err);
            }
            if (objects == null)
                return disks;
            IData child = null;
            for (int i = 0; i < objects.size(); i++) {
                child = (IData) objects.elementAt(i);
                // only empty disks that can replace this one are offered
                if (isDiskReadyToReplace(child)) {
                    try {
                        vmdisk = new VmDisk(child);
                    } catch (InvalidTypeException e1) {
                        Bug.log(e1);
                    }

                    // A disk is added only if it passes isDiskReadyToReplace and also reports
                    // isDiskEmpty.
                    if (vmdisk.isDiskEmpty())
                        disks.add(vmdisk);
                }
            }
        } else {
            // For other OS types no readiness check applies; the result holds the free disks, then
            // the uninitialized disks, then the inactive disks.
            disks = VmObjectFactory.getFreeDisks(rootProvider);
            disks.addAll(VmObjectFactory.getUninitializedDisks(rootProvider));
            disks.addAll(VmObjectFactory.getInactiveDisks(rootProvider));
        }
        return disks;
    }

    /**
     * Can new disk can be used to replace old disk?
     */
    private boolean isDiskReadyToReplace(IData child) {
        boolean isSharedDG;
        long deviceType = 0;
        VmDiskGroup dg;
        // Get the disk group of the disk being replaced
        dg = disk.getDiskGroup();
        // The group counts as shared when it is a cluster disk group or when getPrivate returns
        // true.
        isSharedDG = dg.isClusterDiskGroup() || dg.getPrivate();

        // device assignment
        Property devType = child.getProperty("LDM DEVICE TYPE");

        // A child without the LDM DEVICE TYPE property reaches the final return false and is
        // rejected.
        if (devType != null) {
            deviceType = ((Uint32) devType.getValue()).longValue();

            // device types 0, 1 and 5 cannot be used

            if ((deviceType <= 1) || (deviceType == 5)) {
                return false;

            }

            // For a shared group the child must also have SHARE STATE equal to 1; a missing
            // property or any other value, such as 0, rejects it. For other groups an accepted
            // device type is enough.
            if (isSharedDG) {
                Property dgType = child
                        .getProperty("SHARE STATE");
                if (dgType != null
                        && ((Uint32) dgType.getValue()).intValue() == 1)
                    return true;
                else
                    return false;
            } else
                return true;

        }

        return false;
    }
}
