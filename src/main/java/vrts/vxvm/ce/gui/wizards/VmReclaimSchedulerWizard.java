/*
 * Holds the state that the four reclaim-wizard pages share and read back: the selected disks or
 * volumes, the reclaim type, whether the reclaim is scheduled, the JPSchedule being edited, the
 * config file name and directory, and the op the last page builds. The constructor fills these
 * from its arguments, creates the schedule, registers for shutdown and then builds and registers
 * the pages by id. setSpecification writes the summary shown on the last page, and commit copies
 * the task fields and the schedule into dm's property set.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Date;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.gui.schedule.ScheTask;
import vrts.vxvm.ce.gui.schedule.tasks.ITasks;
import vrts.vxvm.ce.gui.util.DMScheTask;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMiscReclaim;
import vrts.vxvm.util.objects2.VmVolume;

public class VmReclaimSchedulerWizard extends Wizard implements VShutdownListener {

	private static final long serialVersionUID = 1L;
	private VDialogRegistry registry;
	/**
	 * Disks or volumes chosen by the caller; the class of its elements must match nRaclaimType.
	 */
	Vector vSelectedObjects;
	
	/**
	 * Set from bSetSched like bShedule, but setShedule changes only bShedule, so the two can
	 * differ later.
	 */
	boolean bOpType;
	/**
	 * 2 means the selection holds VmDisk objects; any other value means VmVolume objects.
	 */
	int nRaclaimType;
	boolean bShedule;
	private IData object;
	private boolean mESEUtil;
	private VmIAction action;
	/**
	 * Ops built by the last page; only the one for the chosen mode is set.
	 */
	private VSSSnapshotScheduler vssOp;
	private VmMiscReclaim reclaimOp;
	private JPSchedule schedule;;
	String sCfgFileName;
	String sCfgDir;
	public VmReclaimSchedulerPage1 page1;
	public VmReclaimSchedulerPage2 page2;
	public VmReclaimSchedulerPage3 page3;
	public VmReclaimSchedulerPage4 page4;	
	/**
	 * commit reads dm and currentTask, so both must be assigned before it runs.
	 */
	public DMScheTask dm;
    ITasks currentTask;
	public ScheTask task;
	
	/**
	 * All fields are set before addPages runs last, so any page that reads the wizard while it is
	 * being built sees them. The shutdown listener registered here is removed again in dispose.
	 */
	public VmReclaimSchedulerWizard(final VmIAction act, final Vector vTemp, final String title, int nType, boolean bSetSched)
	{
		super(title, true);
		registry = null;
		sCfgFileName = "";
		sCfgDir = "";
		mESEUtil = false;
		schedule = null;
		task = new ScheTask();
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		bOpType = false;
		bShedule = false;
		action = act;
		vSelectedObjects = vTemp;
		nRaclaimType = nType;
		bShedule = bSetSched;
		bOpType = bSetSched;
		setSize(600, 500);
		setResizable(false);
		try
		{
			// A failure here is only logged. If the JPSchedule constructor itself fails, schedule
			// stays null and getSchedule returns null.
			schedule = new JPSchedule();
			schedule.clearDayOfWeekList();
		}
		catch(Exception e)
		{
			Bug.log(e);
		}
		addPages();		
	}

	protected final String getWizardContext()
	{
		return "";
	}
	
	public int getReclaimType() {
		return nRaclaimType;
	}
	
	public Vector getSelectedObjects() {
		return vSelectedObjects;
	}
	
	public void setSelectedObjects(Vector vTemp) {
		vSelectedObjects = vTemp;
	}
	
	public boolean isShedule() {
		return bShedule;
	}
	
	public void setShedule(boolean b) {
		bShedule = b;
	}
	
	public boolean getOpType() {
		return bOpType;
	}
	
	public final VSSSnapshotScheduler getVSSOp()
	{
		return vssOp;
	}

	public final void setVSSOp(VSSSnapshotScheduler vssop)
	{
		vssOp = vssop;
	}
	
	public final VmMiscReclaim getReclaimOp()
	{
		return reclaimOp;
	}

	public final void setReclaimOp(VmMiscReclaim rclmop)
	{
		reclaimOp = rclmop;
	}

	public final boolean getESEUtil()
	{
		return mESEUtil;
	}

	public final void setESEUtil(boolean eseutil)
	{
		mESEUtil = eseutil;
	}

	public final JPSchedule getSchedule()
	{
		return schedule;
	}

	public final void setSchedule(JPSchedule jpschedule)
	{
		schedule = jpschedule;
	}

	protected String getConfigFileName()
	{
		return sCfgFileName;
	}

	protected void setConfigFileName(String filename)
	{
		sCfgFileName = filename;
	}

	protected void setConfigDir(String configdir)
	{
		sCfgDir = configdir;
	}
	
	public final VmIAction getAction(){
		return action;
	}

	
	/**
	 * Each page is registered under the id that the other pages use to name it as previous or
	 * next. Page 4 uses its PAGE_ID constant, so both sides share one value.
	 */
	public final void addPages()
	{    
		page1 = new VmReclaimSchedulerPage1(this, "VmReclaimSchedulerPage2");
		page2 = new VmReclaimSchedulerPage2(this, "VmReclaimSchedulerPage1", "VmReclaimSchedulerPage3", object);
		page3 = new VmReclaimSchedulerPage3(this, "VmReclaimSchedulerPage2", VmReclaimSchedulerPage4.PAGE_ID);
		page4 = new VmReclaimSchedulerPage4(this, "VmReclaimSchedulerPage3");
		
		addWizardPage(page1, "VmReclaimSchedulerPage1");
		addWizardPage(page2, "VmReclaimSchedulerPage2");
		addWizardPage(page3, "VmReclaimSchedulerPage3");
		addWizardPage(page4, VmReclaimSchedulerPage4.PAGE_ID);
	}

	/**
	 * Nulling the registry makes a second dispose skip the removal. A shutdown event from the
	 * registry closes the wizard through this same path.
	 */
	public final void dispose()
	{
		if(registry != null)
		{
			registry.removeShutdownListener(this);
			registry = null;
		}
		super.dispose();
	}

	public final void shutdown(VShutdownEvent vshutdownevent)
	{
		dispose();
	}

	/**
	 * Builds the summary lines for page 4: a localized heading, then each selected name indented
	 * by two spaces, then the schedule directory only when scheduling with a non-empty directory.
	 * Two disks give three lines, or four with a directory. page4 must already exist, so this
	 * works only after addPages.
	 */
	public final void setSpecification()
	{
		Vector vSpec = new Vector();
		
		if (nRaclaimType  == 2) {
			vSpec.addElement(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_DISKS"));
			for(int i =0; i < vSelectedObjects.size(); i++)
				vSpec.addElement("  " + ((VmDisk)vSelectedObjects.elementAt(i)).getName());
		} else {
			vSpec.addElement(VxVmCommon.resource.getText("VmReclaimSchedulerWizard_VOLS"));
			for(int i =0; i < vSelectedObjects.size(); i++)
				vSpec.addElement("  " + ((VmVolume)vSelectedObjects.elementAt(i)).getName());			
		}
		
		if(bShedule && sCfgDir.length() > 0)
			vSpec.addElement(VxVmCommon.resource.getText("DGReclaimSchedulerWizard_SHEDULE_DIR") + " " + sCfgDir);

		page4.setSpecifications(vSpec);
	}
	
	/**
	 * Replaces dm's properties with a clone of only the first property keyed "id" (case ignored),
	 * so every other old property is dropped. It then writes the task fields and the schedule into
	 * dm. If there is no id property, dm starts from an empty set before the new fields are added.
	 */
	public final boolean commit() throws Exception
	{
		PropertySet pstemp = dm.getPropertySet();
		PropertySet ps = new PropertySet();
		Vector vProps = pstemp.getProperties();
		for(int i = 0; i < vProps.size(); i++)
		{
			if(((Property)vProps.get(i)).getKey().equalsIgnoreCase("id"))
			{
				ps.insert((Property)((Property)vProps.get(i)).clone());
				break;
			}
		}
		
		dm.setPropertySet(ps);
        String sec1 = currentTask.getCommand();
        String sec2 = currentTask.getArguments();
        String sec3 = currentTask.getEnvironment();
		dm.setString("TASK_NAME", task.taskName);
		dm.setSimpleString("HOST_NAME", task.hostName);
		dm.setString("DATABASE_ID", task.dbId);
		dm.setString("USERNAME", task.userName);
		dm.setInt32("STATUS", task.status);
		dm.setString("CLI_COMMAND", sec1);
		dm.setString("CLI_ARGUMENTS", sec2);
		dm.setString("CLI_ENV_VARIABLES", sec3);
		dm.setInt32("CLASS", task.taskClass);
		// These times go in as milliseconds from Date.getTime, unlike the seconds-shifted
		// TimeTicks used for the specific dates below.
		dm.setTime("START_TIME", schedule.getStartTime().getTime());
		dm.setTime("END_TIME", schedule.getEndTime().getTime());
		// Week-of-month groups 0 to 4 each get a 7-bit weekday mask with bit i for weekday i. The
		// second loop counts with a byte but gives the same result as the others.
		int nTdayOfWeek =0;
		for ( int i = 0; i < 7; i++){
        	if(schedule.getDayOfWeek((byte) i,(byte) 0))    				
        		nTdayOfWeek = setBit(nTdayOfWeek ,i);  
		}
		dm.setInt32("DAYS_OF_WEEK0", nTdayOfWeek);		
	
		int nTdayOfWeek1 = 0;
		byte wom = 1;
		for ( byte i = 0; i < 7; i++){
        	if(schedule.getDayOfWeek(i,wom))    				
        		nTdayOfWeek1 = setBit(nTdayOfWeek1 ,i);  
		}
		dm.setInt32("DAYS_OF_WEEK1", nTdayOfWeek1);
		nTdayOfWeek = 0;
		for ( int i = 0; i < 7; i++){
        	if(schedule.getDayOfWeek((byte) i,(byte) 2))    				
        		nTdayOfWeek = setBit(nTdayOfWeek ,i);  
		}
		dm.setInt32("DAYS_OF_WEEK2", nTdayOfWeek);
		nTdayOfWeek = 0;
		for ( int i = 0; i < 7; i++){
        	if(schedule.getDayOfWeek((byte) i,(byte) 3))    				
        		nTdayOfWeek = setBit(nTdayOfWeek ,i);  
		}
		dm.setInt32("DAYS_OF_WEEK3", nTdayOfWeek);
		nTdayOfWeek = 0;
		for ( int i = 0; i < 7; i++){
        	if(schedule.getDayOfWeek((byte) i,(byte) 4))    				
        		nTdayOfWeek = setBit(nTdayOfWeek ,i);  
		}
		dm.setInt32("DAYS_OF_WEEK4", nTdayOfWeek);
		long l_dayOfMonth = 0L;
        // Bits 0 to 32 of a long mark the checked days of the month; bit 32 needs the long shift.
        for ( int i = 0; i < 33; i++){
        	if(schedule.getDateOfMonth((short) i))    				
        		l_dayOfMonth = setlongBit(l_dayOfMonth ,i);  
		}
       	dm.setInt64("DAYS_OF_MONTH", l_dayOfMonth);
		// Each optional value is written only when its USE_ flag is true, while the flag itself is
		// always written. The anchor date goes with the repeat interval and is written only
		// together with it.
		dm.setBool("USE_EFFECTIVE_DATE", schedule.getUseEffectiveDate());
		if (schedule.getUseEffectiveDate()){
				dm.setTime("EFFECTIVE_DATE", schedule.getEffectiveDate().getTime());
		}
		
		dm.setBool("USE_REPEAT_INTERVAL", schedule.getUseRepeatInterval());
		if (schedule.getUseRepeatInterval()){
				dm.setInt64("REPEAT_INTERVAL", schedule.getRepeatInterval());
				dm.setTime("ANCHOR_DATE", schedule.getAnchorDate().getTime());
			}
		
		dm.setBool("USE_RESTART_INTERVAL", schedule.getUseRestartInterval());
		if (schedule.getUseRestartInterval())
			dm.setInt64("RESTART_INTERVAL", schedule.getRestartInterval());
			
		Vector vSpecialDate = new Vector();

		// Kind 1 dates go to SPECIFIC_DATE_IN and kind 2 dates to SPECIFIC_DATE_EX, each as whole
		// seconds in the upper 32 bits, so 2500 ms becomes 2 << 32.
		long size = schedule.getSpecificDatesCount(((short)1));
		for(long i = 0L; i < size; i += 1L)
		{
			Date date = schedule.getSpecificDate((short)1, i);
			Uint64 ul = new Uint64(date.getTime() / 1000 << 32);
			vSpecialDate.add(new TimeTicks(ul));
		}
		dm.setTimeVector("SPECIFIC_DATE_IN", vSpecialDate);
		vSpecialDate = new Vector();
		long size2 = schedule.getSpecificDatesCount(((short)2));
		for(long i = 0L; i < size2; i += 1L) {
				
				Date date = schedule.getSpecificDate((short)2, i);
				Uint64 ul = new Uint64(date.getTime() / 1000 << 32);
				vSpecialDate.add(new TimeTicks(ul));
		}
		dm.setTimeVector("SPECIFIC_DATE_EX", vSpecialDate);
		
		return true;
	}
		 
	public final long setlongBit(long var, int bitpos){
		return var | (1L << bitpos);
	}	
	
	public final int setBit(int var, int bitpos){
		return var | (1 << bitpos);
	}
	
	/**
	 * Tests one bit by masking; islongBitSet(10, 3) is true because 10 & 8 = 8.
	 */
	public final boolean islongBitSet(long var, int bitpos){
		return (var & (1L << bitpos)) > 0L;
	}
	
	public final boolean isBitSet(int var, int bitpos){
		return (var & (1 << bitpos)) > 0;
	}

	/**
	 * Maps a flag to the localized yes or no text.
	 */
	private String booleanToYesNo(boolean flag)
	{
		if(flag)
			return VxVmCommon.resource.getText("YES_ID");
		else
			return VxVmCommon.resource.getText("NO_ID");
	}

}
