/*
 * Builds the scheduling page of the snapshot wizard. buildUI records the first selected component,
 * names the wizard's shared JPSchedule using a serial number fetched from the server, and then
 * builds four tabs, each wrapping that same schedule, and loads their data. On Next, every tab
 * saves back into the schedule and any enabled pre- or post-command path is checked on the server.
 * Only when those checks pass does the wizard refresh its summary and move on. The tab fields and
 * component are set only by buildUI, so it must run before actOnNext or validatePath.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;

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
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VSSScheduleGetSerialNum;
import vrts.vxvm.util.objects2.VSSScheduleValidatePath;
import vrts.vxvm.util.objects2.VmObject;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

/**
 * Schedule wizard page. Used to specify when the snapshot task runs.
 */
public class SPSnapshotPage4 extends DefaultWizardPage {

    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "SPSnapshotPage4"; // unique
    // ID
    // for
    // this
    // page
    private SPSnapshotWizard mParenthandle;
    private VPanel uiPane;

    private SchTabGeneral tab1;
    private SchTabWeek tab2;
    private SchTabMonth tab3;
    private SchTabSpec tab4;
    private VmObject component;

    /**
     * Constructor.
     * 
     * @param parent
     *            Handle to the wizard.
     * @param preID
     *            ID of the page to go to when the back button is hit.
     * @param nextID
     *            ID of the page to go to when the next button is hit.
     */
    public SPSnapshotPage4(SPSnapshotWizard parent, String preID, String nextID) {
        super(parent, preID, nextID);
        mParenthandle = parent;
        this.setSkipButtonFlags(1);
        this.setFinishButtonFlags(1);
        this.setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);

