/*
 * Gathers a user's choices for a VSS snapshot of a writer component and its volumes across six
 * wizard pages. The pages get this wizard and read or write the shared fields through its public
 * getters and setters. The constructor works out the writer, instance and component from the
 * object it is given, then builds and registers the pages. setSpecification turns the stored state
 * into summary lines for the last page. It reads mVolumes, so getSelectedVolumes must have run
 * first for the volume list to show anything.
 */
package vrts.vxvm.ce.gui.wizards;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.VSSSqlSnapshot;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmInstance;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * Registers itself as a shutdown listener in the constructor, so an application shutdown disposes
 * an open wizard.
 */
public class VSSSqlSnapshotWizard extends Wizard implements VShutdownListener {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set to null by dispose so that a later dispose does not remove the listener a second time.
	 */
	private VDialogRegistry registry = null;
	
	// The VM writer object used for this operation.
	private VmWriter mWriter;
	/**
	 * Holds the component volumes exactly as last loaded by getSelectedVolumes, duplicates
	 * included; setSpecification removes duplicates again before listing them.
	 */
	private Vector mVolumes = new Vector();
	private VmInstance mInstance;
	private VmComponent mComponent;
	
	/**
	 * setSpecification reads 1 and 2 as backup kinds; any other value adds no snapshot-type line
	 * to the summary.
	 */
	private int mType;
	private String mFilename;
	private String mDir;
	private IData object=null;
	/**
	 * This field, driveLetter and plex are kept as the vectors the pages pass in and are returned
	 * unchanged.
	 */
	private Vector snapName; 
	private Vector driveLetter;
	private Vector plex;
	private VmIAction action;
	private VSSSqlSnapshot vssOp;
	private VSSSqlSnapshot vmOp;
	
	protected VSSSqlSnapshotPage1 page1;
	protected VSSSqlSnapshotPage2 page2;
	protected VSSSqlSnapshotPage3 page3;
	protected VSSSqlSnapshotPage4 page4;
	public VSSSqlSyncSnapshotPage syncSnapshotPage;
	public VSSSqlSecondaryPlexPage secPlexPage;
	
	private IData rvgObj;
	private boolean syncSnapshot;
	private String vxIbcCmd;
	private Vector secHosts;
	private Map hostToVolPlexMap;
	/**
	 * Keys are host names cast to String; values are maps whose values are plex names, which
	 * setSpecification prints one host per line.
	 */
	private Map hostToSelVolPlexMap;
	private String rlinkList;
	
