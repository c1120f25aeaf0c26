/*
 * Builds the wizard page where the snapshot schedule is defined, using four tabs (general, weekly,
 * monthly and special dates) that all edit the one JPSchedule held by the parent wizard. buildUI
 * names that schedule from a serial number returned by the server, creates the tabs and loads the
 * schedule into them. actOnNext saves each tab, checks the pre and post command paths with the
 * server and the schedule name, then has the parent set the specification. Because the tab fields
 * are only created inside buildUI, buildUI must run before actOnNext. actOnPrevious picks the way
 * back from the parent's synchronized snapshot state.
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
import vrts.vxvm.util.objects2.VmComponent;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;


public class VSSSnapshotSchedulerPage4 extends DefaultWizardPage {
  private static final long serialVersionUID = 1L;
  public static final String PAGE_ID = "VSSSnapshotSchedulerPage4";
  private VSSSnapshotSchedulerWizard mParenthandle = null;

  private VPanel uiPane;

  private SchTabGeneral tab1;
  private SchTabWeek tab2;
  private SchTabMonth tab3;
  private SchTabSpec tab4;


  public VSSSnapshotSchedulerPage4(VSSSnapshotSchedulerWizard parent, String pageID, String prevPageID) {
    super(parent, pageID, prevPageID);
    mParenthandle = parent;
    setSkipButtonFlags(1);
    setFinishButtonFlags(1);
    setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
    setTitle(VxVmCommon.resource.getText("LABEL.ScheTask_TITLE"));
    setDescription(VxVmCommon.resource.getText("LABEL.ScheTask_DESC"));
  }

  public final VPanel buildUI() {
    // The panel is built only once; later calls return the cached panel without renaming the
    // schedule or reloading the tabs, so values already entered are kept.
    if (uiPane != null) {
      return uiPane;
    }

    JPSchedule schedule = mParenthandle.getSchedule();
    mParenthandle.getWriter();
    mParenthandle.getSelectedComponent();

    // The schedule name is built from the serial number returned by the server
    schedule.putName("MSExchange." + getSerial());

    schedule
        .putDescription(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_DESCRIPTION5"));
    // getComponentsPanel must come before the loadData calls because it is what creates tab1 to
    // tab4.
    uiPane = getComponentsPanel();
    tab1.loadData();
    tab2.loadData();
    tab3.loadData();
    tab4.loadData();
    return uiPane;
  }

  // to get the tab panel for scheduling task
  public final VPanel getComponentsPanel() {
    VPanel jp = new VPanel(new BorderLayout());
    JTabbedPane jtp = new JTabbedPane();
    jtp.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_GENERAL"), getBasicPanel());
    jtp.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_WEEK"), getWeekPanel());
    jtp.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_MONTH"), getMonthPanel());
    jtp.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_SPEC"), getSpecPanel());
    jp.add(jtp, BorderLayout.CENTER);
    return jp;
  }

  public final String getPageID() {
    return PAGE_ID;
  }

  public final void setPrePage(String pageID) {
    super.setPreviousPage(pageID);

  }

  /**
   * Each of these getters makes a new tab bound to the parent's schedule and replaces the field,
   * so a second call would leave actOnNext saving from the newest tab only.
   */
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
   * Returns the SERIAL_NUM property of the server response as text. If the operation throws XError
   * or the property is absent, the empty string is returned, so the schedule name becomes just
   * "MSExchange.".
   */
  private String getSerial() {
    OperationResponse resp = null;
    String n = "";
    try {
      VmComponent comp = mParenthandle.getSelectedComponent();

      VSSScheduleGetSerialNum op = new VSSScheduleGetSerialNum(comp);
      op.setApplication("MSExchange");
      resp = op.doOperation();
    } catch (XError x) {
      Bug.log("exp " + x);
    }
    if (resp != null) {
      PropertySet colOut = new PropertySet();
      colOut = resp.getPropertySet();
      Property start = colOut.getProperty("SERIAL_NUM");
      if (start != null) {
        n = start.getValue().toString();
        Bug.log("++++ n = " + n);
      }
    }
    return n;
  }

  /**
   * Asks the server whether a file exists at the path. False is returned, after an error dialog,
   * only when a response arrives and FileExists is missing or false; when the operation throws
   * XError there is no response and the path is accepted.
   */
  private boolean validatePath(String path) {
    OperationResponse resp = null;
    boolean n = false;
    try {
      VmComponent comp = mParenthandle.getSelectedComponent();

      VSSScheduleValidatePath op = new VSSScheduleValidatePath(comp);
      op.setPath(path);
      resp = op.doOperation();
    } catch (XError x) {
      Bug.log("exp " + x);
    }
    if (resp != null) {
      PropertySet colOut = new PropertySet();
      colOut = resp.getPropertySet();
      Property start = colOut.getProperty("FileExists");
      if (start != null) {
        n = ((Bool) start.getValue()).booleanValue();
        Bug.log("++++ n = " + n);
      }

      if (n == false) {
        String text = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BAD_PATH") + path;
        VOptionPane.showMessageDialog(
            this,
            VxVmCommon.resource.getUMIMessage("VSSSnapshotSchedulerWizard_BAD_PATH", text,
                VLocalizedResource.ERROR),
            VxVmCommon.resource.getText("PRODUCT_NAME"),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }

    }
    return true;
  }

  @Override
  public final String actOnNext() {
    // Every tab is saved before the shared schedule is read for the checks below.
    tab1.saveData();
    tab2.saveData();
    tab3.saveData();
    tab4.saveData();

    JPSchedule jps = mParenthandle.getSchedule();

    // A path is checked only when its command is enabled and the path is not empty; an enabled
    // command with an empty path passes.
    if (jps.getUsePreCommand()) {
      String path = jps.getPreCommand();
      if ((path != null) && (path.length() > 0)) {
        if (validatePath(path) == false) {
          return PAGE_ID;
        }
      }
    }

    if (jps.getUsePostCommand()) {
      String path = jps.getPostCommand();
      if ((path != null) && (path.length() > 0)) {
        if (validatePath(path) == false) {
          return PAGE_ID;
        }
      }
    }

    // A name that is empty or all whitespace keeps the user on this page.
    String nm = jps.getName();
    if (nm.trim().equals("")) {
      String text =
          VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_Schedule_Name_Error");
      VOptionPane.showMessageDialog(
          this,
          VxVmCommon.resource.getUMIMessage("VSSSnapshotSchedulerWizard_Schedule_Name_Error",
              text, VLocalizedResource.ERROR),
          VxVmCommon.resource.getText("PRODUCT_NAME"),
          JOptionPane.ERROR_MESSAGE);
      return PAGE_ID;
    }
    mParenthandle.setSpecification();
    // On success the page moves to the next page set up for it in the wizard.
    return m_nextPage;
  }

  @Override
  public String actOnPrevious() {
    if (mParenthandle.syncSnapshotPage.isSyncSnapshot()) {
      if (mParenthandle.getHostToSelVolPlexMap() != null) {
        return "VSSSecondaryPlexSchedulerPage";
      } else {
        return "VSSSyncSnapshotSchedulerPage";
      }
    } else {
      return VSSSnapshotSchedulerPage3.PAGE_ID;
    }
  }

  public final void actOnHelp() {
    VxVmCommon.showDocument("VSSSnapshotSchedulerWizard", mParenthandle);
  }

}