        this.setTitle(VxVmCommon.resource.getText("LABEL.ScheTask_TITLE"));
        this.setDescription(VxVmCommon.resource.getText("LABEL.ScheTask_DESC"));
    }

    /**
     * Builds the panel that goes in the middle of the wizard.
     */
    public final VPanel buildUI() {
        // Only the first selected component is used, and an empty selection throws here. component
        // is refreshed on every call, even when the cached panel is returned, so later server
        // checks follow the current selection.
        PersonItem pi = (PersonItem) mParenthandle.getSelectedComponents()
                .elementAt(0);
        component = pi.getObject();
        // After the first build the panel is reused, so the schedule name, description and tab
        // contents are not regenerated on later visits.
        if (uiPane != null)
            return uiPane;

        JPSchedule schedule = mParenthandle.getSchedule();

        // generateName runs after component is set, because getSerial sends its operation against
        // that component.
        schedule.putName(generateName());
        schedule.putDescription(VxVmCommon.resource
                .getText("SPSnapshotWizard_DESCRIPTION4"));
        VPanel mainPanel = getComponentsPanel();
        // Loading has to wait until getComponentsPanel has created the tab objects, or tab1 to
        // tab4 would still be null.
        tab1.loadData();
        tab2.loadData();
        tab3.loadData();
        tab4.loadData();
        uiPane = mainPanel;

        return mainPanel;
    }

    private String generateName() {
        PersonItem pi = (PersonItem) mParenthandle.getSelectedComponents()
                .elementAt(0);
        String name = pi.getName();

        String sn = "";

        // If the resource text is S, the component is Farm1 and the server returns 7, the name is
        // S.Farm1.7. When no serial comes back, the name ends with a trailing dot.
        name = VxVmCommon.resource.getText("SPSnapshotWizard_SNAPSHOTSET")
                + "." + name + "." + getSerial();

        return name;
    }

    private String getSerial() {
        String serial = "";
        OperationResponse response = null;
        try {
            VSSScheduleGetSerialNum op = new VSSScheduleGetSerialNum(component);
            op.setApplication("MSSharePoint");
            response = op.doOperation();
        } catch (XError e) {
            Bug.log("exp " + e);
        }

        if (response != null) {
            PropertySet props = new PropertySet();
            props = response.getPropertySet();
            Property pro = props.getProperty("SERIAL_NUM");
            if (pro != null) {
                serial = pro.getValue().toString();
            }
        }

        return serial;
    }

    /**
     * Each call creates fresh tab objects and replaces tab1 to tab4, so their saveData calls then
     * apply to whichever panel was built last.
     */
    public final VPanel getComponentsPanel() {
        VPanel mainPanel = new VPanel(new BorderLayout());
        JTabbedPane tabbedPane = new JTabbedPane();

        JPanel basicPanel = getBasicPanel();
        tabbedPane.addTab(VxVmCommon.resource
                .getText("LABEL.ScheTask_TAB_GENERAL"), basicPanel);

        JPanel weekPanel = getWeekPanel();
        tabbedPane.addTab(VxVmCommon.resource
                .getText("LABEL.ScheTask_TAB_WEEK"), weekPanel);

        JPanel monthPanel = getMonthPanel();
        tabbedPane.addTab(VxVmCommon.resource
                .getText("LABEL.ScheTask_TAB_MONTH"), monthPanel);

        JPanel specPanel = getSpecPanel();
        tabbedPane.addTab(VxVmCommon.resource
                .getText("LABEL.ScheTask_TAB_SPEC"), specPanel);

        mainPanel.add(tabbedPane, BorderLayout.CENTER);

        return mainPanel;
    }

    /**
     * Gets the ID of this page.
     * 
     * @return The ID of this page.
     */
    public final String getPageID() {
        return PAGE_ID;
    }

    public final void setPrePage(String preID) {
        // Overrides the back target stored by the superclass, but actOnPrevious below ignores it
        // and always returns page 3.
        super.setPreviousPage(preID);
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
     * Asks the server whether the path exists for the current component. A reply without a
     * FileExists property counts as not found, shows the error dialog and returns false.
     */
    private boolean validatePath(String path) {
        OperationResponse response = null;
        boolean n = false;
        try {
            VSSScheduleValidatePath vp = new VSSScheduleValidatePath(component);
            vp.setPath(path);

            response = vp.doOperation();
        } catch (XError e) {
            Bug.log("exp " + e);
        }

        if (response != null) {
            PropertySet props = new PropertySet();
            props = response.getPropertySet();
            Property pro = props.getProperty("FileExists");
            if (pro != null) {
                // The FileExists value is cast directly to Bool, so it must arrive as that type.
                n = ((Bool) pro.getValue()).booleanValue();
                Bug.log("++++ n = " + n);
            }

            if (n == false) {
                String umi = VxVmCommon.resource
                        .getText("VSSSnapshotSchedulerWizard_BAD_PATH")
                        + path;
                VOptionPane
                        .showMessageDialog(
                                this,
                                VxVmCommon.resource
                                        .getUMIMessage(
                                                "VSSSnapshotSchedulerWizard_BAD_PATH",
                                                umi, VLocalizedResource.ERROR),
                                VxVmCommon.resource.getText("PRODUCT_NAME"),
                                JOptionPane.ERROR_MESSAGE);

                return false;
            }
        }

        return true;
    }

    /**
     * Action to perform when the user clicks Next on this page.
     * 
     */
    public final String actOnNext() {
        // All four tabs write into the shared schedule here, and the pre- and post-command flags
        // read just after depend on these saves.
        tab1.saveData();
        tab2.saveData();
        tab3.saveData();
        tab4.saveData();

        JPSchedule schedule = mParenthandle.getSchedule();
        if (schedule.getUsePreCommand()) {
            String path = schedule.getPreCommand();
            if (path != null && path.length() > 0) {
                // Returning this page's own ID keeps the wizard here so the user can correct the
                // path; the post-command check is never reached.
                if (!validatePath(path))
                    return PAGE_ID;
            }

        }

        if (schedule.getUsePostCommand()) {
            String path = schedule.getPostCommand();
            if (path != null && path.length() > 0) {
                if (!validatePath(path))
                    return PAGE_ID;
            }
        }

        // The summary is rebuilt just before leaving, so the finish page shows the current wizard
        // state.
        mParenthandle.setSpecification();
        return m_nextPage;
    }

    /**
     * Actions to perform when the user clicks back on this page.
     * 
     */
    public String actOnPrevious() {

        return SPSnapshotPage3.PAGE_ID;

    }

    /**
     * Action to perform when the user selects the Help icon.
     */
    public final void actOnHelp() {
        VxVmCommon.showDocument("SPSnapshotWizard", mParenthandle);
    }
}
