/*
 * The closing page of the disk-group creation wizard shows the collected specification read-only
 * and, on Finish, builds a create-disk-group operation from the wizard's settings and runs it.
 * Depending on the encapsulation flags, one create method builds an encapsulation or a VmMisc
 * disk-add operation and stores it in the wizard. It also records the first selected disk in the
 * disk field. The private performOperation then runs the wizard's action and may apply an
 * activation mode, and it relies on that disk field. The public performOperation(boolean, JFrame)
 * builds and runs a minimal disk-add and reports errors as an int.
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
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
  * CreateDiskGroupPage4
  */
public class CreateDiskGroupPage4 extends DefaultSFWizardPage {

    private static final long serialVersionUID = 1L;

    /*
     * Wizard Page Id
     */
    static public final String PAGE_ID = "CreateDiskGroupPage4";

    /*
     * Main wizard handle
     */
    private CreateDiskGroupWizard m_parentHandle;
    /**
     * First selected disk, set by createAddDiskAction, createEncapDiskAction and
     * performOperation(boolean, JFrame). It is read for OS-type checks and id resolution and is
     * null before any of them runs.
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
    public CreateDiskGroupPage4(CreateDiskGroupWizard mgr, String pageName) {
        super(mgr, pageName, 2);
        setWelcomeMsg(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLOSING"));
        // buildUI needs only resources and UIManager colours, so assigning m_parentHandle
        // afterwards does not affect it.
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
        // Created only here, so specText exists once the constructor has called buildUI.
        specText = new VTextArea("");
        VScrollPane sp = new VScrollPane(20, 30);
        sp.getViewport().add(specText);
        sp.getViewport().setBackground(UIManager.getColor("Table.background"));
        sp.setPreferredSize(new Dimension(300, 250));
        sp.setBorder(new VThinBevelBorder());
        // Associates the title label with the text area for accessibility tools.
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
        // Appends each entry followed by a newline: {"Disks: 1"} yields "Disks: 1\n" and an empty
        // vector yields "". A non-String element makes the cast throw ClassCastException.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < diskSpec.size(); i++) {
            buffer.append((String)diskSpec.elementAt(i)).append("\n");
        }
        specText.setText(buffer.toString());
        // The full text is reused as the accessible name and description.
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
        // The target page comes from the wizard, not from a fixed id.
        return m_parentHandle.getPrevPage();
    }

    /**
     * Perform operation
     */
    private void performOperation() throws Exception {
        // Either encapsulation flag builds the encapsulation operation, and otherwise a disk-add
        // is built. Both set disk, which the OS-type test below needs, and their boolean results
        // are ignored.
        if(m_parentHandle.getEncap() || m_parentHandle.getEncapReboot()) {
            createEncapDiskAction();
        } else {
            createAddDiskAction();
        }
        try {
            // Executes the action the wizard returns; the create call above is what placed an
            // operation in the wizard.
            m_parentHandle.getAction().doOperation();
            // Activation is applied only for a nonzero OS type when the new group's id is known.
            // An XError from doOperation skips activation and is logged and shown to the user.
            if(VxVmCommon.getOSType(disk) != 0 && m_parentHandle.getNewDGObjectID() != null) {
                doNewDGActivationMode();
            }
        }
        catch(XError e) {
            Bug.log("CreateDiskGroupPage4" + e);
            // Unlike a null title, this uses the look-and-feel's standard message dialog title.
            JOptionPane.showMessageDialog(null, e.getMessage(),
                UIManager.getString("OptionPane.messageDialogTitle"), JOptionPane.ERROR_MESSAGE);
        }
        // Reached after success or an XError; other exceptions propagate to actOnFinish first.
        setVisible(false);
    }

