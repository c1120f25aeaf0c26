package vrts.vxvm.ce.gui.wizards;

import java.io.File;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.gui.schedule.ScheTask;
import vrts.vxvm.ce.gui.schedule.tasks.ITasks;
import vrts.vxvm.ce.gui.util.DMScheTask;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The wizard for scheduling snapshots of volumes.
 */

public class VolScheduleWizard extends Wizard implements VShutdownListener {

	/**
	 * Only registry, schedule and the fields given initial values here are set at construction;
	 * the selection fields stay null until the pages call their setters.
	 */
	private static final long serialVersionUID = 1L;
	private VDialogRegistry registry = null;

	/**
	 * Vector of VmVolume Objects The volumes on which the snapshot is to be
	 * performed.
	 */
	private Vector volumes;
	private Vector selectedVolumes;
	private IData object;
	private String m_filename;
	private String m_dir;

	/**
	 * Vector of Strings The snap volume names.
	 */
	private Vector snapName;

	/**
	 * The selected drive letters.
	 */
	private Vector driveLetter;

	/**
	 * The selected snapshot plexes.
	 */
	private Vector plex;

	private boolean bReadOnly = true;
	private VmIAction action;
	private VSSSnapshotScheduler vssOp;

	public VolSchedulePage1 page1;
	public VolSchedulePage2 page2;
	public VolSchedulePage3 page3;
	public VolSchedulePage4 page4;
	public VolSchedulePage5 page5;

	private JPSchedule schedule = null;

	public DMScheTask dm;
	ITasks currentTask;
	public ScheTask task = new ScheTask();

	/**
	 * volumes must hold at least one VmVolume: element 0 supplies the dialog title and the IData
	 * used for all later queries. The wizard registers for shutdown here, and dispose() removes
	 * the registration.
	 */
	public VolScheduleWizard(Vector volumes, VmIAction action) {
		super(VxVmCommon.getLocalizedDialogTitle(
				"VolScheduleWizard_TITLE", ((VmVolume) volumes.elementAt(0))
						.getIData()), true);
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		this.volumes = volumes;
		object = ((VmVolume) volumes.elementAt(0)).getIData();
		this.action = action;

		// force the size to be a set width and height
		setSize(600, 500);

		// force the wizard not to be resizable
		setResizable(false);
		// Built from the first volume's IData, like every other query this wizard makes.
		dm = new DMScheTask(object);
		// If JPSchedule cannot be built, the failure is only logged and schedule stays null, so
		// getSchedule() returns null.
		try {
			schedule = new JPSchedule();
			schedule.clearDayOfWeekList();
		} catch (Exception e) {
			Bug.rmitchell(this, "Exception caught " + e);
			Bug.log(e);
		}
		Bug.rmitchell(this, "Schedule instantiated");
		// Add different pages in the wizard
		addPages();
	}

	// Get, the root volumes.
	public Vector getVolumes() {
		return volumes;
	}

	// Get, selectedVolumes
	public Vector getSelectedVolumes() {
		return selectedVolumes;
	}

	// Set, selectedVolumes
	public void setSelectedVolumes(Vector selectedVolumes) {
		this.selectedVolumes = selectedVolumes;
	}

	// Get, the plexes of the volume matching the disk state, plex type and
	// plex state checked below; a plex is added once per matching disk.
	// A Vector of VmPlex Objects.
	public Vector getSnapPlexForVolume(VmVolume volume) {
		Vector result = new Vector();
		Vector plexes = volume.getPlexes();

		VmPlex plex = null;
		VmDisk disk = null;

		// A plex is added once, at its first matching disk.
		for (int i = 0; i < plexes.size(); ++i) {
			plex = (VmPlex) plexes.elementAt(i);
			Vector disks = plex.getDisks();
			// Loop through each disk in the plex.
			for (int j = 0; j < disks.size(); ++j) {
				disk = (VmDisk) disks.elementAt(j);
				if ((disk.getVxvmstate() == 4)&&
						(plex.getType() == 5) &&
						(plex.getVxvmstate() == 5)) 
				{
					result.add(plex);
					break;
				}
			}
		}
		return result;
	}

