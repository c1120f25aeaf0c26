/*
 * This page lets the user set up a snapshot schedule through four tabs: general, weekly, monthly
 * and specific dates. Every tab edits the same JPSchedule, which is owned by the parent wizard.
 * buildUI asks a VSSScheduleGetSerialNum operation for a serial number and names the schedule
 * "MSSQL." plus that number. It then builds the tabs and loads the schedule into them. On Next the
 * tabs write back into the schedule, and any pre or post command path that is set is checked by a
 * VSSScheduleValidatePath operation. A failed check keeps the wizard on this page; otherwise the
 * parent builds the specification and the wizard moves on.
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

public class VSSSqlCowSnapshotSchedulerPage3 extends DefaultWizardPage {
    private static final long serialVersionUID = 1L;
    /**
     * Unique page ID.
     */
    public static final String PAGE_ID = "VSSSqlCowSnapshotSchedulerPage3";
    /**
     * Handle to the parent.
     */
    private VSSSqlCowSnapshotSchedulerWizard mParentHandle;
    /**
     * panel for the components.
     */
    private VPanel uiPane;
    
    /**
     * The tab fields are created by the get*Panel methods and stay null until getComponentsPanel
     * has run; buildUI calls loadData on them and actOnNext calls saveData on them.
     */
    private SchTabGeneral  tab1;
    private SchTabWeek     tab2;
    private SchTabMonth    tab3;
    private SchTabSpec     tab4;


    /**
     * Constructor.
     * 
     * @param parent
     *            ui parent.
     * @param pageID
     *            unique page ID.
     * @param prevPage
     *            previous page in the tree.
     */
    public VSSSqlCowSnapshotSchedulerPage3(
            VSSSqlCowSnapshotSchedulerWizard parent, String pageID,
            String prevPage) {
        super(parent, pageID, prevPage);
        mParentHandle = parent;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
        setTitle(VxVmCommon.resource.getText("LABEL.ScheTask_TITLE"));
        setDescription(VxVmCommon.resource.getText("LABEL.ScheTask_DESC"));
    }

    /**
     * This function builds the ui pane of this page.
     * 
     * @return the ui pane.
     */
    public final VPanel buildUI() {

        // Returning the cached pane means later calls do not request a new serial number, rename
        // the schedule, or replace the tabs and lose their edits.
        if (uiPane != null)
            return uiPane;
        
        // in this page we setup all of the parameters for the specification of the snapshot.
        JPSchedule sched  = mParentHandle.getSchedule();
        mParentHandle.getWriter();
        mParentHandle.getSelectedComponent();
        
        // For example, serial "7" gives the name "MSSQL.7". If the lookup fails, getSerial returns
        // "" and only the prefix remains.
        String  id = "MSSQL." + getSerial();
        
        sched.putName(id);
        sched.putDescription (VxVmCommon.resource.getText(
                "VSSSqlCowSnapshotSchedulerWizard_DESCRIPTION3"));

        // This must come before the loadData calls, because getComponentsPanel is what creates
        // tab1 to tab4.
        uiPane = getComponentsPanel();
        // Each tab copies its part of the shared schedule into its controls.
        tab1.loadData();
        tab2.loadData();
        tab3.loadData();
        tab4.loadData();

        return uiPane;
    }

    
    /**
     * This function sets up the panel.
     * 
     * @return the panel.
     */
    public final VPanel getComponentsPanel() {
        /**
         * general and specification panels.
         */
        VPanel borderPanel = new VPanel(new BorderLayout());

        JTabbedPane tabbedPanes;

        // Create a tabbed pane
        tabbedPanes = new JTabbedPane();

        // place each schedule tab into the UI
        tabbedPanes.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_GENERAL"), getBasicPanel());
        tabbedPanes.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_WEEK"),    getWeekPanel());
        tabbedPanes.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_MONTH"),   getMonthPanel());
        
        tabbedPanes.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_SPEC"),    getSpecPanel());
        
        borderPanel.add(tabbedPanes, BorderLayout.CENTER);
        return borderPanel;
    }

    /**
     * get page id
     * 
     * @return page id
     */
    public final String getPageID() {
        return PAGE_ID;
    }
    
    
    /**
     * Sets the previous page name.
     * 
     * @param pre the page id of the previous page
     */
    public final void setPrePage(String pre) {
        super.setPreviousPage(pre);
    }

    public final JPanel getBasicPanel() 
    {
        // Each call builds a new tab over the parent's schedule and replaces the field. A second
        // call would leave the field pointing at a tab other than the one already shown.
        tab1 = new SchTabGeneral( mParentHandle.getSchedule());
        
        return tab1.getBasicPanel();
    }
    
    public final JPanel getWeekPanel()
    {
    	tab2 = new SchTabWeek( mParentHandle.getSchedule());
    	return tab2.getWeekPanel();
    }
       
    public final JPanel getMonthPanel()
    {
    	tab3 = new SchTabMonth ( mParentHandle.getSchedule());
    	
    	return tab3.getMonthPanel();
    }
    
    public final JPanel getSpecPanel()
    {
			
		tab4 = new SchTabSpec ( mParentHandle.getSchedule());
		
		return tab4.getSpecPanel();
    }
    
    /*
     * Pick up the serial number.
     */
    private String getSerial()
    {
    	
    	// Runs VSSScheduleGetSerialNum for the selected component with application "MSSQL" and
    	// returns the SERIAL_NUM property as a string. If the operation throws XError, it is
    	// logged and the response stays null. A missing property also leaves the result as "".
    	VSSScheduleGetSerialNum vssOp = null;
        OperationResponse      or = null;
        String n = "";
        
        
        try {
        	VmComponent comp = mParentHandle.getSelectedComponent();
            vssOp = new VSSScheduleGetSerialNum(comp);
            vssOp.setApplication("MSSQL");
            or = vssOp.doOperation();
        } catch (XError ee) {
        	Bug.log("exp " + ee);
        }
        
        if(or != null)
        {
        	PropertySet ps = new PropertySet();
        	String paramName = "SERIAL_NUM";
        	Property p = or.getPropertySet().getProperty(paramName);
        	if(p != null)
        	{
        		n = p.getValue().toString();
        		
        		Bug.log("++++ n = " + n);
        	}
        }
        
        return n;
    	
     }
    
    
    /*
     * Check that the path exists; shows an error and returns false if it does not.
     */
    private boolean validatePath(String path)
    {
  	
    	// The result starts as false. When a response arrives, a missing FileExists property
    	// therefore counts as a missing file. When the operation throws XError, the response stays
    	// null and the method returns true without showing a dialog.
    	VSSScheduleValidatePath vssOp = null;
        OperationResponse      or = null;
        boolean n = false;
       
        
        
        try {
        	VmComponent comp = mParentHandle.getSelectedComponent();
            vssOp = new VSSScheduleValidatePath(comp);
          
            vssOp.setPath(path);
            or = vssOp.doOperation();
        } catch (XError ee) {
        	Bug.log("exp " + ee);
        }
        
        if(or != null)
        {
        	PropertySet ps = new PropertySet();
        	String paramName = "FileExists";
        	Property p = or.getPropertySet().getProperty(paramName);
        	if(p != null)
        	{
        		// The property value is cast to Bool, so a value of any other type throws
        		// ClassCastException.
        		n  = ( (Bool)p.getValue()).booleanValue();
        		
        		Bug.log("++++ n = " + n);
        	}
        	
        	if(!n)
        	{
	 	        // The message text is the resource text followed directly by the path.
	 	        String excpt = VxVmCommon.resource
	 	        .getText("VSSSqlSnapshotSchedulerWizard_BAD_PATH") + path;
	 	        
	 	        VOptionPane.showMessageDialog(
	 	        this,
	 	        VxVmCommon.resource
	 	        	.getUMIMessage("VSSSqlSnapshotSchedulerWizard_BAD_PATH", excpt, VLocalizedResource.ERROR),
	 	        	VxVmCommon.resource.getText("PRODUCT_NAME"),
	 	        	JOptionPane.ERROR_MESSAGE);
	 	        return false;
        	}
        }
        
        return true;
    	
     }

    /**
     * Action performed when the next button is clicked.
     * 
     * @return next page name
     */
    @Override
    public final String actOnNext() {
 
    	// The tabs must save into the schedule before the pre and post command settings below are
    	// read from it.
    	tab1.saveData();
    	tab2.saveData();
    	tab3.saveData();
    	tab4.saveData();
    	
    	JPSchedule sched = mParentHandle.getSchedule();
    	
    	// A null or empty path skips the check even when the use flag is set.
    	if(sched.getUsePreCommand())
    	{
    		String path = sched.getPreCommand();
    		
    		if(path != null && path.length() > 0)
    		{
    			// Returning this page's own ID keeps the wizard here so the user can correct the
    			// path.
    			if(!validatePath(path))
    				return VSSSqlCowSnapshotSchedulerPage3.PAGE_ID;
    		}
    	}
    	
    	if(sched.getUsePostCommand())
    	{
    		String path = sched.getPostCommand();
    		
    		if(path != null && path.length() > 0)
    		{
    			if(!validatePath(path))
    				return VSSSqlCowSnapshotSchedulerPage3.PAGE_ID;
    		}
    	}

    	
    	// This is reached only when both command paths are unset, empty or valid.
    	mParentHandle.setSpecification();
    	
    	return m_nextPage;
 
    }

    /**
     * Action performed when the previous button is clicked.
     * 
     * @return previous page name
     */
    @Override
    public String actOnPrevious() {
        // Always returns page 2's ID, whatever previous page was given to the constructor or
        // setPrePage.
        return "VSSSqlCowSnapshotSchedulerPage2";
    }

    /**
     * Action performed when the help button is clicked.
     */
    public final void actOnHelp() {
        VxVmCommon.showDocument("VSSSqlCowSnapshotSchedulerWizard",
                mParentHandle);
    }

}
