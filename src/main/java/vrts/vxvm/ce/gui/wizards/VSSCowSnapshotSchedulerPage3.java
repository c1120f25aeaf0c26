/*
 * Builds the schedule step of the copy-on-write snapshot scheduler wizard: a tabbed panel of
 * general, weekly, monthly and specific-date tabs that all edit the one JPSchedule held by the
 * parent wizard. buildUI names that schedule from a serial number fetched from the server for the
 * selected component, creates the four tabs and loads the schedule into them. actOnNext writes the
 * tabs back into the schedule and checks any pre- and post-command paths on the server. Only after
 * both checks pass does it ask the wizard to build its specification. buildUI must run before
 * actOnNext, because the tab fields are set only while the panel is being built.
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

/**
 * wizard page for set schedule snapshot
 */

public class VSSCowSnapshotSchedulerPage3
        extends DefaultWizardPage {

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "VSSCowSnapshotSchedulerPage3";
    /**
     * Parent wizard, which supplies the shared schedule and the selected component and builds the
     * specification.
     */
    private VSSCowSnapshotSchedulerWizard mParenthandle;
    private VPanel uiPane;
    /**
     * Tab editors created by getComponentsPanel; they stay null until buildUI has run, and
     * actOnNext dereferences them.
     */
    private SchTabGeneral tab1;
    private SchTabWeek tab2;
    private SchTabMonth tab3;
    private SchTabSpec tab4;

    public VSSCowSnapshotSchedulerPage3(VSSCowSnapshotSchedulerWizard parentWiz,
            String pageID, String title) {

        super(parentWiz, pageID, title);
        mParenthandle = parentWiz;

        setSkipButtonFlags(1);

        setFinishButtonFlags(1);

        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);

        setTitle(VxVmCommon.resource.getText("LABEL.ScheTask_TITLE"));
        setDescription(VxVmCommon.resource.getText("LABEL." +
                "ScheTask_DESC"));

    }

    /**
     * Builds the panel once and returns the cached pane on later calls, so the schedule name,
     * description and tab loading happen only on the first call. Example: a serial of 7 names the
     * schedule "MSExchange.7"; if no serial comes back, the name is "MSExchange.".
     */
    public final VPanel buildUI() {

        if (uiPane != null) {
            return uiPane;
        }

        JPSchedule sche = mParenthandle.getSchedule();
        mParenthandle.getWriter();
        mParenthandle.getSelectedComponent();
        String componentName = "MSExchange." + getSerial();
        sche.putName(componentName);
        sche.putDescription(VxVmCommon.resource.getText("VSSCowSnapshotSchedulerWizard_DESCRIPTION3"));

        // The tabs must exist before loadData is called, and getComponentsPanel is what creates
        // them.
        uiPane = getComponentsPanel();
        tab1.loadData();
        tab2.loadData();
        tab3.loadData();
        tab4.loadData();

        return uiPane;
    }

    /**
     * Each get*Panel call below replaces the matching tab field with a new editor on the wizard's
     * schedule, so a second call would leave the fields pointing at the newest editors rather than
     * at any panel built earlier.
     */
    public final VPanel getComponentsPanel() {
        VPanel schedPane = new VPanel();
        schedPane.setLayout(new BorderLayout());
        JTabbedPane statePane = new JTabbedPane();
        statePane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_GENERAL"), getBasicPanel());
        statePane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_WEEK"), getWeekPanel());
        statePane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_MONTH"), getMonthPanel());
        statePane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_SPEC"), getSpecPanel());
        schedPane.add(statePane, BorderLayout.CENTER);
        return schedPane;
    }

    //Page ID for this page.
    public final String getPageID() {
        return PAGE_ID;
    }

    public final void setPrePage(String prepage) {
        super.setPreviousPage(prepage);
    }

    public final JPanel getBasicPanel() {
        tab1 = new SchTabGeneral(mParenthandle.getSchedule());
        return tab1.getBasicPanel();
    }

    public final JPanel getWeekPanel() {
        tab2 = new SchTabWeek(mParenthandle.getSchedule());
        return tab2.getWeekPanel();
    }

    public final JPanel getMonthPanel() {
        tab3 = new SchTabMonth(mParenthandle.getSchedule());
        return tab3.getMonthPanel();
    }

    public final JPanel getSpecPanel() {
        tab4 = new SchTabSpec(mParenthandle.getSchedule());
        return tab4.getSpecPanel();
    }

    /**
     * Asks the server for the selected component's serial number and returns the SERIAL_NUM
     * property as text. An XError is logged, and a missing response or property yields an empty
     * string.
     */
    private String getSerial() {
        OperationResponse or = null;
        String s  = "";
        try {
            VmComponent vmComponent = mParenthandle.getSelectedComponent();
            VSSScheduleGetSerialNum op  = new VSSScheduleGetSerialNum(vmComponent);
            op.setApplication("MSExchange");
            or = op.doOperation();
        } catch (XError e) {
            Bug.log("exp " + e);
        }

        if (or != null) {
            PropertySet ps  = new PropertySet();
            ps = or.getPropertySet();
            Property p  = ps.getProperty("SERIAL_NUM");
            if (p != null) {
                String n = p.getValue().toString();
                Bug.log("++++ n = " + n);
                return n;
            }
        }
        return s;
    }

    /**
     * Asks the server whether the given path exists for the selected component. When the
     * response's FileExists value is false or absent, an error dialog naming the path is shown and
     * false is returned. When the operation throws or returns nothing, the path is accepted.
     */
    private boolean validatePath(String path) {
        OperationResponse or = null;
        boolean ok = false;
        try {
            VmComponent vmComponent = mParenthandle.getSelectedComponent();
            VSSScheduleValidatePath op  = new VSSScheduleValidatePath(vmComponent);
            op.setPath(path);
            or = op.doOperation();
        } catch (XError e) {
            Bug.log("exp " + e);
        }

        if (or != null) {
            PropertySet ps  = new PropertySet();
            ps = or.getPropertySet();
            Property p  = ps.getProperty("FileExists");
            if (p != null) {
                Bool b  = (Bool) p.getValue();
                ok = b.booleanValue();
                Bug.log("++++ n = " + ok);
            }
            if (ok == false) {
                String err  = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BAD_PATH");
                err += path;
                String umi  = VxVmCommon.resource.getUMIMessage("VSSSnapshotSchedulerWizard_BAD_PATH", err, VLocalizedResource.ERROR);
                VOptionPane.showMessageDialog(this, umi, VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Saves all four tabs into the shared schedule, then validates the pre-command and the
     * post-command in that order. An enabled, non-empty command whose path fails keeps the wizard
     * on this page by returning this page's own ID; only when both pass is the specification built
     * and the configured next page returned.
     */
    @Override
    public final String actOnNext() {
        tab1.saveData();
        tab2.saveData();
        tab3.saveData();
        tab4.saveData();

        //validate the pre/post commands
        JPSchedule sched = mParenthandle.getSchedule();
        if (sched.getUsePreCommand()) {
            String s  = sched.getPreCommand();
            if (s != null && s.length() > 0) {
                boolean ok = validatePath(s);
                if (ok == false) {
                    return PAGE_ID;
                }
            }
        }

        if (sched.getUsePostCommand()) {
            String s  = sched.getPostCommand();
            if (s != null && s.length() > 0) {
                boolean ok = validatePath(s);
                if (ok == false) {
                    return PAGE_ID;
                }
            }
        }
        mParenthandle.setSpecification();
        return m_nextPage;
    }

    @Override
    public String actOnPrevious() {
        // Back always leads to the second page, whatever previous page was set through setPrePage.
        return "VSSCowSnapshotSchedulerPage2";
    }
    public final void actOnHelp() {

        VxVmCommon.showDocument("VSSCowSnapshotSchedulerWizard", mParenthandle);
    }

}
