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
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmInstance;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSqlSnapshotSchedulerWizard extends Wizard implements VShutdownListener {
	
	/**
	 * This is a wizard used to schedule VSS SQL snapshots.
	 */

	private static final long serialVersionUID = 1L;

	/**
	 * Dialog registry used to listen for shutdown
	 */
	private vrts.onegui.util.VDialogRegistry registry = null;

	/**
	 * This is the VmWriter. 
	 */
	private VmWriter mWriter;
	
	/**
	 * This is the VmVolumes selected for the Snapshot
	 */
	private Vector mVolumes;
	
	/**
	 * This is the Instance Object
	 */
	private VmInstance mInstance;
	
	/**
	 * This is the Component Object
	 */
	private VmComponent mComponent;
	
	
	/**
	 * Backup type
	 */
	private int mType;
	
	/**
	 * XML File
	 */
	private String mFilename;
	
	/**
	 * XML File Directory
	 */
	private String mDir;
	
	/**
	 * Eseutil Checked
	 */
	private boolean mESEUtil;
	
	private IData object;
	private Vector snapName;
	private Vector driveLetter;
	private Vector plex;
	/**
	 * The action that opened the wizard
	 */
	private VmIAction action;
	
	 /**
	 * Var to store all the operation related information
	 */
    private VSSSnapshotScheduler vssOp;

	protected VSSSqlSnapshotSchedulerPage1 page1;

	protected VSSSqlSnapshotSchedulerPage2 page2;
	
	protected VSSSqlSnapshotSchedulerPage3 page3;
	
	protected VSSSqlSnapshotSchedulerPage4 page4;
	
	/**
	 * WizardPage that shows the specifications collected by the earlier pages
	 */
	protected VSSSqlSnapshotSchedulerPage5 page5;
	
	/**
	 * WizardPage that asks whether to take a synchronized snapshot
	 */
	protected VSSSqlSyncSnapshotSchedulerPage syncSnapshotPage;
	
	/**
	 * Wizard page for the plexes of the secondary hosts
	 */
	protected VSSSqlSecondaryPlexSchedulerPage secPlexPage;
	
	/**
	 * The JPSchedule panel used by the wizard
	 */
	private JPSchedule schedule = null;
	
	private Vector secHosts;
	
	private boolean syncSnapshot;
	
	private Map hostToVolPlexMap;
	
	private Map hostToSelVolPlexMap;
	
	private Vector secHostsWithPlex;
	

	/**
	 * Constructor for this wizard passes in the IData object that started
	 * this whole process.
	 */
	public VSSSqlSnapshotSchedulerWizard(VmIAction action, IData object) {
		/**
		 * Call the constructor of Wizard
		 */
		super(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_TITLE"), true);

		// constructor initializations
		mVolumes = new Vector();
		// the next two lines register the wizard as shutdown listener
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);

		this.action = action;
		this.object = object;
		// The starting object decides which of writer, instance and component get filled; a writer
		// object leaves instance and component null.
		if (this.object.isA("vrts_vxvm_vss_writer")) {
			try {
				mWriter = new VmWriter(this.object);
			} catch (InvalidTypeException invalidtypeexception) {
				Bug.log(invalidtypeexception);
			}
		} else if (this.object.isA("vrts_vxvm_instance")) {
			try {
				mInstance = new VmInstance(this.object);
				mWriter = mInstance.getWriter();
			} catch (InvalidTypeException invalidtypeexception) {
				Bug.log(invalidtypeexception);
			}					
		} else if (this.object.isA("vrts_vxvm_vss_writer_component")) {
			try {
				mComponent = new VmComponent(this.object);
				mWriter = mComponent.getWriter();
				mInstance = mComponent.getInstance();
			} catch (InvalidTypeException invalidtypeexception) {
				Bug.log(invalidtypeexception);
			}
		}
		
		this.setSize(600, 500);
		this.setResizable(false);

		try {
			schedule = new JPSchedule();
			// A failure while building the schedule panel is logged and leaves schedule null, and
			// the wizard still builds its pages.
			schedule.clearDayOfWeekList();
		} catch (Exception ex) {
			Bug.rmitchell(this, "Exception caught " + ex);
			Bug.log(ex);
		}
		Bug.rmitchell(this, "Schedule instantiated");

		addPages();

	}
	
	/**
	 * Returns each plex of the volume that meets all three numeric state and type checks on one of
	 * its disks. A plex is added once per matching disk, so a plex spanning two matching disks
	 * appears twice in the result.
	 */
	public final Vector getSnapPlexForVolume(VmVolume vol) {
		
		Vector alreadySnapshottedPlex = new Vector();
		VmPlex plex;
		VmDisk disk;
		Vector plexes, disks;
		
		
		plexes = vol.getPlexes();
		for ( int j = 0; j < plexes.size(); j++ ){
			plex = (VmPlex) plexes.elementAt(j);
			disks = plex.getDisks();

			for ( int index = 0; index < disks.size(); index++){
				disk = ( VmDisk )disks.elementAt(index);
				// Every condition must hold together; a qualifying plex is added once, at its
				// first disk in state 4.
				if ( (disk.getVxvmstate() == 4 )
					 && (plex.getType() == 5)
					 && (plex.getVxvmstate() == 5)){
					alreadySnapshottedPlex.add(plex);
					break;
				}
			}
		}
		return alreadySnapshottedPlex;
		
	}
	

	
	/**
	 * get the vector of unused drive letters accessible for the computer.
	 **/
	public final Vector getDriveLetters() {
		IData alldata;
		Vector drvls = new Vector();
		Vector dls;
 
        alldata = object;
        
		Vector letters = new Vector();

		vrts.ob.ci.dom.Property letprop;
		String rawtext;
		String usedletts = "";
		char letter;

		/**
		 * Get the drive letters that are already in use
		 */
		dls = VxVmCommon.getObjects(alldata, "vrts_vxvm_driveletters");
		// When no drive-letter object is found, the A to Z scan is skipped and the result holds
		// only the no-drive-letter entry.
		if (dls.size() > 0) {
			alldata = (IData)dls.elementAt(0);
			letprop = alldata.getProperty("DRIVE LETTERS IN USE");
			
			if (letprop != null) {
				usedletts = letprop.getValue().toString();
			}

			for (letter = 'A'; letter <= 'Z'; letter++) {
				// The in-use property is treated as one string and searched per character, so any
				// occurrence of the letter anywhere in it marks that letter as used.
				if (usedletts.lastIndexOf(letter) == -1) {
					rawtext = new String(letter + ":");
					
					// If it is local machine we only offer drive
					// letters that do not exist in the file system.
					
					if (VxVmCommon.IsLocalHost(object)) {
						File check = new File(rawtext);
						
						if (!check.exists()) {
						letters.addElement(rawtext);
						}
					} else {
						letters.addElement(rawtext);
					}
				}
			}
		}

		/**
   * 
   * Adding No_DRIVE_LETTER at the end of the vector.
   */
		letters.addElement(VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL"));
		return letters;
	}

	/**
	 * Matches the suffix anywhere in the name, not only at its end: for example "db_snap1"
	 * contains "snap" and returns true.
	 */
	public final boolean checkSuffics(String name,String suff) {
		if (name.indexOf(suff)!= -1) {
				return true;
		} else
			return false;
	}
	
	/**
	* this method gets the file system label for snapshot creation
	*/
	public final String getSnapLabel(VmVolume vol) {
    	
		String fslabel = vol.getFileSystemLable();
		String fstype = vol.getFileSystemType();
		// A raw volume has no file system, so no label is passed on for it.
		if (fstype.equalsIgnoreCase(VxVmCommon.resource.getText("RAW_ID"))) {
			fslabel = null;
		}
		
		return fslabel;
	}
	
	protected final String getWizardContext() {
		return "";
	}
	
	public final VSSSnapshotScheduler getVSSOp() {
        return vssOp;
	}
	
	public final void setVSSOp(VSSSnapshotScheduler v) {
        vssOp = v;
	}

	/**
	 * This returns the VmWriter object associate with this wizard.
	 */
	public final VmWriter getWriter() {
		return mWriter;

	}
	
	/**
	 * This returns the Instance Object associate with this wizard.
	 */
	public final VmInstance getInstance() {
		return mInstance;

	}
	
	/**
	 * Sets the names of the Snapshots selected by the user.
	 */
	public final void setSelectedSnapNames(Vector selectedSnaps) {
		snapName = selectedSnaps;
	}
	
	/**
	 * Sets the drive Letters selected for the backup
	 */
	public final void setSelectedDriveLetters(Vector selectedDLs) {
		driveLetter = selectedDLs;
	}

	
	/**
	 * Returns the vector of the names of Snapshots selected by the user.
	 */
	public final Vector getSelectedSnapNames() {
		return snapName;
	}
	
	/**
	 * Returns the drive letters selected for the backup
	 */
	public final Vector getSelectedDriveLetters() {
		return driveLetter;
	}

	/**
	 * Keeps the first volume for each name and drops later ones, preserving the original order.
	 * Null or single-element input is returned as the same object, not a copy. For names A, B, A,
	 * C the result is A, B, C. The inner scan makes this quadratic in the number of volumes.
	 */
	private Vector removeDuplicateVols(Vector volumes) {
		
		if ((volumes == null) || (volumes.size() < 2))
			return volumes;
		
		Vector noDupVols = new Vector();
		if ( noDupVols != null ) {
			VmVolume firstVol = (VmVolume)volumes.elementAt(0);
			noDupVols.add(firstVol);
			
			for (int i = 1; i < volumes.size(); i++) {
				boolean isDup = false;
				VmVolume vol1 = (VmVolume) volumes.elementAt(i);
				String nameVol1 = vol1.getName();
				for (int j = 0; j < i; j++) {
					VmVolume vol2 = (VmVolume)volumes.elementAt(j);
					String nameVol2 = vol2.getName();
					if (nameVol1.equals(nameVol2)) {
						isDup = true;
						break;
					}
				}
				if (!isDup) 
					noDupVols.add(vol1);
			}
		}
		return noDupVols;
	}
	
	/**
	 * This method returns a vector of volumes that are part of the 
	 * selected component.
	 */
	public final Vector getSelectedVolumes() {
		// Clearing the old vector empties whatever vector the previous call returned for a list of
		// fewer than two volumes, since that result was this same object.
		if (mVolumes != null && mVolumes.size() > 0) {
				mVolumes.removeAllElements();
		}
		// Requires a component to be set, either by the constructor for a component object or
		// through setSelectedComponent.
		mVolumes = mComponent.getVolumes();
		return removeDuplicateVols(mVolumes);
	}

	public final void setSelectedPlexes(Vector plexes) {
		plex = plexes;
	}
	
	public final Vector getSelectedPlexes() {
		return plex;
	}
	
	public final VmComponent getSelectedComponent() {
		return mComponent;
	}
	
	/**
	 * This sets the selected component.
	 */
	public final void setSelectedComponent(VmComponent comp) {
		mComponent = comp;
	}
	
	/**
	 * This returns the backup type.
	 */
	public final int getBackupType() {
		return mType;
	}
	
	/**
	 * This method sets the backup type.
	 */
	public final void setBackupType(int type) {
		mType = type;
	}
	
	/**
	* This returns the ESEUtil.
	*/
	
	public final boolean getESEUtil() {
		return mESEUtil;
	}
	
	/**
	* This method sets the ESEUtils Check value.
	*/
	public final void setESEUtil(boolean eseu) {
		mESEUtil = eseu;
	}	
	
	/**
	* This returns the XML filename.
	*/
	
	public final String getXMLfilename() {
		return mFilename;
	}
	
	/**
	* This method sets the XML Filename value.
	*/
	public final void setXMLfilename(String file) {
		mFilename = file;
	}
	
	/**
	* This returns the XML DIrectory.
	*/
	public final String getXMLDirectory() {
		return mDir;
	}

	public final JPSchedule getSchedule() {
		return schedule;
	}

	public final void setSchedule(JPSchedule s) {
		schedule = s;
	}

	/**
	 * Sets the directory for the xml file.
	 */
	public final void setXMLDirectory(String dir) {
		mDir = dir;
	}
	
	/**
	 * This gets the VmIAction object passed to the wizard. This action which
	 * Triggers the launching of this wizard.
	 */
	public final VmIAction getAction() {
		return action;
	}

	public final void addPages() {
		// Each page receives the names of its previous and next pages; these names must match the
		// ones given to addWizardPage below, or navigation will not find the page.
		page1 = new VSSSqlSnapshotSchedulerPage1(this, "VSSSqlSnapshotSchedulerPage2");
		page2 = new VSSSqlSnapshotSchedulerPage2(this, "VSSSqlSnapshotSchedulerPage1", "VSSSqlSnapshotSchedulerPage3", object);
		page3 = new VSSSqlSnapshotSchedulerPage3(this, "VSSSqlSnapshotSchedulerPage2", "VSSSqlSyncSnapshotSchedulerPage");
		syncSnapshotPage = new VSSSqlSyncSnapshotSchedulerPage(this, "VSSSqlSnapshotSchedulerPage3", "VSSSqlSecondaryPlexSchedulerPage");
		secPlexPage = new VSSSqlSecondaryPlexSchedulerPage(this, "VSSSqlSyncSnapshotSchedulerPage", "VSSSqlSnapshotSchedulerPage4");
		page4 = new VSSSqlSnapshotSchedulerPage4(this, "VSSSqlSecondaryPlexSchedulerPage", "VSSSqlSnapshotSchedulerPage5");
		page5 = new VSSSqlSnapshotSchedulerPage5(this, "VSSSqlSnapshotSchedulerPage4");
		addWizardPage(page1, "VSSSqlSnapshotSchedulerPage1");
		addWizardPage(page2, "VSSSqlSnapshotSchedulerPage2");
		addWizardPage(page3, "VSSSqlSnapshotSchedulerPage3");
		addWizardPage(syncSnapshotPage, "VSSSqlSyncSnapshotSchedulerPage");
		addWizardPage(secPlexPage, "VSSSqlSecondaryPlexSchedulerPage");
		addWizardPage(page4, "VSSSqlSnapshotSchedulerPage4");
		addWizardPage(page5, "VSSSqlSnapshotSchedulerPage5");

	}

	@Override
	public final void dispose() {
		// Clearing the registry after removing the listener makes a second dispose, such as one
		// coming from shutdown after a manual close, skip the removal.
		if (registry != null) {
			registry.removeShutdownListener(this);
			registry = null;
		}
		super.dispose();
	}

	@Override
	public final void shutdown(VShutdownEvent evt) {
		dispose();
	}
	
	/**
	* This sets the Specifications on page5 based on what is passed in from the earlier panels.
	*/
	public final void setSpecification() {
		
		Vector texts = new Vector();
		// Requires mWriter and mComponent; the constructor leaves them null when the starting
		// object is of none of the three handled types or its wrapper throws.
		String name = mWriter.getName();
		String cname;
		
		texts.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_WRITER_NAME") + " " + name);
		
		cname = mComponent.getName();
		
		texts.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_COMPONENT_NAME") + " " + cname);
		
		String filename = this.mFilename;
		texts.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_BACKUP")
			  + " " + filename);
		  
		String snapshot_type = "-";
		// Only types 1 and 2 produce a snapshot type line; any other value leaves it out.
		if ( mType == 2) {
			snapshot_type = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_COPY");
			texts.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_SNAP_TYPE")
			  + " " + snapshot_type);
		} else if ( mType == 1) {
			snapshot_type = VxVmCommon.resource.getText("VSSSqlSnapshotWizard_FULL");
			texts.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_SNAP_TYPE")
			  + " " + snapshot_type);
		}
		/*Snapshot volume*/
		texts.addElement(VxVmCommon.resource.getText("VSSSqlSnapshotWizard_SNAP_VOLUMES"));
		VmVolume vol;
		// Uses the volumes loaded by the last getSelectedVolumes call; before that call this is
		// the empty vector from the constructor and no volume lines are added.
		Vector volumes = mVolumes;
		volumes = removeDuplicateVols(volumes);
		for (int i = 0; i < volumes.size(); i++) { 
			vol = (VmVolume) volumes.elementAt(i);
			name = vol.getName();
			texts.addElement("  " + name);
		}
		
		// The sync lines are shown only when the sync page reports sync snapshot; the yes or no
		// value comes from the syncSnapshot field set on this wizard, not from the page.
		if (syncSnapshotPage.isSyncSnapshot()) {
			String syncsnap = booleanToYesNo(syncSnapshot);
			texts.addElement(VxVmCommon.resource.getText("VSSSnapShotWizard_IS_SYNC_SNAPSHOT") + " " + syncsnap);
			if (syncSnapshot) {
				if (secHosts != null) {
					texts.addElement(VxVmCommon.resource.getText("VSSSnapShotWizard_SECHOST_LIST"));
					for (int i = 0; i < secHosts.size(); i++) {
						texts.addElement("  " + (String)secHosts.elementAt(i));
					}
					
					if ((hostToSelVolPlexMap != null) && (hostToSelVolPlexMap.size() > 0)) {
						texts.addElement(VxVmCommon.resource.getText("VSSSnapshotWizard_SEC_SNAPSTARTED_PLEXES"));
						Iterator keys = hostToSelVolPlexMap.keySet().iterator();
						String hostName;
						StringBuffer plexesForHost = new StringBuffer();
						while (keys.hasNext()) {
							hostName = (String)keys.next();
							plexesForHost.append(" ").append(hostName).append(": ");
							Map volPlexMap = (Map)hostToSelVolPlexMap.get(hostName);
							Iterator values = volPlexMap.values().iterator();
							StringBuffer plexes = new StringBuffer();
							while (values.hasNext()) {
								String plexName = (String)values.next();
								// Null plex names are skipped, but the comma is decided by whether
								// any value follows, so a trailing null leaves a trailing comma,
								// as in "p1,".
								if (plexName != null) {
									plexes.append(plexName);
									if (values.hasNext())
										plexes.append(",");
								}
							}
							plexesForHost.append(plexes.toString());
							texts.addElement(plexesForHost.toString());
							// The buffer is reused across hosts, so it is cleared after each
							// host's line is added.
							plexesForHost.setLength(0);
						}
					}
				}
			}			  
		}
		page5.setSpecifications(texts);
	}
	
	private String booleanToYesNo(boolean b) {
		if (b)
			return VxVmCommon.resource.getText("YES_ID");
		else
			return VxVmCommon.resource.getText("NO_ID");
	}

	public void setSecHosts(Vector secHosts) {
		this.secHosts = secHosts;
	}

	public Vector getSecHosts() {
		return secHosts;
	}

	public void setSyncSnapshot(boolean syncSnapshot) {
		this.syncSnapshot = syncSnapshot;
	}

	public boolean getSyncSnapshot() {
		return syncSnapshot;
	}

	public void setHostToVolPlexMap(Map hostToVolPlexMap) {
		this.hostToVolPlexMap = hostToVolPlexMap;
	}
	
	public Map getHostToVolPlexMap() {
		return this.hostToVolPlexMap;
	}

	public void setHostToSelVolPlexMap(Map hostToSelVolPlexMap) {
		this.hostToSelVolPlexMap = hostToSelVolPlexMap;
	}
	
	public Map getHostToSelVolPlexMap() {
		return this.hostToSelVolPlexMap;
	}

	public void setSecHostsWithPlex(Vector secHostsWithPlex) {
		this.secHostsWithPlex = secHostsWithPlex;
	}
	
	public Vector getSecHostsWithPlex() {
		return this.secHostsWithPlex;
	}
}
