/*
 * The closing page of the disk-group creation wizard shows the collected specification read-only
 * and, on Finish, turns the wizard's settings into a create-disk-group operation and runs it.
 * createEncapDiskAction or createAddDiskAction reads settings from the wizard handle, builds an
 * encapsulation or disk-add operation (the VDS or VmMisc kind), and stores it back through a
 * wizard setter. Both also record the first selected disk in the disk field. The private
 * performOperation then runs the wizard's action and may set the new group's activation mode, and
 * that step depends on the disk field already being set. The public performOperation(boolean,
 * JFrame) builds and runs a plain disk-add in one step and reports the outcome as an int.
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
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
  * CreateDiskGroupPage3
  */
public class CreateDiskGroupPage3 extends DefaultSFWizardPage {

    private static final long serialVersionUID = 1L;

    /*
     * Wizard Page Id
     */
    static public final String PAGE_ID = "CreateDiskGroupPage3";

    /*
     * Main wizard handle
     */
    private CreateDiskGroupWizard m_parentHandle;
    /**
     * First disk of the wizard's selection, assigned by both create methods and by
     * performOperation(boolean, JFrame). It is the context for OS-type checks and for resolving
     * the new group's id, and it stays null until one of those has run.
     */
    private VmDisk disk;

    /**
     * Iformation about new dynamic group information - disk info
     */
    private VTextArea specText;

    /**
      * Constructor
      *@param mgr - Main wizard handle
      *@param pageName - Page name
      */
    public CreateDiskGroupPage3(CreateDiskGroupWizard mgr, String pageName) {
        super(mgr, pageName, 2);
        setWelcomeMsg(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLOSING"));
        // buildUI reads only resource text and UIManager colours, so it does not need
        // m_parentHandle, which is assigned last.
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.NEW_DG_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.NEW_DG_WATERMARK_OVERLAY);
        m_parentHandle = mgr;
    }

    /**
      * buildUI()
      */
    public VPanel buildUI() {
        VPanel p = new VPanel();
        p.setLayout(new BorderLayout());
        VLabel l = new VLabel
            (VxVmCommon.resource.getText("CreateDiskGroupWizard_SPECIFICATION_TITLE"));
        // specText is created here, so setSpecifications works only after buildUI has run, which
        // the constructor ensures.
        specText = new VTextArea("");
        VScrollPane sp = new VScrollPane(20, 30);
        sp.getViewport().add(specText);
        sp.getViewport().setBackground(UIManager.getColor("Table.background"));
        sp.setPreferredSize(new Dimension(300, 250));
        sp.setBorder(new VThinBevelBorder());
        // Binds the label to the text area so accessibility tools announce the title together with
        // the text.
        l.setLabelFor(specText);
        l.getAccessibleContext().setAccessibleDescription(
            VxVmCommon.resource.getText("CreateDiskGroupWizard_SPECIFICATION_TITLE"));
        VPanel subP1 = new VPanel();
        subP1.setBackground(UIManager.getColor("Table.background"));
        subP1.add(l);
        subP1.add(sp);
        p.setBackground(UIManager.getColor("Table.background"));
        p.setPreferredSize(new Dimension(300, 300));
        p.add(subP1, BorderLayout.CENTER);
        return p;
    }

