/*
 * Third page of the Enterprise Vault snapshot scheduler wizard, where the user sets up a snapshot
 * schedule on four tabs. On first build it takes the wizard's shared JPSchedule and names it from
 * a serial number fetched for the first selected component. It then builds the General, Week,
 * Month and Specific tabs over that same schedule and loads each one. On Next, every tab saves
 * back into the schedule, and any enabled pre or post command path is checked by a
 * VSSScheduleValidatePath operation. The wizard fills the finish page summary only after both
 * checks pass. The tab fields are created by getComponentsPanel, so buildUI must run before
 * actOnNext.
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

public class EVSnapshotSchedulerPage3 extends DefaultWizardPage {
    
    private static final long serialVersionUID = 1L;

    public static final String PAGE_ID = "EVSnapshotSchedulerPage3";

	
	private EVSnapshotSchedulerWizard mParenthandle;
	private VPanel uiPane; 
	private SchTabGeneral tab1;
	private SchTabWeek tab2;
	private SchTabMonth tab3;
	private SchTabSpec tab4;
	private JPSchedule schedule;
	/**
	 * Prefix of the schedule name; with serial "3" the name becomes "EnterpriseVault.3".
	 */
	private String sWriterName = "EnterpriseVault";
	
	
	public EVSnapshotSchedulerPage3(EVSnapshotSchedulerWizard p,
			                  String prePage,
			                  String nextPage)
	{
		super(p, prePage, nextPage);
		mParenthandle = p;
		setSkipButtonFlags(1);
	    setFinishButtonFlags(1);
        super.setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
		super.setTitle(VxVmCommon.resource.getText("LABEL.ScheTask_TITLE"));
		super.setDescription(VxVmCommon.resource.getText("LABEL.ScheTask_DESC"));
	}

	/**
	 * Builds once: later calls return the cached panel without renaming the schedule or reloading
	 * the tabs.
	 */
	public final VPanel buildUI()
	{
		if (uiPane != null)
		    return uiPane;
		
		this.schedule = mParenthandle.getSchedule();
		// If no serial comes back, getSerial's default gives the name "EnterpriseVault.1".
		this.schedule.putName(sWriterName +"."+ getSerial());
		this.schedule.putDescription(VxVmCommon.resource.getText("EVSnapshotSchedulerWizard_DESCRIPTION3"));
		// getComponentsPanel creates tab1 to tab4, so the loadData calls below must come after it.
		uiPane = getComponentsPanel();

		tab1.loadData();
		tab2.loadData();
		tab3.loadData();
		tab4.loadData();
		
		return uiPane;
	}
	
    /**
     * Each call makes new tab objects and overwrites tab1 to tab4, so only the tabs from the
     * latest call are loaded and saved.
     */
    public final VPanel getComponentsPanel()
    {
        VPanel VPanel = new VPanel(new BorderLayout());


        JTabbedPane tabpane = new JTabbedPane();
        tabpane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_GENERAL"), getBasicPanel());
		tabpane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_WEEK"), getWeekPanel());
		tabpane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_MONTH"), getMonthPanel());
		tabpane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_SPEC"), getSpecPanel());

        VPanel.add(tabpane, BorderLayout.CENTER);

        
        return VPanel;
    }
	
    public final String getPageID()
    {
        return PAGE_ID;
    }

    public final void setPrePage(String prePage){
        super.setPreviousPage(prePage);
    }

	public final JPanel getBasicPanel()
	{ 	this.tab1 = new SchTabGeneral(schedule);
		return tab1.getBasicPanel();
	} 

	public final JPanel getWeekPanel()
	{ 	
		this.tab2 = new SchTabWeek(schedule);
		return tab2.getWeekPanel();
	}	 

	public final JPanel getMonthPanel()
	{
		this.tab3 = new SchTabMonth(schedule);
		return tab3.getMonthPanel();
	} 

	public final JPanel getSpecPanel()
	{
		this.tab4 = new SchTabSpec(schedule);
		return tab4.getSpecPanel();
	}
	
		
	/**
	 * Runs VSSScheduleGetSerialNum for the first selected component with application
	 * "EnterpriseVault" and returns its SERIAL_NUM property as text. It returns "1" when the
	 * operation throws XError (only logged) or the property is absent. An empty selection makes
	 * elementAt(0) throw, and that is not caught here.
	 */
	private String getSerial()
	{
		
		OperationResponse oper_rsp = null;
		String n = "1";


		try { 
			VmObject obj = ((PersonItem)mParenthandle.getSelectedComponents().elementAt(0)).getObject();

			  VSSScheduleGetSerialNum n_op
			  	 = new VSSScheduleGetSerialNum(obj);
			  n_op.setApplication("EnterpriseVault");

			  oper_rsp = n_op.doOperation();
		} catch(XError e) {
			Bug.log("exp "+e);
		}
		
		if (oper_rsp != null){
				PropertySet pset = new PropertySet();
				// The response's property set replaces the empty one made on the line above.
				pset = oper_rsp.getPropertySet();
				Property prop = pset.getProperty("SERIAL_NUM");
				if (prop != null){
					n = prop.getValue().toString();
					Bug.log("++++ n = "+n);
				}
		}

		
			  
			  
		return n;
	}

	/**
	 * Returns true when the operation failed with XError, because the response then stays null.
	 * Otherwise the FileExists property must be true; a missing property counts as false. In that
	 * case an error dialog naming the path is shown and false is returned.
	 */
	private boolean validatePath(String path)
	{
		
		
		OperationResponse oper_rsp = null;
		boolean n = false;

		try { 
			VmObject obj = ((PersonItem)mParenthandle.getSelectedComponents().elementAt(0)).getObject();

			  VSSScheduleValidatePath n_op
			  	 = new VSSScheduleValidatePath(obj);
			  n_op.setPath(path);

			  oper_rsp = n_op.doOperation();
		} catch(XError e) {
			Bug.log("exp "+e);
		}
		
		if (oper_rsp != null){
				PropertySet pset = new PropertySet();
				pset = oper_rsp.getPropertySet();
				Property prop = pset.getProperty("FileExists");
				if (prop != null){
					n = ((Bool)prop.getValue()).booleanValue();
					Bug.log("++++ n = "+n);
				}

    			if (!n) {
					String errorMsg = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BAD_PATH") +
																  path;
    				VOptionPane.showMessageDialog(this,VxVmCommon.resource.getUMIMessage("VSSSnapshotSchedulerWizard_BAD_PATH",errorMsg,VLocalizedResource.ERROR),
						VxVmCommon.resource.getText("PRODUCT_NAME"),JOptionPane.ERROR_MESSAGE);
    				return false;
    			}
		}
		
		return true;
	}

    
	/**
	 * Saves all four tabs first so the schedule matches the screen. The pre command is checked
	 * before the post command, and the first failure returns PAGE_ID, which keeps the user on this
	 * page.
	 */
	public final String actOnNext()
	{
 		tab1.saveData();
		tab2.saveData();
		tab3.saveData();
		tab4.saveData();
		
		if(schedule.getUsePreCommand()){
			String p = schedule.getPreCommand();
			if (p != null && p.length() > 0){
				if (! validatePath(p))
					return PAGE_ID;
			}
		}
		if(schedule.getUsePostCommand()){
			String p = schedule.getPostCommand();
			if (p != null && p.length() > 0){
				if (! validatePath(p))
					return PAGE_ID;
			}
		}

	
		// Fills the finish page's summary just before moving on.
		mParenthandle.setSpecification();
	 
	    return m_nextPage;

	}	
	
    /**
     * Always goes back to page 2, whatever setPrePage has set.
     */
    public String actOnPrevious() {
        return "EVSnapshotSchedulerPage2";
    }

	public final void actOnHelp() { 
		VxVmCommon.showDocument("EVSnapshotSchedulerWizard",mParenthandle);

	}
	
    
    
}
