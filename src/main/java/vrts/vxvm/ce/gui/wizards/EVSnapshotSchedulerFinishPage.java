/*
 * Final page of the snapshot-scheduler wizard. It shows a read-only list of the chosen
 * specifications. On Finish it copies the wizard's selected components, backup type, XML path,
 * farm and JPSchedule into a new EvSnapshotScheduler, hands that to the wizard and runs the
 * wizard's action. Schedule times are packed as whole seconds shifted into the upper 32 bits, and
 * day choices become bit masks. Errors are logged, rethrown and shown in a dialog, and the wizard
 * then closes.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.EvSnapshotScheduler;
import vrts.vxvm.util.objects2.VmEnterpriseVaultFarm;
import vrts.vxvm.util.objects2.VmObject;

public class EVSnapshotSchedulerFinishPage extends DefaultSFWizardPage{

    private static final long serialVersionUID = 1L;
    public static final String PAGE_ID = "EVSnapshotSchedulerFinishPage";
    String m_prevPage = null;
    private EVSnapshotSchedulerWizard m_parentHandle;
    private VTextArea specText;
    private String sWriterName = "EnterpriseVault";

    public EVSnapshotSchedulerFinishPage(EVSnapshotSchedulerWizard handle, String landingPage)
    {
        super(handle, landingPage, 2);
        
        m_parentHandle = handle;

        setSkipButtonFlags(1);
        
        setWelcomeMsg(VxVmCommon.resource.getText("EVSnapshotSchedulerWizard_DESCRIPTION4"));    
        
        // buildUI creates specText, so setSpecifications can only write to it after this
        // constructor has run.
        setUIPanel(buildUI());
        setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
        setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
    }
    
    /* This method builds the Specifications page which enlists the various
     * specifications for scheduling the snapshot backup.
     */
    public VPanel buildUI() {
        VPanel whole = new VPanel();
        whole.setLayout(new BorderLayout());
        /* Specifications title */
        VTextArea spec_title = new VTextArea(VxVmCommon.resource.getText("EVSnapshotSchedulerWizard_SPECIFICATION_TITLE"));
        // Starts empty and stays so until setSpecifications fills it.
        specText = new VTextArea("");
        VScrollPane scroll = new VScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroll.getViewport().add(specText);
        scroll.getViewport().setBackground(UIManager.getColor("Table.background"));
        scroll.setPreferredSize(new Dimension(300, 250));
        scroll.setBorder(new VThinBevelBorder());
        VPanel outerpanel = new VPanel();
        outerpanel.setBackground(UIManager.getColor("Table.background"));
        outerpanel.add(spec_title);
        outerpanel.add(scroll);
        /* Set accessibility */
        spec_title.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("EVSnapshotSchedulerWizard_SPECIFICATION_TITLE"));
        whole.setBackground(UIManager.getColor("Table.background"));
        whole.setPreferredSize(new Dimension(300, 300));
        whole.add(outerpanel, BorderLayout.CENTER); 
        return whole;
    }
    
    /* This method displays the system generated specifications on the specifications page. 
     * @param specifications
     */
    public void setSpecifications(Vector specifications) {
        StringBuffer buf = new StringBuffer();
        // Each element becomes one line ending in a newline. An empty vector leaves the area
        // blank, and an element that is not a String throws ClassCastException.
        for(int i=0; i< specifications.size(); i++) {
            buf.append((String)specifications.elementAt(i));
            buf.append("\n");
        }
        specText.setText(buf.toString());
        // The accessible name and description carry the same full text, so assistive tools read
        // the whole list.
        specText.getAccessibleContext().setAccessibleName(buf.toString());
        specText.getAccessibleContext().setAccessibleDescription(buf.toString());
        specText.setEditable(false);
        return;
    }

    /**
     * Performs the scheduling operation and closes the wizard.
     */
    public void actOnFinish()
    {

        // Both buttons get flag 2 before the operation runs, so they are set whether or not it
        // fails.
        setPreviousButtonFlags(2);
        setFinishButtonFlags(2);

        try
        {
            performOperation();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // The dialog has no parent or title and shows only the exception's toString text.
            JOptionPane.showMessageDialog(null, ex.toString(), null, JOptionPane.ERROR_MESSAGE);
        }
    	
        // close dialog
        actOnCancel();
    }
    
    // Passes the options the user provided in this wizard
    // to a snapshot scheduler and runs the wizard's action.

    private void performOperation()
        throws java.lang.Exception
    {

    	// All selected types and names are passed on, but only the first selected item's object
    	// becomes the component id.
    	Vector vCompIds = m_parentHandle.getSelectedComponents();
    	Vector vcompType = m_parentHandle.getSelectedComponentTypes();
    	Vector vcompName = m_parentHandle.getSelectedComponentNames();
    	// elementAt(0) throws when nothing is selected. Because this is outside the try below,
    	// that case skips Bug.log and goes straight to the dialog in actOnFinish.
    	PersonItem sel = (PersonItem) vCompIds.elementAt(0);
        VmObject sObjId =  sel.getObject();
    	int nBackupType	= m_parentHandle.getBackupType();
    	
    	// Directory and file name are joined as they are, so the directory must end with its own
    	// separator. The same string is used as both the XML file name and the config file.
    	String xmlStr = m_parentHandle.getXMLDirectory() + m_parentHandle.getXMLfilename();
    	JPSchedule schedule = m_parentHandle.getSchedule();
    	VmEnterpriseVaultFarm farm = m_parentHandle.getFarm();
    	
    	
    	try {
    		EvSnapshotScheduler scheduler = new EvSnapshotScheduler(farm);
    		/*
    		 * Passing the input from user to the scheduler class
    		 */
    		scheduler.setWriterName(sWriterName);
			scheduler.setComponentid(sObjId);
			scheduler.setComponentTypez(vcompType);
			scheduler.setComponentNamez(vcompName);
			scheduler.setComponentBased(true);
			scheduler.setBackupType(nBackupType);
			scheduler.setXMLfilename(xmlStr);
			scheduler.setCliFlags(2);
			scheduler.setApplicationName("EnterpriseVault");
			scheduler.setOpCode(1);
    		
    		String scheduleName = schedule.getName();
			// An empty name is replaced by a resource text. A null name would throw here.
			if(scheduleName.equals("")){
				scheduleName = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_NO_NAME");
			}
    		scheduler.setTaskName(scheduleName);
    		scheduler.setTaskDesc(schedule.getDescription());
    		scheduler.setObjectId("");
    		scheduler.setConfigFile(xmlStr);
    		scheduler.setSnapshotOPType(0);
    		scheduler.setCliParams("no param");
    		
    		// Milliseconds become whole seconds shifted into the upper 32 bits, leaving the lower
    		// 32 bits zero. For example, getTime() of 5000 gives 5, and 5 << 32 is 21474836480.
    		// The end, effective, anchor and specific dates are converted the same way.
    		scheduler.setStartTime(new TimeTicks(((schedule.getStartTime().getTime()/1000) << 32)));
    		scheduler.setEndTime(new TimeTicks(((schedule.getEndTime().getTime()/1000) << 32)));
    		// The int cast binds before the division, so the duration is narrowed to int and then
    		// divided by 1000; for example, 90000 gives 90.
    		scheduler.setTimeDuration((int)schedule.getTimeDuration()/1000);
			
    		scheduler.setUseEffectiveDate(schedule.getUseEffectiveDate());
    		scheduler.setEffectiveDate(new TimeTicks((schedule.getEffectiveDate().getTime()/1000) << 32));

    		scheduler.setUseRestartInterval(schedule.getUseRestartInterval());
    		scheduler.setRestartInterval(schedule.getRestartInterval());
			
    		scheduler.setUseRepeatInterval(schedule.getUseRepeatInterval());
    		scheduler.setRepeatInterval(schedule.getRepeatInterval());
    		scheduler.setAnchorDate(new TimeTicks(((schedule.getAnchorDate().getTime()/1000) << 32)));

			
    		
			/* Set days of the month -- one bit per day */    		
    		long daysOfMonth = 0;    		
    		// Positions 0 to 32 are checked, 33 bits in all, which is why a long mask and
    		// setlongBit are used. If dates 1 and 15 are selected, bits 1 and 15 are set, giving
    		// 32770.
    		for(int i=0; i<33; i++){
    			if(schedule.getDateOfMonth((short)i))
    				daysOfMonth = setlongBit(daysOfMonth, i);
    		}
    		scheduler.setDaysOfMonth(daysOfMonth);

			int daysOfWeek0 = 0 ;
			// Five separate seven-bit masks are built, one for each value 0 to 4 of getDayOfWeek's
			// second argument. Selecting days 0 and 6 gives 1 + 64 = 65.
			for(int i=0; i<7; i++){
    			if(schedule.getDayOfWeek((byte)i, (byte)0))
    				daysOfWeek0 = setBit(daysOfWeek0, i);
    		}
			scheduler.setDaysOfWeek0(daysOfWeek0);
			
			int daysOfWeek1 = 0 ;
			for(int i=0; i<7; i++){
    			if(schedule.getDayOfWeek((byte)i, (byte)1))
    				daysOfWeek1 = setBit(daysOfWeek1, i);
    		}
			scheduler.setDaysOfWeek1(daysOfWeek1);
			
			int daysOfWeek2 = 0 ;
			for(int i=0; i<7; i++){
    			if(schedule.getDayOfWeek((byte)i, (byte)2))
    				daysOfWeek2 = setBit(daysOfWeek2, i);
    		}
			scheduler.setDaysOfWeek2(daysOfWeek2);
			
			int daysOfWeek3 = 0 ;
			for(int i=0; i<7; i++){
    			if(schedule.getDayOfWeek((byte)i, (byte)3))
    				daysOfWeek3 = setBit(daysOfWeek3, i);
    		}
			scheduler.setDaysOfWeek3(daysOfWeek3);
			
			int daysOfWeek4 = 0 ;
			for(int i=0; i<7; i++){
    			if(schedule.getDayOfWeek((byte)i, (byte)4))
    				daysOfWeek4 = setBit(daysOfWeek4, i);
    		}
			scheduler.setDaysOfWeek4(daysOfWeek4);
			
			
			/* add the include dates */
			Vector includedList = new Vector();
			// Kind 1 gives the included dates and kind 2 below the excluded ones, each converted
			// like the start time. A zero count still passes an empty vector.
			for(long i=0; i< schedule.getSpecificDatesCount((short)1); i++){
    			Date next = schedule.getSpecificDate((short)1, i);
    			Uint64 date = new Uint64(((next.getTime()/1000) << 32));
    			TimeTicks ticks = new TimeTicks(date);
    			includedList.add(ticks);
			}
			scheduler.setSpecificDateInclude(includedList);
			
			/* add the exclude dates */
			Vector excludeList = new Vector();
			for(long i=0; i< schedule.getSpecificDatesCount((short)2); i++){
    			Date next = schedule.getSpecificDate((short)2, i);
    			Uint64 date = new Uint64(((next.getTime()/1000) << 32));
    			TimeTicks ticks = new TimeTicks(date);
    			excludeList.add(ticks);
			}
			scheduler.setSpecificDateExclude(excludeList);
    		
    		
    		scheduler.setPreScript(schedule.getPreCommand());
    		scheduler.setPostScript(schedule.getPostCommand());
    		
    		// The scheduler is stored on the wizard first, and the action then runs with no
    		// arguments, so this order is kept.
    		m_parentHandle.setVSSOp(scheduler);
    		m_parentHandle.getAction().doOperation();
    		
    	} catch (Exception ex) {
    		// The exception is printed and logged, then rethrown so actOnFinish can show it to the
    		// user.
    		ex.printStackTrace();
    		Bug.log(ex);
    		throw ex;
    	}
    	
    

    }
    
    /**
     * Int-sized, which is enough for the day-of-week positions 0 to 6. Java masks an int shift
     * count to its low five bits, so positions of 32 or more would wrap.
     */
    private int setBit(int var, int pos){
    	var = var | (1 << pos);
    	return var;
    }
    
    private long setlongBit(long var, int pos){
    	// 1L makes the shift 64-bit, so positions up to 63 set the intended bit; with an int 1,
    	// position 32 would land on bit 0.
    	var = var | (1L << pos);
    	return var;
    }
    
    
    
    public String actOnPrevious()
    {
        // Always returns this fixed page id; m_prevPage is not consulted.
        return "EVSnapshotSchedulerPage3";
    }


    /**
     * Called when user presses Help button
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("EVSnapshotSchedulerWizard", m_parentHandle);
    }     

}
