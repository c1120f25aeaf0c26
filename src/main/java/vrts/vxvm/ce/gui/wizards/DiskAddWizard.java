package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.DiskCheckImplementer;
import vrts.vxvm.util.objects2.VDSDiskadd;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Holds the wizard-wide state that the pages fill in and that DiskAddPage3 turns into a disk add
 * or encapsulation command. It also registers for shutdown so the dialog closes with the
 * application.
 */
public class DiskAddWizard extends Wizard implements DiskCheckImplementer, VShutdownListener {

    private static final long serialVersionUID = 1L;
    private vrts.onegui.util.VDialogRegistry registry = null;
    private Vector disks;
    private IData obj;
    private VmDiskGroup diskgroup;
    private String diskgroupName;
    private boolean shared;
    private VmIAction action;
    private VmMiscDiskadd diskAddOp;
    private VDSDiskadd vdsAddOp;
    private VmMiscDiskencap diskEncapOp;
    private boolean bEmptyDisk;
    private int nEncapInfoFlag;
    private int tblSize;
    /**
     * This flag or encapReboot routes DiskAddPage3 to encapsulation instead of adding the disk.
     */
    private boolean encap;	// True if the user has opted for encapsulation
    private boolean encapReboot;// True if the user has opted for reboot
    private boolean init;
    private boolean bNewDG = false;
    private boolean bLDMType;
    private boolean bPrivate;
    private boolean bVDSType;
    private String activationMode = null;
    /**
     * Starts empty, not null. A setter can still replace it with null, and the consumers check for
     * that.
     */
    private Vector allDisksName = new Vector();
    private String theComment = null;
    private Object newDGObjectID = null;
    private String prevPage; // Used to store the previous page of page 2 for Page 3.
    private boolean bSeed;
    private String sSeedName;
    // add for Task Assistant
    private boolean bFromTaskAssistant = false;
    private DiskAddInfoPage ip;
    private DiskAddPage1 fp;
    public DiskAddPage2 sp;
    public DiskAddPage3 tp;
    public DiskAddCheckPage dcp;
    private int OSType;
    private boolean bW2K8 = false;

    public DiskAddWizard(Vector disks, VmIAction action) {
        // The constructor needs a non-empty Vector of VmDisk. The title is read from the first
        // element before the pages exist.
        super(VxVmCommon.getLocalizedDialogTitle("AddDiskWizard_TITLE", ((VmDisk) disks.elementAt(0)).getIData()), true);
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
        this.disks = disks;
        this.action = action;
        setSize(600, 500);
        setResizable(false);
        addPages();
    }

    // add for Task Assistant
    public DiskAddWizard(Vector disks, VmIAction action, boolean bFromTaskAssistant) {
        super(VxVmCommon.getLocalizedDialogTitle("AddDiskWizard_TITLE", ((VmDisk) disks.elementAt(0)).getIData()), true);
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
        this.disks = disks;
        this.bFromTaskAssistant = bFromTaskAssistant;
        this.action = action;
        setSize(600, 500);
        setResizable(false);
        addPages();
    }

    protected String getWizardContext() {
        return "";
    }

    /**
     * Starts with no disks, so addPages falls back to the group's data for the OS type. This
     * variant does not disable resizing.
     */
    public DiskAddWizard(VmDiskGroup diskgroup, VmIAction action) {
        super(VxVmCommon.resource.getText("AddDiskWizard_TITLE"), true);
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
        this.diskgroup = diskgroup;
        this.disks = new Vector();
        this.action = action;
        setSize(600, 450);
        addPages();
    }

    /**
     * Set method
     * @param disks : vector of disks to be added
     */
    public void setDisks(Vector disks) {
        this.disks = disks;
    }

    /**
     * Get method
     * @return disks : vector of disks to be added
     */
    public Vector getDisks() {
        return disks;
    }

    /**
     * Set method
     * @param dgName : diskgroup name
     */
    public void setDiskGroupName(String dgName) {
        this.diskgroupName = dgName;
    }

    /**
     * Set method
     * @param vmDiskgroup : diskgroup object
     */
    public void setDiskGroup(VmDiskGroup vmDiskgroup) {
        this.diskgroup = vmDiskgroup;
    }

    /**
     * Get method
     * @return diskgroup object
     */
    public VmDiskGroup getDiskGroup() {
        return this.diskgroup;
    }

    /**
     * Get method
     * @return diskgroup name
     */
    public String getDGName() {
        return diskgroupName;
    }

    /**
     * Set method
     * @param newAddDiskOp : adddisk operation
     */
    public void setDiskAddOp(VmMiscDiskadd newAddDiskOp) {
        diskAddOp = newAddDiskOp;
    }

    /**
     * Get method
     * @return VmMiscDiskadd op
     */
    public VmMiscDiskadd getDiskAddOp() {
        return diskAddOp;
    }

    /**
     * Set method
     * @param newAddDiskOp : VDS adddisk operation
     */
    public void setVDSDiskAddOp(VDSDiskadd newAddDiskOp) {
        vdsAddOp = newAddDiskOp;
    }

