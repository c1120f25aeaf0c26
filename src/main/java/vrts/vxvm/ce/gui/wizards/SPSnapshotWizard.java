package vrts.vxvm.ce.gui.wizards;

import java.util.Map;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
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
import vrts.vxvm.util.objects2.VSSSqlSnapshot;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSharePointFarm;

/**
 * The SPSnapshotWizard is a wizard to backup SharePoint objects.
 */
public class SPSnapshotWizard extends Wizard implements VShutdownListener {

    private static final long serialVersionUID = 1L;

    private VDialogRegistry registry = null;

    private VmSharePointFarm mFarm;

    private Vector vComponents = new Vector();

    // backup type
    private int mType;

    // xml filename user choose
    private String mFilename;

    // xml directory user choose
    private String mDir;

    // The object which user select
    private IData selObject;

    // Is this a schedule snapshot
    private boolean bShedule = false;

    // The UI which display the schedule tabs
    private JPSchedule schedule = null;

    private VmIAction action;

    // SqlSerive VSS operation object
    private VSSSqlSnapshot vssOp;

    private VSSSnapshotScheduler vssSnapshotScheduler;

    protected SPSnapshotPage1 page1;
    protected SPSnapshotPage2 page2;
    protected SPSnapshotPage3 page3;
    protected SPSnapshotPage4 page4;

    protected SPSnapshotFinishPage finish_page;

    public VSSSqlSyncSnapshotPage syncSnapshotPage; // synchronous or async
    // snapshot
    public VSSSqlSecondaryPlexPage secPlexPage; // select separate plex for each
    // secondary host for snapshot
    private IData rvgObj;
    private boolean syncSnapshot;
    private String vxIbcCmd;
    private Vector secHosts;
    private Map hostToVolPlexMap;
    private Map hostToSelVolPlexMap;
    private String rlinkList;

    /**
     * Constructor, invoked when the user select to perform separation snapshot.
     */
    public SPSnapshotWizard(VmIAction action, IData selObject, String title,
            boolean bShedule) {
        super(title, true);

        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);

        this.action = action;

        this.bShedule = bShedule;
        this.selObject = selObject;

        // A farm selected directly is wrapped as is. Any other object is resolved by searching
        // upward, and mFarm may then be null.
        if (true == this.selObject.isA("vrts_vxvm_sp_farm")) {
            try {
                mFarm = new VmSharePointFarm(this.selObject);
            } catch (InvalidTypeException ex) {
                Bug.log(ex);
            }
        } else {
            mFarm = getVmFarm(this.selObject);
        }

        // The schedule exists only in schedule mode, and getSchedule returns null otherwise. If
        // construction throws, it also stays null, and page 4 would then fail when used.
        if (true == bShedule) {
            try {
                schedule = new JPSchedule();
                schedule.clearDayOfWeekList();

            } catch (Exception ex) {
                Bug.log(ex);
            }
        }

