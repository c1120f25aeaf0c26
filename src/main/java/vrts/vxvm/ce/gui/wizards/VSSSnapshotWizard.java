/*
 * Drives a snapshot wizard for a writer or writer component object: the constructor resolves the
 * writer and component, then chains six pages through previous and next page IDs. Pages write the
 * user's choices back through the setters. Row lists such as snapshot names, drive letters and
 * plexes are expected to line up with the volume rows built by getSubCompsAndVols, and
 * setDuplicateVolRows records which of those rows repeat an earlier volume. The selection getters
 * then drop those rows through removeDuplicates, so setDuplicateVolRows must run before them.
 * setSpecification finally turns the collected state into summary lines for the last page.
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
import vrts.vxvm.util.objects2.VSSSnapshot;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubComponent;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSSnapshotWizard extends Wizard implements
        VShutdownListener {
    private VDialogRegistry registry = null;

    private static final long serialVersionUID = 1L;

    private VmWriter m_writer;

    /**
     * One entry per subcomponent and volume pair, kept in step with vOutSC, so a volume listed
     * under two subcomponents appears twice here.
     */
    private Vector m_volumes = new Vector();

    private VmComponent m_component;

    private Vector vOut = new Vector();

    /**
     * Read by setSpecification, where 2 is shown with the copy label plus an ESEUtil line, 1 with
     * the full label, and any other value shows no snapshot type line.
     */
    private int m_type;

    private String m_filename;

    private String m_dir;

    private IData object;

    private boolean m_ESEUtil = false;

    private Vector snapName; // Vector of strings

    private Vector driveLetter; // Vector of strings

    private Vector vSubcomponents;

    private Vector plex; // Vector of snapable plexes

    private Vector vOutSC = new Vector();

    /**
     * Ascending indices into m_volumes of rows whose volume name already occurred at a lower
     * index; removeDuplicates depends on this ascending order.
     */
    Vector vDups = new Vector();

    private VmIAction action;

    // Snapshot-related objects
    private VSSSnapshot vssOp;

    private VSSSnapshot vmOp;

    // wizard pages
    public VSSSnapshotPage1 page1;

    public VSSSnapshotPage2 page2;

    public VSSSnapshotPage3 page3;

    public VSSSnapshotPage4 page4;

    public VSSSyncSnapshotPage syncSnapshotPage;

    public VSSSecondaryPlexPage secPlexPage;

    private IData rvgObj;

    private boolean syncSnapshot;

    private String vxIbcCmd;

    private Vector secHosts;
    
    /**
     * (Key) hostname -> (Value) Map representing:
     * (Key) volume name -> (Value) list of corresponding plexes
     * e.g. SCM, VOL1, [plex1, plex2]
     */
    private Map hostToVolPlexMap;
    
    /**
     * (Key) hostname -> (Value) Map representing:
     * (Key) volume name -> (Value) plex selected for syncing
     * e.g. SCM, VOL1, plex1
     */
    private Map hostToSelVolPlexMap;
    
    private String rlinkList;

    /**
     * If the object is neither a writer nor a writer component, both m_writer and m_component stay
     * null, and a failed wrapper construction is logged and leaves the field null too.
     */
    public VSSSnapshotWizard(VmIAction at, IData objIn) {

        super(VxVmCommon.resource.getText("VSSSnapshotWizard_TITLE"), true);

        this.registry = VDialogRegistry.getDialogRegistry();
        // Registering here lets a shutdown event close the wizard; dispose removes the
        // registration again.
        this.registry.addShutdownListener(this);

        this.action = at;
        this.object = objIn;

        // Get writer(s) and/or component(s)
        if (this.object.isA("vrts_vxvm_vss_writer")) {
            try {
                m_writer = new VmWriter(this.object);
            } catch (InvalidTypeException e) {
                Bug.log(e);
            }
        } else if (this.object.isA("vrts_vxvm_vss_writer_component")) {
            try {
                m_component = new VmComponent(this.object);
                // A component brings its own writer, so both fields are set from a component
                // object.
                m_writer = m_component.getWriter();

            } catch (InvalidTypeException e) {
                Bug.log(e);
            }
        }//End of else
        setSize(600, 500);
        setResizable(false);

        // Runs last because the pages are built with this wizard and the input object.
        addPages();
    }

    // Method To Get Snapable Plexes For a Volume
    public Vector getSnapPlexForVolume(VmVolume objIn) {
        Vector vSnapPlexesOut = new Vector();
        VmPlex plex;

        Vector vPlexes = objIn.getPlexes();

        int iSize = vPlexes.size();

        for (int plexItr = 0; plexItr < iSize; plexItr++) {
            plex = (VmPlex)vPlexes.elementAt(plexItr);

            Vector vDisks = plex.getDisks();
            int disksSize = vDisks.size();

            for (int diskItr = 0; diskItr < disksSize; diskItr++) {
                VmDisk disk = (VmDisk)vDisks.elementAt(diskItr);
                if ((disk.getVxvmstate() == 4 || disk.getVxvmstate() == 12)
                        && plex.getType() == 5
                        && plex.getVxvmstate() == 5) {
                    vSnapPlexesOut.add(plex);
                    // Stops at the first matching disk so the same plex is added only once.
                    break;
                }
            }//disks loop end

        }// for plexes end

        return vSnapPlexesOut;
    }

    /**
     * Offers every letter from A to Z that is absent from the in-use string; for a local host,
     * letters whose root already exists on this machine are skipped as well.
     */
    public Vector getDriveLetters() {
        Vector names = new Vector();
        // This local list hides the vOut field of the same name.
        Vector vOut = new Vector();

        String drivesInUse = "";
        Vector vDL = VxVmCommon.getObjects(object,
                        "vrts_vxvm_driveletters");
        // With no drive letter object the loop is skipped, so the result holds only the closing
        // "no drive letter" entry.
        if (vDL.size() > 0) {
            IData ObjFirst = (IData)vDL.elementAt(0);
            Property p = ObjFirst.getProperty("DRIVE LETTERS IN USE");
            if (p != null)
                drivesInUse = p.getValue().toString();
            for (char letter = 'A'; letter <= 'Z'; letter++) {

                if (drivesInUse.lastIndexOf(letter) == -1) {
                    String drivename = new String(letter + ":");
                    if (VxVmCommon.IsLocalHost(this.object)) {
                        File rt = new File(drivename);

                        if (rt.exists()) {
                            // Do Nothing
                        } else
                            vOut.addElement(drivename);
                    } else
                        vOut.addElement(drivename);

                }
            }
        }
        // Always appended last, so the list is never empty.
        vOut.addElement(VxVmCommon.resource.getText("VolSnapShotWizard_NO_DL"));
        return vOut;
    }
    /**
     * Matches the text anywhere, not only at the end, so "ab" inside "xaby" returns true.
     */
    public boolean checkSuffics( String objIn, String strSuffics ) {
      
       if ( (objIn.indexOf(strSuffics)) != -1)
         return true;
      else
         return false;
    }


    
    /**
     * Returns null for a raw volume, compared against the localized raw text ignoring case;
     * otherwise returns the file system label unchanged.
     */
    public String getSnapLabel(VmVolume objIn) {
        String label = objIn.getFileSystemLable();

        String type = objIn.getFileSystemType();
        String rawId = VxVmCommon.resource.getText("RAW_ID");
        if (type.equalsIgnoreCase(rawId))
            return null;

        return label;
    }

    protected String getWizardContext() {
        return "";
    }

    public VSSSnapshot getVSSOp() {
        return vssOp;
    }

    public void setVSSOp(VSSSnapshot objInOut) {
        this.vssOp = objInOut;
    }

    public VSSSnapshot getVmOp() {
        return this.vmOp;
    }

    public void setVmOp(VSSSnapshot objInOut) {
        this.vmOp = objInOut;
    }


    public VmWriter getWriter() {
        return m_writer;
    }

    public void setSelectedSnapNames(Vector vAddedNamesIn) {
        this.snapName = vAddedNamesIn;
    }

    public void setSelectedDriveLetters(Vector vSelDLIn) {
        this.driveLetter = vSelDLIn;
    }

    public Vector getSelectedSnapNames() {
        return removeDuplicates(this.snapName);
    }

    /**
     * Clears the old indices and compares each row with every earlier row by volume name,
     * recording a row once at its first earlier match. For volumes A, B, A, C, B the result is 2
     * and 4.
     */
    public Vector setDuplicateVolRows() {

        if (this.vDups != null) {
            if (this.vDups.size() > 0)
                this.vDups.removeAllElements();
            if (this.m_volumes != null && this.m_volumes.size() > 1) {
                for (int itrM = 1; itrM < m_volumes.size(); itrM++) {
                    String volNameM = ((VmVolume)this.m_volumes.elementAt(itrM))
                            .getName();
                    for (int itrT = 0; itrT < itrM; itrT++) {
                        String volNameT = ((VmVolume)this.m_volumes
                                .elementAt(itrT)).getName();
                        if (volNameM.equals(volNameT)) {
                            this.vDups.add(new Integer(itrM));
                            break;
                        }
                    }

                }

            }
        }
        return this.vDups;

    }

    public Vector getSelectedDriveLetters() {
        return removeDuplicates(this.driveLetter);
    }

    public Vector getSelectedVolumes() {
        // Must follow setDuplicateVolRows; until then vDups may be empty and every row is
        // returned.
        return removeDuplicates(this.m_volumes);
    }

    public void setSelectedPlexes(Vector SelPlexesIn) {
        this.plex = SelPlexesIn;
    }

    public Vector getSelectedPlexes() {
        return removeDuplicates(this.plex);
    }

    // Returns a Vector of Subcomponents under this component
    public Vector getSubcomponents() {
        return this.vSubcomponents;
    }

    // Returns subcomponents & associated Volumes
    public Vector getSubCompsAndVols() {
        // Emptying the old vectors first keeps repeated calls, such as returning to the page, from
        // stacking rows.
        if (this.vSubcomponents != null && this.vSubcomponents.size() > 0)
            this.vSubcomponents.removeAllElements();
        if (this.m_volumes != null && this.m_volumes.size() > 0)
            this.m_volumes.removeAllElements();
        if (this.vOut != null && this.vOut.size() > 0)
            this.vOut.removeAllElements();

        if (this.vOutSC != null && vOutSC.size() > 0)
            this.vOutSC.removeAllElements();

        // Needs a non-null component; the constructor sets one only for a component object,
        // otherwise setSelectedComponent must run first.
        this.vSubcomponents = this.m_component.getSubComponents();
        if (this.vSubcomponents != null && this.vSubcomponents.size() > 0) {
            // Outer Loop(1): loop thru subcomponents

            for (int SCItr = 0; SCItr < this.vSubcomponents.size(); SCItr++) {
                VmSubComponent currentSC = (VmSubComponent)this.vSubcomponents
                        .elementAt(SCItr);
                Vector volsInSCVector = currentSC.getVolumes();

                if (volsInSCVector != null && volsInSCVector.size() > 0) {
                    // Inner Loop: add this subcomp as many times as there are
                    // vols
                    for (int Vitr = 0; Vitr < volsInSCVector.size(); Vitr++) {
                            // Adding the subcomponent once per volume keeps vOutSC and m_volumes
                            // row for row in step.
                            this.vOutSC.add(currentSC);
                            m_volumes.add((VmVolume)volsInSCVector
                                    .elementAt(Vitr));
                    } // inner loop ends Volumes

                }

            }// outer loop ends <subcomponent>

        }

        // Index 0 holds the subcomponent rows and index 1 the volume rows; both are the wizard's
        // own fields, so a later call clears what an earlier caller received.
        Vector vScVr = new Vector();
        if (vScVr != null) {
            vScVr.add(this.vOutSC);
            vScVr.add(m_volumes);
        }
        return vScVr;
    }

    public VmComponent getSelectedComponent() {

        return this.m_component;
    }

    public void setSelectedComponent(VmComponent objIn) {
        this.m_component = objIn;
    }

    public int getBackupType() {
        return this.m_type;
    }

    public void setBackupType(int typeIn) {
        this.m_type = typeIn;
    }

    public boolean getESEUtil() {
        return this.m_ESEUtil;
    }

    public void setESEUtil(boolean bIn) {
        this.m_ESEUtil = bIn;
    }

    public String getXMLfilename() {
        return this.m_filename;
    }

    public void setXMLfilename(String NamesIn) {
        this.m_filename = NamesIn;
    }

    public String getXMLDirectory() {
        return this.m_dir;
    }

    public void setXMLDirectory(String objIn) {
        this.m_dir = objIn;
    }

    public VmIAction getAction() {
        return action;
    }

    /**
     * to add Wizard Pages
     */
    public void addPages() {

        // Each page gets the IDs of its neighbours: page1 only a next ID, page4 only a previous
        // ID, and the middle pages both, giving the order page1, page2, page3, sync snapshot page,
        // secondary plex page, page4.
        page1 = new VSSSnapshotPage1(this, "VSSSnapshotPage2");
        page2 = new VSSSnapshotPage2(this, "VSSSnapshotPage1",
                "VSSSnapshotPage3", object);
        page3 = new VSSSnapshotPage3(this, "VSSSnapshotPage2",
                "VSSSyncSnapshotPage");
        syncSnapshotPage = new VSSSyncSnapshotPage(this, "VSSSnapshotPage3",
                "VSSSecondaryPlexPage", this.object);
        secPlexPage = new VSSSecondaryPlexPage(this, "VSSSyncSnapshotPage",
                "VSSSnapshotPage4", this.object);
        page4 = new VSSSnapshotPage4(this, "VSSSecondaryPlexPage");
        
        // The IDs registered here must match the names passed to the constructors above, or
        // navigation cannot find the page.
        addWizardPage(page1, "VSSSnapshotPage1");
        addWizardPage(page2, "VSSSnapshotPage2");
        addWizardPage(page3, "VSSSnapshotPage3");
        addWizardPage(this.syncSnapshotPage , "VSSSyncSnapshotPage");
        addWizardPage(this.secPlexPage , "VSSSecondaryPlexPage");
        addWizardPage(page4, "VSSSnapshotPage4");              
     }

    /**
     * Nulling the registry makes a second call skip unregistering, which matters because shutdown
     * also calls dispose.
     */
    public void dispose() {
        if (this.registry != null) {
            this.registry.removeShutdownListener(this);
            this.registry = null;
        }
        super.dispose();
    }

    public void shutdown(VShutdownEvent vse) {
        dispose();
    }

    // Function to Removes Duplicates From a Vector
    public Vector removeDuplicates(Vector vIn) {
        // Returns the input itself, not a copy, when it has fewer than two entries or no duplicate
        // rows are recorded.
        if (vIn == null || vIn.size() < 2 || this.vDups == null
                || this.vDups.size() == 0)
            return vIn;

        Vector vOut = new Vector();
        if (vOut != null) {
            int startIndex = 0;

            int endIndex = 0;

            // Copies the stretch before each duplicate index and then skips that index. For vDups
            // 2 and 4 and input a, b, c, d, e it copies a and b, skips c, copies d and skips e,
            // giving a, b, d. The input must be longer than the largest recorded index.
            for (int itr = 0; itr < this.vDups.size(); itr++) {
                endIndex = ((Integer)this.vDups.elementAt(itr)).intValue();
                for (int itrS = startIndex; itrS < endIndex; itrS++) {
                    vOut.add(vIn.elementAt(itrS));
                }
                startIndex = endIndex + 1;
            }

            // Make sure to add items after the last Duplicate
            for (int itrA = startIndex; itrA < vIn.size(); itrA++) {
                vOut.add(vIn.elementAt(itrA));
            }
            return vOut;
        }
        return vIn;
    } // removeDuplicates()


    /**
     * Needs both writer and component set, plus m_filename. Builds one string per summary line in
     * display order and hands the list to page4.
     */
    public void setSpecification() {
        Vector details = new Vector();
        String sWriterName = this.m_writer.getName();
        String sWriterLabel = VxVmCommon.resource
                .getText("VSSSnapshotWizard_WRITER_NAME");
        details.addElement(sWriterLabel + " " + sWriterName);
        String sCompName = this.m_component.getName();
        String sCompLabel = VxVmCommon.resource
                .getText("VSSSnapshotWizard_COMPONENT_NAME");
        details.addElement(sCompLabel + " " + sCompName);
        String strFileName = this.m_filename;
        String sBackupLabel = VxVmCommon.resource
                .getText("VSSSnapshotWizard_BACKUP");
        details.addElement(sBackupLabel + " " + strFileName);

        // These stay as dashes when m_type is neither 1 nor 2, but then no line uses them.
        String strObjectAction = "-";
        String sSnapTypeLabel = "-";

        if (this.m_type == 2) {
            strObjectAction = VxVmCommon.resource
                    .getText("VSSSnapshotWizard_COPY");
            sSnapTypeLabel = VxVmCommon.resource
                    .getText("VSSSnapshotWizard_SNAP_TYPE");

            details.addElement(sSnapTypeLabel + " " + strObjectAction);
            String YesNo = booleanToYesNo(this.m_ESEUtil);
            String strEseUtil = VxVmCommon.resource
                    .getText("VSSSnapshotWizard_RUN_ESEUtil");
            details.addElement(strEseUtil + " " + YesNo);

        }

        else if (this.m_type == 1) {
            strObjectAction = VxVmCommon.resource
                    .getText("VSSSnapshotWizard_FULL");
            sSnapTypeLabel = VxVmCommon.resource
                    .getText("VSSSnapshotWizard_SNAP_TYPE");
            details.addElement(sSnapTypeLabel + " " + strObjectAction);
        }

        String strSnapVolLabel = VxVmCommon.resource
                .getText("VSSSnapshotWizard_SNAP_VOLUMES");
        details.addElement(strSnapVolLabel);
        // Uses the deduplicated volumes so each volume is listed once, indented under its heading.
        Vector vMyVolumes = removeDuplicates(this.m_volumes);
        for (int itr = 0; itr < vMyVolumes.size(); itr++) {
            details.addElement("  " + ((VmVolume)vMyVolumes.elementAt(itr)).getName());
        }

        // The sync section appears only when the sync page offers a synchronized snapshot; the
        // chosen yes or no is then shown.
        if(this.syncSnapshotPage.isSyncSnapshot()) {
            String YesNo = booleanToYesNo(this.syncSnapshot);
            String strIsSyncSnapLabel = VxVmCommon.resource
                    .getText("VSSSnapShotWizard_IS_SYNC_SNAPSHOT");
            details.addElement(strIsSyncSnapLabel + " " + YesNo);
            
            if(this.syncSnapshot) {
                strIsSyncSnapLabel = VxVmCommon.resource
                        .getText("VSSSnapShotWizard_SECHOST_LIST");
                details.addElement(strIsSyncSnapLabel);
                // Needs secHosts to be set whenever syncSnapshot is true.
                for(int i=0; i<this.secHosts.size(); i++) {
                   strIsSyncSnapLabel = "  " + (String)this.secHosts.elementAt(i);
                   details.addElement(strIsSyncSnapLabel);
                }
                
                if(this.hostToSelVolPlexMap != null && this.hostToSelVolPlexMap.size()>0) {
                    strIsSyncSnapLabel = VxVmCommon.resource.getText("VSSSnapshotWizard_SEC_SNAPSTARTED_PLEXES");
                    details.addElement(strIsSyncSnapLabel);
                    Iterator iter = this.hostToSelVolPlexMap.keySet().iterator();
                    StringBuffer buff = new StringBuffer();
                    
                    while(iter.hasNext()) {
                        String host = (String)iter.next();
                        // Each host gives one line of the form " host: plex1,plex2", with plexes
                        // from that host's volume map in the map's iteration order.
                        buff.append(" ").append(host).append(": ");
                        
                        Map volPlexMap = (Map)this.hostToSelVolPlexMap.get(host);
                        Iterator plexesIter = volPlexMap.values().iterator();
                        StringBuffer buff2 = new StringBuffer();
                        while(plexesIter.hasNext()) {
                            String plexName = (String)plexesIter.next();
                            // Null plex names, volumes with no plex chosen, are left out of the
                            // list.
                            if(plexName != null) {
                                buff2.append(plexName);
                                if(plexesIter.hasNext())
                                    buff2.append(",");
                            }
                        }
                        buff.append(buff2.toString());
                        details.addElement(buff.toString());
                        // Clearing the buffer after each line keeps one host's text from running
                        // into the next.
                        buff.setLength(0);
                    }
                }
            }
            
        }
        page4.setSpecifications(details);
    }

    // Returns the localized Yes/No text for a flag
    private String booleanToYesNo(boolean b) {
        if (b) {
            return VxVmCommon.resource.getText("YES_ID");
        } else {
            return VxVmCommon.resource.getText("NO_ID");
        }
    }

    public void setRvgObj(IData rvgObj2) {
        this.rvgObj = rvgObj2;
    }

    public IData getRvgObj() {
        return this.rvgObj;
    }

    public void setSyncSnapshot(boolean b) {
        this.syncSnapshot = b;
    }
    
    public boolean getSyncSnapshot() {
        return this.syncSnapshot;
    }

    public void setVxIbcCommand(String ibc) {
        this.vxIbcCmd = ibc;
    }
    
    public String getVxIbcCommand() {
        return this.vxIbcCmd;
    }

    public void setSecHosts(Vector hosts) {
        this.secHosts = hosts;
    }
    
    public Vector getSecHosts() {
        return this.secHosts;
    }

    public void setHostToVolPlexMap(Map hostToVolPlexMap) {
        this.hostToVolPlexMap = hostToVolPlexMap;
    }
    
    public Map getHostToVolPlexMap() {
        return this.hostToVolPlexMap;
    }

    public void setRlinkList(String vrLinks) {
        this.rlinkList = vrLinks;
    }
    
    public String getRlinkList() {
        return this.rlinkList;
    }

    public void setHostToSelVolPlexMap(Map hostToSelVolPlexMap) {
        this.hostToSelVolPlexMap = hostToSelVolPlexMap;
    }
    
    public Map getHostToSelVolPlexMap() {
        return this.hostToSelVolPlexMap;
    }
}
