/*
 * Wizard page where the user picks the volumes for a copy-on-write snapshot and names the XML file
 * and the directory for it. buildUI builds the panel once. It fills a two-list chooser with the
 * disk group volumes that VolumeOpValidator.canCowSnapShot accepts and preselects the wizard's
 * starting volumes. It also asks the VSS provider service for a default XML directory and proposes
 * a time-stamped file name. actOnNext validates the input, normalises the file name and directory,
 * and stores them with the chosen volumes on the parent wizard. It then has the wizard build the
 * summary for the next page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Calendar;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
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
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.validators.VolumeOpValidator;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VolCowSnapShotPage2 extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;
    // Unique PAGE_ID for this Wizard Page. Useful if the caller wants to
    // call setFirestPage() for internal navigation.
    public static final String PAGE_ID = "VolCowSnapShotPage2";
    
    // Property names returned by the provider.
    private static final String XMLDIR = "XMLDirectory";
    private static final String XMLFILES = "XMLFilez";
    
    /**
     * Parent wizard. It supplies the starting volumes and receives the file name, directory and
     * selected volumes in actOnNext.
     */
    VolCowSnapShotWizard m_parentHandle;
    /**
     * Volumes the wizard was started with. Only the first one is used to find the disk group and
     * the provider object.
     */
    private Vector volumes;
    private VmDiskGroup dg = null;
    private VmVolume volume = null;
    /**
     * IData of the first starting volume. Both provider queries (getXMLFiles and
     * validateDirectory) look up the VSS provider service from it.
     */
    private IData mObject;
    private VmCompareVolumeName volumeCompare = new VmCompareVolumeName();
    private VLabel lblDir = new VLabel(VxVmCommon.resource.getText("VolCowSnapshotWizard_DIR"));
    private VLabel lblBackup = new VLabel(VxVmCommon.resource.getText("VolCowSnapshotWizard_BACKUP"));
    private VoTextField txtDir = new VoTextField(60);
    private VoTextField txtBackup = new VoTextField(40);
    /**
     * Directory text. getXMLFiles sets it from the provider's XMLDirectory property, and actOnNext
     * later replaces it with the normalised field text. It stays unset if the provider returns no
     * such property.
     */
    private String sDir;
    /**
     * Localized prefix that generateName puts at the start of every proposed file name.
     */
    private String snapshotSet = VxVmCommon.resource.getText("VolCowSnapshotWizard_SNAPSHOTSET");
    /**
     * Built by the first buildUI call and returned unchanged by every later call.
     */
    private VPanel uiPane;
    /**
     * Created only in buildUI. checkValidations and actOnNext read its right-hand list, so they
     * rely on buildUI having run first.
     */
    private List2ListPanel list2list;
    
    /**
     * Constructor.
     * 
     * @parent: Handle to the parent wizard.
     * @prevPage: PAGE_ID for the Previous Wizard Page.
     * @nextPage: PAGE_ID for the Next Wizard Page.
     */
    public VolCowSnapShotPage2(VolCowSnapShotWizard parent, String prevPage, String nextPage) {
        super(parent, prevPage, nextPage);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);
        m_parentHandle = parent;
        volumes = m_parentHandle.getVolumes();
        // The first starting volume stands for the whole starting selection in the disk group and
        // provider lookups.
        if(volumes.size() > 0)
            volume = (VmVolume)volumes.elementAt(0);
        mObject = volume.getIData();
        setTitle(VxVmCommon.resource.getText("VolCowSnapShotWizard_TITLE2"));
        setDescription(VxVmCommon.resource.getText("VolCowSnapShotWizard_DESCRIPTION2"));
    }
    
    /**
     * Fills the chooser. The left list gets each volume of the first volume's disk group that the
     * validator accepts, and the right list starts with the wizard's volumes. With no disk group,
     * or a group with no volumes, the left list stays empty.
     */
    private void setVolumesToList() {
        Vector availVols = new Vector();
        dg = volume.getDiskGroup();
        if (dg != null) {
            Vector dgvols = dg.getVolumes();
            if (dgvols != null && dgvols.size() > 0) {
                for(int i=0; i< dgvols.size(); i++) {
                    VmVolume vol = (VmVolume)dgvols.elementAt(i);
                    // The validator takes a vector, so each volume is wrapped in a one-element
                    // vector and judged on its own rather than together with the others.
                    Vector tmpVol = new Vector();
                    tmpVol.addElement(vol);
                    if (VolumeOpValidator.canCowSnapShot(tmpVol)) {
                        availVols.addElement(vol);
                    }
                }
            }
        }
        list2list.addList1Objects(availVols);
        // Preselects the starting volumes in the right-hand list, which actOnNext later reads as
        // the user's choice.
        list2list.setSelectedList(volumes);
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));
        list2list.setLeftPaneName(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST"));
        list2list.setLeftPaneDescription(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_DESCR"));
        list2list.setRightPaneName(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST"));
        list2list.setRightPaneDescription(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_DESCR"));
        // The comparator is set only for the left pane.
        list2list.setLeftPaneSortComparator(volumeCompare);
    }
    
    /**
     * Later calls return the cached panel. This means the provider query and the generated file
     * name happen only once, and a name proposed then is not refreshed if the user returns to this
     * page.
     */
    public VPanel buildUI() {
        int gridrow = 0;
        int gridcol = 0;
        // If UI already built, return it.
        if (uiPane != null) {
            return uiPane;
        }
        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        // Create New Panel For Wizard Page
        list2list = new List2ListPanel();
        // list2list must exist before it is filled, so the two lines above come first.
        setVolumesToList();
        
        VContentPanel contentpane = new VContentPanel();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = gridcol;
        constraints.gridy = gridrow;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 2;
        constraints.insets = VGuiGlobals.emptyInsets;
        contentpane.add(list2list, constraints);
        
        // Add Separator
        gridrow++;
        // gridrow is now 2, so the separator call gets 0 + 2 = 2, and the field panel below reuses
        // row 2 through constraints.gridy.
        gridrow++;
        contentpane.placeSeparator(8,
        gridcol+gridrow);
        
        VContentPanel fPane = new VContentPanel();
                // Get XMLDir Name
        getXMLFiles();
        txtBackup.setText(generateName());
        txtDir.setText(sDir);
        txtDir.setEditable(true);
        fPane.placeCaption(lblDir, txtDir, 0, 0);
        // The directory field goes in row 0 and the backup file field in row 2 of the inner panel.
        fPane.placeCaption(lblBackup, txtBackup, 0, 2);
        constraints.gridy = gridrow;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weighty = 0.0;
        constraints.gridwidth = 2;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = VGuiGlobals.insets_10_0_0_0;
        contentpane.add(fPane, constraints);
        
        uiPane.add(contentpane, "Center");
        return uiPane;
    }
    
    /**
     * Stays on this page when validation fails. Otherwise it passes the file name, directory and
     * selected volumes to the wizard and moves to the next page.
     */
    @Override
    public String actOnNext() {
        // Validations.
        if (!checkValidations())
            return PAGE_ID;

        String sFile = "";
        // ".xml" is appended unless the trimmed text already ends with it, which is tested by the
        // first match sitting at length - 4. For example, "set1.xml" has idx 4 and length 8, so it
        // is kept. "set1" becomes "set1.xml". "a.xml.bak" has idx 1 against 9 - 4 = 5, so it
        // becomes "a.xml.bak.xml". The match is case-sensitive.
        int idx = txtBackup.getText().trim().indexOf(".xml");
        if ((idx != -1) && (idx == txtBackup.getText().trim().length() - 4)) {
            sFile = txtBackup.getText().trim();
        } else {
            sFile = txtBackup.getText().trim() + ".xml";
        }
        Bug.log("+++ sFile = " + sFile);
        m_parentHandle.setXMLfilename( sFile );
        
        sDir = txtDir.getText().trim();
        // A trailing backslash lets the last page join the directory and file name by plain
        // concatenation. For example, "C:\snaps" becomes "C:\snaps\" and the full path is
        // "C:\snaps\set1.xml".
        if (!sDir.endsWith("\\"))
        	sDir = sDir.concat("\\");
        m_parentHandle.setXMLDirectory( sDir );
        
        Vector tmpv = new Vector();
        // Copies the right-hand list into a fresh vector before it is handed to the wizard.
        Vector allSelectedVols = list2list.getAllList2Objects();
        for(int i = 0; i < allSelectedVols.size(); i++)
            tmpv.addElement((VmVolume)allSelectedVols.elementAt(i));
        m_parentHandle.setSelectedVolumes(tmpv);
        
        // setSpecification reads the three values stored just above, so it must run after those
        // setters.
        m_parentHandle.setSpecification();
        return m_nextPage;
    }
    
    /**
     * Checks in this order: the file name is not empty, the file name has none of the characters
     * checkFilename rejects, the directory is not empty, the provider accepts the directory, and
     * at least one volume is selected. The first failure shows a warning dialog and returns false.
     * A provider rejection returns false without a dialog from this method.
     */
    private boolean checkValidations() {
        
        // Backup
        String file = txtBackup.getText().trim();
        if (file.length() == 0)
        {
            String errorDetail = VxVmCommon.resource.getText("VSSSnapShotWizard_XMLFILE_ERROR");
            VOptionPane.showMessageDialog(this,
                   VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_XMLFILE_ERROR",errorDetail,VLocalizedResource.WARNING),
                       VxVmCommon.resource.getText("PRODUCT_NAME"),
                           JOptionPane.WARNING_MESSAGE);
            return false;
        }
        if (!checkFilename( file ))
        {
            String errorDetail = VxVmCommon.resource.getText("VSSSnapShotWizard_INVALID_FILENAME_ERROR");
            VOptionPane.showMessageDialog(this,
                   VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_INVALID_FILENAME_ERROR",errorDetail,VLocalizedResource.WARNING),
                       VxVmCommon.resource.getText("PRODUCT_NAME"),
                           JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // Directory
        String dir = txtDir.getText().trim();
        if (dir.length() == 0)
        {
            String errorDetail = VxVmCommon.resource.getText("VSSSnapShotWizard_XML_DIRECTORY_ERROR");
            VOptionPane.showMessageDialog(this,
                   VxVmCommon.resource.getUMIMessage("VSSSnapShotWizard_XML_DIRECTORY_ERROR",errorDetail,VLocalizedResource.WARNING),
                       VxVmCommon.resource.getText("PRODUCT_NAME"),
                           JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // The directory is normalised here the same way as in actOnNext, so the provider checks
        // the exact string that will be stored.
        if (!dir.endsWith("\\"))
        	dir = dir.concat("\\");
        if (!validateDirectory( dir ))
            return false;
        
        // Selected volumes
        Vector tmpv = new Vector();
        Vector allSelectedVols = list2list.getAllList2Objects();
        for(int i = 0; i < allSelectedVols.size(); i++)
            tmpv.addElement((VmVolume)allSelectedVols.elementAt(i));

        if(tmpv.size() == 0)
        {
            VOptionPane.showMessageDialog(this,
            VxVmCommon.resource.getUMIMessage("VolSnapShotWizard_NOVOLS_MESSAGE_ERROR",VLocalizedResource.WARNING),
            VxVmCommon.resource.getText("PRODUCT_NAME"),
            JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    // Validate the directory by actually passing to the Provider.
    private boolean validateDirectory(String dir) {
        // Acceptance depends only on whether the provider operation throws XError. The content of
        // the response plays no part in the result.
        OperationResponse response = null;
        VmVSSProvService mServiceObject = VmObjectFactory.getVSSProvServiceObject(mObject);
        try {
            VmMiscXMLFilesGet opm = new VmMiscXMLFilesGet(mServiceObject);
            opm.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            // Same operation as in getXMLFiles, but with the directory set, so the provider checks
            // that particular directory.
            opm.setDirectory( dir );
            response = opm.doOperation();
        }
        catch(XError ex) {
        	return false;
        }
        return true;
    }

    /**
     * Shows the help document for the COW snapshot wizard.
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("CowSnapshotWizard", m_parentHandle);
    }
    
    // Get the XMLfiles.
    private void getXMLFiles() {
        // Get XMLDir Name
        OperationResponse response = null;
        VmVSSProvService mServiceObject = VmObjectFactory.getVSSProvServiceObject(mObject);
        
        try {
            VmMiscXMLFilesGet opm = new VmMiscXMLFilesGet(mServiceObject);
            opm.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            response = opm.doOperation();
        }
        catch(XError ex) {
            Bug.log("exp " + ex);
        }
        // Read the directory from the returned property set.
        if(response != null) {
            PropertySet tempPropSet = new PropertySet();
            tempPropSet = response.getPropertySet();
            // When the XMLDirectory property is present, its value becomes the default directory
            // shown in txtDir.
            Property tempProp = tempPropSet.getProperty(XMLDIR);
            String n = "";
            if (tempProp != null) {
                n = (tempProp.getValue()).toString();
                sDir = n;
                Bug.log("++++ n = " + n);
            }
            // XML Files
            tempProp = tempPropSet.getProperty(XMLFILES);
            if (tempProp != null) {
            }
        }
    }
    
    // Generate a name with snapshot set name + .cow. + date + . + time
    private String generateName() {

        String sFilename = "";
        Calendar cal = Calendar.getInstance();
        String year = Integer.toString(cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so 1 is added to get the calendar month number.
        String month = Integer.toString((cal.get(Calendar.MONTH) +1));
        String day = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
        String hours = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
        String minutes = Integer.toString(cal.get(Calendar.MINUTE));
        String seconds = Integer.toString(cal.get(Calendar.SECOND));

        // Each single-digit part gets a leading zero, so month 3 becomes "03" and minute 7 becomes
        // "07". With a four-digit year this keeps the stamp at a fixed yyyyMMdd.HHmmss width, so
        // generated names sort by time.
        if (month.length() ==1) {month = "0" + month; }
        if (day.length() == 1) {day = "0" + day;}
        if (hours.length() == 1) {hours = "0" + hours;}
        if (minutes.length() == 1) {minutes = "0" + minutes;}
        if (seconds.length() == 1) {seconds = "0" + seconds; }

        // The result is the prefix, ".cow.", an eight-digit date, ".", and a six-digit time, with
        // no extension. actOnNext adds ".xml" later.
        sFilename = snapshotSet + ".cow." + year + month + day + "." + hours + minutes + seconds;
        return sFilename;
    }

    /**
     * Returns false if the name contains any of \ / : * ? > < |. Any other name passes, including
     * one made only of dots or spaces inside the text.
     */
    private boolean checkFilename( String file ) {
        
        if ((file.indexOf("\\") != -1) ||
            (file.indexOf("/") != -1) ||
            (file.indexOf(":") != -1) ||
            (file.indexOf("*") != -1) ||
            (file.indexOf("?") != -1) ||
            (file.indexOf(">") != -1) ||
            (file.indexOf("<") != -1) ||
            (file.indexOf("|") != -1))
            return false;
        else
            return true;
        
    }

}
