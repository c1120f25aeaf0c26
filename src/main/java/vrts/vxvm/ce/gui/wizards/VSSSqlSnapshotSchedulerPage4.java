/*
 * Lets the user set the snapshot schedule through four tabs (general, weekly, monthly and
 * special), each built on the parent wizard's JPSchedule. buildUI runs its work only once: it
 * names the schedule MSSQL. plus a serial number obtained by an operation on the selected
 * component, creates the tabs and loads the schedule into them. On Next, the tabs save back into
 * the schedule, each enabled, non-empty pre- or post-command path is checked for existence, and
 * setSpecification is called on the wizard. Previous returns to whichever page led here.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import vrts.common.ui.VPanel;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.gui.schedule.SchTabGeneral;
import vrts.vxvm.ce.gui.schedule.SchTabMonth;
import vrts.vxvm.ce.gui.schedule.SchTabSpec;
import vrts.vxvm.ce.gui.schedule.SchTabWeek;
import vrts.vxvm.util.objects2.VSSScheduleGetSerialNum;
import vrts.vxvm.util.objects2.VSSScheduleValidatePath;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.util.resource.VLocalizedResource;

public class VSSSqlSnapshotSchedulerPage4 extends DefaultWizardPage {

    private static final long serialVersionUID = 1L;
    /***********************************************************************
     * PAGE ID
     **********************************************************************/
    public static final String PAGE_ID = "VSSSqlSnapshotSchedulerPage4";
    /***********************************************************************
     * INSTALL VARS
     **********************************************************************/
    private VPanel uiPane = null;
    private VSSSqlSnapshotSchedulerWizard mParentHandle = null;
    /**
     * The tab fields are assigned in getComponentsPanel and are used by actOnNext, so buildUI has
     * to run before Next is handled.
     */
    private SchTabGeneral tab1;
    private SchTabWeek tab2;
    private SchTabMonth tab3;
    private SchTabSpec tab4;

    public VSSSqlSnapshotSchedulerPage4(VSSSqlSnapshotSchedulerWizard mWizard, String pageNext, String pageId) {
        super(mWizard, pageNext, pageId);
        mParentHandle = mWizard;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
        setTitle(VxVmCommon.resource.getText("LABEL.ScheTask_TITLE"));
        setDescription(VxVmCommon.resource.getText("LABEL.ScheTask_DESC"));
    }

    /***********************************************************************
     * BUILD UI
     **********************************************************************/
    public final VPanel buildUI() {

        // Returns the cached panel on later calls, without fetching the serial again or reloading
        // the tabs.
        if (uiPane != null) {
            return uiPane;
        }

        JPSchedule schObj = mParentHandle.getSchedule();

        mParentHandle.getWriter();
        mParentHandle.getSelectedComponent();

        // When the serial lookup fails, the name is MSSQL. with nothing after the dot.
        schObj.putName("MSSQL." + getSerial());
        schObj.putDescription(VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_DESCRIPTION5"));

        // the tabs are created while building the panel, so load their data afterwards
        uiPane = getComponentsPanel();

        tab1.loadData();
        tab2.loadData();
        tab3.loadData();
        tab4.loadData();
        return uiPane;
    }

    /**
     * Creates the four tab objects as a side effect, replacing any earlier ones, and adds their
     * panels in the order general, week, month, special.
     */
    public final VPanel getComponentsPanel() {
        VPanel panel = new VPanel(new BorderLayout());

        JTabbedPane tabbedPane = new JTabbedPane();

        // TAB : GENERAL
        JPanel panel1 = getBasicPanel();
        String tabTitle = VxVmCommon.resource.getText("LABEL.ScheTask_TAB_GENERAL");
        tabbedPane.addTab(tabTitle, null, panel1, null);

        // TAB : WEEK
        JPanel panel2 = getWeekPanel();
        tabTitle = VxVmCommon.resource.getText("LABEL.ScheTask_TAB_WEEK");
        tabbedPane.addTab(tabTitle, null, panel2, null);

        // TAB : MONTH
        JPanel panel3 = getMonthPanel();
        tabTitle = VxVmCommon.resource.getText("LABEL.ScheTask_TAB_MONTH");
        tabbedPane.addTab(tabTitle, null, panel3, null);

        // TAB : SPEC
        JPanel panel4 = getSpecPanel();
        tabTitle = VxVmCommon.resource.getText("LABEL.ScheTask_TAB_SPEC");
        tabbedPane.addTab(tabTitle, null, panel4, null);

        panel.add(tabbedPane, BorderLayout.CENTER);

        return panel;
    }

    public final String getPageID() {
        return VSSSqlSnapshotSchedulerPage4.PAGE_ID;
    }

    public final void setPrePage(String pageId) {
        super.setPreviousPage(pageId);
    }

    public final JPanel getBasicPanel() {
        tab1 = new SchTabGeneral(mParentHandle.getSchedule());
        return tab1.getBasicPanel();
    }

    public final JPanel getWeekPanel() {
        tab2 = new SchTabWeek(mParentHandle.getSchedule());
        return tab2.getWeekPanel();
    }

    public final JPanel getMonthPanel() {
        tab3 = new SchTabMonth(mParentHandle.getSchedule());
        return tab3.getMonthPanel();
    }

    public final JPanel getSpecPanel() {
        tab4 = new SchTabSpec(mParentHandle.getSchedule());
        return tab4.getSpecPanel();
    }

    /**
     * Runs the serial-number operation for the MSSQL application on the selected component. An
     * XError is logged and gives an empty string, as does a response without a SERIAL_NUM
     * property.
     */
    private String getSerial() {
        OperationResponse resp = null;
        String n = "";
        try {
            VmComponent comp = mParentHandle.getSelectedComponent();
            VSSScheduleGetSerialNum tmpOp = new VSSScheduleGetSerialNum(comp);
            tmpOp.setApplication("MSSQL");
            resp = tmpOp.doOperation();
        }
        catch (XError x) {
            Bug.log("exp " + x);
        }
        if (resp != null) {

            PropertySet ps = new PropertySet();
            Property p = null;
            ps = resp.getPropertySet();
            p = ps.getProperty("SERIAL_NUM");
            if (p != null) {
                n = p.getValue().toString();
                Bug.log("++++ n = " + n);
            }
        }
        return n;
    }

    /**
     * Asks the selected component whether the path exists, reading the answer from the FileExists
     * property of the response.
     */
    private boolean validatePath(String path) {
        OperationResponse resp = null;
        boolean n = false;
        try {
            VmComponent comp = mParentHandle.getSelectedComponent();
            VSSScheduleValidatePath tmpOp = new VSSScheduleValidatePath(comp);
            tmpOp.setPath(path);
            resp = tmpOp.doOperation();
        }
        catch (XError x) {
            Bug.log("exp " + x);
        }
        // If the operation threw, resp stays null and the path is accepted without a dialog.
        if (resp != null) {

            PropertySet ps = new PropertySet();
            Property p = null;
            ps = resp.getPropertySet();
            p = ps.getProperty("FileExists");
            if (p != null) {
                Bool boolVal = (Bool) p.getValue();
                n = boolVal.booleanValue();
                Bug.log("++++ n = " + n);
            }
            // A missing FileExists property leaves n false, so it is reported as a bad path just
            // like a false answer.
            if (n == false) {
                String msgtxt = VxVmCommon.resource.getText("VSSSqlSnapshotSchedulerWizard_BAD_PATH") + path;
                VOptionPane.showMessageDialog(
                    this,
                    VxVmCommon.resource.getUMIMessage("VSSSqlSnapshotSchedulerWizard_BAD_PATH", msgtxt,
                        VLocalizedResource.ERROR), VxVmCommon.resource.getText("PRODUCT_NAME"),
                    JOptionPane.ERROR_MESSAGE);

                return false;
            }
        }
        return true;
    }

    /***********************************************************************
     * VALIDATION : VALIDATE USER INPUT
     **********************************************************************/
    @Override
    public final String actOnNext() {

        // The tabs write their fields into the schedule first, so the command flags and paths read
        // below reflect the user's edits.
        tab1.saveData();
        tab2.saveData();
        tab3.saveData();
        tab4.saveData();
        JPSchedule schObj = mParentHandle.getSchedule();

        // Only an enabled, non-empty command path is checked. If the pre-command fails, the
        // post-command is not checked.
        if (schObj.getUsePreCommand() == true) {
            String path = schObj.getPreCommand();
            if (path != null && path.length() > 0) {
                if (validatePath(path) == false) { return VSSSqlSnapshotSchedulerPage4.PAGE_ID; }
            }
        }
        if (schObj.getUsePostCommand() == true) {
            String path = schObj.getPostCommand();
            if (path != null && path.length() > 0) {
                if (validatePath(path) == false) { return VSSSqlSnapshotSchedulerPage4.PAGE_ID; }
            }
        }

        // Reached only when both command checks pass; the wizard then advances to m_nextPage.
        mParentHandle.setSpecification();
        return m_nextPage;
    }

    @Override
    public String actOnPrevious() {
        // For synchronized snapshots, Previous goes to the secondary plex page when a host-to-plex
        // map exists, and to the synchronized snapshot page otherwise. Without synchronization it
        // goes back to page 3.
        if (mParentHandle.syncSnapshotPage.isSyncSnapshot()) {
            if (mParentHandle.getHostToSelVolPlexMap() != null)
                return "VSSSqlSecondaryPlexSchedulerPage";
            else
                return "VSSSqlSyncSnapshotSchedulerPage";
        }
        return VSSSqlSnapshotSchedulerPage3.PAGE_ID;
    }
    /***********************************************************************
     * HELP : DO NOT REMOVE/MODIFY
     **********************************************************************/

    public final void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlSnapshotSchedulerWizard", mParentHandle);
    }
}