    /**
     * Get method
     * @return VDSDiskadd op
     */
    public VDSDiskadd getVDSDiskAddOp() {
        return vdsAddOp;
    }

    /**
     * Set method
     * @param newOp : encapsulation operation
     */
    public void setDiskEncapOp(VmMiscDiskencap newOp) {
        diskEncapOp = newOp;
    }

    /**
     * Get method
     * @return VmMiscDiskencap op
     */
    public VmMiscDiskencap getDiskEncapOp() {
        return diskEncapOp;
    }

    /**
     * Set method
     * @param bEmptyDisk : emptyDisk flag
     */
    public void setEmptyDiskFlag(boolean bEmptyDisk) {
        this.bEmptyDisk = bEmptyDisk;
    }

    /**
     * Get method
     * @return bEmptyDisk : emptyDisk flag
     */
    public boolean getEmptyDiskFlag() {
        return bEmptyDisk;
    }

    /**
     * Set method
     * @param encapinfoflag : encapInfoFlag
     */
    public void setEncapInfoFlag(int encapinfoflag) {
        nEncapInfoFlag = encapinfoflag;
    }

    /**
     * Get method
     * @return nEncapInfoFlag
     */
    public int getEncapInfoFlag() {
        return nEncapInfoFlag;
    }

    public boolean fillInfoTable() {
        return ip.updateDiskInfo();
    }

    public void setNewDGFlag(boolean bNewDGFlag) {
        this.bNewDG = bNewDGFlag;
    }

    public boolean getNewDGFlag() {
        return bNewDG;
    }

    public void setLDMType(boolean bLDMType) {
        this.bLDMType = bLDMType;
    }

    public boolean getLDMType() {
        return bLDMType;
    }

    public void setVDSType(boolean bVDSType) {
        this.bVDSType = bVDSType;
    }

    public boolean getVDSType() {
        return bVDSType;
    }

    public void setPrivate(boolean bPrivate) {
        this.bPrivate = bPrivate;
    }

    public boolean getPrivate() {
        return bPrivate;
    }

    public void setShared(boolean bShared) {
        shared = bShared;
    }

    public boolean getShared() {
        return shared;
    }

    public VmIAction getAction() {
        return action;
    }

    public int getTableSize() {
        return tblSize;
    }

    public void setTableSize(int nTableSize) {
        tblSize = nTableSize;
    }

    /**
     * This method sets the encapsulation flag
     * @param bEncap a boolean value indicating if the user has opted for encapsulation or not.
     */
    @Override
    public void setEncap(boolean bEncap) {
        encap = bEncap;
    }

    /**
     * This method retrieves the encapsulation flag
     * @return encapsulation flag.
     */
    public boolean getEncap() {
        return encap;
    }

    /**
     * This method sets the EncapReboot flag
     * @param bEncapReboot a boolean value indicating if the user has opted for reboot or not.
     */
    @Override
    public void setEncapReboot(boolean bEncapReboot) {
        encapReboot = bEncapReboot;
    }

    /**
     * This method retrieves the EncapReboot flag.
     * @return EncapReboot flag.
     */
    public boolean getEncapReboot() {
        return encapReboot;
    }

    /**
     * This method sets the Init flag.
     * @param bInit a boolean value indicating if the user has opted for Initialization or not.
     */
    @Override
    public void setInit(boolean bInit) {
        init = bInit;
    }

    /**
     * This method retrieves the Init flag.
     * @return Init flag.
     */
    public boolean getInit() {
        return init;
    }

    /**
     * This method sets the activation mode
     * @param activationMode
     */
    public void setActivationMode(String activationMode) {
        this.activationMode = activationMode;
    }

    /**
     * This method gets the activation mode
     * @return the activation mode
     */
    public String getActivationMode() {
        return activationMode;
    }

    /**
     * This method sets list of disknames
     */
    public void setDisksName(Vector allDisksName) {
        this.allDisksName = allDisksName;
    }

    /**
     * This method gets list of disknames
     * @return list of disknames
     */
    public Vector getDisksName() {
        return allDisksName;
    }

    /**
     * This method sets the comment for adddisk(UNIX)
     */
    public void setComment(String theComment) {
        this.theComment = theComment;
    }

    /**
     * This method gets the comment for adddisk(UNIX)
     * @return the comment
     */
    public String getComment() {
        return theComment;
    }

    /**
     * This method sets true for SeedNameEnable
     */
    public void setSeedNameEnable(boolean bSeed) {
        this.bSeed = bSeed;
    }

    /**
     * This method gets  SeedNameEnable
     * @return SeedNameEnable flag
     */
    public boolean getSeedNameEnable() {
        return bSeed;
    }

    /**
     * This method sets the SeedName
     */
    public void setSeedName(String sSeedName) {
        this.sSeedName = sSeedName;
    }

    /**
     * This method gets SeedName
     * @return the SeedName
     */
    public String getSeedName() {
        return sSeedName;
    }

    /**
     * This method sets the new DG ID
     */
    public void setNewDGObjectID(Object id) {
        this.newDGObjectID = id;
    }

    /**
     * This method gets the new DG ID
     * @return newDGObjectID(used during activation mode)
     */
    public Object getNewDGObjectID() {
        return newDGObjectID;
    }

