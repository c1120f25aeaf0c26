/*
 * Implements the closing page of the add-disk wizard, which shows a read-only summary and runs the
 * disk operation when Finish is pressed. The wizard passes a Vector of summary lines to
 * setSpecifications, which joins them into the text area that buildUI creates. On Finish,
 * performOperation reads the user's choices from the wizard, builds either an add-disk command
 * (VDS or misc variant) or an encapsulation command, and registers it on the wizard through a
 * setter before calling the wizard action's doOperation. The disk field is filled by whichever
 * create or add method ran last, so doNewDGActivationMode depends on one of them having run first.
 * addDiskAction is a separate path that builds and runs an add into an existing disk group and
 * returns an int result.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VDSDiskadd;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Closing page of the add disk wizard: shows the summary and performs the operation.
 */
public class DiskAddPage3 extends DefaultSFWizardPage {

    private static final long serialVersionUID = 1L;
    public final static String PAGE_ID = "DiskAddPage3";
    String m_prevPage = null;
    /**
     * First selected disk, assigned by createAddDiskAction, createEncapDiskAction or
     * addDiskAction; performOperation and doNewDGActivationMode read it afterwards, so it is null
     * until one of those has run.
     */
    private VmDisk disk;
    private DiskAddWizard m_parentHandle;
    /**
     * Assigned in buildUI and written by setSpecifications, so setSpecifications needs buildUI to
     * have run, which the constructor ensures.
     */
    private VTextArea specText;