	/*
	 Adds new pages to the wizard
	 */
	public VSSSqlSnapshotWizard(VmIAction action,IData obj) {
		super(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_TITLE"),true);
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		this.action=action;
		this.object=obj;
		
		// Only these three object kinds are resolved; any other kind leaves mWriter, mInstance and
		// mComponent null. A failed conversion is logged and construction continues, so the fields
		// after the failing call stay null.
		if(object.isA("vrts_vxvm_vss_writer")){
			try {
				this.mWriter = new VmWriter(object);
			} catch (InvalidTypeException e) {
				Bug.log(e);
			}			
		}else if (object.isA("vrts_vxvm_instance")){
			try {
				this.mInstance = new VmInstance(object);
				this.mWriter = mInstance.getWriter();
			} catch (InvalidTypeException e) {
				Bug.log(e);
			}			
		}else if (object.isA("vrts_vxvm_vss_writer_component")){
			try {
				this.mComponent = new VmComponent(object);
				this.mWriter = mComponent.getWriter();
				this.mInstance = mComponent.getInstance();
			} catch (InvalidTypeException e) {
				Bug.log(e);
			}			
		}

		setSize(600,500);
		setResizable(false);
		// Runs after the fields are set, because the pages are built with this wizard and with
		// object.
		addPages();
	}
	
	/* This API returns Vector containing Snapshot Plex lists for a volume
	For each volume Vector is containing snap plex vector. */
	public final Vector getSnapPlexForVolume(VmVolume vol){
		Vector snappedVolumePlex = new Vector();
		Vector plex = vol.getPlexes();
		
		for (int plexIndex = 0; plexIndex < plex.size(); plexIndex++) {
			// Get the plex object out of the vector.
			VmPlex p = (VmPlex) plex.elementAt(plexIndex);

			// Checking whether plex is Snap plex or not, now there may be a case
			// where volume may contain more than 1 snap plex so add here only snap plex.
			Vector diskDmVec = p.getDisks();
			for(int plxIndex = 0; plxIndex < diskDmVec.size(); plxIndex++){
				VmDisk vd = (VmDisk)diskDmVec.elementAt(plxIndex);
				// A plex is added once, at the first disk that passes both checks, even when a
				// snap plex is spread over several qualifying disks.
				if(vd.getVxvmstate() != 4){
					continue;
				}
				if(p.getType() != 5 || p.getVxvmstate() != 5){
					continue;
				}				
				snappedVolumePlex.add(p);
				break;
			}
		}
		return snappedVolumePlex;
	}	
	
	/**
	 * Lists letters A to Z not found in the in-use property string, each as "X:". On the local
	 * host a letter whose path exists is also skipped. The "no drive letter" text is always
	 * appended last, so with no driveletters object the list holds only that entry.
	 */
	public final Vector getDriveLetters()
	{
		Vector vec=new Vector();
		Vector outVec=new Vector();
		String str1= "";
		Vector volDrives = VxVmCommon.getObjects(object,
				"vrts_vxvm_driveletters");

		if (volDrives.size() > 0) {
			IData tmpVolData = (IData) volDrives.elementAt(0);
			Property inUseProp = tmpVolData.getProperty("DRIVE LETTERS IN USE");
			// With no in-use property str1 stays empty, so no letter is excluded by the string
			// check.
			if (inUseProp != null)				
				str1= inUseProp.getValue().toString();
			for(char i='A';i<='Z';i++)
			{
				// Matches the bare letter anywhere in str1. Example: for "C:D:", C and D are
				// skipped and E yields "E:".
				if(str1.lastIndexOf(i)==-1){
					String str=new String(i+":");
					if(VxVmCommon.IsLocalHost(object)) {
						// check local FS for driver letters
						File f1 = new File(str);
						if(f1.exists()) {
							continue;
						}
					}
					outVec.addElement(str);				
				}
			}			
		}		
		outVec.addElement(VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL"));

		return outVec;
	}
	
	/**
	 * True when d1 occurs anywhere in str. Example: ("abc", "b") gives true and ("abc", "x") gives
	 * false.
	 */
	public final boolean checkSuffics(String str,String d1){
		int index=str.indexOf(d1);
		if(index!=-1)
		{
			return true;
		}
		return false;
	}
	
    /**
     * Returns null when the file system type equals the raw-type resource text, ignoring case;
     * otherwise returns the volume's label.
     */
    public final String getSnapLabel(VmVolume snapVol)
	{
	    String retLable=snapVol.getFileSystemLable();

		if(snapVol.getFileSystemType().equalsIgnoreCase(
				VxVmCommon.resource.getText("RAW_ID"))) {
			return null;
		} else {
			return retLable;
		}
	}
	
	/**
	 * Gives the wizard an empty context string.
	 */
	protected final String getWizardContext() {
		return "";
	}
	
	public final VSSSqlSnapshot getVSSOp() {
		return vssOp;
	}

	public final void setVSSOp(VSSSqlSnapshot vssOp) {
		this.vssOp = vssOp;
	}
	
	public final VSSSqlSnapshot getVmOp() {
		return vmOp;
	}

	public final void setVmOp(VSSSqlSnapshot vmOp) {
		this.vmOp = vmOp;
	}
	
	/**
	 * Return the VmWriter object
	 */
	public final VmWriter getWriter() {
		return mWriter;
	}
	
	/**
	 * Return the VmInstance object
	 */
	public final VmInstance getInstance() {
		return mInstance;
	}
	
	public final void setSelectedSnapNames(Vector names)
	{
		this.snapName=names;
	}
	
	public final void setSelectedDriveLetters(Vector letters)
	{
		this.driveLetter=letters;	
	}
	
	public final Vector getSelectedSnapNames(){
		return this.snapName;
	}
	
	public final Vector getSelectedDriveLetters(){
		return driveLetter;
	}
    
    /* Returns a copy of the list keeping only the first volume of each name. */
    private Vector removeDuplicateVols(Vector v) {
    	if (v==null || v.size()<2) return v;
    	
    	Vector retVec = new Vector();
    	if (retVec != null) {
    		retVec.add(v.elementAt(0));
    		boolean flag;
    		for (int i = 1; i < v.size(); i++) {
    			flag = false;
    			String dmName = ((VmVolume)v.elementAt(i)).getName();
    			for (int j = 0; j < i; j++) {
    				String rmName = ((VmVolume)v.elementAt(j)).getName();
    				if (dmName.equals(rmName)) {
    					flag = true;
    					break;
    				}
    			}
    			if (flag==false) {
    				retVec.add(v.elementAt(i));
    			}
    		}
    	}
    	return retVec;
    }
    
	/**
	 * Returns the volumes of the selected component, without duplicates.
	 */
	public final Vector getSelectedVolumes()
	{
		// Get all volumes
		if(mVolumes != null && mVolumes.size() > 0)
		{
			// Clears the vector currently held before mVolumes is pointed at the newly fetched
			// one.
			mVolumes.removeAllElements();
		}
		mVolumes = mComponent.getVolumes();
		return removeDuplicateVols(mVolumes);
	}
	
	public final void setSelectedPlexes(Vector plex)
	{
		this.plex=plex;
	}
	
	public final Vector getSelectedPlexes()
	{
		return plex;	
	}
    
    public final VmComponent getSelectedComponent() {
    	return mComponent;
    }
    
    public final void setSelectedComponent(VmComponent comp) {
    	mComponent = comp;
    }
	
	public final int getBackupType()
	{
		return mType;
	}
	
	public final void setBackupType(int type)
	{
		mType = type;
	}
	
	public final String getXMLfilename()
	{
		return mFilename;
	}
	
	public final void setXMLfilename(String filename)
	{
		mFilename = filename;
	}
	
	public final String getXMLDirectory()
	{
		return mDir;
	}
	
	public final void setXMLDirectory(String dir)
	{
		mDir = dir;
	}

	/* This api is used to get the VmIAction class
	 * This will be used by the wizard pages to get the
	 * object on which action taken.
	 */
	public final VmIAction getAction() {
		return this.action;
	}

	/**
	 * Pages are built before registration; each constructor gets key strings that match the keys
	 * used in the addWizardPage calls below.
	 */
	public final void addPages() {
		page1 = new VSSSqlSnapshotPage1(this, "VSSSnapshotPage2");
		page2 = new VSSSqlSnapshotPage2(this, "VSSSnapshotPage1", "VSSSqlSnapshotPage3", object);
		page3 = new VSSSqlSnapshotPage3(this, "VSSSnapshotPage2", "VSSSqlSyncSnapshotPage");
		syncSnapshotPage = new VSSSqlSyncSnapshotPage(this, "VSSSqlSnapshotPage3", "VSSSqlSecondaryPlexPage", object);
		secPlexPage = new VSSSqlSecondaryPlexPage(this, "VSSSqlSyncSnapshotPage", "VSSSqlSnapshotPage4", object);
		page4 = new VSSSqlSnapshotPage4(this, "VSSSqlSecondaryPlexPage");

		addWizardPage(page1,"VSSSnapshotPage1");
		addWizardPage(page2,"VSSSnapshotPage2");
		addWizardPage(page3,"VSSSqlSnapshotPage3");
		addWizardPage(syncSnapshotPage,"VSSSqlSyncSnapshotPage");
		addWizardPage(secPlexPage,"VSSSqlSecondaryPlexPage");
		addWizardPage(page4,"VSSSqlSnapshotPage4");
	}

	/*
	 * Removes us from the shutdown list, then calls super.dispose().
	 */
	public final void dispose() {
		if (registry != null) {
			registry.removeShutdownListener(this);
			registry = null;
		}
		super.dispose();
	}
	
	/*
	 * Called on shutdown; disposes the wizard.
	 */
	public final void shutdown(VShutdownEvent e) {
		dispose();
	}
	
	/**
	 * Requires mWriter, mComponent and the pages to be set, and secHosts when syncSnapshot is
	 * true. Lines come in a fixed order: writer, component, backup file, snapshot type, volumes,
	 * then the sync details. The finished list is handed to page4.
	 */
	public final void setSpecification() {
		Vector specVector = new Vector();
		String val = "";
		
		val = mWriter.getName();
		specVector.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_WRITER_NAME") + " " + val);
		
		val = mComponent.getName();
		specVector.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_COMPONENT_NAME") + " " + val);		
		
		val = mFilename;
		specVector.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_BACKUP") + " " + val);
		
		val = "-";
		// 2 is a copy backup, 1 a full backup
		if(mType == 2)
		{
			val = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_COPY");
			specVector.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_SNAP_TYPE") + " " + val);
		}
		else if(mType == 1)
		{
			val = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_FULL");
			specVector.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_SNAP_TYPE") + " " + val);
		}
				
		// The volume list is empty if getSelectedVolumes was never called, because mVolumes starts
		// as an empty vector.
		specVector.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_SNAP_VOLUMES"));
		Vector tmp = removeDuplicateVols(mVolumes);
		for(int i=0; i<tmp.size(); i++)
		{
			VmVolume dmObj = (VmVolume)tmp.elementAt(i);
			specVector.addElement("  " + dmObj.getName());
		}
		// The sync section appears only when the sync page reports a sync snapshot; the yes/no
		// value comes from this wizard's own syncSnapshot field.
		if (syncSnapshotPage.isSyncSnapshot()) {
			val = booleanToYesNo(syncSnapshot);
			specVector.addElement(VxVmCommon.resource.getText("VSSSnapShotWizard_IS_SYNC_SNAPSHOT") + " " + val);
			if(syncSnapshot) {
				specVector.addElement(VxVmCommon.resource.getText("VSSSnapShotWizard_SECHOST_LIST"));
				for(int i=0; i<secHosts.size(); i++)
				{
					specVector.addElement("  " + (String)secHosts.elementAt(i));
				}
				if(hostToSelVolPlexMap != null && hostToSelVolPlexMap.size() > 0){
					specVector.addElement(VxVmCommon.resource.getText("VSSSnapshotWizard_SEC_SNAPSTARTED_PLEXES"));
					Iterator itr = hostToSelVolPlexMap.keySet().iterator(); 
					StringBuffer plexStr = new StringBuffer();
					while(itr.hasNext()){
						String hostName =  (String)itr.next();
						Map  volPlexMap= (Map)hostToSelVolPlexMap.get(hostName);
						plexStr.append(" ").append(hostName).append(": ");
						// Only the plex names, the inner map's values, are printed. Example: host
						// h1 with plexes p1 and p2 gives " h1: p1,p2".
						Iterator itr1 = volPlexMap.values().iterator();
						StringBuffer buff = new StringBuffer();

						while(itr1.hasNext()){
							String plexName = (String)itr1.next();
							if(plexName != null){
								buff.append(plexName);
								if(itr1.hasNext()){
									buff.append(",");
								}
							}
						}
						plexStr.append(buff.toString());
						specVector.addElement(plexStr.toString());
						// Clears the buffer so that each host starts a new summary line.
						plexStr.setLength(0);
					}				
				} 	
			} 
		}
		page4.setSpecifications(specVector);
	}
	
	/**
	 * Maps a flag to the localized yes or no text used in the summary.
	 */
	private String booleanToYesNo(boolean value) {
		if (value) {
			return VxVmCommon.resource.getText("YES_ID");
		}
		return VxVmCommon.resource.getText("NO_ID");
	}

	public void setRvgObj(IData rvgObj) {
		this.rvgObj = rvgObj;
	}

	public IData getRvgObj() {
		return this.rvgObj;
	}

	public void setSyncSnapshot(boolean syncSnapshot) {
		this.syncSnapshot = syncSnapshot;
	}

	public boolean getSyncSnapshot() {
		return this.syncSnapshot;
	}

	public void setVxIbcCommand(String vxIbcCommand) {
		this.vxIbcCmd = vxIbcCommand;
	}

	public String getVxIbcCommand() {
		return this.vxIbcCmd;
	}

	public void setSecHosts(Vector secVector) {
		this.secHosts = secVector;
	}

	public Vector getSecHosts() {
		return this.secHosts;
	}
	
	public void setHostToVolPlexMap(Map secVector) {
		this.hostToVolPlexMap = secVector;
	}

	public Map getHostToVolPlexMap() {
		return this.hostToVolPlexMap;
	}
	
	public void setRlinkList(String rlinkList) {
		this.rlinkList = rlinkList;
	}
	
	public String getRlinkList() {
		return this.rlinkList;
	}

	public void setHostToSelVolPlexMap(Map selVolPlexMap) {
		this.hostToSelVolPlexMap = selVolPlexMap;
	}

	public Map getHostToSelVolPlexMap() {
		return this.hostToSelVolPlexMap;
	}
 }
