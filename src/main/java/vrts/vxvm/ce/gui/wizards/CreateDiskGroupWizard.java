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
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Wizard that gathers the settings for a new disk group across its pages and keeps them in fields
 * that the pages read back. It registers itself with the dialog registry so that an application
 * shutdown also closes it.
 */
public class CreateDiskGroupWizard extends Wizard implements DiskCheckImplementer, VShutdownListener

{

	private static final long serialVersionUID = 1L;
	
	private VDialogRegistry registry=null;
	private Vector disks;
	private String dgName;
	private boolean shared;
	private boolean bLDMType;
	private boolean bPrivate;
	private boolean bVDSType;
	private VmIAction action;
	private boolean bEmptyDisk;
	private int nEncapInfoFlag;
	private int tblSize;
	private VmMiscDiskadd createDiskGroupOp;
	private VDSDiskadd createVDSDiskGroupOp;
	private VmMiscDiskencap diskEncapOp;
	private boolean encap;
	private boolean encapReboot;
	private boolean init;
	private String activationMode = null; 
	private Vector allDisksName = new Vector();
	private String theComment = null;	
	private Object newDGObjectID = null;
	private String prevPage;
	boolean bPreSelect = true;
	private boolean bSeed;
	private String sSeedName;
	private CreateDiskGroupPage1 fp;
	private CreateDiskGroupPage2 sp;
	private CreateDiskGroupInfoPage ip;
	public CreateDiskGroupPage3 tp;
	public DiskAddCheckPage dcp;
        private int OSType;
        private boolean bW2K8 = false;
	/**
	 * Constructor
	 * @param disks vector containing VmDisk obects
	 * @param action action associated with this wizard
	 * @param bPreSelect preselection flag passed on to the disk selection page
	 */

    public CreateDiskGroupWizard(Vector disks, VmIAction action,
			boolean bPreSelect)
    {
	    // The title comes from the first disk's IData, so the constructor needs a non-empty disks
	    // vector and a VmDisk at index 0, otherwise the cast or elementAt throws.
	    super(VxVmCommon.getLocalizedDialogTitle("CreateDiskGroupWizard_TITLE",
		((VmDisk)disks.elementAt(0)).getIData()), true);
		registry = VDialogRegistry.getDialogRegistry();
		// The listener is registered before any page is built, and dispose removes it again.
		registry.addShutdownListener(this);
		this.disks = disks;
		this.action = action;
		this.bPreSelect = bPreSelect;
		setSize(600, 500);
		setResizable(false);
		// Add remaining dialog pages
		this.addPages();
	}
	
	/**
	 * Returns bPreSelect Boolean
	 * @return boolean preselection flag given to the constructor
	 */
	public boolean getSelectionOption(){
		return bPreSelect;
	}

	protected String getWizardContext()
	{
		return "";
	}

	/**
	 * set Disks Vector
	 * @param theDisks Vector of disks
	 */
	
    public void setDisks(Vector theDisks) {
        disks = theDisks;
    }
	
	/**
	 * return Vector (disks)
	 * @return Vector of disks
	 */
     public Vector getDisks() {
        return (disks);
    }	

	/**
	 * set disk group name string
	 * @param theDGName string for the disk group name
	 */
	
  	public void setDGName(String theDGName) {
		dgName = theDGName;
	}
	
	/**
	 * return disk group name (dgName)
	 * @return String disk group name
	 */
	public String getDGName() {
		return (dgName);
	}	

	/**
	 * set cluster enable/disable flag
         * @param theSharedFlag boolean value for cluster enable/disable
	 */
	
  	public void setShared(boolean theSharedFlag) {
		this.shared = theSharedFlag;
	}
	
	/**
	 * return cluster (shared) flag
        * @return boolean enable/disable flag
	 */
	public boolean getShared() {
		return (shared);
	}	
		
        /**
	 * set LDM type enable/disable flag
        * @param theLDMTypeFlag boolean value for LDM Type enable/disable
	 */
	
  	public void setLDMType(boolean theLDMTypeFlag) {
		this.bLDMType = theLDMTypeFlag;
	}
	
	/**
	 * return LDM Type flag
        * @return boolean enable/disable flag
	 */
	public boolean getLDMType() {
		return (bLDMType);
	}	
	
  	public void setVDSType(boolean val) {
  	  this.bVDSType = val;
  	}
  	
  	public boolean getVDSType() {
  	  return bVDSType;
  	}
  	
	/**
	 * set private enable/disable flag
      * @param thePrivateFlag  boolean value for private enable/disable
	 */
	
  	public void setPrivate(boolean thePrivateFlag) {
		this.bPrivate = thePrivateFlag;
	}
	
	/**
	 * return private flag
	* @return boolean private enable/disable flag
	 */
	public boolean getPrivate() {
		return (bPrivate);
	}	

	/**
	 * set empty Disk flag
      * @param bEmptyDisk  boolean value for empty Disk boolean flag
	 */
	
  	public void setEmptyDiskFlag(boolean bEmptyDisk) {
		this.bEmptyDisk = bEmptyDisk;
	}
	