    /**
     * This method stores the previous page used during the
     * reboot options
     */
    public void savePrevPage(String prevPage) {
        this.prevPage = prevPage;
    }

    /**
     * This method returns the previous page used
     * @return the previous page
     */
    public String getPrevPage() {
        return prevPage;
    }

    /*
     * This is used for Task Assistant Disk Add TaskWizard
     */
    public boolean isFromTaskAssistant() {
        return bFromTaskAssistant;
    }

    /**
     * Builds the summary lines shown on the closing page. The tp field must already exist, which
     * addPages ensures. A summary line is added only for a new group, and for a VDS new group the
     * group-name line is left out. An existing group adds no group line.
     */
    @Override
    public void setSpecification() {
        Vector tmpVector = new Vector();

        String diskname = this.diskgroupName;

        if (!bNewDG) {
            String existingDg = VxVmCommon.resource.getText("AddDiskWizard_DG") + " " + diskname;
        } else {
            if (!bVDSType) {
                tmpVector.addElement(VxVmCommon.resource.getText("AddDiskWizard_NEW_DG") + " " + diskname);
            }
        }

        String strDiskID = "";

        int size = disks.size();

        // With no disks, one "not selected" line replaces the ID list. Otherwise each disk's
        // toString is joined with trailing spaces.
        if (size == 0) {
            strDiskID = VxVmCommon.resource.getText("VM_DISK_SELECT"); // No disk selected.
        } else {
            for (int i = 0; i < size; i++) {
                strDiskID = strDiskID + disks.elementAt(i) + " ";
            }

            strDiskID = VxVmCommon.resource.getText("DISKS_ID") + " " + strDiskID;
        }

        tmpVector.addElement(strDiskID);

        if (bSeed) {
            tmpVector.addElement(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_SEED") + " " + sSeedName);
        }

        if (!bNewDG) {
        } else {

            // The W2K8 flag comes from the misc object in addPages. It switches the detail lines
            // to a VDS line, with the private and cluster lines shown only when the group is not
            // VDS. The LDM line appears only for OS type 0 without W2K8.
            if (!bW2K8)
            {
                tmpVector.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_PROTECT") + " " + booleanToYesNo(bPrivate));
                tmpVector.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER") + " " + booleanToYesNo(shared));
                if (OSType == 0) {
                    tmpVector.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_WIN2000") + " " + booleanToYesNo(bLDMType));
                }
            }
            else {
            tmpVector.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_WIN2008") + " " + booleanToYesNo(bVDSType));

                if (!bVDSType) {
                    tmpVector.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_PROTECT") + " " + booleanToYesNo(bPrivate));
                    tmpVector.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER") + " " + booleanToYesNo(shared));
                }
            }
        }

        tp.setSpecifications(tmpVector);
    }

    /*
     * Translates the flag passed as argument to localized "Yes" or "No" description
     */
    private String booleanToYesNo(boolean b) {
        if (b) {
            return VxVmCommon.resource.getText("YES_ID");
        } else {
            return VxVmCommon.resource.getText("NO_ID");
        }
    }

    /**
     * Method called from constructor which adds the page frames.
     */
    public void addPages() {
        fp = new DiskAddPage1(this, "DiskAddPage2");
        if(disks!=null && disks.size()>0) {
            obj = ((VmDisk) disks.elementAt(0)).getIData();
        } else if(diskgroup!=null) {
            obj = diskgroup.getIData();
        }
        VmMisc viObj = VmObjectFactory.getMiscObject(obj);

        if(viObj != null){
            bW2K8 = viObj.isW2K8();
        }
        OSType = VxVmCommon.getOSType(obj);

        //If Windows OS
        if (VxVmCommon.getOSType(obj) == 0) {
            sp = new DiskAddPage2(this, "DiskAddPage1", "DiskAddInfoPage");
            ip = new DiskAddInfoPage(this, "DiskAddPage2", "DiskAddPage3");
            tp = new DiskAddPage3(this, "DiskAddInfoPage");
        } else {//If UNIX OS
            sp = new DiskAddPage2(this, "DiskAddPage1", "DiskAddCheckPage");
            dcp = new DiskAddCheckPage(this, "DiskAddPage2", "DiskAddPage3");
            tp = new DiskAddPage3(this, "DiskAddCheckPage");
        }
        addWizardPage(fp, "DiskAddPage1");
        addWizardPage(sp, "DiskAddPage2");
        if (VxVmCommon.getOSType(obj) == 0) {
            addWizardPage(ip, "DiskAddInfoPage");
        } else {
            addWizardPage(dcp, "DiskAddCheckPage");
        }

        addWizardPage(tp, "DiskAddPage3");
    }

    /**
     * dispose method
     */
    @Override
    public void dispose() {
        // The registry is cleared after removal, so a second dispose, for example from shutdown
        // after close, does not unregister twice.
        if (registry != null) {
            registry.removeShutdownListener(this);
            registry = null;
        }

        super.dispose();
    }

    /**
     * Called when shutdown event has occured.
     */
    @Override
    public void shutdown(VShutdownEvent event) {
        dispose();
    }
}