    /**
       * setSpecifications(Vector)
       */
    public void setSpecifications(Vector diskSpec) {
        // Puts each entry on its own line, each ending in a newline: {"Name: dg1", "Disks: 2"}
        // gives "Name: dg1\nDisks: 2\n", and an empty vector gives empty text. Every element must
        // be a String, or the cast throws ClassCastException.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < diskSpec.size(); i++) {
            buffer.append((String)diskSpec.elementAt(i)).append("\n");
        }
        specText.setText(buffer.toString());
        // The whole text doubles as the accessible name and description, so a screen reader reads
        // the full specification.
        specText.getAccessibleContext().setAccessibleName(buffer.toString());
        specText.getAccessibleContext().setAccessibleDescription(buffer.toString());
        specText.setEditable(false);
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("NewDynamicGroupEndScreen", m_parentHandle);
    }

    /**
     * actOnPrevious()
     */
    public String actOnPrevious() {
        // Returns whichever page the wizard reports as previous, not a fixed page id.
        return m_parentHandle.getPrevPage();
    }

    /**
     * Perform operation
     */
    private void performOperation() throws Exception {
        // Either encapsulation flag selects the encapsulation operation, and otherwise a disk-add
        // is built. Both calls set the disk field that the activation test below reads, and their
        // boolean results are not used here.
        if(m_parentHandle.getEncap() || m_parentHandle.getEncapReboot()) {
            createEncapDiskAction();
        } else {
            createAddDiskAction();
        }
        try {
            // Runs the operation the wizard hands back from getAction; the create call above is
            // what stored an operation in the wizard.
            m_parentHandle.getAction().doOperation();
            // Activation mode is applied only when the OS type is nonzero and the wizard holds the
            // new group's object id. If doOperation throws XError, activation is skipped, the
            // error is logged and shown to the user.
            if(VxVmCommon.getOSType(disk) != 0 && m_parentHandle.getNewDGObjectID() != null) {
                // The boolean result is ignored, so a failed activation only shows up in the log
                // written inside that method.
                doNewDGActivationMode();
            }
        }
        catch(XError e) {
            Bug.log("CreateDiskGroupPage3" + e);
            // Shows the XError message in an error dialog with no parent component.
            JOptionPane.showMessageDialog(null, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
        }
        // The page hides itself after success or an XError. Any other exception skips this line
        // and propagates to actOnFinish.
        setVisible(false);
    }

    /**
    * Sets the activation mode of the newly created disk group
    */
    protected boolean doNewDGActivationMode() {
        // Resolves the new group's object id into IData relative to the disk's data, so a create
        // method must have set disk first.
        VxObjID obj = (VxObjID)m_parentHandle.getNewDGObjectID();
        String activationMode = m_parentHandle.getActivationMode();
        IData ddata = VmObjectFactory.getIDataFromId(disk.getIData(), obj);
        // Returns false without running anything if the id does not resolve, if the mode is null
        // or empty (e.g. ""), or if the group object cannot be built. It also returns false when
        // set-activation raises XError, and true only after that operation completes.
        if(ddata == null) {
            return false;
        }
        if(activationMode == null || activationMode.length() == 0) {
            return false;
        }
        VmDiskGroup newdg = null;
        try {
            newdg = VmObjectFactory.createDiskGroup(ddata);
        } catch (InvalidTypeException vte) {
            Bug.log("CreateDiskGroupPage3" + vte);
            return false;
        }
        try {
            VmDiskGroupSetactivation diskGrpSetactivation = new VmDiskGroupSetactivation(newdg);
            diskGrpSetactivation.setMode(activationMode);
            diskGrpSetactivation.doOperation();
        }
        catch(XError err) {
            Bug.log("CreateDiskGroupPage3" + err);
            return false;
        }
        return true;
    }

    /**
     * Get parameters from the wizard and creates diskadd action
     */
    public boolean createAddDiskAction() {
        // The wizard must hold at least one disk, since Vector.elementAt(0) throws
        // ArrayIndexOutOfBoundsException on an empty vector.
        Vector disks = m_parentHandle.getDisks();
        disk = (VmDisk)disks.elementAt(0);
        String dgName = m_parentHandle.getDGName();
        boolean isShared = m_parentHandle.getShared();
        boolean createLdm = m_parentHandle.getLDMType();
        boolean setPrivate = m_parentHandle.getPrivate();
        Vector names = m_parentHandle.getDisksName();
        String comment = m_parentHandle.getComment();
        boolean seedNameEnable = m_parentHandle.getSeedNameEnable();
        // Stays empty unless seed naming is enabled, and is passed to the operation only in that
        // case.
        String seedName = "";
        if(seedNameEnable) {
            seedName = m_parentHandle.getSeedName();
        }
        // The VDS flag selects VDSDiskadd, which also gets a fixed interface id; otherwise a
        // VmMiscDiskadd is built. Both get the same disks, group name, create flag, sharing and
        // optional seed name.
        boolean vds = m_parentHandle.getVDSType();
        if(vds) {
            try {
                VDSDiskadd vdsObj = new VDSDiskadd(disk);
                vdsObj.setDaids(disks); // set the disks to be added
                vdsObj.setDgname(dgName); // set the disk group name
                vdsObj.setCreatedg(true);
                vdsObj.setShared(isShared);
                if(seedNameEnable) {
                    vdsObj.setDmseedname(seedName);
                }
                // OS type 0 takes the createldm and private parameters. Any other OS type takes
                // the comment and, only when the list is non-empty, explicit disk media names.
                if (VxVmCommon.getOSType(disk) == 0) {
                    vdsObj.setParameter ("createldm", createLdm);
                    vdsObj.setParameter ("private", setPrivate);
                } else {
                    vdsObj.setComment(comment);
                    if(names != null && names.size() != 0 ) {
                        vdsObj.setDmnames(names);
                    }
                }
                vdsObj.setInterface("{2ebd58d8-ac2b-46ed-987d-9956314151bc}");
                // The VDS operation goes through its own wizard setter, separate from the one the
                // VmMisc branch uses.
                m_parentHandle.setVDSCreateDiskGroupOp(vdsObj);
            }
            catch(XError e) {
                // An XError raised before the store leaves the wizard without an operation from
                // this call, and false is returned.
                Bug.log("CreateDiskGroupPage3" + e);
                return false;
            }
        } else {
            try {
                VmMiscDiskadd addAction = new VmMiscDiskadd(disk);
                addAction.setDaids(disks); // set the disks to be added
                addAction.setDgname(dgName); // set the disk group name
                addAction.setCreatedg(true);
                addAction.setDgname(dgName);
                addAction.setShared(isShared);
                if(seedNameEnable) {
                    addAction.setDmseedname(seedName);
                }
                if (VxVmCommon.getOSType(disk) == 0) {
                    addAction.setParameter ("createldm", createLdm);
                    addAction.setParameter ("private", setPrivate);
                } else {
                    addAction.setComment(comment);
                    if(names != null && names.size() != 0 ) {
                        addAction.setDmnames(names);
                    }
                }
                m_parentHandle.setCreateDiskGroupOp(addAction);
            }
            catch(XError e) {
                Bug.log("CreateDiskGroupPage3" + e);
                return false;
            }
        }
        return true;
    }

    /**
     * Get parameters from the wizard and creates encapdisk action
     */
    public boolean createEncapDiskAction() {
        // Same single-disk precondition as createAddDiskAction; the first disk again becomes the
        // disk field.
        Vector disks = m_parentHandle.getDisks();
        disk = (VmDisk)disks.elementAt(0);
        String dgName = m_parentHandle.getDGName();
        Vector names = m_parentHandle.getDisksName();
        boolean encapReboot = m_parentHandle.getEncapReboot();
        // seed disk name/prefix
        boolean seedNameEnable = m_parentHandle.getSeedNameEnable();
        String seedName = "";
        if(seedNameEnable) {
            seedName = m_parentHandle.getSeedName();
        }
        try {
            VmMiscDiskencap encapAction = new VmMiscDiskencap(disk);
            encapAction.setDaids(disks); // set the disks to be added
            encapAction.setDgname(dgName); // set the disk group name
            encapAction.setCreatedg(true);
            if(seedNameEnable) {
                encapAction.setDmseedname(seedName);
            }
            // Disk media names and the reboot flag are sent only for a nonzero OS type. For OS
            // type 0 the operation carries just the disks, group name, create flag and optional
            // seed name.
            if(VxVmCommon.getOSType(disk) != 0) {
                if(names != null && names.size() != 0) {
                    encapAction.setDmnames(names);
                }
                encapAction.setReboot(encapReboot);
            }
            // Stored through the encapsulation setter; the private performOperation then runs the
            // wizard's action.
            m_parentHandle.setDiskEncapOp(encapAction);
        }
        catch(XError e) {
            Bug.log("CreateDiskGroupPage3" + e);
            return false;
        }
        return true;
    }

    /**
     * Builds and runs a disk-add in one step, using the misc object from the first disk's data as
     * context and sending no OS-specific parameters, comment or names. Returns 0 when doOperation
     * completes. On XError it returns what VxVmCommon.isProceedOKwithEMCErrors gives for that
     * error and frame, and other exceptions are not caught.
     */
    public int performOperation(boolean bUseHigherOrderLibraryInterface, JFrame frame) {
         Vector disks = m_parentHandle.getDisks();
         disk = (VmDisk)disks.elementAt(0);
         String dgName = m_parentHandle.getDGName();
         boolean isShared = m_parentHandle.getShared();
         boolean seedNameEnable = m_parentHandle.getSeedNameEnable();
         String seedName = "";
         if(seedNameEnable) {
             seedName = m_parentHandle.getSeedName();
         }
         boolean vds = m_parentHandle.getVDSType();
         try {
             VmMisc misc = VmObjectFactory.getMiscObject(((VmDisk)disks.elementAt(0)).getIData());
             if(vds) {
                 VDSDiskadd addAction = new VDSDiskadd(misc);
                 addAction.setCreatedg(true);
                 addAction.setDaids(disks); // set the disks to be added
                 addAction.setDgname(dgName); // set the disk group name
                 addAction.setShared(isShared);
                 if(seedNameEnable) {
                     addAction.setDmseedname(seedName);
                 }
                 m_parentHandle.setVDSCreateDiskGroupOp(addAction);
             } else {
                 VmMiscDiskadd addAction = new VmMiscDiskadd(misc);
                 addAction.setCreatedg(true);
                 addAction.setDaids(disks); // set the disks to be added
                 addAction.setDgname(dgName); // set the disk group name
                 addAction.setShared(isShared);
                 if(seedNameEnable) {
                     addAction.setDmseedname(seedName);
                 }

                 // Only the VmMisc path can switch to the alternative interface id; the VDS path
                 // here never sets one.
                 if ( bUseHigherOrderLibraryInterface ) {
                     addAction.setInterface("{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
                 }

                 m_parentHandle.setCreateDiskGroupOp(addAction);
             }
            m_parentHandle.getAction().doOperation();
         }
         catch (XError e) {
             return VxVmCommon.isProceedOKwithEMCErrors(e, frame);
         }
         return 0;
    }

    /**
     * Called when Finish button is pressed
     *
     */
    public void actOnFinish() {
        // Both button flags change before the operation starts, and performOperation then runs on
        // the calling thread.
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
        try {
            // Only exceptions other than XError reach the catch, where they are printed.
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after success and failure alike.
        actOnCancel();
    }
}
