/*
 * A wizard gathers, across seven registered pages, the choices needed to schedule a snapshot of a
 * writer or writer component, and keeps them in fields that the pages read and write through
 * getters and setters. The constructor resolves the selected object into a writer and, for a
 * component, its parent writer, creates the schedule-task data object and schedule panel, then
 * registers the pages. getSubCompsAndVols gathers the component's volumes. setDuplicateVolRows
 * records the positions of repeated volume names in the shared vDups list, and removeDuplicates
 * drops those positions from any selection vector aligned with mVolumes. setSpecification builds
 * the summary shown on the last page, and commit copies the task and schedule into the data
 * object.
 */
package vrts.vxvm.ce.gui.wizards;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.gui.schedule.ScheTask;
import vrts.vxvm.ce.gui.schedule.tasks.ITasks;
import vrts.vxvm.ce.gui.util.DMScheTask;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubComponent;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * The VxVM Scheduler wizard class.
 */
public class VSSSnapshotSchedulerWizard extends Wizard implements
		VShutdownListener {

	
	private static final long serialVersionUID = 1L;
	/**
	 * Registry that delivers shutdown events to this wizard; dispose sets it to null so the
	 * listener is removed only once.
	 */
	private VDialogRegistry registry = null;

	private VmWriter mWriter; //the selected object
	private Vector mVolumes = new Vector(); //the selected volumes
	private VmComponent mComponent; //the parent of the selected volume, if any
	private Vector vOut = new Vector();
	/**
	 * Backup type: setSpecification treats 2 as a copy backup, which adds an ESEUtil line, and 1
	 * as a full backup; any other value adds no type line.
	 */
	private int mType;
	private String mFilename;
	private String mDir;
	private IData object; // vrts_vxvm_vss_writer or vrts_vxvm_vss_writer_component
	private boolean mESEUtil = false;
	private Vector snapName;
	private Vector driveLetter;
	private Vector	vSubcomponents;
	private Vector plex;
	/**
	 * Holds the subcomponent of each entry in mVolumes, one entry per volume, so both vectors line
	 * up by index.
	 */
	private Vector vOutSC = new Vector();
	/**
	 * Ascending indices into mVolumes of volumes whose name already appears earlier in it;
	 * setDuplicateVolRows fills it and removeDuplicates reads it.
	 */
	Vector vDups = new Vector();
	private VmIAction action;
	private VSSSnapshotScheduler vssOp;
	private VSSSnapshotScheduler vmOp;

	//pages
	public VSSSnapshotSchedulerPage1 page1;
	public VSSSnapshotSchedulerPage2 page2;
	public VSSSnapshotSchedulerPage3 page3;
	public VSSSnapshotSchedulerPage4 page4;
	public VSSSnapshotSchedulerPage5 page5;
	public VSSSyncSnapshotSchedulerPage syncSnapshotPage;
	public VSSSecondaryPlexSchedulerPage secPlexPage;

	private JPSchedule schedule = null;
	/**
	 * Data object for the scheduled task, built from the selected object; commit replaces its
	 * property set and then fills it.
	 */
	public DMScheTask dm;
	/**
	 * Must be set before commit, which reads the command, arguments and environment from it.
	 */
	ITasks currentTask;
	/**
	 * Supplies the task name, host, database id, user, status and class that commit writes into
	 * dm.
	 */
	public ScheTask task = new ScheTask();

	// secondary hosts
	private Vector secHosts;

	// if operation is sync snapshot or not
	private boolean syncSnapshot;

	// map with host as key, secondary volume plex as value
	private Map hostToVolPlexMap; 

	// map with host as key, selected volume and plex as value
	private Map hostToSelVolPlexMap;

	// list of hosts that will display the plex info
	private Vector secHostsWithPlex;

	/**
	 * Constructor for the wizard.
	 * The wizard handles the following dm's:
	 *  vrts_vxvm_vss_writer
	 *  vrts_vxvm_vss_writer_component
	 * @param act the action that opened the wizard
	 * @param obj the selected object
	 */
	public VSSSnapshotSchedulerWizard(VmIAction act, IData obj) {
		super(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_TITLE"), true);
		//EnableDebug
		Bug.enableRmitchell(true);
		Bug.rmitchell(this, "Snapshot Scheduler entered");
		//end DEBUG
		
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		action = act;
		object = obj;
		// If the object is of neither type, mWriter and mComponent stay null; for a component, the
		// writer is taken from the component.
		if(object.isA("vrts_vxvm_vss_writer")) {
			try {
				mWriter = new VmWriter(object);
			} catch (InvalidTypeException e) {
				Bug.log(e);
			}
		}
		else if(object.isA("vrts_vxvm_vss_writer_component")) {
			try {
				mComponent = new VmComponent(object);
				mWriter = mComponent.getWriter();
			} catch (InvalidTypeException e) {
				Bug.log(e);
			}
		}
		dm = new DMScheTask(object);
		
		setSize(600,500);
		setResizable(false);
		try {
			// If construction fails, the exception is only logged and schedule stays null.
			schedule = new JPSchedule();
			schedule.clearDayOfWeekList();
		} catch(Exception e) {
			Bug.rmitchell(this, "Exception caught "+e);
			Bug.log(e);
		}
		Bug.rmitchell(this, "Schedule instantiated");
		// Pages are created last because page2 and secPlexPage receive the object, and later steps
		// rely on the fields set above.
		addPages();
	}

	/**
	 * Returns the plexes of vol that pass the plex type and state checks and have at least one
	 * disk in the required state, in the order getPlexes gives. The plex checks sit inside the
	 * disk loop, so a plex with no disks is never returned. If nothing qualifies, the result is an
	 * empty vector.
	 */
	public final Vector getSnapPlexForVolume(VmVolume vol) {
		int j, k;
		Vector vPlex = new Vector();
		Vector vPlexs = vol.getPlexes();

		// A plex is added once, at the first of its disks that satisfies the check.
		for (j = 0; j < vPlexs.size(); j++) {
			VmPlex plex = (VmPlex)vPlexs.elementAt(j);
			Vector vDisks = plex.getDisks();
			for (k = 0; k < vDisks.size(); k++) {
				VmDisk disk = (VmDisk)vDisks.elementAt(k);
				// collect plexes whose disk and plex states match the snapshot plex
				if ((disk.getVxvmstate() == (short)4) &&
					(plex.getType() == (short)5) &&
					(plex.getVxvmstate() == (short)5)) {
					vPlex.add(plex);
					break;
				}
			}

		}

		return vPlex;
	}

	/**
	 * Lists every letter A: to Z: that does not occur in the in-use string of the first
	 * driveletters object, then always appends the localized "no drive letter" entry last. For
	 * example, an in-use string "CD" yields A:, B:, E: through Z:, and then the extra entry.
	 */
	public final Vector getDriveLetters() {
		String		tmpStr = "";
		Vector		vDriveLetters = new Vector();

		Vector vObjs = VxVmCommon.getObjects(object, "vrts_vxvm_driveletters");
		IData obj;
		// With no driveletters object the loop is skipped, so the result holds only the "no drive
		// letter" entry.
		if (vObjs.size() > 0) {
			obj = (IData)vObjs.elementAt(0);

			Property prop0 = obj.getProperty("DRIVE LETTERS IN USE");
			if (prop0 != null) {
				Object object = prop0.getValue();
				tmpStr = object.toString();
			}

			for (char c = 'A'; c <= 'Z'; c++) {
				if (tmpStr.lastIndexOf(c) == -1) {
					String tmp = new String(c+":");
					if(VxVmCommon.IsLocalHost(object)) {
						// For a local host, a letter is also left out when that drive path exists
						// on the machine running this code.
						File dl = new File(tmp);
						if(!dl.exists()) {
							vDriveLetters.addElement(tmp);
						}
					}
					else {
						vDriveLetters.addElement(tmp);
					}
				}
			}
		}
		vDriveLetters.addElement(VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL"));
		return vDriveLetters;
	}

	/**
	 * True when tmp occurs anywhere in fs, not only at its end: both ("abc_snap", "snap") and
	 * ("snap_abc", "snap") return true.
	 */
	public final boolean checkSuffics(String fs, String tmp) {
		if (fs.indexOf(tmp) != -1)
			return true;
		else
			return false;
	}

	/**
	 * Returns the file system label, or null when the file system type equals the RAW_ID text,
	 * ignoring case.
	 */
	public final String getSnapLabel(VmVolume vol) {

		String fs = vol.getFileSystemLable();
		//raw volumes don't have file systems
		if(vol.getFileSystemType().equalsIgnoreCase(VxVmCommon.resource.getText("RAW_ID"))) {
			return null;
		}
		return fs;
	}

	/**
	 * Returns the help context String for the wizard.
	 */
	protected final String getWizardContext() {
		return "";
	}

	public final VSSSnapshotScheduler getVSSOp() {
		return vssOp;
	}

	public final void setVSSOp(VSSSnapshotScheduler op) {
		vssOp = op;
	}

	public final VSSSnapshotScheduler getVmOp() {
		return vmOp;
	}

	public final void setVmOp(VSSSnapshotScheduler op) {
		vmOp = op;
	}

	public final VmWriter getWriter() {
		return mWriter;
	}

	public final void setSelectedSnapNames(Vector vTmpSnapNames) {
		snapName = vTmpSnapNames;
	}

	public final void setSelectedDriveLetters(Vector vTmpDriveLetters) {
		driveLetter = vTmpDriveLetters;
	}

	/**
	 * Each of these getters filters through removeDuplicates using positions computed from
	 * mVolumes, so the stored vector must be ordered the same way as mVolumes.
	 */
	public final Vector getSelectedSnapNames() {

		return removeDuplicates(snapName);
	}

	public final Vector getSelectedDriveLetters() {

		return removeDuplicates(driveLetter);
	}

	public final Vector getSelectedVolumes() {
		return removeDuplicates(mVolumes);
	}

	public final void setSelectedPlexes(Vector vPlex) {
		plex = vPlex;
	}
	public final Vector getSelectedPlexes() {
		return removeDuplicates(plex);
	}
	public final Vector getSubcomponents () {
		return vSubcomponents;
	}
	/**
	 * Requires mComponent to be non-null. Empties the earlier results, then adds each subcomponent
	 * to vOutSC once per volume it holds, with the volume added to mVolumes at the same index; a
	 * subcomponent with three volumes appears three times. Returns a two-element vector holding
	 * vOutSC and then mVolumes themselves, so a later call clears what an earlier caller received.
	 */
	public Vector getSubCompsAndVols () {
		int i, k;
		
		if (vSubcomponents != null && vSubcomponents.size() > 0) {
			vSubcomponents.removeAllElements();
		}
		if (mVolumes != null && mVolumes.size() > 0) {
			mVolumes.removeAllElements();
		}
		if (vOut != null && vOut.size() > 0) {
			vOut.removeAllElements();
		}
		if (vOutSC != null && vOutSC.size() > 0) {
			vOutSC.removeAllElements();
		}
		vSubcomponents = mComponent.getSubComponents();

		if (vSubcomponents != null && vSubcomponents.size() > 0) {
			for (i = 0; i < vSubcomponents.size(); i++) {
				VmSubComponent subc = (VmSubComponent)vSubcomponents.elementAt(i);
				Vector vTmpVol = subc.getVolumes();
				if (vTmpVol != null && vTmpVol.size() > 0) {
					for (k = 0; k < vTmpVol.size(); k++) {
						vOutSC.add(subc);
						mVolumes.add((VmVolume)vTmpVol.elementAt(k));
					}
				}
			}
		}

		Vector out = new Vector();
		if (out != null) {
			out.add(vOutSC);
			out.add(mVolumes);
		}
		return out;
	}
	public final VmComponent getSelectedComponent() {
		return mComponent;
	}
	public final void setSelectedComponent(VmComponent component) {
		mComponent = component;
	}
	public final int getBackupType() {
		return mType;
	}
	public final void setBackupType(int type) {
		mType = type;
	}
	public final boolean getESEUtil() {
		return mESEUtil;
	}
	public final void setESEUtil(boolean option) {
		mESEUtil = option;
	}
	public final String getXMLfilename() {
		return mFilename;
	}
	public final void setXMLfilename(String name) {
		mFilename = name;
	}
	public final String getXMLDirectory() {
		return mDir;
	}
	public final JPSchedule getSchedule() {
		return schedule;
	}

	public final void setSchedule(JPSchedule ns) {
		schedule = ns;
	}

	public final void setXMLDirectory(String name) {
		mDir = name;
	}
	public final VmIAction getAction() {
		return action;
	}
	/**
	 * Add all the pages to the wizard.
	 */
	public final void addPages() {

		page1 = new VSSSnapshotSchedulerPage1(this, "VSSSnapshotSchedulerPage2");
		page2 = new VSSSnapshotSchedulerPage2(this, "VSSSnapshotSchedulerPage1", "VSSSnapshotSchedulerPage3", object);
		page3 = new VSSSnapshotSchedulerPage3(this, "VSSSnapshotSchedulerPage2", "VSSSyncSnapshotSchedulerPage");
		syncSnapshotPage = new VSSSyncSnapshotSchedulerPage(this, "VSSSnapshotSchedulerPage3", "VSSSecondaryPlexSchedulerPage");
		secPlexPage = new VSSSecondaryPlexSchedulerPage(this, "VSSSyncSnapshotSchedulerPage", "VSSSnapshotSchedulerPage4", object);
		page4 = new VSSSnapshotSchedulerPage4(this, "VSSSecondaryPlexSchedulerPage", "VSSSnapshotSchedulerPage5");
		page5 = new VSSSnapshotSchedulerPage5(this, "VSSSnapshotSchedulerPage4");

		addWizardPage(page1, "VSSSnapshotSchedulerPage1");
		addWizardPage(page2, "VSSSnapshotSchedulerPage2");
		addWizardPage(page3, "VSSSnapshotSchedulerPage3");
		addWizardPage(syncSnapshotPage, "VSSSyncSnapshotSchedulerPage");
		addWizardPage(secPlexPage, "VSSSecondaryPlexSchedulerPage");
		addWizardPage(page4, "VSSSnapshotSchedulerPage4");
		addWizardPage(page5, "VSSSnapshotSchedulerPage5");
	}

	/**
	 * Notification to clean up any listeners etc.
	 */
	@Override
	public final void dispose() {
		// The null check lets a second call, for example after shutdown has already run dispose,
		// skip removing the listener.
		if (registry != null) {
			registry.removeShutdownListener(this);
			registry = null;
		}
		super.dispose();
	}

	/**
	 * VShutdownListener interface.
	 */
	@Override
	public final void shutdown(VShutdownEvent event)	{
		dispose();
	}
	/**
	 * Rebuilds vDups from mVolumes and returns that shared vector rather than a copy. Names [A, B,
	 * A, C, B] give [2, 4]; the break keeps each index only once, and indices come out ascending
	 * because j only grows. With one volume or none, the result is empty.
	 */
	public Vector setDuplicateVolRows() {
		int			j, k;
		String		volName;

		if (vDups != null) {
			if (vDups.size() > 0) {
				vDups.removeAllElements();
			}

			if (mVolumes == null || mVolumes.size() <= 1) {
				return vDups;
			} else {
				for (j = 1; j < mVolumes.size(); j++) {
					volName = ((VmVolume)mVolumes.elementAt(j)).getName();
					for (k = 0; k < j; k++) {
						String tmpStr = ((VmVolume)mVolumes.elementAt(k)).getName();
						if (volName.equals(tmpStr)) {
							vDups.add(new Integer(j));
							break;
						}
					}
				}
			}
		}
		return vDups;
	}
	/**
	 * Returns a new vector that copies tmpVol while skipping the positions in vDups, which must be
	 * ascending. With vDups [2, 4], [a, b, c, d, e] becomes [a, b, d]. With fewer than two
	 * elements or no recorded duplicates, tmpVol itself is returned.
	 */
	public Vector removeDuplicates(Vector tmpVol) {
		int       j, k;

		if (tmpVol == null || tmpVol.size() < 2) {
			return tmpVol;
		}
		if (vDups == null || vDups.size() == 0) {
			return tmpVol;
		} else {
			Vector out = new Vector();
			if (out != null) {
				j = 0;
				for (k = 0; k < vDups.size(); k++) {
					int index = ((Integer)vDups.elementAt(k)).intValue();
					int i = j;

					for (; i < index; i++) {
						out.add(tmpVol.elementAt(i));
					}
					j = index + 1;
				}
				for (; j < tmpVol.size(); j++) {
					out.add(tmpVol.elementAt(j));
				}
			}
			return out;
		}
	}

	/**
	 * Builds the summary lines of the selections and passes them
	 * to the last page.
	 */
	public final void setSpecification() {

		Vector lines = new Vector();
		Vector volumes;
		int i;
		String line;

		// Needs mWriter and mComponent to be non-null, because their names start the summary.
		String tmp = mWriter.getName();
		line = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_WRITER_NAME") + " " + tmp;
		lines.addElement(line);
		tmp = mComponent.getName();
		line = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COMPONENT_NAME") + " " + tmp;
		lines.addElement(line);
		String strType;
		tmp = mFilename;
		line = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BACKUP") + " " + tmp;
		lines.addElement(line);
		String strEseUtil = "-";
		if(mType == 2)	{
			strType = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COPY");
			line = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAP_TYPE")+ " " + strType;
			lines.addElement(line);
			strEseUtil = booleanToYesNo(mESEUtil);
			line = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_RUN_ESEUtil")+ " " + strEseUtil;
			lines.addElement(line);
		}
		else if(mType == 1)	{
			strType = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_FULL");
			line = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAP_TYPE")+ " " + strType;
			lines.addElement(line);
		}
		lines.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAP_VOLUMES"));

		volumes = removeDuplicates(mVolumes);
		String spaces = "  ";
		for(i = 0; i < volumes.size(); i++) {
			tmp = ((VmVolume)volumes.elementAt(i)).getName();
			line = spaces + tmp;
			lines.addElement(line);
		}
		// The sync section appears only when the sync page reports a sync snapshot; the yes/no
		// answer then comes from the syncSnapshot field.
		if (syncSnapshotPage.isSyncSnapshot()) {
			String strIsSyncSnapshot = booleanToYesNo(syncSnapshot);
			line = VxVmCommon.resource.getText("VSSSnapShotWizard_IS_SYNC_SNAPSHOT")+ " " + strIsSyncSnapshot;
			lines.addElement(line);
			if (syncSnapshot && secHosts != null) {
				lines.addElement(VxVmCommon.resource.getText("VSSSnapShotWizard_SECHOST_LIST"));
				for (i = 0; i < secHosts.size(); i++) {
					tmp = (String)secHosts.elementAt(i);
					line = spaces + tmp;
					lines.addElement(line);
				}

				// print host to plex info
				if (hostToSelVolPlexMap != null && hostToSelVolPlexMap.size() > 0) {
					lines.addElement(VxVmCommon.resource.getText("VSSSnapshotWizard_SEC_SNAPSTARTED_PLEXES"));
					String hostName;
					StringBuffer hTPBuf = new StringBuffer();
					StringBuffer pBuf; // plex list for a host

					// list of hosts
					Iterator hostIter = hostToSelVolPlexMap.keySet().iterator();
					while (hostIter.hasNext()) {
						hostName = (String)hostIter.next();

						hTPBuf.append(" ").append(hostName).append(": ");

						// plex list set
						Iterator plexIter = ((Map)hostToSelVolPlexMap.get(hostName)).values().iterator();
						pBuf = new StringBuffer();
						while (plexIter.hasNext()) {
							String plex = (String)plexIter.next();
							if (plex != null) {
								pBuf.append(plex);
								if (plexIter.hasNext())
									pBuf.append(",");
							}
						}
						hTPBuf.append(pBuf.toString());
						lines.addElement(hTPBuf.toString());
						// Clearing the buffer lets it be reused for the next host's line.
						hTPBuf.setLength(0);
					}
				}
			}
		}
		page5.setSpecifications(lines);
	}


	/**
	 * Stores the task and the schedule selections in the task object.
	 */
	public final boolean commit() throws Exception {
		// Only a clone of the id property is kept, so every other value already in dm is dropped
		// before the fields below are written.
		PropertySet ps1 = dm.getPropertySet();
		PropertySet ps  = new PropertySet();
		Vector props = ps1.getProperties();
		int k;
		for (k = 0; k < props.size(); k++)	{
			Property prop = (Property)props.get(k);
			if (prop.getKey().equalsIgnoreCase("id"))	{
				ps.insert((Property)prop.clone());
				break;
			}
		}
		dm.setPropertySet(ps);

		String task_c 		= currentTask.getCommand();
		String task_args 	= currentTask.getArguments();
		String task_env 	= currentTask.getEnvironment();
		dm.setString("TASK_NAME",task.taskName);
		dm.setSimpleString("HOST_NAME",task.hostName);
		dm.setString("DATABASE_ID",task.dbId);
		dm.setString("USERNAME",task.userName);
		dm.setInt32("STATUS",task.status);
		dm.setString("CLI_COMMAND",task_c);
		dm.setString("CLI_ARGUMENTS",task_args);
		dm.setString("CLI_ENV_VARIABLES",task_env);
		dm.setInt32("CLASS",task.taskClass);
		dm.setTime("START_TIME",schedule.getStartTime().getTime());
		dm.setTime("END_TIME",schedule.getEndTime().getTime());

		// Bit i is set when weekday i is selected in row 0; selecting days 1 and 3 gives binary
		// 1010, or 10. Rows 1 to 4 below fill DAYS_OF_WEEK1 to DAYS_OF_WEEK4 the same way.
		int daysOfWeek0 = 0;
		int i = 0;
		for(i = 0;i<7;i++)
		{
			if(schedule.getDayOfWeek((byte)i, (byte)0)== true)
				daysOfWeek0 = setBit(daysOfWeek0,i);
		}

		dm.setInt32("DAYS_OF_WEEK0",daysOfWeek0);

		int daysOfWeek1 = 0;
		int j = 1;
		for(int i1 = 0;i1<7;i1++)
		{
			if(schedule.getDayOfWeek((byte)i1, (byte)j)== true)
				daysOfWeek1 = setBit(daysOfWeek1,i1);
		}

		dm.setInt32("DAYS_OF_WEEK1",daysOfWeek1);

		int daysOfWeek2 = 0;
		j = 2;
		for(i = 0;i<7;i++)
		{
			if(schedule.getDayOfWeek((byte)i, (byte)j)== true)
				daysOfWeek2 = setBit(daysOfWeek2,i);
		}

		dm.setInt32("DAYS_OF_WEEK2",daysOfWeek2);

		int daysOfWeek3 = 0;
		j = 3;
		for(i = 0;i<7;i++)
		{
			if(schedule.getDayOfWeek((byte)i, (byte)j)== true)
				daysOfWeek3 = setBit(daysOfWeek3,i);
		}

		dm.setInt32("DAYS_OF_WEEK3",daysOfWeek3);

		int daysOfWeek4 = 0;
		j = 4;
		for(i = 0;i<7;i++)
		{
			if(schedule.getDayOfWeek((byte)i, (byte)j)== true)
				daysOfWeek4 = setBit(daysOfWeek4,i);
		}

		dm.setInt32("DAYS_OF_WEEK4",daysOfWeek4);

		long daysOfMonth64 = 0L;
		daysOfMonth64 = 0L;
		i = 0;
		// Dates 0 to 32 map to the matching bits of a long; selecting date 15 alone gives 32768.
		for(i = 0;i<33;i++)
		{
			if(schedule.getDateOfMonth((short)i)== true)
				daysOfMonth64 = setlongBit(daysOfMonth64,i);
		}


		dm.setInt64("DAYS_OF_MONTH", daysOfMonth64);

		boolean useEffectiveDate = schedule.getUseEffectiveDate();
		dm.setBool("USE_EFFECTIVE_DATE",useEffectiveDate);
		if(useEffectiveDate==true)
			dm.setTime("EFFECTIVE_DATE",schedule.getEffectiveDate().getTime());

		// The anchor date is written only together with the repeat interval.
		boolean useRepeatInterval = schedule.getUseRepeatInterval();
		dm.setBool("USE_REPEAT_INTERVAL",useRepeatInterval);
		if(useRepeatInterval==true)
		{
			dm.setInt64("REPEAT_INTERVAL",schedule.getRepeatInterval());
			dm.setTime("ANCHOR_DATE",schedule.getAnchorDate().getTime());
		}

		boolean useRestartInterval = schedule.getUseRestartInterval();
		dm.setBool("USE_RESTART_INTERVAL",useRestartInterval);
		if(useRestartInterval==true)
			dm.setInt64("RESTART_INTERVAL",schedule.getRestartInterval());

		long count = schedule.getSpecificDatesCount((short)1);
		Vector SpecificDates_In = new Vector();
		for(i = 0;i<count;i++)
		{
			TimeTicks tt;
			Date date = schedule.getSpecificDate((short)1,(long)i);
			Uint64 brref;
			// Milliseconds are turned into whole seconds and shifted into the upper 32 bits: a
			// date at 1,000,000 ms gives 1000, stored as 4294967296000.
			brref = new Uint64(((date.getTime()/1000)<<32));
			tt = new TimeTicks(brref);
			SpecificDates_In.add(tt);
		}
		dm.setTimeVector("SPECIFIC_DATE_IN",SpecificDates_In);


		// List 2 holds the excluded dates, encoded the same way as the included ones from list 1.
		count = schedule.getSpecificDatesCount((short)2);

		Vector SpecificDates_Ex = new Vector();
		for(i = 0;i<count;i++)
		{
			TimeTicks tt;
			Date date = schedule.getSpecificDate((short)2,(long)i);
			Uint64 brref;
			brref = new Uint64(((date.getTime()/1000)<<32));
			tt = new TimeTicks(brref);
			SpecificDates_Ex.add(tt);
		}
		dm.setTimeVector("SPECIFIC_DATE_EX",SpecificDates_Ex);
		return true;
	}


	public final long setlongBit(long x,int i)
	{
		return (x | 1L<<i);
	}

	/**
	 * Returns x with bit i set; setBit(5, 1) gives 7 and setlongBit(0L, 40) gives 1099511627776.
	 */
	public final int setBit(int x,int i)
	{
		return (x | 1<<i);
	}
	public final boolean islongBitSet(long x,int i)
	{
		return ((x&(1L<<i))>0L);
	}
	public final boolean isBitSet(int x,int i)
	{
		return ((x&(1<<i))>0);
	}

	private String booleanToYesNo(boolean value) {
		String yesNo;
		if(value)
			yesNo = VxVmCommon.resource.getText("YES_ID");
		else
			yesNo = VxVmCommon.resource.getText("NO_ID");

		return yesNo;
	}

	public void setSecHosts(Vector secs) {
		secHosts = secs;
	}

	public Vector getSecHosts() {
		return secHosts;
	}

	public void setSyncSnapshot(boolean sync) {
		syncSnapshot = sync;
	}

	public boolean getSyncSnapshot() {
		return syncSnapshot;
	}

	public void setHostToVolPlexMap(Map map) {
		hostToVolPlexMap = map;
	}

	public Map getHostToVolPlexMap() {
		return hostToVolPlexMap;
	}

	/**
	 * setSpecification reads this as host name to an inner map whose values are plex name strings.
	 */
	public void setHostToSelVolPlexMap(Map map) {
		hostToSelVolPlexMap = map;
	}

	public Map getHostToSelVolPlexMap() {
		return hostToSelVolPlexMap;
	}

	public void setSecHostsWithPlex(Vector secs) {
		secHostsWithPlex = secs;
	}

	public Vector getSecHostsWithPlex() {
		return secHostsWithPlex;
	}
}