    /**
     * Constructor
     * @param parentFrame the parent frame
     * @param pageID the page ID
     */
    public DiskAddPage3(DiskAddWizard parentFrame, String pageID) {
        super(parentFrame, pageID, 2);
        // Kept so later methods can read the user's choices from the wizard and hand the built
        // command objects back to it.
        m_parentHandle = parentFrame;

        setSkipButtonFlags(1);
        setWelcomeMsg(VxVmCommon.resource.getText("AddDiskWizard_CLOSING"));
        // buildUI must run here because it creates specText, which setSpecifications writes to.
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.ADD_DISK_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK_OVERLAY);

    }

    /**
     * Build user interface
     * @return panel to be added to the wizard panel frame
     */
    public VPanel buildUI() {
        VPanel returnPanel = new VPanel();

        returnPanel.setLayout(new BorderLayout());

        VLabel tmpLabel = new VLabel(VxVmCommon.resource.getText(
                "AddDiskWizard_SPECIFICATION_TITLE"));

        specText = new VTextArea("");

        VScrollPane specScroll = new VScrollPane(20, 30);

        specScroll.getViewport().add(specText);
        // The viewport, inner panel and outer panel all use the table background colour, so the
        // summary area looks like one uniform surface.
        specScroll.getViewport().setBackground(UIManager.getColor("Table.background"));
        specScroll.setPreferredSize(new Dimension(300, 250));
        specScroll.setBorder(new VThinBevelBorder());

        VPanel specPanel = new VPanel();
        specPanel.setBackground(UIManager.getColor("Table.background"));
        specPanel.add(tmpLabel);
        specPanel.add(specScroll);

        // Links the title label to the text area so assistive tools announce the summary under
        // that title.
        tmpLabel.setLabelFor(specText);
        tmpLabel.getAccessibleContext().setAccessibleDescription(
                VxVmCommon.resource.getText("AddDiskWizard_SPECIFICATION_TITLE"));

        returnPanel.setBackground(UIManager.getColor("Table.background"));
        returnPanel.setPreferredSize(new Dimension(300, 300));
        returnPanel.add(specPanel, BorderLayout.CENTER);

        return returnPanel;
    }

    /**
     * Set specifications
     * @param speData the specification data
     */
    public void setSpecifications(Vector speData) {

        // Each element is cast to String, so a non-String element throws ClassCastException. An
        // empty Vector leaves the area blank, and two lines "A" and "B" give "A\nB\n".
        StringBuffer text = new StringBuffer();

        for (int i = 0; i < speData.size(); i++) {
            text.append((String) speData.elementAt(i));
            text.append("\n");
        }

        specText.setText(text.toString());
        // The full summary becomes the accessible name and description, so a screen reader reads
        // the same text that is displayed.
        specText.getAccessibleContext().setAccessibleName(text.toString());
        specText.getAccessibleContext().setAccessibleDescription(text.toString());
        // The summary is display only; the user cannot edit what will be performed.
        specText.setEditable(false);
    }

    /**
     * Builds the command from the wizard's choices, runs it, optionally sets the activation mode
     * of a new disk group, and then hides the page. Exceptions other than XError propagate to
     * actOnFinish.
     */
    private void performOperation() throws Exception {

        // if the user has not selected encapsulation
        if (!m_parentHandle.getEncap() && !m_parentHandle.getEncapReboot()) {
            // Plain add is used only when both the encapsulation and encapsulation-reboot flags
            // are false.
            createAddDiskAction();
        } else {
            // Either flag alone is enough to choose encapsulation.
            createEncapDiskAction();
        }

        // An XError from the operation is logged, and shown unless the operation has shown the
        // server's response already. The page is still hidden and the wizard still closes.
        try
        {
            // Call do opreation
            m_parentHandle.getAction().doOperation();

           // Activation mode is applied only when the disk's OS type is not 0 and the wizard
           // recorded a new disk group ID. This relies on disk having been set by the create call
           // above; failures inside doNewDGActivationMode are logged and do not raise an error
           // here.
           if (VxVmCommon.getOSType(disk) != 0 &&
                    m_parentHandle.getNewDGObjectID() != null) {
                doNewDGActivationMode();
            }
        } catch (XError error) {
            Bug.log("DiskAddPage3"+error);
            if (error.getErrorParameters() == null || error.getErrorParameters().isEmpty())
                JOptionPane.showMessageDialog(null, error.getMessage(),
                    UIManager.getString("OptionPane.messageDialogTitle"), JOptionPane.ERROR_MESSAGE);
        }

        // Runs whether the operation succeeded or an XError was caught.
        setVisible(false);
    }

    /**
     * This performs the ativation mode operation on a newly added dg.
     */
    protected boolean doNewDGActivationMode() {

        // The stored ID is cast to VxObjID below, so any other type throws ClassCastException.
        Object newDGObjectId = m_parentHandle.getNewDGObjectID();
        String activationMode = null;
        activationMode = m_parentHandle.getActivationMode();
        // Resolves the new group through the selected disk's data, which needs disk to be set
        // first.
        IData dg = VmObjectFactory.getIDataFromId(disk.getIData(), (VxObjID) newDGObjectId);

        // The ID does not resolve to an object yet, so the group keeps its current activation
        // mode.
        if (dg == null) {
            return false;
        }

        // A null or empty mode means nothing was chosen, so no command is sent.
        if (activationMode == null || activationMode.isEmpty()) {
            return false;
        }

        VmDiskGroup dgObject;
        try {
            dgObject = VmObjectFactory.createDiskGroup(dg);
        } catch (InvalidTypeException e) {
            // this leaves the activation mode as is but logs the error
            Bug.log("DiskAddPage3"+e);
            return false;
        }

        try {
            // Sends a separate set-activation command on the new group after the add has
            // completed.
            VmDiskGroupSetactivation vdg = new VmDiskGroupSetactivation(dgObject);
            vdg.setMode(activationMode);

            vdg.doOperation();
        } catch (XError error) {
            Bug.log("DiskAddPage3"+error);
            return false;
        }

        // Returns true only when the set-activation command ran without an XError.
        return true;
    }

    /** This creates the adddisk action */
    public boolean createAddDiskAction() {
        Vector disksSelected = m_parentHandle.getDisks();
        // The first disk anchors the command object, while the whole Vector is passed as the
        // daids; an empty selection throws ArrayIndexOutOfBoundsException.
        disk = (VmDisk) disksSelected.elementAt(0);

        String dgName = m_parentHandle.getDGName();
        boolean bShared = m_parentHandle.getShared();

        boolean bLDMType = m_parentHandle.getLDMType();
        boolean bPrivate = m_parentHandle.getPrivate();
        boolean bNewDGFlag = m_parentHandle.getNewDGFlag();
        Vector allDisksName = m_parentHandle.getDisksName();
        String theComment = m_parentHandle.getComment();

        boolean bSeedNameEnable = m_parentHandle.getSeedNameEnable();

        // Stays empty unless the seed name is enabled, and it is passed to the command only in
        // that case.
        String seedName = "";
        if (bSeedNameEnable) {
            seedName = m_parentHandle.getSeedName();
        }

        // The VDS type selects a VDSDiskadd, stored with setVDSDiskAddOp; otherwise a
        // VmMiscDiskadd is stored with setDiskAddOp. Both receive the same fields, and only the
        // VDS command is given an interface ID.
        if (m_parentHandle.getVDSType()) {
            try {
                VDSDiskadd vdsDiskAddCommand;
                vdsDiskAddCommand = new VDSDiskadd(disk);

                // set Daids
                vdsDiskAddCommand.setDaids(disksSelected);

                // Set dgname
                vdsDiskAddCommand.setDgname(dgName);

                // set flag for Create dg
                vdsDiskAddCommand.setCreatedg(bNewDGFlag);

                // set dgname
                vdsDiskAddCommand.setDgname(dgName);

                // Set shared flag
                vdsDiskAddCommand.setShared(bShared);

                if (bSeedNameEnable) {
                    // set Seed Name
                    vdsDiskAddCommand.setDmseedname(seedName);
                }

                // For OS type 0 the LDM and private flags are sent as parameters; otherwise the
                // comment and the disk names are sent instead.
                if (VxVmCommon.getOSType(disk) == 0) {
                    // set ldm type
                    vdsDiskAddCommand.setParameter("createldm", bLDMType);

                    // set private
                    vdsDiskAddCommand.setParameter("private", bPrivate);
                } else {
                    // set Comment more parameter for UNIX
                    vdsDiskAddCommand.setComment(theComment);

                    // set device Names
                    if (allDisksName != null && allDisksName.size() != 0) {
                        // Names are sent only when the list is non-null and non-empty, so the
                        // command otherwise keeps its own defaults.
                        vdsDiskAddCommand.setDmnames(allDisksName);
                    }
                }

                // set interface
                vdsDiskAddCommand.setInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");

                // set action
                m_parentHandle.setVDSDiskAddOp(vdsDiskAddCommand);
            } catch (XError error) {
                // Nothing is registered on the wizard when building fails; false is returned but
                // performOperation still goes on to doOperation.
                Bug.log("DiskAddPage3"+error);
                return false;
            }
        } else {
            try {
                VmMiscDiskadd diskAddCommand;
                // Same settings as the VDS branch, stored through setDiskAddOp.
                diskAddCommand = new VmMiscDiskadd(disk);

                // set Daids
                diskAddCommand.setDaids(disksSelected);

                // Set dgname
                diskAddCommand.setDgname(dgName);

                // set flag for Create dg
                diskAddCommand.setCreatedg(bNewDGFlag);

                // set dgname
                diskAddCommand.setDgname(dgName);

                // Set shared flag
                diskAddCommand.setShared(bShared);

                if (bSeedNameEnable) {
                    // set Seed Name
                    diskAddCommand.setDmseedname(seedName);
                }

                if (VxVmCommon.getOSType(disk) == 0) {
                    // set ldm type
                    diskAddCommand.setParameter("createldm", bLDMType);

                    // set private
                    diskAddCommand.setParameter("private", bPrivate);
                } else {
                    // set Comment more parameter for UNIX
                    diskAddCommand.setComment(theComment);

                    // set device Names
                    if (allDisksName != null && allDisksName.size() != 0) {
                        diskAddCommand.setDmnames(allDisksName);
                    }
                }

                // set action
                m_parentHandle.setDiskAddOp(diskAddCommand);
            } catch (XError error) {
                Bug.log("DiskAddPage3"+error);
                return false;
            }
        }

        // True means the command was built and registered on the wizard, not that it ran.
        return true;
    }

    /** This creates the encapsulation action */
    public boolean createEncapDiskAction() {
        Vector disksSelected = m_parentHandle.getDisks();
        disk = (VmDisk) disksSelected.elementAt(0);

        String dgName = m_parentHandle.getDGName();
        boolean bNewDGFlag = m_parentHandle.getNewDGFlag();

        Vector allDisksName = m_parentHandle.getDisksName();

        // Sent only on the OS-type-not-0 path below.
        boolean bReboot = m_parentHandle.getEncapReboot();

        boolean bSeedNameEnable = m_parentHandle.getSeedNameEnable();

        String seedName = "";
        if (bSeedNameEnable) {
            seedName = m_parentHandle.getSeedName();
        }

        try {
            VmMiscDiskencap diskEncapCommand;
            diskEncapCommand = new VmMiscDiskencap(disk);

            // set Daids
            diskEncapCommand.setDaids(disksSelected);

            // Set dgname
            diskEncapCommand.setDgname(dgName);

            // set flag for Create dg
            diskEncapCommand.setCreatedg(bNewDGFlag);

            if (bSeedNameEnable) {
                // set Seed Name
                diskEncapCommand.setDmseedname(seedName);
            }

            // For OS type 0 the encapsulation command gets neither disk names nor the reboot flag.
            if (VxVmCommon.getOSType(disk) != 0) {
                // set device Names
                if (allDisksName != null && allDisksName.size() != 0) {
                    diskEncapCommand.setDmnames(allDisksName);
                }

                // set Reboot
                diskEncapCommand.setReboot(bReboot);
            }

            // set action
            m_parentHandle.setDiskEncapOp(diskEncapCommand);
        } catch (XError error) {
            // On failure no encapsulation command is registered on the wizard.
            Bug.log("DiskAddPage3"+error);
            return false;
        }

        return true;
    }

    /** This creates and runs the adddisk action for an existing disk group */
    public int addDiskAction(boolean bE, JFrame theFrame) {
        Vector disksSelected = m_parentHandle.getDisks();
        // Same first-disk rule as createAddDiskAction: an empty selection throws.
        disk = (VmDisk) disksSelected.elementAt(0);

        VmDiskGroup vmDiskgroup = m_parentHandle.getDiskGroup();

        // LDM groups get a VDSDiskadd and others get a VmMiscDiskadd; both have createdg set to
        // false and use the existing group's name. Unlike the create methods, the command runs
        // immediately.
        if (vmDiskgroup.isLDMGroup()) {
            try {
                VDSDiskadd vdsDiskAddCommand;
                vdsDiskAddCommand = new VDSDiskadd(disk);

                // Set createdg flag to false
                vdsDiskAddCommand.setCreatedg(false);

                // set Daids
                vdsDiskAddCommand.setDaids(disksSelected);
                vdsDiskAddCommand.setDgname(vmDiskgroup.getName());

                // set action
                m_parentHandle.setVDSDiskAddOp(vdsDiskAddCommand);

                // Call do opreation
                m_parentHandle.getAction().doOperation();
            } catch (XError error) {
                // The XError and frame are handed to VxVmCommon.isProceedOKwithEMCErrors, and its
                // int is returned to the caller as the result.
                return VxVmCommon.isProceedOKwithEMCErrors(error, theFrame);
            }
        } else {
            try {
                VmMiscDiskadd diskAddCommand;
                diskAddCommand = new VmMiscDiskadd(disk);

                // Set createdg flag to false
                diskAddCommand.setCreatedg(false);

                // set Daids
                diskAddCommand.setDaids(disksSelected);
                // The group name comes from the group object, not from the wizard's stored name.
                diskAddCommand.setDgname(vmDiskgroup.getName());

                // Set E interface
                if (bE) {
                    // set interface
                    diskAddCommand.setInterface("{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
                }

                // set action
                m_parentHandle.setDiskAddOp(diskAddCommand);

                // Call do opreation
                m_parentHandle.getAction().doOperation();
            } catch (XError error) {
                return VxVmCommon.isProceedOKwithEMCErrors(error, theFrame);
            }
        }

        // 0 means doOperation finished without an XError.
        return 0;
    }

    /**
     * Performs the operation and closes the wizard
     */
    public void actOnFinish() {
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
        // Any exception from building or running the operation is only printed, so the next step
        // still runs.
        try {
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the wizard whether or not performOperation threw.
        actOnCancel();
    }

    /**
     * Show the help
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("AddDiskEndScreen", m_parentHandle);
    }

    /**
     * @return the page to go back to
     */
    public String actOnPrevious() {
        // Returns whichever page ID the wizard saved with savePrevPage, so Back goes to that
        // recorded page rather than a fixed one.
        return m_parentHandle.getPrevPage();
    }
}