	/**
	 * return Empty Disk flag
	* @return boolean EmptyDisk
	 */
	public boolean getEmptyDiskFlag() {
		return (bEmptyDisk);
	}	
	
	/**
	 * set encap info flag
      * @param nFlag encap info flag
	 */
	
  	public void setEncapInfoFlag(int nFlag) {
		this.nEncapInfoFlag = nFlag;
	}
	
	/**
	 * return encap info flag
	* @return int
	 */
	public int getEncapInfoFlag() {
		return (nEncapInfoFlag);
	}
	
	/**
	 * @param createDiskGroupOp
	 */
	public void setCreateDiskGroupOp(VmMiscDiskadd createDiskGroupOp) {
		this.createDiskGroupOp = createDiskGroupOp;
	}
	
	/**
	 * @param op VDS create operation
	 */
	public void setVDSCreateDiskGroupOp(VDSDiskadd op) {
    this.createVDSDiskGroupOp = op;
  }
	
	/**
	 * @param diskEncapOp
	 */
	public void setDiskEncapOp(VmMiscDiskencap diskEncapOp) {
		this.diskEncapOp = diskEncapOp;
	}
	
	/**
	 * @return diskEncapOp
	 */
	public VmMiscDiskencap getDiskEncapOp() {
		return (diskEncapOp);
	}
	
	
	public void setEncap(boolean encap) {
		this.encap = encap;
	}
	
	public boolean getEncap() {
		return (encap);
	}
	
	/**
	 * Delegates to the disk info page, which exists only when the OS type is 0. For any other OS
	 * type ip stays null and this call throws.
	 */
	public boolean fillInfoTable() {
		return ip.updateDiskInfo();
	}
	
	/**
	 * @return create operation
	 */
	public VmMiscDiskadd getCreateDiskGroupOp() {
		return (createDiskGroupOp);
	}
	
	/**
	 * @return VDS create operation
	 */
	public VDSDiskadd getVDSCreateDiskGroupOp() {
		return (createVDSDiskGroupOp);
	}
	
	/**
	 * @return Returns the action.
	 */
	public VmIAction getAction() {
		return action;
	}
	
	/**
	 * @return tblSize 
	 */
	public int getTableSize() {
		return (tblSize);
	}
	
	/**
	 * @param tblSize 
	 */
	public void setTableSize(int tblSize) {
		this.tblSize = tblSize;
	}
	
	public void setEncapReboot(boolean encapReboot) {
		this.encapReboot = encapReboot;
	}
	
	public boolean getEncapReboot() {
		return (encapReboot);
	}
	
	public void setInit(boolean init) {
		this.init = init;
	}
	
	public boolean getInit() {
		return (init);
	}
	
	/**
	 * set Activation Mode String
	 * @param mode activation mode
	 */	
	public void setActivationMode(String mode)
	{
		activationMode = mode;
	}

	/**
	 * return activation mode
	 * @return String activation mode 
	 */
	public String getActivationMode()
	{
		return(activationMode);
	}

	/** 
	 * Set DGName/DiskName Vector
         * @param diskNm vector containing disk group name and disk names
	 */
	public void setDisksName(Vector diskNm)
	{
		allDisksName = diskNm;
	}
	
	/** 
	 * return DGName/DiskName Vector
	 * @return vector containing disk groupname and disk names
	 */
	public Vector getDisksName()
	{
		return(allDisksName);
	}
	
	/**
	 * set Disk Group Comment 
	 * @param cmt comment string
	 */
	
	public void setComment(String cmt)
	{
		theComment = cmt;
	}
	
	/**
	 * get Comment string
	 * @return comment
	 */
	public String getComment()
	{
		return(theComment);
	}

	/**
	 * set cluster seed name enable Flag
	 * @param bNameEnable true if user check the disk seeding
	 */
	
	public void setSeedNameEnable(boolean bNameEnable)
	{
		this.bSeed = bNameEnable;
	}
	
	/**
	 * return seed enable Flag
	* @return boolean 
	 */
	public boolean getSeedNameEnable()
	{
		return(bSeed);
	}
	
	/**
	 * set seed name 
	 * @param name seed name
	 */ 	
	public void setSeedName(String name)
	{
		this.sSeedName = name;	
	}

	/**
	 * return seed name 
	* @return String seed name
	 */	
	public String getSeedName()
	{
		return(sSeedName);	
	}

	/**
	 * set New Disk Group ID
	 * @param dgID Object containing DG objectID after creating.
	 */
        public void setNewDGObjectID(Object dgID)
        {
		this.newDGObjectID = dgID;
        }

        /**
         * get New Disk group object ID
         * @return new disk group object ID
         */
        public Object getNewDGObjectID()
        {
		return(newDGObjectID);
        }
        
        public void savePrevPage(String prev){
		this.prevPage = prev;  
        }

        public String getPrevPage(){
	 return prevPage;
		}

	/**
	 * set selected operation information to DiskGroup Info when user go to DiskGroup Info Page
	 */
	
