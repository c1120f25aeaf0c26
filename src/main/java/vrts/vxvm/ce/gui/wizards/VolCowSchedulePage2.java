/*
 * Collects the settings for a scheduled copy-on-write snapshot: the volumes to include, and the
 * directory and name of the XML file that will describe the snapshot set. buildUI fills a two-list
 * picker with the disk group's eligible volumes. It also asks the VSS provider service for the
 * default XML directory and a serial number, which it uses to suggest a file name. actOnNext runs
 * checkValidations, then stores the file name, the directory and the chosen volumes in the wizard.
 * Only after that does it build page 3, which reads those selected volumes.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VSSScheduleGetSerialNum;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.validators.VolumeOpValidator;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VolCowSchedulePage2 extends DefaultWizardPage {
	private static final long	    serialVersionUID	= 1L;
	/**
	 * Wizard that owns this page; it supplies the initial volumes and receives the results of
	 * actOnNext.
	 */
	VolCowScheduleWizard	m_parentHandle;
	/**
	 * Volumes handed in by the wizard; the first one anchors the disk group, the service queries
	 * and the serial number.
	 */
	private Vector		    volumes;
	private VmDiskGroup		dg			= null;
	private VmVolume            volume                      = null;
	private IData		    mObject;
	private VmCompareVolumeName volumeCompare               = new VmCompareVolumeName();

	private VLabel lblDir    = new VLabel(VxVmCommon.resource
	        .getText("VolCowScheduleWizard_DIR"));
	private VLabel lblBackup = new VLabel(VxVmCommon.resource
	        .getText("VolCowScheduleWizard_BACKUP"));
	private VoTextField txtDir    = new VoTextField(60);
	private VoTextField txtBackup = new VoTextField(40);
	/**
	 * Default XML directory reported by getXMLFiles; actOnNext later overwrites it with the
	 * normalised directory typed by the user.
	 */
	private String sDir;
	private String snapshotSet = VxVmCommon.resource.getText("VolCowScheduleWizard_SNAPSHOTSET");
	public static final String	PAGE_ID	    = "VolCowSchedulePage2";
	private VPanel uiPane;
	private List2ListPanel list2list;
	/**
	 * File names found in the directory that validateDirectory last queried; checkFilenameExists
	 * reads this list.
	 */
	private Vector vXMLFiles = new Vector();

	public VolCowSchedulePage2(VolCowScheduleWizard parentHandle, String id,
	        String Title) {
		super (parentHandle, id, Title);
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.ADD_DISK_BANNER);
		m_parentHandle = parentHandle;
		volumes = m_parentHandle.getVolumes();
		if (volumes.size() > 0) {
			volume = (VmVolume) volumes.elementAt(0);
		}
		mObject = volume.getIData();
		setTitle(VxVmCommon.resource.getText("VolCowScheduleWizard_TITLE2"));
		setDescription(VxVmCommon.resource.getText("VolCowScheduleWizard_DESCRIPTION2"));
	}

	/**
	 * Fills the left list with this disk group's COW-capable volumes and preselects the wizard's
	 * volumes on the right; list2list must already exist.
	 */
	private void setVolumesToList() {
		//offer every volume of the disk group that can take a COW snapshot
		dg = this.volume.getDiskGroup();
		Vector availVolumes = new Vector();
		if (dg != null) {
			Vector tmpvolumes = dg.getVolumes();
			if ((tmpvolumes != null) && (tmpvolumes.size() > 0)) {
				for (int j = 0; j < tmpvolumes.size(); j++) {
					VmVolume tmpvol = (VmVolume) tmpvolumes.elementAt(j);
				    // canCowSnapShot takes a Vector, so each volume is wrapped alone to test it by
				    // itself.
				    Vector singleVol = new Vector();
				    singleVol.addElement(tmpvol);
					if (VolumeOpValidator.canCowSnapShot(singleVol))
						availVolumes.addElement(tmpvol);
				}
			}
		}
		list2list.addList1Objects(availVolumes);
		list2list.setSelectedList(volumes);
		list2list.setList1Title(VxVmCommon.resource
		        .getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
		list2list.setList2Title(VxVmCommon.resource
		        .getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));
		list2list.setLeftPaneName(VxVmCommon.resource
		        .getText("AVAILABLE_VOLUME_LIST"));
		list2list.setLeftPaneDescription(VxVmCommon.resource
		        .getText("AVAILABLE_VOLUME_LIST_DESCR"));
		list2list.setRightPaneName(VxVmCommon.resource
		        .getText("SELECTED_VOLUME_LIST"));
		list2list.setRightPaneDescription(VxVmCommon.resource
		        .getText("SELECTED_VOLUME_LIST_DESCR"));
		list2list.setLeftPaneSortComparator(volumeCompare);
	}
	
	public VPanel buildUI() {
		// The panel is built once; later calls return it unchanged, so returning to this page
		// keeps what the user entered.
		if (uiPane != null) {
			return uiPane;
		}
		uiPane = new VPanel();
		uiPane.setLayout(new BorderLayout());
		list2list = new List2ListPanel();
		setVolumesToList();
		
		//add list to left and right pane
		VContentPanel panel = new VContentPanel();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		int currentRow = 0;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = currentRow;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = VGuiGlobals.emptyInsets;
		panel.add(list2list, gridBagConstraints);
		
		// currentRow goes from 0 to 2, so the directory/file panel is placed below the list and
		// its separator.
		++currentRow;
		++currentRow;
		//add a separator line
		panel.placeSeparator(8, 2);

		//add xml directory and file
		//----------------------------------------------------------------------
		VContentPanel panelDirFile = new VContentPanel();
		// getXMLFiles must run before setText(sDir), because it is what fills sDir from the
		// service.
		getXMLFiles();
		txtBackup.setText(generateName());
		txtDir.setText(sDir);
		txtDir.setEditable(true);
		panelDirFile.placeCaption(lblDir,txtDir,0,0);
		panelDirFile.placeCaption(lblBackup,txtBackup,0,2);
		
		gridBagConstraints.gridy = currentRow;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// A weighty of 0 and a fill of NONE leave all extra height to the volume lists.
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = VGuiGlobals.insets_10_0_0_0;
		panel.add(panelDirFile, gridBagConstraints);
		//----------------------------------------------------------------------
		uiPane.add(panel, BorderLayout.CENTER);
		
		return uiPane;
	}

	@Override
	public String actOnNext() {
		String sFile;
		// A failed check keeps the wizard on this page; each check has already shown its own
		// warning.
		if(!checkValidations()) {
			return PAGE_ID;
		}

		// ".xml" is appended unless the text already ends with it, e.g. "backup" becomes
		// "backup.xml" while "backup.xml" (index 6 == 10-4) is kept.
		int indexOfXml = txtBackup.getText().trim().indexOf(".xml");
		String SETINSTANCE = new String();
		if (indexOfXml != -1 
		    && indexOfXml == (txtBackup.getText().trim().length()-4))
			sFile = txtBackup.getText().trim();
		else 
			sFile = txtBackup.getText().trim()+".xml";
		
		Bug.log("+++ sFile = " + sFile);
		m_parentHandle.setXMLfilename(sFile);
		
		sDir = txtDir.getText().trim();
		// The directory is stored with a trailing backslash, e.g. "C:\snaps" becomes "C:\snaps\",
		// so a file name can be joined to it directly.
		if (!sDir.endsWith("\\"))
			sDir = sDir.concat("\\");

		m_parentHandle.setXMLDirectory(sDir);
		
		Vector vSelectedVolumes = new Vector();
		Vector allSelectedItems;
		 allSelectedItems = list2list.getAllList2Objects();
		for(int i =0;i < allSelectedItems.size();i++)  {
			vSelectedVolumes.addElement(
				(VmVolume)allSelectedItems.elementAt(i));
		}

		m_parentHandle.setSelectedVolumes(vSelectedVolumes);
		WaitCursorUtility.showWaitCursor(this);
		// Page 3 is built here, after setSelectedVolumes, because its buildUI names the schedule
		// from the first selected volume.
		m_parentHandle.page3.setUIPanel(m_parentHandle.page3.buildUI());
		WaitCursorUtility.hideWaitCursor(this);
		return m_nextPage;
	}

	/**
	 * Checks run in this order: empty name, forbidden characters, empty directory, directory
	 * query, name already taken, no volumes selected. The first failure shows a warning and
	 * returns false.
	 */
	private boolean checkValidations() {
		String sFile;
		int indexOfXml = txtBackup.getText().trim().indexOf(".xml");
		if (indexOfXml != -1
		    && indexOfXml == (txtBackup.getText().trim().length()-4))
		    sFile = txtBackup.getText().trim();
		else
		    sFile = txtBackup.getText().trim()+".xml";
		
		if(txtBackup.getText().trim().length() == 0) {
			String des = VxVmCommon.resource.getText("VSSSnapShotWizard_XMLFILE_ERROR");
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
					"VSSSnapShotWizard_XMLFILE_ERROR", des, VLocalizedResource.WARNING)
				,VxVmCommon.resource.getText("PRODUCT_NAME"),
				JOptionPane.WARNING_MESSAGE);
			return false;	
		}
		if(checkFilename(sFile) == false) {
			String des = VxVmCommon.resource.getText("VSSSnapShotWizard_INVALID_FILENAME_ERROR");
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
					"VSSSnapShotWizard_INVALID_FILENAME_ERROR", des, VLocalizedResource.WARNING)
				,VxVmCommon.resource.getText("PRODUCT_NAME"),
				JOptionPane.WARNING_MESSAGE);
			return false;	
		}
		
		String sTemp = txtDir.getText().trim();
		if(sTemp.length() == 0) {
			String des = VxVmCommon.resource.getText("VolSnapShotWizard_XML_DIRECTORY_ERROR");
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
					"VolSnapShotWizard_XML_DIRECTORY_ERROR", des, VLocalizedResource.WARNING)
				,VxVmCommon.resource.getText("PRODUCT_NAME"),
				JOptionPane.WARNING_MESSAGE);
			return false;	
		}
		// The same normalisation as actOnNext, so the service is queried with the directory that
		// will later be stored.
		if (!sTemp.endsWith("\\"))
			sTemp = sTemp.concat("\\");

		// This has to run before checkFilenameExists, because it reloads vXMLFiles for the chosen
		// directory.
		if (!validateDirectory(sTemp)) {
			return false;
		}

		if (checkFilenameExists(sFile)) {
			String des = VxVmCommon.resource.getText("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR");
			VOptionPane.showMessageDialog(this,
						      VxVmCommon.resource.getUMIMessage(
								"SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR"
								, des, VLocalizedResource.WARNING)
						      ,VxVmCommon.resource.getText("PRODUCT_NAME")
						      ,JOptionPane.WARNING_MESSAGE);
			return false;      
		}
			
		        Vector vSelectedVolumes = new Vector();
		        Vector allSelectedItems; 
			allSelectedItems = list2list.getAllList2Objects();
			for(int i =0;i < allSelectedItems.size();i++)  {
				vSelectedVolumes.addElement(
					(VmVolume)allSelectedItems.elementAt(i));
			}

		if(vSelectedVolumes.size() == 0) {
			VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
					"VolSnapShotWizard_NOVOLS_MESSAGE_ERROR", VLocalizedResource.WARNING)
				,VxVmCommon.resource.getText("PRODUCT_NAME"),
				JOptionPane.WARNING_MESSAGE);
			return false;	
		}

		return true;
	}

	/**
	 * Asks the VSS provider service to list the XML files in sDirectory. An XError rejects the
	 * directory. Any other response accepts it, and when that response carries XMLFilez, vXMLFiles
	 * is replaced with the listed names as strings.
	 */
	private boolean validateDirectory(String sDirectory) {
	        OperationResponse OR = null;
		VmVSSProvService vssprovservice = VmObjectFactory.getVSSProvServiceObject(mObject);
		try {
			VmMiscXMLFilesGet xmlfiles = new VmMiscXMLFilesGet(vssprovservice);
	    		xmlfiles.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
			xmlfiles.setDirectory(sDirectory);
			OR = xmlfiles.doOperation();
		} catch (XError e) {
			return false;
		}

		if (OR != null) {
			Property p1;
			PropertySet ps1 = new PropertySet();
			ps1 = OR.getPropertySet();
			p1 = ps1.getProperty("XMLFilez");
			if (p1 != null) {				
				vXMLFiles = new Vector();
				Vector tmpVector = (Vector)p1.getValue();
				for (int i = 0; i < tmpVector.size(); i++) {
					vXMLFiles.add(tmpVector.elementAt(i).toString());
				}
			}
		}
		return true;
	}
	
	public void actOnHelp() {
		VxVmCommon.showDocument("VolCowScheduleWizard", m_parentHandle);
        
	}

	/**
	 * Runs the same XML-file query with no directory set. It takes the service's XMLDirectory
	 * value as the default sDir. If the call throws, the error is only logged and sDir keeps its
	 * previous value.
	 */
	private void getXMLFiles() {
	        OperationResponse OR = null;
		VmVSSProvService vssprovservice = VmObjectFactory.getVSSProvServiceObject(mObject);
			try {
		    		VmMiscXMLFilesGet xmlfiles = new VmMiscXMLFilesGet(vssprovservice);
		    		xmlfiles.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
		    		OR = xmlfiles.doOperation();
			} catch (XError e) {
				Bug.log("exp "+ e);
			}

		if (OR != null) {
                       Property p1,p2;
		       PropertySet ps1 = new PropertySet();
		       ps1 = OR.getPropertySet();
		       p1 = ps1.getProperty("XMLDirectory");
		       if (p1 != null) {
             		   	sDir = p1.getValue().toString();
			   	Bug.log("++++ n = "+ sDir);
		       }

			p2 = ps1.getProperty("XMLFilez");
			if (p2 != null) {
			}
		}
	}
	
	/**
	 * Suggested file name is the localized snapshot-set text, then ".cow.", then the serial; a
	 * serial of "7" gives "<set>.cow.7", and a failed lookup leaves the name ending in ".cow.".
	 */
	private String generateName() {
		String xmlname = new String();
		String serial = "";
		xmlname = snapshotSet+".cow."+getSerial();
		return xmlname;                  
	}
	/**
	 * Gets the next schedule serial number for the first wizard volume under the "Generic"
	 * application; if the call fails or SERIAL_NUM is absent, it returns "".
	 */
	private String getSerial() {
	        OperationResponse OR = null;
		String serial = "";
		try {
		    	VSSScheduleGetSerialNum newobj =
				new VSSScheduleGetSerialNum(volume);
			newobj.setApplication("Generic");
		    	OR = newobj.doOperation();
			
		} catch (XError e) {
			Bug.log("exp "+ e);
		}

		if (OR != null) {
                       Property p1;
		       PropertySet ps1 = new PropertySet();
		       ps1 = OR.getPropertySet();
		       p1 = ps1.getProperty("SERIAL_NUM");
		       if (p1 != null) {
             		   serial = p1.getValue().toString();
			   Bug.log("++++ n = "+ serial);
		       }
		}
		return serial;
	}

	/**
	 * Accepts a name only if it contains none of \ / : * ? > < |; the name checked already carries
	 * the .xml suffix.
	 */
	private boolean checkFilename(String sFile) {
		if ((sFile.indexOf("\\") == -1) &&
				(sFile.indexOf("/") == -1) &&
				(sFile.indexOf(":") == -1) &&
				(sFile.indexOf("*") == -1) &&
				(sFile.indexOf("?") == -1) &&
				(sFile.indexOf(">") == -1) &&
				(sFile.indexOf("<") == -1) &&
				(sFile.indexOf("|") == -1)
		   ) {
			return true;
		}
		return false;                         
	}

	/**
	 * Listed names of 20 characters or fewer are ignored. Longer ones lose their last 19
	 * characters and get "xml" appended before the exact match. For example, a 30-character entry
	 * keeps its first 11 characters and becomes a 14-character name.
	 */
	private boolean checkFilenameExists(String sFile) {
		for (int i = 0; i < vXMLFiles.size(); i++) {
			String sFile4 = (String)vXMLFiles.elementAt(i);
			if(sFile4.length() > 20) {
				sFile4 = sFile4.substring(0,sFile4.length()-19);
				sFile4 = sFile4.concat("xml");
				if(sFile4.equals(sFile)) {
					return true;
				}
			}
		}
		return false;
	}
}
