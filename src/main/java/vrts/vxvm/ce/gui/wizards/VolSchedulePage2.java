/*
 * Wizard page where the user picks which snapshot-capable volumes to include and names the XML
 * file and directory for the schedule. The constructor takes the wizard's preselected volumes; the
 * first one supplies the disk group, the platform type and the IData used to reach the VSS
 * provider service. buildUI runs once: it fills the two-list panel, asks the provider for a
 * default directory (getXMLFiles) and seeds a timestamped file name (generateName). On Next,
 * checkValidations checks the name and directory; validateDirectory lists the XML files already in
 * that directory so duplicates can be refused. The normalised file name, directory and chosen
 * volumes are then stored on the parent wizard, and page 3 is rebuilt from them.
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
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscXMLFilesGet;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.validators.VolumeOpValidator;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VolSchedulePage2 extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VolSchedulePage2";

    /**
     * Parent wizard: supplies the initial volumes, receives the file name, directory and
     * selection, and gives access to page3 so it can be rebuilt.
     */
    VolScheduleWizard m_parentHandle;

    private IData node;

    /**
     * Volumes handed in by the wizard; the first one is the reference volume, and the whole set
     * starts in the right-hand (selected) list.
     */
    private Vector volumes;

    private VmDiskGroup dg = null;

    private VmVolume volume = null;

    int PlatformType;

    /**
     * IData of the reference volume, used by getXMLFiles and validateDirectory to obtain the VSS
     * provider service object.
     */
    private IData mObject;

    private VmCompareVolumeName volumeCompare = new VmCompareVolumeName();

    private VLabel lblDir = new VLabel(VxVmCommon.resource.getText("VolScheduleWizard_DIR"));

    private VLabel lblBackup = new VLabel(VxVmCommon.resource.getText("VolScheduleWizard_BACKUP"));

    private VoTextField txtDir = new VoTextField(60);

    private VoTextField txtBackup = new VoTextField(40);

    /**
     * Starts as the default directory reported by getXMLFiles and is shown in txtDir; actOnNext
     * overwrites it with the entered directory ending in a backslash. It stays null if the
     * provider gives no directory.
     */
    private String sDir;

    /**
     * Localized prefix that generateName puts in front of the timestamp.
     */
    private String snapshotSet = VxVmCommon.resource
            .getText("VolScheduleWizard_SNAPSHOTSET");

    /**
     * Names of the XML files found in the entered directory; validateDirectory refills it, and
     * checkValidations rejects a file name it contains. It is replaced only when a response
     * carries the file list; otherwise the earlier list is kept.
     */
    private Vector vXMLFiles = new Vector();

    /**
     * Cached panel; once set, buildUI returns it without rebuilding, so user edits survive going
     * Back and Next.
     */
    private VPanel uiPane;

    /**
     * Created in buildUI and read in actOnNext, so buildUI must run before Next is handled.
     */
    private List2ListPanel list2list;

    /**
     * @param parent The parent for this wizard
     * @param title The title for this wizard
     * @param description The description for this wizard
     */

    public VolSchedulePage2(VolScheduleWizard parent, String title,
            String description) {
        super(parent, title, description);
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.ADD_DISK_BANNER);

        m_parentHandle = parent;
        volumes = m_parentHandle.getVolumes();

        // The first preselected volume is the reference for the disk group, the platform type and
        // the provider service object.
        if (volumes.size() > 0) {
            volume = (VmVolume) volumes.elementAt(0);
        }
        PlatformType = VxVmCommon.getPlatformType(volume.getIData());

        mObject = volume.getIData();

        setTitle(VxVmCommon.resource.getText("VolScheduleWizard_TITLE2"));
        setDescription(VxVmCommon.resource.getText("VolScheduleWizard_DESCRIPTION2"));
    }

    /**
     * Sets the volumes in the diskgroup to the list
     */

    private void setVolumesToList() {
        Vector v2 = null;
        Vector availableVolumes = new Vector();
        // Only volumes from the reference volume's disk group are offered.
        dg = volume.getDiskGroup();
        if (dg != null) {
            Vector DGvolumes = dg.getVolumes();
            if (DGvolumes != null && DGvolumes.size() > 0) {
                for (int i = 0; i < DGvolumes.size(); i++) {
                    VmVolume vol = (VmVolume) DGvolumes.elementAt(i);
                    // canSnapShot takes a Vector, so each volume is wrapped in its own one-element
                    // Vector to test it alone.
                    v2 = new Vector();
                    v2.addElement(vol);

                    if (VolumeOpValidator.canSnapShot(v2)) {
                        availableVolumes.addElement(vol);
                    }
                }
            }
        }
        // Left list gets the snapshot-capable volumes; right list starts with the wizard's
        // preselected volumes.
        list2list.addList1Objects(availableVolumes);
        list2list.setSelectedList(volumes);

        // Set list names and sort comparator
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
        // Only the available (left) pane is given the name comparator for sorting.
        list2list.setLeftPaneSortComparator(volumeCompare);
    }

    public VPanel buildUI() {
        if (uiPane != null)
            return uiPane;

        uiPane = new VPanel();
        uiPane.setLayout(new BorderLayout());
        list2list = new List2ListPanel();
        setVolumesToList();

        VContentPanel contentpanel = new VContentPanel();
        GridBagConstraints gridConstraints = new GridBagConstraints();

        // Row 0 holds the list panel spanning two columns and stretching both ways; y advances to
        // 2 so the bottom fields go below the separator.
        int x = 0, y = 0;
        gridConstraints.gridx = x;
        gridConstraints.gridy = y;
        gridConstraints.fill = GridBagConstraints.BOTH;
        gridConstraints.weightx = 1.0;
        gridConstraints.weighty = 1.0;
        gridConstraints.gridwidth = 2;

        gridConstraints.insets = VGuiGlobals.emptyInsets;
        contentpanel.add(list2list, gridConstraints);

        y++;
        y++;

        contentpanel.placeSeparator(8, 2);

        VContentPanel contentPanelBottom = new VContentPanel();
        // Must run before txtDir is filled, because it is what sets sDir.
        getXMLFiles();

        // The generated name has no ".xml"; actOnNext and checkValidations add it.
        String val = generateName();
        txtBackup.setText(val);
        txtDir.setText(sDir);
        txtDir.setEditable(true);
        contentPanelBottom.placeCaption(lblDir, txtDir, 0, 0);
        contentPanelBottom.placeCaption(lblBackup, txtBackup, 0, 2);

        // The same constraints object is reused; weighty 0 and fill NONE keep the fields at
        // natural size, anchored west, so extra height goes to the list.
        gridConstraints.gridy = y;
        gridConstraints.anchor = GridBagConstraints.WEST;
        gridConstraints.weighty = 0.0;
        gridConstraints.gridwidth = 2;
        gridConstraints.fill = GridBagConstraints.NONE;
        gridConstraints.insets = VGuiGlobals.insets_10_0_0_0;
        contentpanel.add(contentPanelBottom, gridConstraints);

        uiPane.add(contentpanel, BorderLayout.CENTER);

        return uiPane;
    }

    /** This method is called when next button is clicked. */
    @Override
    public String actOnNext() {
        // On any failed check the page stays put by returning its own id.
        if (checkValidations() == false) {
            return PAGE_ID;
        }

        String sFile = "";
        // The name is kept as is only if its first ".xml" sits at length-4, i.e. it ends with it:
        // "set.xml" (index 3, length 7) is kept; "a.xml.bak" (index 1, length 9) becomes
        // "a.xml.bak.xml". The match is case-sensitive, so "SET.XML" becomes "SET.XML.xml".
        int indexSnapshotone = txtBackup.getText().trim().indexOf(".xml");
        if (indexSnapshotone != -1
                && indexSnapshotone == txtBackup.getText().trim()
                        .length() - 4) {
            sFile = txtBackup.getText().trim();
        } else {
            sFile = txtBackup.getText().trim() + ".xml";

        }
        Bug.log("+++ sFile = " + sFile);
        m_parentHandle.setXMLfilename(sFile);

        sDir = txtDir.getText().trim();
        // Example: "C:\snaps" is stored as "C:\snaps\", the same form used for the listing in
        // checkValidations.
        if (!sDir.endsWith("\\")) {
            sDir = sDir.concat("\\");
        }

        m_parentHandle.setXMLDirectory(sDir);

        Vector selectedVolumes = new Vector();
        // Copies the panel's right-hand objects into a new Vector, so the wizard receives its own
        // Vector rather than the panel's.
        Vector v1 = list2list.getAllList2Objects();
        for (int y = 0; y < v1.size(); y++) {
            VmVolume vol = (VmVolume) v1.elementAt(y);
            selectedVolumes.addElement(vol);
        }

        // An empty selection gives a warning and keeps the user on this page.
        if (selectedVolumes.size() == 0) {
            String sMsg = VxVmCommon.resource
                    .getUMIMessage("VolSnapShotWizard_NOVOLS_MESSAGE_ERROR",
                            VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, sMsg,
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
            return PAGE_ID;
        } else {
            m_parentHandle.setSelectedVolumes(selectedVolumes);
        }

        WaitCursorUtility.showWaitCursor(this);
        // Page 3 is rebuilt on every Next so its table reflects the current selection and file
        // settings.
        m_parentHandle.page3.setUIPanel(m_parentHandle.page3.buildUI());
        WaitCursorUtility.hideWaitCursor(this);

        return m_nextPage;
    }

    /** This method is called when Help is clicked. */
    public void actOnHelp() {
        VxVmCommon.showDocument("VolScheduleWizard", m_parentHandle);
    }

    /**
     * This method is used to check the validations of the wizard, if there are
     * any errors then it displays the corresponding error message and returns
     * false else returns true.
     */
    private boolean checkValidations() {
        String sMsg = "";

        // Same suffix rule as actOnNext, so the filename and duplicate checks test the exact name
        // that will be stored.
        String sFile = "";
        int indexSnapshotone = txtBackup.getText().trim().indexOf(".xml");
        if (indexSnapshotone != -1
                && indexSnapshotone == txtBackup.getText().trim()
                        .length() - 4) {
            sFile = txtBackup.getText().trim();
        } else {
            sFile = txtBackup.getText().trim() + ".xml";

        }

        // Tested on the field, since sFile already carries ".xml".
        if (txtBackup.getText().trim().length() == 0) {
            String snapshotone = VxVmCommon.resource
                    .getText("VSSSnapShotWizard_XMLFILE_ERROR");
            sMsg = VxVmCommon.resource
                    .getUMIMessage("VSSSnapShotWizard_XMLFILE_ERROR",
                            snapshotone, VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, sMsg,
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);

            return false;
        } else {
            // The character check runs on the name with ".xml" added.
            if (checkFilename(sFile) == false) {
                String snapshottwo = VxVmCommon.resource
                        .getText("VSSSnapShotWizard_INVALID_FILENAME_ERROR");
                sMsg = VxVmCommon.resource.getUMIMessage(
                        "VSSSnapShotWizard_INVALID_FILENAME_ERROR",
                        snapshottwo, VLocalizedResource.WARNING);
                VOptionPane.showMessageDialog(this, sMsg,
                        VxVmCommon.resource.getText("PRODUCT_NAME"),
                        JOptionPane.WARNING_MESSAGE);

                return false;
            }
        }

        String XMLDirectory = txtDir.getText().trim();

        if (XMLDirectory.length() == 0) {
            String snapshotthree = VxVmCommon.resource
                    .getText("VSSSnapShotWizard_XML_DIRECTORY_ERROR");
            sMsg = VxVmCommon.resource.getUMIMessage(
                    "VSSSnapShotWizard_XML_DIRECTORY_ERROR", snapshotthree,
                    VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, sMsg,
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);

            return false;
        } else {
            // The trailing backslash is added before listing, matching the directory that
            // actOnNext stores.
            if (!XMLDirectory.endsWith("\\")) {
                XMLDirectory = XMLDirectory.concat("\\");
            }
            // A failed listing stops validation without a message of its own.
            if (validateDirectory(XMLDirectory) == false) {
                return false;
            }
        }
        // This must follow validateDirectory, which has just reloaded vXMLFiles for the entered
        // directory; the match is exact and case-sensitive.
        if (vXMLFiles.contains(sFile) == true) {
            String str5 = VxVmCommon.resource
                    .getText("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR");
            sMsg = VxVmCommon.resource
                    .getUMIMessage("SnapshotSchedulerWizard_FILENAME_EXISTS_ERROR",
                            str5, VLocalizedResource.WARNING);
            VOptionPane.showMessageDialog(this, sMsg,
                    VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }

        return true;
    }

    private boolean validateDirectory(String XMLDirectory) {
        OperationResponse opResponse = null;

        // Provider service looked up from the reference volume's IData.
        VmVSSProvService vSSProvServiceObject = VmObjectFactory.getVSSProvServiceObject(mObject);
        try {
            VmMiscXMLFilesGet xmlfiles = new VmMiscXMLFilesGet(
                    vSSProvServiceObject);
            xmlfiles.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            xmlfiles.setDirectory(XMLDirectory);
            // An XError from the operation makes validateDirectory return false; a null response
            // returns true with vXMLFiles unchanged.
            opResponse = xmlfiles.doOperation();
        } catch (XError Err) {
            return false;
        }
        if (opResponse != null) {
            PropertySet ps = new PropertySet();
            ps = opResponse.getPropertySet();
            Property prop;
            prop = ps.getProperty("XMLFilez");
            if (prop != null) {
                vXMLFiles = new Vector();
                Vector files = (Vector) prop.getValue();
                for (int i = 0; i < files.size(); i++) {
                    // Each returned entry is stored as its string form for the contains test in
                    // checkValidations.
                    String s1 = (files.elementAt(i)).toString();
                    vXMLFiles.add(s1);
                }
            }
        }
        return true;
    }

    /**
     * This method is used to get the default directory for the XML files.
     */
    private void getXMLFiles() {
        OperationResponse opResponse = null;
        // Same query as validateDirectory but with no directory set; here the response is read for
        // the default "XMLDirectory".
        VmVSSProvService vSSProvServiceObject = VmObjectFactory.getVSSProvServiceObject(mObject);
        try {
            VmMiscXMLFilesGet dirXmlfiles = new VmMiscXMLFilesGet(
                    vSSProvServiceObject);
            dirXmlfiles.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
            opResponse = dirXmlfiles.doOperation();
        } catch (XError xError1) {
            // Errors are only logged, so sDir keeps its earlier value.
            Bug.log("exp " + xError1);
        }

        if (opResponse != null) {
            PropertySet ps = new PropertySet();
            ps = opResponse.getPropertySet();
            Property prop;
            prop = ps.getProperty("XMLDirectory");
            if (prop != null) {
                sDir = prop.getValue().toString();
                Bug.log("++++ n = " + sDir);
            }
            prop = ps.getProperty("XMLFilez");
            if (prop != null) {
            }
        }
    }

    /**
     * This method is used to get the name for the Snapshot set name.
     */
    private String generateName() {
        // Builds "<prefix>.vol.YYYYMMDD.HHMMSS" on a 24-hour clock, so each second gives a
        // different default name.
        String snapshotName = "";
        Calendar cal = Calendar.getInstance();
        String cYear = Integer.toString(cal.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so 1 is added: index 2 gives "3", which is then padded to
        // "03".
        String cMonth = Integer.toString(cal.get(Calendar.MONTH) + 1);
        String cDay = Integer.toString(cal.get(Calendar.DATE));
        String cHour = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
        String cMin = Integer.toString(cal.get(Calendar.MINUTE));
        String cSec = Integer.toString(cal.get(Calendar.SECOND));

        // Single-digit fields get a leading zero, e.g. hour 9 becomes "09", keeping every field at
        // a fixed width.
        if (cMonth.length() == 1)
            cMonth = "0" + cMonth;
        if (cDay.length() == 1)
            cDay = "0" + cDay;
        if (cHour.length() == 1)
            cHour = "0" + cHour;
        if (cMin.length() == 1)
            cMin = "0" + cMin;
        if (cSec.length() == 1)
            cSec = "0" + cSec;

        snapshotName = snapshotSet + ".vol." + cYear + cMonth + cDay + "." +
                cHour + cMin + cSec;
        return snapshotName;
    }

    /**
     * This method is used to check whether the file name is valid or not.
     */

    private boolean checkFilename(String s) {
        // Returns false if the name holds any of \ / : * ? > < or |; e.g. "a:b.xml" is rejected,
        // "set1.xml" passes.
        if ((s.indexOf("\\") == -1) && (s.indexOf("/") == -1)
                && (s.indexOf(":") == -1) && (s.indexOf("*") == -1)
                && (s.indexOf("?") == -1) && (s.indexOf(">") == -1)
                && (s.indexOf("<") == -1) && (s.indexOf("|") == -1)) {
            return true;
        } else {
            return false;
        }
    }

}