        this.setResizable(false);
        addPages();
    }

    /**
     * Determines the SharePoint farm to which this snapshot applies.
     * 
     * @param vo
     *            Reference to the object of interest.
     * @return SharePoint farm to which this snapshot applies.
     */
    private VmSharePointFarm getVmFarm(IData vo) {

        Vector farms;
        IData oTemp;
        IData obj;
        boolean done = false;
        // Walks up the parent chain until it reaches a farm. Returns null when no parent is a
        // SharePoint menu object or the chain ends before a farm.
        VmSharePointFarm Farm = (VmSharePointFarm) null;
        obj = vo;
        while (!done) {
            farms = VxVmCommon.getParents(obj, "VRTS_Object");
            if ((farms != null) && (farms.size() > 0)) {
                oTemp = null;
                // Only the first matching parent is followed at each level.
                for (int i = 0; i < farms.size(); i++) {
                    IData temp = (IData) farms.elementAt(i);
                    if (VxVmCommon.isSharePointMenuObject(temp)) {
                        oTemp = temp;
                        break;
                    }
                }

                if (null != oTemp) {
                    if (true == oTemp.isA("vrts_vxvm_sp_farm")) {

                        try {
                            Farm = VmObjectFactory.createSharePointFarm(oTemp);
                        } catch (InvalidTypeException ex) {
                            // can't get here
                        }
                        done = true;
                    } else {
                        obj = oTemp;
                    }
                } else {
                    done = true;
                }
            } else {
                done = true;
            }
        }

        return Farm;
    }

    /**
     * we don't store the wizard state right now.
     * 
     * @return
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

    public final VSSSnapshotScheduler getSchedulerOp() {
        return vssSnapshotScheduler;
    }

    public final void setSchedulerOp(VSSSnapshotScheduler schedulerOp) {
        this.vssSnapshotScheduler = schedulerOp;
    }

    public final VmSharePointFarm getFarm() {
        return mFarm;
    }

    public final IData getPreSelectedObject() {
        return selObject;
    }

    /**
     * Gets the backup type of this snapshot.
     * 
     */
    public final int getBackupType() {
        return mType;
    }

    /**
     * Sets the backup type of this snapshot.
     * 
     */
    public final void setBackupType(int type) {
        mType = type;
    }

    /**
     * Gets the name of the XML file.
     * 
     */
    public final String getXMLfilename() {
        return mFilename;
    }

    /**
     * Sets the name of the XML file.
     * 
     */
    public final void setXMLfilename(String filename) {
        mFilename = filename;
    }

    /**
     * Gets the name of the XML Directory.
     * 
     * @return The name of the XML directory
     */
    public final String getXMLDirectory() {
        return mDir;
    }

    /**
     * Sets the name of the XML Directory.
     * 
     * @param xmlDir
     *            Location of the XML file being created.
     */
    public final void setXMLDirectory(String xmlDir) {
        mDir = xmlDir;
    }

    /**
     * Get the object action from which the wizard is launched.
     * 
     * @return The action from which the wizard is launched.
     */
    public final VmIAction getAction() {
        return action;
    }

    public final boolean isShedule() {
        return bShedule;
    }

    public final JPSchedule getSchedule() {
        return schedule;
    }

    public final void setSchedule(JPSchedule schedule) {
        this.schedule = schedule;
    }

    /**
     * Adds the wizard pages to this wizard.
     */
    public final void addPages() {

        // In schedule mode page 4 is placed between page 3 and the finish page. Otherwise page 3
        // leads straight to the finish page, and the finish page's back target changes to match.
        if (true == this.bShedule) {
            page1 = new SPSnapshotPage1(this, "SPSnapshotPage2");
            page2 = new SPSnapshotPage2(this, "SPSnapshotPage1",
                    SPSnapshotPage3.PAGE_ID, this.selObject);
            page3 = new SPSnapshotPage3(this, "SPSnapshotPage2",
                    SPSnapshotPage4.PAGE_ID);
            page4 = new SPSnapshotPage4(this, SPSnapshotPage3.PAGE_ID,
                    "SPSnapshotFinishPage");

            finish_page = new SPSnapshotFinishPage(this, SPSnapshotPage4.PAGE_ID);

            addWizardPage(page1, "SPSnapshotPage1");
            addWizardPage(page2, "SPSnapshotPage2");
            addWizardPage(page3, SPSnapshotPage3.PAGE_ID);
            addWizardPage(page4, SPSnapshotPage4.PAGE_ID);

            addWizardPage(finish_page, "SPSnapshotFinishPage");

        } else {
            page1 = new SPSnapshotPage1(this, "SPSnapshotPage2");
            page2 = new SPSnapshotPage2(this, "SPSnapshotPage1",
                    SPSnapshotPage3.PAGE_ID, this.selObject);
            page3 = new SPSnapshotPage3(this, "SPSnapshotPage2",
                    "SPSnapshotFinishPage");

            finish_page = new SPSnapshotFinishPage(this, SPSnapshotPage3.PAGE_ID);

            addWizardPage(page1, "SPSnapshotPage1");
            addWizardPage(page2, "SPSnapshotPage2");
            addWizardPage(page3, SPSnapshotPage3.PAGE_ID);

            addWizardPage(finish_page, "SPSnapshotFinishPage");
        }

    }

    /**
     * Removes the registry entry for this wizard.
     */
    public final void dispose() {
        // The null check makes repeated dispose calls, such as one from shutdown followed by one
        // from closing, deregister only once.
        if (registry != null) {
            registry.removeShutdownListener(this);

            registry = null;
        }

        super.dispose();
    }

    /**
     * Shuts down this object if the product shuts down.
     */
    public final void shutdown(VShutdownEvent vse) {
        dispose();
    }

    /**
     * Builds the vector of snapshot specifications and sets these
     * specifications in the summary page.
     */
    public final void setSpecification() {
        // Builds the summary lines: the component count, the XML file name (shown as "null" if
        // none was set) and, only for backup type 1 or 2, the snapshot type. Other types add no
        // type line.
        Vector vSpec = new Vector();

        String temp;
        temp = new Integer(vComponents.size()).toString();
        vSpec.addElement(VxVmCommon.resource
                .getText("SPSnapshotWizard_COMPONENT_NUM")
                + " " + temp);

        temp = mFilename;
        vSpec.addElement(VxVmCommon.resource.getText("SPSnapshotWizard_BACKUP")
                + " " + temp);

        temp = "-";
        if (mType == 2) {
            temp = VxVmCommon.resource.getText("SPSnapshotWizard_COPY");
            vSpec.addElement(VxVmCommon.resource
                    .getText("SPSnapshotWizard_SNAP_TYPE")
                    + " " + temp);
        } else if (mType == 1) {
            temp = VxVmCommon.resource.getText("SPSnapshotWizard_FULL");
            vSpec.addElement(VxVmCommon.resource
                    .getText("SPSnapshotWizard_SNAP_TYPE")
                    + " " + temp);
        }

        // This requires finish_page, so it must not be called before addPages.
        finish_page.setSpecifications(vSpec);
    }

    private String booleanToYesNo(boolean b) {
        if (b) {
            return VxVmCommon.resource.getText("YES_ID");
        } else {
            return VxVmCommon.resource.getText("NO_ID");
        }
    }

    /**
     * The vector is stored by reference, so later changes by the caller are visible here.
     */
    public void setSelectedComponents(Vector components) {
        vComponents = components;
    }

    public Vector getSelectedComponents() {
        return vComponents;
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

    public void setSecHosts(Vector vSecHosts) {
        this.secHosts = vSecHosts;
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

    public void setRlinkList(String rlinkList) {
        this.rlinkList = rlinkList;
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