    /**
     * Get a vector of Strings representing available drive letters A - Z,
     * leaving out the drive letters in use.
     * 
     * @returns A vector of string objects, containing the available drive
     *          letters, in addition to the NO DRIVE LETTER value
     *  
     */
	public Vector getDriveLetters() {
		Bug.log("___ getDriveLetters ");
		Vector snapDirs = new Vector();
		Vector Result = new Vector();
		Vector drives = VxVmCommon.getObjects(object,
				"vrts_vxvm_driveletters");

		// With no drive-letter object, the result holds only the "no drive letter" entry.
		if (drives.size() > 0) {
			IData driveData = (IData) drives.elementAt(0);
			Property prop;
			String chars = "";
			prop = driveData.getProperty("DRIVE LETTERS IN USE");
			if (prop != null)
				chars = prop.getValue().toString();

			// A letter is offered only if it is absent from the in-use string. On the local host
			// it must also not exist as a path; a remote host cannot be checked this way.
			for (char ch = 'A'; ch <= 'Z'; ++ch) {
				if (chars.lastIndexOf(ch) == -1) {
					String drive = new String(ch + ":");
					if (VxVmCommon.IsLocalHost(object)) {
						File f = new File(drive);
						if (!f.exists()) {
							Result.addElement(drive);
						}
					} else {
						Result.addElement(drive);
					}
				}
			}
		}
		// Add an item to represent no drive letter
		Result.addElement(VxVmCommon.resource
				.getText("VolSnapShotWizard_NO_DL"));

		Bug.log("___ return: " + Result);

		return Result;
	}

