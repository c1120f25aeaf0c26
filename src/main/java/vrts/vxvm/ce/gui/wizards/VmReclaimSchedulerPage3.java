/*
 * Wizard page that collects the schedule for a thin-reclaim task, using four tabs (general,
 * weekly, monthly, specific) bound to the parent wizard's JPSchedule. buildUI first fetches the
 * config file name and XML directory from the server, names the schedule after the application and
 * a server-issued serial number, then creates the tabs and loads them from the schedule. actOnNext
 * saves the tabs back and checks any enabled pre and post command paths on the server. If the
 * earlier XML lookup failed, it retries that lookup, and only then passes the file settings to the
 * wizard. Every server call targets the first selected object, and buildUI must run before
 * actOnNext because the tab fields are assigned there.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Vector;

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
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSchedOpXMLFilesGet;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class VmReclaimSchedulerPage3 extends DefaultWizardPage {
    /**
	 * Page 3 of the Wizard
	 */
	private static final long serialVersionUID = 1L;
	/**
     * The ID of this wizard page
     */

	public static final String PAGE_ID = "VmReclaimSchedulerPage3";
	
    private VmReclaimSchedulerWizard mParenthandle;
    private VPanel uiPane;

    private SchTabGeneral tab1;
	private SchTabWeek tab2;
	private SchTabMonth tab3;
	private SchTabSpec tab4;
	
	/**
	 * Captured from the wizard in the constructor; its first element is the target of every server
	 * operation on this page.
	 */
	Vector vSelObjects;
	
	/**
	 * Filled by getXMLFiles; each keeps its previous value when the response lacks the matching
	 * property, and both stay empty if every fetch fails.
	 */
	private String sCfgFile = "";
	private String sDir = "";
	/**
	 * Used as the application name for the serial and XML operations and as the prefix of the
	 * schedule name.
	 */
	private String sApp = "ThinReclaim";
	/**
	 * Set by getXMLFiles when its operation throws; actOnNext checks it to decide whether to fetch
	 * again.
	 */
	private boolean bXMLFilesError = false;
	
    public VmReclaimSchedulerPage3(VmReclaimSchedulerWizard parent,String pageID, String menutext) {
        super(parent,pageID,menutext);
        mParenthandle = parent;
        vSelObjects = mParenthandle.getSelectedObjects();
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.VSS_SNAPSHOT_BANNER);
        
        setTitle(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_TITLE3"));
		setDescription(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_DESCRIPTION3"));	     
    }

    /**
     * Returns the cached panel when one exists, so the steps below run only once per page
     * instance.
     */
    public final VPanel buildUI(){
    	if( uiPane != null ){
    		return uiPane;
    	}
    	
    	JPSchedule pSchedule = mParenthandle.getSchedule();
    	
    	// Must run before getComponentsPanel so sCfgFile and sDir are known. If the fetch fails,
    	// both stay empty strings until actOnNext asks again.
    	getXMLFiles();

    	// The name is the application name, a dot and the server serial. For example, serial "12"
    	// gives "ThinReclaim.12", and a failed lookup gives "ThinReclaim.".
    	pSchedule.putName( generateName() );
    	pSchedule.putDescription(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_SHEDULE_DESCRIPTION"));
    	
    	uiPane = getComponentsPanel();
    	
    	// loadData must follow getComponentsPanel, because the tab objects are created inside that
    	// call.
    	tab1.loadData();
    	tab2.loadData();
    	tab3.loadData();
    	tab4.loadData();
    	
    	return uiPane;
    }
    
    private String generateName(){
    	String sName = "";
    	
    	VmObject objDisk = (VmObject)(vSelObjects.elementAt(0));
    	String sSerial = getSerial( );
    	sName = sApp + "." + sSerial;
    	
    	return sName;
    }
    
     
    /**
     * Returns the string form of the SERIAL_NUM property, or an empty string if the operation
     * throws or the property is absent.
     */
    private String getSerial(){
    	VmObject objDisk = (VmObject)(vSelObjects.elementAt(0));
    	OperationResponse resp = null;
    	String sSerial = "";
    	try{
    		VSSScheduleGetSerialNum op = new VSSScheduleGetSerialNum(objDisk);
    		op.setApplication(sApp);
    		resp = op.doOperation();
    	}catch( XError ex1 ){
    		Bug.log("exp " + ex1 );
    	}
    	if( resp != null ){
			PropertySet pSet = new PropertySet();
			pSet = resp.getPropertySet();
	
			Property prop = pSet.getProperty("SERIAL_NUM");
			if( prop != null ){
				sSerial = (prop.getValue()).toString();
			}
    	}
    	return sSerial;
    }
    
    /**
     * Clears the error flag before each attempt. On XError it sets the flag again, logs the error
     * and shows it to the user in a dialog.
     */
    public final void getXMLFiles(){
    	VmObject objDisk = (VmObject)(vSelObjects.elementAt(0));
    	OperationResponse resp = null;
    	bXMLFilesError = false;
    	try{
    		VmSchedOpXMLFilesGet op = new VmSchedOpXMLFilesGet(objDisk);
    		op.setAppName(sApp);
    		resp = op.doOperation();
    	}catch( XError ex1 ){
    		bXMLFilesError = true;
    		Bug.log("exp " + ex1);
    		VOptionPane.showMessageDialog(this, ex1.getMessage(), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
    	}
    	if( resp != null ){
			PropertySet pSet = new PropertySet();
			pSet = resp.getPropertySet();
			Property prop = pSet.getProperty("CONFIG_FILE");
			if( prop != null ){
				sCfgFile = ((prop.getValue()).toString());
			}
			prop = pSet.getProperty("XML_DIR");
			if( prop != null ){
				sDir = ((prop.getValue()).toString());
			}
    	}
    }
    
	/**
	 * Tab order is general, week, month, specific; each getter replaces its tab field with a new
	 * instance.
	 */
	public final VPanel getComponentsPanel() {
		
		VPanel mainPanel = new VPanel(new BorderLayout());

		JTabbedPane pane = new JTabbedPane();
		pane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_GENERAL"), getBasicPanel());
		pane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_WEEK"), getWeekPanel());
		pane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_MONTH"), getMonthPanel());
		pane.addTab(VxVmCommon.resource.getText("LABEL.ScheTask_TAB_SPEC"), getSpecPanel());
		
		mainPanel.add(pane, BorderLayout.CENTER);
		return mainPanel;
	}
	
    public final String getPageID() {
        return PAGE_ID;
    }

    public final void setPrePage(String prePageID) {
    	super.setPreviousPage(prePageID);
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
	 * Asks the server whether sPath exists. A response without a true FileExists shows a bad-path
	 * error and returns false. If the operation throws, response stays null and the method returns
	 * true.
	 */
	private boolean validatePath( String sPath ){
		boolean n = false;
		
    	OperationResponse response = null;
    	VmObject objDisk = (VmObject)(vSelObjects.elementAt(0));
    	
    	try {
    		VSSScheduleValidatePath vops = new VSSScheduleValidatePath(objDisk);
    		vops.setPath(sPath);
    		response = vops.doOperation();
		} catch (XError e) {
			Bug.log("exp " + e );
		}
		
		if (response != null) {
			n = false;

			PropertySet ps = new PropertySet();
			ps = response.getPropertySet();

			Property prop = ps.getProperty("FileExists");
			if( prop != null ){
				n = ((Bool) prop.getValue()).booleanValue();
				Bug.log("++++ n = " + n );
			}
			
			if( n == false ){
				String sm = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_BAD_PATH")+ sPath;
                VOptionPane.showMessageDialog(this,
                    VxVmCommon.resource.getUMIMessage("VSSSnapshotSchedulerWizard_BAD_PATH", sm, VLocalizedResource.ERROR),
                    VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
                
                return false;
			}
		}
		
		return true;
	}
	
	/**
	 * All four tabs are saved first so the schedule holds the user's current values before the
	 * command paths are read. Each failed check returns this page's ID, which keeps the wizard
	 * here.
	 */
	public final String actOnNext(){

		 tab1.saveData();
         tab2.saveData();
         tab3.saveData();
         tab4.saveData();
       
         JPSchedule pSchedule = mParenthandle.getSchedule();
         
         if (pSchedule.getUsePreCommand()) {
         		String sPre = pSchedule.getPreCommand();
                 // Null or empty commands are not checked even when their use flag is set.
                 if( sPre != null && sPre.length() > 0 ){
                 	if( !validatePath(sPre) ){
                 		return VmReclaimSchedulerPage3.PAGE_ID;
                 	}
                 }
         }
         if (pSchedule.getUsePostCommand()) {
                 String sPost = pSchedule.getPostCommand();
                 if( sPost != null && sPost.length() > 0 ){
                 	if( !validatePath(sPost) ){
                 		return VmReclaimSchedulerPage3.PAGE_ID;
                 	}
                 }
         }
		 
         // If the XML file locations could not be read, they are asked for again, and the wizard
         // stays on this page while that still fails.
         if( bXMLFilesError ){
         	getXMLFiles();
         	if( bXMLFilesError ){
         		return VmReclaimSchedulerPage3.PAGE_ID;
         	}
         }
         // Wizard settings are written only after every check above has passed.
         mParenthandle.setConfigFileName(sCfgFile);
         mParenthandle.setConfigDir(sDir);
         mParenthandle.setSpecification();
         
         return m_nextPage;
     }

	/**
	 * Always goes back to page 2, whatever setPrePage recorded.
	 */
	public String actOnPrevious() {
		return VmReclaimSchedulerPage2.PAGE_ID;
	}
   
	public final void actOnHelp() {
		VxVmCommon.showDocument("VmReclaimSchedulerWizard", mParenthandle);
	}
	
}
