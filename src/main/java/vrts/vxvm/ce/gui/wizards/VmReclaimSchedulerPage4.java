/*
 * Final page of the reclaim wizard: it shows a read-only summary and, on Finish, turns the
 * wizard's selection into either an immediate reclaim op or a scheduled-task op, stores it on the
 * wizard and runs the wizard's action. The wizard supplies every input (reclaim type, selected
 * disks or volumes, schedule flag, JPSchedule, config file name), so the page keeps no selection
 * state of its own. performOperation builds the op before calling the action. The wizard then
 * closes through actOnCancel whether the operation succeeded or failed.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.VTextArea;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.border.VThinBevelBorder;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscReclaim;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class VmReclaimSchedulerPage4 extends DefaultSFWizardPage {

	private static final long serialVersionUID = 1L;
	/**
	 * Id under which the wizard registers this page; the wizard also passes it to page 3's
	 * constructor as that page's next page.
	 */
	public static final String PAGE_ID = "VmReclaimSchedulerPage4";

	private String m_prevPage = null;
		
	private VmReclaimSchedulerWizard mParenthandle;
	private VTextArea specText;
	
	/**
	 * The previous-page id given here is only a default, because actOnPrevious picks page 2 or
	 * page 3 from the wizard's schedule flag. buildUI runs inside the constructor, so specText
	 * exists before setSpecifications can be called.
	 */
	public VmReclaimSchedulerPage4( VmReclaimSchedulerWizard parenthandle, String previous)
	{
		super(parenthandle, previous, 2);
		Bug.enableRmitchell(true); 
		mParenthandle = parenthandle;
		setSkipButtonFlags(1);		
		setWelcomeMsg(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_DESCRIPTION4"));
		setUIPanel(buildUI());
		setWaterMark(VxVmImages.VSS_SNAPSHOT_WATERMARK);
		setWatermarkOverlayImage(VxVmImages.VSS_SNAPSHOT_WATERMARK_OVERLAY);
	    }

    public final VPanel buildUI()
    {
		VPanel p = new VPanel();
		p.setLayout(new BorderLayout());

		VLabel label =new VLabel(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_SPECIFICATION_TITLE"));

		// Empty until the wizard calls setSpecifications; it is kept as a field so that method can
		// replace its text.
		specText = new VTextArea("");
		VScrollPane jp = new VScrollPane(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jp.getViewport().add(specText);
		jp.getViewport().setBackground(UIManager.getColor("Table.background"));
		jp.setPreferredSize(new Dimension(300, 250));
		jp.setBorder(new VThinBevelBorder());

		VPanel scrollpane = new VPanel();  
		scrollpane.setBackground(UIManager.getColor("Table.background")); 
		scrollpane.add(label);
		scrollpane.add(jp);
		// Ties the label to the text area so assistive tools announce the title together with the
		// summary.
		label.setLabelFor(specText);
		label.getAccessibleContext().setAccessibleDescription(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_SPECIFICATION_TITLE"));

		p.setBackground(UIManager.getColor("Table.background")); 
		p.setPreferredSize(new Dimension(300, 400));
		p.add(scrollpane, BorderLayout.CENTER);

		return p;
	}

	/**
	 * Appends a newline after each line, so the lines "A" and "B" become "A\nB\n"; an empty vector
	 * clears the text. Every element must be a String or the cast throws ClassCastException.
	 */
	public final void setSpecifications(Vector v)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < v.size(); i++)
		{    
			buf.append((String)v.elementAt(i));
			buf.append("\n");
		}
        
		specText.setText(buf.toString());
		// The same text becomes both the accessible name and the description, and editing is
		// turned off because the summary is output only.
		specText.getAccessibleContext().setAccessibleName(buf.toString());
		specText.getAccessibleContext().setAccessibleDescription(buf.toString());
		specText.setEditable(false);
	}
	
	/**
	 * Exceptions from performOperation, including a failure to build the operation, are shown
	 * here, and the wizard always closes through actOnCancel even when the operation fails.
	 */
	public final void actOnFinish()
	{
		setPreviousButtonFlags(2);
		setFinishButtonFlags(2);
		try {
			performOperation();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.toString());
		}
		actOnCancel();
	}
	
    // This method creates VM reclaim object
	private void reclaimOperation() 
	{
		// Builds the immediate reclaim op and stores it on the wizard for the action to use. Type
		// 2 means the selection holds VmDisk objects (region 2, disk reclaim); any other type
		// means VmVolume objects (region 1, volume reclaim). The selection must not be empty,
		// because element 0 supplies the misc object, and every element must match the expected
		// class. An XError is rethrown unchecked so that actOnFinish can show it.
		final VmDisk lDisk = null;
		final int nSyncSpeed = 1;
		Vector vDiskId = new Vector(); 
		String sVolume = ""; 
		
		int nType = mParenthandle.getReclaimType();
		Vector vSelected = mParenthandle.getSelectedObjects();
		
		int nObjectType;
		VmMisc vmObj;
		String sOpType = "";
		if (nType == 2) {
			vmObj = VmObjectFactory.getMiscObject(((VmDisk)vSelected.elementAt(0)).getIData()); 
			nObjectType = 2;
			sOpType = VxVmLibCommon.RECLAIM_DISK;
			// Collects the id of each selected object in selection order, so the op receives the
			// whole list and not only the first object.
			for (int i = 0; i < vSelected.size(); i++) {
				vDiskId.add(((VmDisk)vSelected.elementAt(i)).getId());
			}
		} else {
			vmObj = VmObjectFactory.getMiscObject(((VmVolume)vSelected.elementAt(0)).getIData()); 
			nObjectType = 1;
			sOpType = VxVmLibCommon.RECLAIM_VOLUME;;
			for (int i = 0; i < vSelected.size(); i++) {
				vDiskId.add(((VmVolume)vSelected.elementAt(i)).getId());
			}
		} 
			
		try
		{			
			final VmMiscReclaim op = new VmMiscReclaim ( vmObj);
			op.ReclaimType(sOpType);
			op.setReclaimRegion(nObjectType);
			op.setReclaimObject(vDiskId);
				
			mParenthandle.setReclaimOp(op);						
		} catch (XError e) 
		{			
			throw new RuntimeException(e);
		}		
	}
	
	// This method creates VM schedule object
	private void sheduleOperation() 
	{
		// Builds the scheduled-task op from the selection and the wizard's JPSchedule, then stores
		// it on the wizard. The disk or volume choice follows the same rules as reclaimOperation,
		// and element 0 is also the object the scheduler op is built on.
		final VmDisk lDisk = null;
		final int nSyncSpeed = 1;
		Vector vDiskId = new Vector(); 
		String sVolume = ""; 
		
		// type of operation
		int nType = mParenthandle.getReclaimType();
		Vector vSelected = mParenthandle.getSelectedObjects();
		
		int nObjectType;
		VmMisc vmObj;
		String sOpType = "";
		
		if (nType == 2) {
			vmObj = VmObjectFactory.getMiscObject(((VmDisk)vSelected.elementAt(0)).getIData()); 
			nObjectType = 2;
			sOpType = VxVmLibCommon.RECLAIM_DISK;
			for (int i = 0; i < vSelected.size(); i++) {
				vDiskId.add(((VmDisk)vSelected.elementAt(i)).getId());
			}
		} else {
			vmObj = VmObjectFactory.getMiscObject(((VmVolume)vSelected.elementAt(0)).getIData()); 
			nObjectType = 1;
			sOpType = VxVmLibCommon.RECLAIM_VOLUME;;
			for (int i = 0; i < vSelected.size(); i++) {
				vDiskId.add(((VmVolume)vSelected.elementAt(i)).getId());
			}
		} 
		
		JPSchedule sched = mParenthandle.getSchedule();
		String sCfgFile = mParenthandle.getConfigFileName();
		VmObject volname = (VmObject)vSelected.elementAt(0);
			
		try {
			VSSSnapshotScheduler schedularOP;
			schedularOP = new VSSSnapshotScheduler(volname);
			schedularOP.setOpCode(4);
			String nm =sched.getName();
			// A blank schedule name is replaced by localized default text, so the task is never
			// sent with an empty name.
			if(nm.equals("")){
				nm = VxVmCommon.resource.getText("VmReclaimSchedulerWizard_NO_NAME");
			}
			schedularOP.setTaskName(nm);
			schedularOP.setApplicationName("ThinReclaim");
			schedularOP.setTaskDesc(sched.getDescription());
			schedularOP.setConfigFile(sCfgFile);
			schedularOP.setCliParams("no param");
			// Times are sent as TimeTicks with whole seconds in the upper 32 bits. The division
			// runs before the shift, so 1700 ms gives 1 second and then 1 << 32 = 4294967296; any
			// fraction of a second is dropped.
			schedularOP.setStartTime(new TimeTicks(sched.getStartTime().getTime() / 1000 << 32));
			schedularOP.setEndTime(new TimeTicks(sched.getEndTime().getTime() / 1000 << 32));
			// The cast applies before the division, so a duration of 90000 ms is sent as 90.
			schedularOP.setTimeDuration((int)sched.getTimeDuration() / 1000);
	
			schedularOP.setUseEffectiveDate(sched.getUseEffectiveDate());
			schedularOP.setEffectiveDate(new TimeTicks(sched.getEffectiveDate().getTime() / 1000 << 32));
			schedularOP.setUseRestartInterval(sched.getUseRestartInterval());
			schedularOP.setRestartInterval(sched.getRestartInterval());
			schedularOP.setUseRepeatInterval(sched.getUseRepeatInterval());
			schedularOP.setRepeatInterval(sched.getRepeatInterval());
			schedularOP.setAnchorDate(new TimeTicks(sched.getAnchorDate().getTime() / 1000 << 32));	
			//set days of month 
			long l_dayOfMonth = 0;
	        // Bits 0 to 32 mark the checked days of the month, and a long is needed because bit 32
	        // does not fit in an int. Checking days 1 and 15 sets bits 1 and 15, which gives 2 +
	        // 32768 = 32770.
	        for ( int i = 0; i < 33; i++){
	        	if(sched.getDateOfMonth((short) i))    				
	        		l_dayOfMonth = setlongBit(l_dayOfMonth ,i);  
			}
	       	schedularOP.setDaysOfMonth(l_dayOfMonth);
	       	
	        // set days of week	   
	        int nTdayOfWeek =0;
	        // Each week-of-month group, 0 to 4, gets its own 7-bit mask with bit i set when
	        // weekday i is checked in that group; days 1 and 3 in group 0 give 2 + 8 = 10. The
	        // mask is reset to 0 before each group so bits do not carry into the next one.
	        for ( int i = 0; i < 7; i++){
	        	if(sched.getDayOfWeek((byte) i,(byte) 0))    				
	        		nTdayOfWeek = setBit(nTdayOfWeek ,i);  
			}
			
			schedularOP.setDaysOfWeek0(nTdayOfWeek);
			nTdayOfWeek =0;
			for ( int i = 0; i < 7; i++){
	        	if(sched.getDayOfWeek((byte) i,(byte) 1))		
	        		nTdayOfWeek = setBit(nTdayOfWeek ,i);  
			}
			
			schedularOP.setDaysOfWeek1(nTdayOfWeek);
			nTdayOfWeek =0;
			for ( int i = 0; i < 7; i++){
	        	if(sched.getDayOfWeek((byte) i,(byte) 2))   				
	        		nTdayOfWeek = setBit(nTdayOfWeek ,i);  
			}
			
			schedularOP.setDaysOfWeek2(nTdayOfWeek);
			nTdayOfWeek =0;
			for ( int i = 0; i < 7; i++){
	        	if(sched.getDayOfWeek((byte) i,(byte) 3))    				
	        		nTdayOfWeek = setBit(nTdayOfWeek ,i);  				
			}
			
			schedularOP.setDaysOfWeek3(nTdayOfWeek);
			nTdayOfWeek =0;
			for ( int i = 0; i < 7; i++){
	        	if(sched.getDayOfWeek((byte) i,(byte) 4))    				
	        		nTdayOfWeek = setBit(nTdayOfWeek ,i);  				
			}
			
			schedularOP.setDaysOfWeek4(nTdayOfWeek);
			Vector vSpecialDate = new Vector();
	
			// Kind 1 dates form the include list and kind 2 dates the exclude list, each in the
			// same seconds-in-upper-bits form. A fresh Vector is made for the second list so the
			// first list, already handed over, is not changed afterwards.
			long size = sched.getSpecificDatesCount(((short)1));
			for(long i = 0L; i < size; i += 1L)
			{
				Date date = sched.getSpecificDate((short)1, i);
				Uint64 ul = new Uint64(date.getTime() / 1000 << 32);
				vSpecialDate.add(new TimeTicks(ul));
			}
	
			schedularOP.setSpecificDateInclude(vSpecialDate);
			vSpecialDate = new Vector();
			long size2 = sched.getSpecificDatesCount(((short)2));
			for(long i = 0L; i < size2; i += 1L) {
				
				Date date = sched.getSpecificDate((short)2, i);
				Uint64 ul = new Uint64(date.getTime() / 1000 << 32);
				vSpecialDate.add(new TimeTicks(ul));
			}
	
			schedularOP.setSpecificDateExclude(vSpecialDate);
			schedularOP.setPreScript(sched.getPreCommand());
			schedularOP.setPostScript(sched.getPostCommand());
			
			// The reclaim settings are the same ones the immediate op gets, so the scheduled task
			// reclaims the same objects in the same way.
			schedularOP.ReclaimType(sOpType);
			schedularOP.setReclaimRegion(nObjectType);
			schedularOP.setReclaimObject(vDiskId);
			mParenthandle.setVSSOp(schedularOP);
		} catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Builds the op that matches isShedule and then runs the wizard's action, which is expected to
	 * read the op stored on the wizard. An XError from doOperation is passed on to actOnFinish.
	 */
	private void performOperation() throws Exception
	{		
		// The op must be stored on the wizard before doOperation runs, because the action is
		// expected to read it from there. If building the op throws, the action is never called.
		if(!mParenthandle.isShedule()) {
			reclaimOperation ();
		} else {
			sheduleOperation();
		}
		
		try
		{
			VmIAction act = mParenthandle.getAction();
			act.doOperation();		
			
		} catch (XError e)
		{
			throw e;
		}
		// Reached only when doOperation returns normally.
		actOnCancel();
	}

	/**
	 * Sets one bit and leaves the others unchanged; setBit(2, 3) gives 2 | 8 = 10.
	 */
	private int setBit(int var, int bitpos) {
		return var | (1 << bitpos);
	}
	
	/**
	 * Long version for positions above 31. With an int, a shift by 32 would wrap to bit 0, because
	 * Java uses only the low five bits of an int shift count.
	 */
	private long setlongBit(long var, int bitpos){
		return var | (1L << bitpos);
	}

	/**
	 * Opens the help for the whole wizard, not a topic for this page alone.
	 */
	public final void actOnHelp()
	{
		VxVmCommon.showDocument("VmReclaimSchedulerWizard", mParenthandle);
	}

	/**
	 * Without scheduling, page 3 is skipped when going back.
	 */
	public String actOnPrevious()
	{
		if(!mParenthandle.isShedule())
			return "VmReclaimSchedulerPage2";
		else
			return "VmReclaimSchedulerPage3";
		
	}

}