	public void setSpecification()
	{
		// Builds the summary lines for the final page. The order and set of lines follow the flags
		// as they stand at the moment of the call, so every page should store its values before
		// this runs.
		Vector spec = new Vector();
		
                // A VDS type group gets no name line.
                if(!bVDSType)
                {
		        String dgnm = dgName;
		    
			spec.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME") + " " + dgnm);
	     	}
		String diskinfo;
		String diskName = "";
		int tdisk = disks.size();
		// With no disks selected, the summary shows a prompt to select a disk in place of an empty
		// list.
		if( tdisk == 0)
		    diskinfo = VxVmCommon.resource.getText("VM_DISK_SELECT");
		else
		{
			for( int d = 0; d < tdisk; d++)
				diskName += (disks.elementAt(d) + " ");
			diskinfo = VxVmCommon.resource.getText("DISKS_ID") + " " + diskName;
		}
		spec.addElement(diskinfo);
		
		if (bSeed) {
		    spec.addElement(VxVmCommon.resource.getText("VmAddDiskDialog_DISK_SEED") + " " + sSeedName);
		}
		// On a W2K8 host the line for the VDS choice comes first, and the protect and cluster
		// lines are shown only when VDS is not chosen.
		if (bW2K8) {
			spec.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_WIN2008") + " " + booleanToYesNo(this.bVDSType)); 	
			if (!bVDSType) {
				spec.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_PROTECT") + " " + booleanToYesNo(this.bPrivate));   			
				spec.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER") + " " + booleanToYesNo(this.shared));   			
			}
		} else {
			spec.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_PROTECT") + " " + booleanToYesNo(this.bPrivate));   
			spec.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_CLUSTER") + " " + booleanToYesNo(this.shared));		  
			// The LDM line is added only for OS type 0 and only outside the W2K8 branch.
			if(OSType == 0)
					spec.addElement(VxVmCommon.resource.getText("CreateDiskGroupWizard_WIN2000") + " " + booleanToYesNo(this.bLDMType)); 
		} 	
		// tp is set in addPages, so this must not run before the pages exist.
		tp.setSpecifications(spec);
	}
	
	private String booleanToYesNo(boolean b) {
        if(b) {
        	return VxVmCommon.resource.getText("YES_ID");
        } else {
        	return VxVmCommon.resource.getText("NO_ID");
        }
	}
	/**
	 * The OS type is read from the first disk's IData, which again needs a non-empty disks vector.
	 */
	public void addPages()
	{
	    	// Each page is given its previous page ID and, where it has one, its next page ID.
	    	// These must match the names used in addWizardPage below, or navigation would point at
	    	// a page that does not exist.
	    	fp = new CreateDiskGroupPage1(this, "CreateDiskGroupPage2");
			IData idata =((VmDisk) disks.elementAt(0)).getIData();
			VmMisc miscObject = VmObjectFactory.getMiscObject(idata);
			if (miscObject != null)
				bW2K8 = miscObject.isW2K8();
			OSType = VxVmCommon.getOSType(idata);
			// OS type 0 uses the disk info page, all others the disk check page
			if(VxVmCommon.getOSType(idata) == 0)
			{
				// For OS type 0 the flow is page 1, page 2, the info page, then page 3. Otherwise
				// the check page takes the place of the info page, and exactly one of ip or dcp is
				// left null.
				sp = new CreateDiskGroupPage2(this, "CreateDiskGroupPage1", "CreateDiskGroupInfoPage", disks, bPreSelect);
	        	ip = new CreateDiskGroupInfoPage(this, "CreateDiskGroupPage2", "CreateDiskGroupPage3", disks);	 
				tp = new CreateDiskGroupPage3(this, "CreateDiskGroupInfoPage");
			}
			else
			{
				sp = new CreateDiskGroupPage2(this, "CreateDiskGroupPage1", "DiskAddCheckPage", disks, bPreSelect);
	        	dcp = new DiskAddCheckPage(this,"CreateDiskGroupPage2","CreateDiskGroupPage3");
	        	tp = new CreateDiskGroupPage3(this, "DiskAddCheckPage");
			}
			addWizardPage(fp, "CreateDiskGroupPage1");
			addWizardPage(sp, "CreateDiskGroupPage2");
			// This must use the same test as the construction branch above, so that the registered
			// page is the one that was actually built.
			if(VxVmCommon.getOSType(idata) == 0)
			addWizardPage(ip, "CreateDiskGroupInfoPage");
			else
			addWizardPage(dcp, "DiskAddCheckPage");		
			addWizardPage(tp, "CreateDiskGroupPage3");
	}
	
	/** 
	 * Removes the shutdown listener from the Dialog Registry and disposes the wizard.
	 */
	public void dispose() 
	{
		// The null check and the reset make dispose safe to call twice. One case is shutdown
		// calling dispose after the wizard was already closed.
		if (registry != null) {
			registry.removeShutdownListener(this);
		    registry = null;
	    }
		super.dispose();
	}

	/** 
	 * Called by the Dialog Registry on shutdown
	 * @param evt VShutdownEvent object
	 */
	 public void shutdown(VShutdownEvent evt) {
			// When the registry shuts down, the wizard closes the same way as a user close would.
			dispose();
	}

}
