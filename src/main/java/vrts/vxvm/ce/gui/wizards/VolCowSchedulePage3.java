/*
 * Defines the timing of the snapshot schedule through four tabs (general, weekly, monthly,
 * specific) that all edit the wizard's shared JPSchedule. buildUI seeds that schedule with the
 * name "Generic.<serial>" and a description, builds the tabs, then loads the schedule into each
 * one. actOnNext saves every tab back into the schedule and checks any pre- or post-command path
 * with the service. It then calls setSpecification on the wizard. The tab fields are set only
 * while the panel is built, so buildUI has to run before actOnNext.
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

public class VolCowSchedulePage3 extends DefaultWizardPage {
	private static final long	serialVersionUID	= 1L;
	/**
	 * Unique identifier for this page.
	 */
	public static final String PAGE_ID = "VolCowSchedulePage3";
	private VolCowScheduleWizard mParenthandle;

	private VPanel       uiPane = null;

	//----------------------------------------------
	private SchTabGeneral tab1;
	/**
	 * Each tab is created by its getXxxPanel method and then kept, so that buildUI and actOnNext
	 * can load and save it.
	 */
	private SchTabWeek 	tab2;
	private SchTabMonth tab3;
	private SchTabSpec tab4;
	//----------------------------------------------

	public VolCowSchedulePage3(VolCowScheduleWizard parentHandle, String id,
							String title) {
		super (parentHandle, id, title);
		mParenthandle = parentHandle;
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
		setTitle(VxVmCommon.resource.getText("LABEL.ScheTask_TITLE"));
		setDescription(VxVmCommon.resource.getText("LABEL.ScheTask_DESC"));
	}
	/**
	 * <p>
	 * Build user interface.
	 * </p>
	 * @return Return the visual components for this page.
	 */
	public final VPanel buildUI() {
		// Built once; later visits reuse the panel, so the schedule name set on the first build is
		// kept.
		if (uiPane != null)
			return uiPane;

		JPSchedule jpsch = mParenthandle.getSchedule();
		// The name is "Generic." plus the serial, e.g. "Generic.12", or "Generic." if the lookup
		// fails.
		jpsch.putName("Generic."+getSerial());
		jpsch.putDescription(VxVmCommon.resource.getText("VolCowScheduleWizard_DESCRIPTION3"));

		// getComponentsPanel creates tab1 to tab4, so it has to come before the loadData calls.
		uiPane = getComponentsPanel();
		//load the schedule into the tabs
		tab1.loadData();
		tab2.loadData();
		tab3.loadData();
		tab4.loadData();
		return uiPane;
	}
	/**
	 * Tabbed panel holding the schedule tabs.
	 */
	public final VPanel getComponentsPanel() {
		VPanel uiPane = 
			new VPanel(new BorderLayout());
		JTabbedPane tabbedPane = new JTabbedPane();

		tabbedPane.addTab(
			VxVmCommon.resource.getText("LABEL.ScheTask_TAB_GENERAL"),
			getBasicPanel());
		tabbedPane.addTab(
			VxVmCommon.resource.getText("LABEL.ScheTask_TAB_WEEK"),
			getWeekPanel());
		tabbedPane.addTab(
			VxVmCommon.resource.getText("LABEL.ScheTask_TAB_MONTH"),
			getMonthPanel());
		tabbedPane.addTab(
			VxVmCommon.resource.getText("LABEL.ScheTask_TAB_SPEC"),
			getSpecPanel());
		uiPane.add(tabbedPane, BorderLayout.CENTER);
		return uiPane;
	}
	/**
	 * <p>
	 * Get the page ID.
	 * </p>
	 * @return Return this page's ID.
	 */
	public final String getPageID() {
		return PAGE_ID;
	}
	public final void setPrePage(String previousPage) {
		super.setPreviousPage(previousPage);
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
	 * Gets the serial for the first selected volume. Page 2 refuses to continue with an empty
	 * selection, so element 0 exists when this is called from buildUI. Returns "" if the call
	 * fails or SERIAL_NUM is missing.
	 */
	private String getSerial() {
	        OperationResponse OR = null;
		String serial = "";
		try {
			VmVolume toppickvol = (VmVolume) mParenthandle.getSelectedVolumes().elementAt(0);
			VSSScheduleGetSerialNum newobj =
				new VSSScheduleGetSerialNum(toppickvol);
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
	 * Asks the service whether szPath exists, using the first of the wizard's initial volumes. A
	 * false or missing FileExists shows an error that quotes the path, and returns false. If the
	 * call throws, OR stays null and the path is accepted.
	 */
	private boolean validatePath(String szPath)
	{
		OperationResponse OR = null;
		boolean result = false;
		try {
			VmVolume toppickvol = (VmVolume) mParenthandle.getVolumes().elementAt(0);
			VSSScheduleValidatePath newobj =
				new VSSScheduleValidatePath(toppickvol);
			newobj.setPath(szPath);
			OR = newobj.doOperation();
			
		} catch (XError e) {
			Bug.log("exp "+ e);
		}

		if (OR != null) {
			Property p1;
			PropertySet ps1 = new PropertySet();
			ps1 = OR.getPropertySet();
			p1 = ps1.getProperty("FileExists");
			if (p1 != null) {
				result = ((Bool)(p1.getValue())).booleanValue();
				Bug.log("++++ n = "+ result);
			}
			if(!result)
			{
				String des = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BAD_PATH") + szPath;
				VOptionPane.showMessageDialog(this, VxVmCommon.resource.getUMIMessage(
							"VSSSnapshotSchedulerWizard_BAD_PATH", des, VLocalizedResource.ERROR)
						,VxVmCommon.resource.getText("PRODUCT_NAME"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}
	
	@Override
	public final String actOnNext() {
		// Tabs write their fields into the shared schedule first, so the command checks below read
		// what the user just entered.
		tab1.saveData();
		tab2.saveData();
		tab3.saveData();
		tab4.saveData();
		JPSchedule jpsch = mParenthandle.getSchedule();
		if(jpsch.getUsePreCommand())
		{
			String szPreCommand = jpsch.getPreCommand();
			// An empty or null command is not checked; any other command must exist, or the wizard
			// stays on this page.
			if(szPreCommand!=null && szPreCommand.length()>0 && !validatePath(szPreCommand))
				return PAGE_ID;
		}
		if(jpsch.getUsePostCommand())
		{
			String szPostCommand = jpsch.getPostCommand();
			if(szPostCommand!=null && szPostCommand.length()>0 && !validatePath(szPostCommand))
				return PAGE_ID;
		}
		// Reached only once both command checks pass.
		mParenthandle.setSpecification();
		return m_nextPage;
	}
	
	
	@Override
	public String actOnPrevious() {
		// Always goes back to page 2 by its fixed ID.
		return "VolCowSchedulePage2"; 
	}

	public final void actOnHelp() {
        	VxVmCommon.showDocument("VolCowScheduleWizard", mParenthandle);
	}
}