    /**
    * Sets the activation mode of the newly created disk group
    */
    protected boolean doNewDGActivationMode() {
        VxObjID obj = (VxObjID)m_parentHandle.getNewDGObjectID();
        String activationMode = m_parentHandle.getActivationMode();
        // The id resolves against the disk's data, so disk must be set before this runs.
        IData ddata = VmObjectFactory.getIDataFromId(disk.getIData(), obj);
        // Gives false when the id does not resolve, when the mode is null or "", when the group
        // cannot be built, or when set-activation raises XError. Gives true only when
        // set-activation completes.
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
            Bug.log("CreateDiskGroupPage4" + vte);
            return false;
        }
        try {
            VmDiskGroupSetactivation diskGrpSetactivation = new VmDiskGroupSetactivation(newdg);
            diskGrpSetactivation.setMode(activationMode);
            diskGrpSetactivation.doOperation();
        }
        catch(XError err) {
            Bug.log("CreateDiskGroupPage4" + err);
            return false;
        }
        return true;
    }

    /**
     * Get parameters from the wizard and creates diskadd action
     */
    public boolean createAddDiskAction() {
        Vector disks = m_parentHandle.getDisks();
        // Requires a non-empty disk list, since elementAt(0) on an empty Vector throws
        // ArrayIndexOutOfBoundsException.
        disk = (VmDisk)disks.elementAt(0);
        String dgName = m_parentHandle.getDGName();
        boolean isShared = m_parentHandle.getShared();
        boolean createLdm = m_parentHandle.getLDMType();
        boolean setPrivate = m_parentHandle.getPrivate();
        Vector names = m_parentHandle.getDisksName();
        String comment = m_parentHandle.getComment();

        // seed disk name/prefix
        boolean seedNameEnable = m_parentHandle.getSeedNameEnable();
        // Remains empty unless seed naming is enabled; it is sent only in that case.
        String seedName = "";
        if(seedNameEnable) {
            seedName = m_parentHandle.getSeedName();
        }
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

            // OS type 0 gets the createldm and private parameters. Other OS types get the comment,
            // plus disk media names when the list has entries.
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
            // An XError before the setter leaves no operation stored by this call; false is
            // returned.
            Bug.log("CreateDiskGroupPage4" + e);
            return false;
        }
        return true;
    }

    /**
     * Get parameters from the wizard and creates encapdisk action
     */
    public boolean createEncapDiskAction() {
        Vector disks = m_parentHandle.getDisks();
        // Needs at least one disk, like createAddDiskAction, and keeps the first one in disk.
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
            // Names and the reboot flag are added only for a nonzero OS type.
            if(VxVmCommon.getOSType(disk) != 0) {
                if(names != null && names.size() != 0) {
                    encapAction.setDmnames(names);
                }
                encapAction.setReboot(encapReboot);
            }
            m_parentHandle.setDiskEncapOp(encapAction);
        }
        catch(XError e) {
            Bug.log("CreateDiskGroupPage4" + e);
            return false;
        }
        return true;
    }

    /**
     * Builds a disk-add with just the disks, group name, create flag and sharing flag, and runs it
     * at once. It returns 0 when it completes, or the value of VxVmCommon.isProceedOKwithEMCErrors
     * for an XError, and other exceptions propagate.
     */
    public int performOperation(boolean bUseHigherOrderLibraryInterface, JFrame frame) {
         Vector disks = m_parentHandle.getDisks();
         disk = (VmDisk)disks.elementAt(0);
         String dgName = m_parentHandle.getDGName();
         boolean isShared = m_parentHandle.getShared();
         try {
             VmMisc misc = VmObjectFactory.getMiscObject(((VmDisk)disks.elementAt(0)).getIData());
             VmMiscDiskadd addAction = new VmMiscDiskadd(misc);
             addAction.setCreatedg(true);
             addAction.setDaids(disks); // set the disks to be added
             addAction.setDgname(dgName); // set the disk group name
             addAction.setShared(isShared);

             // The alternative interface id is set only when the caller asks for it.
             if ( bUseHigherOrderLibraryInterface ) {
                 addAction.setInterface("{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
             }

             m_parentHandle.setCreateDiskGroupOp(addAction);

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
        // Both flags are set before the operation runs on this thread.
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);
        try {
            // XError is handled inside; anything else is printed here.
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the operation succeeded.
        actOnCancel();
    }
}