	/**
	 * True if str occurs anywhere in name, not only at its end; an empty str always matches.
	 */
	public boolean checkSuffics(String name, String str){
		boolean bRet = false;
		if ((name.indexOf(str) != -1)){
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Get the snapshot label for the specified volume. A label without the
	 * snapshot suffix gets the suffix and the next free number appended, a
	 * label that already contains the suffix gets "_" and the next free
	 * number appended. Raw volumes return null.
	 */
	public String getSnapLabel(VmVolume volume) {

		// The label from getFileSystemLable() must not be null, because its length is read.
		String result = "";
		String suffics = VxVmCommon.resource
				.getText("VolumeSnapshotDialog_NAME_SUFFICS");
		String volLabel = volume.getFileSystemLable();

		// Raw volumes have no label
		if (volume.getFileSystemType().equalsIgnoreCase(VxVmCommon.resource
				.getText("RAW_ID"))) {
			return null;
		} else {
			if (volLabel.length() == 0)
				return volLabel; // Return the empty label unchanged
		}

		// Is the volume readonly?, return the default label if it is
		if (volume.isReadOnly()) {
			return volLabel;
		}

		// FAT labels use the upper-case suffix; a suffix already present in
		// the label takes precedence
		if (volume.getFileSystemType().equalsIgnoreCase(VxVmCommon.resource
				.getText("FAT_ID")))
			suffics = VxVmCommon.resource
					.getText("VolumeSnapshotDialog_NAME_SUFFICS_UC");
		// These checks run after the FAT choice, so a suffix already present in the label
		// overrides it. The plain suffix is tested before the upper-case one.
		if (checkSuffics(volLabel,VxVmCommon.resource
				.getText("VolumeSnapshotDialog_NAME_SUFFICS"))){
			suffics = VxVmCommon.resource
					.getText("VolumeSnapshotDialog_NAME_SUFFICS");
		} else if (checkSuffics(volLabel,VxVmCommon.resource
				.getText("VolumeSnapshotDialog_NAME_SUFFICS_UC"))){
			suffics = VxVmCommon.resource
					.getText("VolumeSnapshotDialog_NAME_SUFFICS_UC");
		}
		String volumeName = volLabel;

		// If the name does not contain the suffix, add and number, based on
		// whether a volume already contains the same name.
		if (volLabel.indexOf(suffics) == -1) {

			volumeName = volumeName + suffics;
			int highestDigit = 0;
			// The +1 requires a candidate label to be at least one character longer than the base.
			int iVolumeNameLength = volumeName.length() + 1;

			Vector vmVolumes = VmObjectFactory.getVolumes(volume.getIData());
			for (int i = 0; i < vmVolumes.size(); i++) {
				VmVolume vol = (VmVolume) vmVolumes.elementAt(i);
				String volLable = vol.getFileSystemLable();
				String neNum = "";

				// Base label must exists, and be greater than the base volume
				// name
				if (volLable.indexOf(volumeName) != -1
						&& volLable.length() >= iVolumeNameLength) {

					// Now get last digits from the full string (stop digits
					// before ext seperator)
					int endBaseLabel = volLable.lastIndexOf("_");
					// Every digit after the last "_" is concatenated, so "_a1b2" yields 12.
					String suffic = volLable.substring(endBaseLabel, volLable
							.length());
					if (suffic != null && suffic.length() > 0) {
						for (int y = 0; y < suffic.length(); y++) {
							char tc = suffic.charAt(y);
							if (Character.isDigit(tc)) {
								neNum = neNum + tc;
							}
						}
					}

					// Keep the highest number found
					if (neNum.length() > 0) {
						// If the digits exceed the int range, new Integer throws
						// NumberFormatException, which is not caught here.
						int numb = new Integer(neNum).intValue();
						if (numb > highestDigit) {
							highestDigit = numb;
						}
					}
				}
			}
			highestDigit++;
			String s = new Integer(highestDigit).toString();
			result = volLabel + suffics + s;
		} else {
			int highestDigit = 0;
			// The +2 leaves room for "_" plus at least one digit after the label.
			int iVolumeNameLength = volumeName.length() + 2;
			Vector vmVolumes = VmObjectFactory.getVolumes(volume.getIData());
			for (int i = 0; i < vmVolumes.size(); i++) {
				VmVolume vol = (VmVolume) vmVolumes.elementAt(i);
				String volLable = vol.getFileSystemLable();
				String neNum = "";

				// Base label must exists, and be greater than the base volume
				// name
				if (volLable.indexOf(volumeName) != -1
						&& volLable.length() >= iVolumeNameLength) {

					// Now get last digits from the full string (stop digits
					// before ext seperator)
					int endBaseLabel = volLable.lastIndexOf("_");
					String suffic = volLable.substring(endBaseLabel, volLable
							.length());
					if (suffic != null && suffic.length() > 0) {
						for (int y = 0; y < suffic.length(); y++) {
							char tc = suffic.charAt(y);
							if (Character.isDigit(tc)) {
								neNum = neNum + tc;
							}
						}
					}

					// Keep the highest number found
					if (neNum.length() > 0) {
						int numb = new Integer(neNum).intValue();
						if (numb > highestDigit) {
							highestDigit = numb;
						}
					}
				}
			}
			highestDigit++;
			String s = new Integer(highestDigit).toString();
			// Example: a label "DataS1" with an existing "DataS1_2" gives "DataS1_3".
			result = volLabel + "_" + s;

		}

		String volType = volume.getFileSystemType();
		int iLen = VxVmCommon.getFileSystemLableMaxLength(volume.getIData(),
				volType);

		if (result.length() > iLen) {
			if(iLen > 0){
			}
		}
		return result;
	}

	protected String getWizardContext() {
		return "";
	}

	/**
	 * @return Returns the VSSOp
	 */

	public VSSSnapshotScheduler getVSSOp() {
		return vssOp;
	}

	public void setVSSOp(VSSSnapshotScheduler vrw) {
		vssOp = vrw;
	}

	/**
	 * Set the Vector of snapshot volume names.
	 * 
	 * @param names
	 *            A Vector of snapshot volume names (Strings). NULL entries
	 *            are stored as empty strings; a NULL or empty Vector stores a
	 *            single empty string.
	 */
	public void setSelectedSnapNames(Vector names) {
		// An existing Vector is cleared in place, so a caller still holding the Vector returned
		// earlier sees its contents replaced.
		if (snapName == null || snapName.size() <= 0) {
			snapName = new Vector();
		} else {
			snapName.removeAllElements();
		}

		// The result is never empty; a null or empty input stores one "".
		if (names == null || names.size() == 0) {
			snapName.add("");
		} else {
			for (int i = 0; i < names.size(); i++) {
				if (names.elementAt(i) != null) {
					snapName.add(names.elementAt(i));
				} else {
					snapName.add("");
				}
			}
		}
	}

	/**
	 * Set the drive letters.
	 * 
	 * @param selection
	 *            The selected drive letters.
	 */
	public void setSelectedDriveLetters(Vector selection) {
		// The caller's Vector is stored as is, not copied.
		driveLetter = selection;
	}

	/**
	 * Sets the plexes.
	 * 
	 * @param plexes
	 *            The selected plexes.
	 */
	public void setSelectedPlexes(Vector plexes) {
		plex = plexes;
	}

	/**
	 * @return Returns the XML Filename.
	 */
	public String getXMLfilename() {
		return m_filename;
	}

	public void setXMLfilename(String m_filename) {
		this.m_filename = m_filename;
	}

	/**
	 * @return Returns the XML Directory.
	 */
	public String getXMLDirectory() {
		return m_dir;             
	}

	public void setXMLDirectory(String m_dir) {
		this.m_dir = m_dir;
	}

	/**
	 * Get the selected snapshot volume names.
	 * 
	 * @return Returns A vector of Strings, being the snapshot volume names.
	 */
	public Vector getSelectedSnapNames() {
		Bug.log(" === getSelectedSnapNames " + snapName);
		return snapName;
	}

	/**
	 * Get the selected drive letters.
	 * 
	 * @return Returns the selected drive letters.
	 */
	public Vector getSelectedDriveLetters() {
		return driveLetter;
	}

	/**
	 * Get the selected plexes.
	 * 
	 * @return Returns the selected plexes.
	 */
	public Vector getSelectedPlexes() {
		return plex;
	}

	/**
	 * @return Returns the schedule.
	 */
	public final JPSchedule getSchedule() {
		return schedule;
	}

	/**
	 * @param schedule
	 *            The schedule to set.
	 */
	public final void setSchedule(JPSchedule schedule) {
		this.schedule = schedule;
	}
	public VmIAction getAction() {
		return action;
	}

	
	/**
	 * Each page gets the IDs of its neighbours: page1 only a next ID, page5 only a previous one.
	 * These IDs must match the keys given to addWizardPage below.
	 */
	public void addPages() {
		page1 = new VolSchedulePage1(this, "VolSchedulePage2");
		page2 = new VolSchedulePage2(this, "VolSchedulePage1",
				"VolSchedulePage3");
		page3 = new VolSchedulePage3(this, "VolSchedulePage2",
				"VolSchedulePage4");
		page4 = new VolSchedulePage4(this, "VolSchedulePage3",
				"VolSchedulePage5");
		page5 = new VolSchedulePage5(this, "VolSchedulePage4");

		addWizardPage(page1, "VolSchedulePage1");
		addWizardPage(page2, "VolSchedulePage2");
		addWizardPage(page3, "VolSchedulePage3");
		addWizardPage(page4, "VolSchedulePage4");
		addWizardPage(page5, "VolSchedulePage5");

	}

	@Override
	public void dispose() {
		// Clearing registry makes a second dispose(), for example one from shutdown() after a
		// normal close, skip the removal.
		if (registry != null) {
			registry.removeShutdownListener(this);
			registry = null;
		}
		super.dispose();
	}

	@Override
	public void shutdown(VShutdownEvent event) {
		dispose();
	}

	/**
	 * Build up the specification for the snapshot operation. This description
	 * will be provided in the last panel, for the user to review before
	 * O-Key'ing the operation.
	 */
	public final void setSpecification() {
		// This needs selectedVolumes to be set and page5 to exist; a null directory or file name
		// is printed as "null".
		Vector spec = new Vector();
		Vector snapVols = getSelectedVolumes();
		String archDir = getXMLDirectory();
		String appshotDir = getXMLfilename();

		{
			String s = VxVmCommon.resource
					.getText("VolCowScheduleWizard_DIR")
					+ " " + archDir;
			spec.addElement(s);

			s = VxVmCommon.resource
					.getText("VSSSnapshotSchedulerWizard_BACKUP")
					+ " "
					+ appshotDir;
			spec.addElement(s);

			s = VxVmCommon.resource
					.getText("VSSSnapshotSchedulerWizard_SNAP_VOLUMES");
			spec.addElement(s);

		}

		// Each volume name is indented by two spaces under the heading line.
		for (int i = 0; i < snapVols.size(); ++i) {
			String s = "  " + ((VmVolume) snapVols.elementAt(i)).getName();
			spec.addElement(s);
		}

		page5.setSpecifications(spec);
	}
}
