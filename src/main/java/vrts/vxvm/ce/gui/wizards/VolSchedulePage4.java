/*
 * Builds the schedule-entry step of the volume snapshot scheduling wizard, where four tabs
 * (general, weekly, monthly and specific dates) all edit the one JPSchedule held by the parent
 * wizard. buildUI names that schedule from a serial number fetched from the server for the first
 * selected volume, then builds the tabs and loads each one from the schedule. actOnNext saves
 * every tab back, checks any pre and post command paths on the server, and only then asks the
 * parent to build its specification. The tab fields are assigned while getComponentsPanel runs, so
 * buildUI must have run before actOnNext.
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
import vrts.vxvm.util.objects2.VSSScheduleGetSerialNum;
import vrts.vxvm.util.objects2.VSSScheduleValidatePath;
import vrts.vxvm.util.objects2.VmVolume;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VolSchedulePage4 extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;
    public static final String     PAGE_ID      = "VolSchedulePage4";

        /**
         * Returned by actOnPrevious whatever prevpage was given to the constructor or to
         * setPrePage.
         */
        private String                   mPrevpage              = "VolSchedulePage3";

        private VolScheduleWizard        mParenthandle          = null;

        private VPanel                   uiPane                 = null;

        /**
         * The four tab fields stay null until getComponentsPanel creates them; buildUI and
         * actOnNext both call into them without a null check.
         */
        private SchTabGeneral tab1 = null;

        private SchTabWeek tab2 = null;

        private SchTabMonth tab3 = null;

        private SchTabSpec tab4 = null;

        public VolSchedulePage4(VolScheduleWizard parent, final String prevpage, final String nextpage) {
        super(parent, prevpage, nextpage);
        this.mParenthandle = parent;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);

        setTitle(VxVmCommon.resource.getText("LABEL.ScheTask_TITLE"));
        setDescription(VxVmCommon.resource.getText("LABEL.ScheTask_DESC"));
    }


    public final VPanel buildUI() {

        // The panel is built once, and later calls return the cached one, so the tabs are created
        // and loaded from the schedule only on the first call.
        if (uiPane != null) {
            return uiPane;
        }

        JPSchedule sche = mParenthandle.getSchedule();
        // The task name is "Generic." plus the serial: serial 7 gives "Generic.7", and a failed
        // lookup leaves just "Generic.".
        String applicationId = "Generic."+getSerial();
        sche.putName(applicationId);
        sche.putDescription(VxVmCommon.resource.getText("VolScheduleWizard_DESCRIPTION4"));
        uiPane = getComponentsPanel();

        // loadData must follow getComponentsPanel, because the tab fields are only assigned while
        // that panel is built.
        tab1.loadData();
        tab2.loadData();
        tab3.loadData();
        tab4.loadData();
        return uiPane;
    }

    public final VPanel getComponentsPanel() {
        VPanel pane = new VPanel(new BorderLayout());
        JTabbedPane tabbedpane = new JTabbedPane();

        // Each getXxxPanel call replaces its tab field with a new tab bound to the parent's
        // schedule; the order of these calls is the tab order the user sees.
        tabbedpane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_GENERAL"), getBasicPanel());

        tabbedpane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_WEEK"), getWeekPanel());

        tabbedpane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_MONTH"), getMonthPanel());

        tabbedpane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_SPEC"), getSpecPanel());

        pane.add(tabbedpane, BorderLayout.CENTER);
        return pane;
    }

    public final String getPageID() {
           return PAGE_ID;
    }

    public final void setPrePage(String ppage) {

            super.setPreviousPage(ppage);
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

            tab4 =  new SchTabSpec(mParenthandle.getSchedule());

            return tab4.getSpecPanel();
        }

        /**
         * Asks the server for a serial number for the first selected volume under the "Generic"
         * application and returns the SERIAL_NUM property as text. It returns an empty string when
         * the operation throws XError, returns null or lacks that property; an empty selection
         * throws from elementAt, which is not caught here.
         */
        private String getSerial() {
            OperationResponse or = null;
            String serial = "";
            try {
                VmVolume vol =  (VmVolume)mParenthandle.getSelectedVolumes().elementAt(0);
                VSSScheduleGetSerialNum action =new VSSScheduleGetSerialNum(vol);
                action.setApplication("Generic");
                or = action.doOperation();
            } catch (XError e) {
                Bug.log("exp "+e);
            }

            if (or != null) {
                PropertySet ps = new PropertySet();
                ps = or.getPropertySet();

                Property pRef = ps.getProperty("SERIAL_NUM");
                if (pRef != null) {
                    serial = pRef.getValue().toString();

                    Bug.log("++++ n = "+serial);
                }
            }
            return serial;
        }

        /**
         * Asks the server whether path exists, using the first volume from getVolumes. It returns
         * false only after showing an error dialog whose message ends with the path; if the call
         * throws XError or gives no response, the path is accepted.
         */
        private boolean validatePath(String path) {
            OperationResponse or = null;
            boolean stat = false;

            try {
                VmVolume vol =  (VmVolume)mParenthandle.getVolumes().elementAt(0);
                VSSScheduleValidatePath action =new VSSScheduleValidatePath(vol);
                action.setPath(path);
                or = action.doOperation();
            } catch (XError e) {
                Bug.log("exp "+e);
            }

            if (or != null) {
                PropertySet ps = new PropertySet();
                ps = or.getPropertySet();

                Property pRef = ps.getProperty("FileExists");
                if (pRef != null) {
                    // A missing FileExists property leaves stat false, so the path is rejected.
                    stat = ((Bool)pRef.getValue()).booleanValue();

                    Bug.log("++++ n = "+stat);
                }

                if (!stat) {
                    String error = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BAD_PATH")+path;

                    VOptionPane.showMessageDialog(VolSchedulePage4.this,
                                                  VxVmCommon.resource.getUMIMessage("VSSSnapshotSchedulerWizard_BAD_PATH", error, VLocalizedResource.ERROR),
                                                  VxVmCommon.resource.getText("PRODUCT_NAME"),
                                                  JOptionPane.ERROR_MESSAGE);

                    return stat;
                }
            }
            return true;
        }

        /**
         * Returning PAGE_ID keeps the wizard on this page, while returning m_nextPage moves it on.
         */
        @Override
    public final String actOnNext() {

            // All four tabs are saved first so that the schedule checked below holds the user's
            // latest entries.
            tab1.saveData();
            tab2.saveData();
            tab3.saveData();
            tab4.saveData();

            JPSchedule sche = mParenthandle.getSchedule();

            if (sche.getUsePreCommand()) {
                String path = sche.getPreCommand();

                // A null or empty command is not checked. A failing pre command returns before the
                // post command is tested, so each attempt shows at most one error dialog.
                if (path != null && path.length() > 0 && !validatePath(path)) {
                    return PAGE_ID;
                }
            }

            if (sche.getUsePostCommand()) {
                String path = sche.getPostCommand();

                if (path != null && path.length() > 0 && !validatePath(path)) {
                    return PAGE_ID;
                }
            }

            // Reached only when both paths pass; the parent then builds its specification from the
            // schedule just saved.
            mParenthandle.setSpecification();

            return m_nextPage;
        }

        @Override
    public String actOnPrevious() {
            return mPrevpage;
           }

    /**
     * Opens help under the VolScheduleWizard topic, the same topic page five uses.
     */
    public final void actOnHelp() {
            String helpId = "VolScheduleWizard";

            VxVmCommon.showDocument(helpId, mParenthandle);
        }
    }
