/*
 * Drives a four-page wizard that sets up a scheduled copy-on-write snapshot for a VSS writer or
 * one of its components, and stores the schedule as a task record. The constructor resolves the
 * writer and component from the selected object, creates the task record and an empty schedule,
 * and then builds the pages. The pages read and write the shared state through the accessors.
 * setSpecification turns that state into summary lines for the last page, and commit copies the
 * task fields and the schedule into the task record's properties. The wizard stops listening to
 * the dialog registry when it is disposed or when the application shuts down.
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
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.schedule.JPSchedule;
import vrts.vxvm.ce.gui.schedule.ScheTask;
import vrts.vxvm.ce.gui.schedule.tasks.ITasks;
import vrts.vxvm.ce.gui.util.DMScheTask;
import vrts.vxvm.util.objects2.VSSSnapshotScheduler;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSCowSnapshotSchedulerWizard extends Wizard implements VShutdownListener
{	

	private static final long serialVersionUID = 1L;
	private VDialogRegistry registry = null;
	private VmWriter mWriter;
	/**
	 * Rebuilt on every getSelectedVolumes call; callers get the deduplicated Vector from
	 * removeDuplicates, never this field itself.
	 */
	private Vector mVolumes = new Vector();
	private VmComponent mComponent;
	private Vector vOut = new Vector();
	private int mType;
	private String mFilename;
	private String mDir;
	private IData object;
	private boolean mESEUtil = false;
    private Vector vSubcomponents;
    private Vector plex;
    private Vector vOutSC = new Vector();
    Vector vDups = new Vector();
    private VmIAction action;
    private VSSSnapshotScheduler vssOp;
    /**
     * Snapshot operation objects that pages store and fetch through the accessors; this class
     * never reads them itself.
     */
    private VSSSnapshotScheduler vmOp;
	
    public VSSCowSnapshotSchedulerPage1 page1;
    public VSSCowSnapshotSchedulerPage2 page2;
    public VSSCowSnapshotSchedulerPage3 page3;
    public VSSCowSnapshotSchedulerPage4 page4;
    /**
     * Stays null if JPSchedule construction threw in the constructor, until setSchedule replaces
     * it; commit reads it without a null check.
     */
    private JPSchedule schedule = null;
    /**
     * Task record built from the selected object; commit replaces its property set and then fills
     * it.
     */
    public DMScheTask dm;
    /**
     * Supplies the CLI command, arguments and environment in commit, so it must be assigned before
     * commit runs.
     */
    ITasks currentTask;
    /**
     * Values the pages fill in; commit copies its name, host, database id, user, status and class
     * into dm.
     */
    public ScheTask task = new ScheTask();
    

	/**
	 * A writer object sets only mWriter and leaves mComponent null until setSelectedComponent is
	 * called; a component object sets both, taking the writer from the component. A type mismatch
	 * is only logged, which leaves these fields null.
	 */
	public VSSCowSnapshotSchedulerWizard(VmIAction action, IData object) {
		super(VxVmCommon.resource.getText("VSSCowSnapshotSchedulerWizard_TITLE"), true); //$NON-NLS-1$
		Bug.enableRmitchell(true);
		String bLoc = "Snapshot Scheduler entered";
		Bug.rmitchell(this, bLoc);
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		this.action = action;
		this.object = object;
		
		
		if (this.object.isA("vrts_vxvm_vss_writer")) { 
			try{
				mWriter = new VmWriter(this.object);
			}
			catch(InvalidTypeException ex){
				Bug.log(ex);
			}
		}
		else if (this.object.isA("vrts_vxvm_vss_writer_component")) {
			try{
				mComponent = new VmComponent(this.object);
				mWriter = mComponent.getWriter();
			}
			catch(InvalidTypeException ex){
				Bug.log(ex);
			}
		}
		
        dm = new DMScheTask(object);
        setSize(600, 500);
        setResizable(false);
		try {
			schedule = new JPSchedule();
            schedule.clearDayOfWeekList();
			
		} catch (Exception exc) {
			bLoc = "Exception caught " + exc;
			Bug.rmitchell(this, bLoc);
			Bug.log(exc);
		}
		bLoc = "Schedule instantiated";
		Bug.rmitchell(this, bLoc);
		
		// The pages are built last, so the writer, component, task record and schedule already
		// exist when they are created.
		addPages();
	}
	
	/**
	 * Returns true when ch occurs anywhere in str, not only at its end; for example, ("a.xml.bak",
	 * ".xml") gives true. A null str throws.
	 */
	public final boolean checkSuffics(String str, String ch){
		if(str.indexOf(ch) != -1)return true;
			else return false;
	}


	protected final String getWizardContext() {
		return "";
	}

	public final VSSSnapshotScheduler getVSSOp(){
		return vssOp;
	}
	
	public final void setVSSOp(VSSSnapshotScheduler op){
		vssOp = op;
	}
	
	public final VSSSnapshotScheduler getVmOp(){
		return vmOp;
	}
	
	public final void setVmOp(VSSSnapshotScheduler vmOp){
		this.vmOp = vmOp;
	}

	
	public final VmWriter getWriter(){
		return mWriter;
	}
	
	/**
	 * Needs mComponent to be set. Replaces the cached list with the component's volumes and
	 * returns them with repeated names dropped.
	 */
	public final Vector getSelectedVolumes(){
		
		if(mVolumes != null && mVolumes.size() > 0)mVolumes.removeAllElements();
	    
		mVolumes = mComponent.getVolumes();

		return removeDuplicates(mVolumes);
	}
	
	public final Vector getSubcomponents(){
		return vSubcomponents;
	}
	
	public final VmComponent getSelectedComponent(){
		return mComponent;
	}
	
	public final void setSelectedComponent(VmComponent c){
		mComponent = c;
	}
	
	public final int getBackupType(){
		return mType;
	}
	
	public final void setBackupType(int type){
		mType = type;
	}
	
	public final boolean getESEUtil(){
		return  mESEUtil;
	}
	
	public final void setESEUtil(boolean state){
		mESEUtil = state;
	}
	
	public final String getXMLfilename(){
		return mFilename;
	}
	
	public final void setXMLfilename(String name){
		mFilename = name;
	}
	
	public final String getXMLDirectory(){
		return mDir;
	}
	
	public final JPSchedule getSchedule(){
		return schedule;
	}
	
	public final void setSchedule(JPSchedule s){
		schedule = s;
	}
	
	public final void setXMLDirectory(String name){
		mDir = name;
	}
	
	public final VmIAction getAction(){
		return action;
	}
	
	/**
	 * Each page receives the registration names of its neighbours (page1 has only a next page,
	 * page4 only a previous one), so those strings must match the names passed to addWizardPage
	 * below.
	 */
	public final void addPages() {
		page1 = new VSSCowSnapshotSchedulerPage1(this, "VSSCowSnapshotSchedulerPage2");//$NON-NLS-1$
        page2 = new VSSCowSnapshotSchedulerPage2(this, "VSSCowSnapshotSchedulerPage1", "VSSCowSnapshotSchedulerPage3", object);
        page3 = new VSSCowSnapshotSchedulerPage3(this, "VSSCowSnapshotSchedulerPage2", "VSSCowSnapshotSchedulerPage4");
        page4 = new VSSCowSnapshotSchedulerPage4(this, "VSSCowSnapshotSchedulerPage3");

		addWizardPage(page1, "VSSCowSnapshotSchedulerPage1");
        addWizardPage(page2, "VSSCowSnapshotSchedulerPage2");
        addWizardPage(page3, "VSSCowSnapshotSchedulerPage3");
        addWizardPage(page4, "VSSCowSnapshotSchedulerPage4");
	}
	
	/**
	 * Setting registry to null means a second call, such as a shutdown event after dispose, skips
	 * the unregister step but still reaches super.dispose.
	 */
	public final void dispose() { 

		if (registry != null) {
			registry.removeShutdownListener(this);
			registry = null; 
		}

		super.dispose();
	}

	/**
	 * Listen for window shutdowns
	 */
	public final void shutdown(VShutdownEvent e) {
		// Closes the wizard when the application shuts down, which also removes this listener.
		dispose();
	}
	
	/**
	 * Keeps the first volume of each name, in input order. The inner loop stops at the first
	 * earlier volume with the same name, so j reaches i only when none matched; names a, b, a, c
	 * give a, b, c. Null or empty input yields an empty Vector.
	 */
	private Vector removeDuplicates(Vector vol){
		Vector nvol = new Vector();
		int n=0, i, j;
		
		if(vol != null && vol.size() > 0){
			nvol.add(vol.elementAt(0));
			for(i=1; i<vol.size(); i++){
				VmVolume vxvol = (VmVolume)vol.elementAt(i);
				for(j=0; j<i; j++){
					VmVolume uvol = (VmVolume)vol.elementAt(j);
					if(vxvol.getName().equals(uvol.getName()))break;
				}
				if(i==j)nvol.add(vol.elementAt(i));
				
			}
		}
		return nvol;
	}
	
//	Display the selected wizard options to the user
	public final void setSpecification(){
		Vector vtext = new Vector();
		
		String filename;
		String name = mWriter.getName();
		vtext.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_WRITER_NAME") +  //$NON-NLS-1$
				         " " + name); //$NON-NLS-1$
		name = mComponent.getName();
		vtext.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COMPONENT_NAME") + //$NON-NLS-1$
		                 " " + name); //$NON-NLS-1$
		name = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAPSHOT_OP_TYPE_COW");
		vtext.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAPSHOT_OP_TYPE") + //$NON-NLS-1$
		                 " " + name); //$NON-NLS-1$
		filename = "-";
		String yesno;
		// 2 = copy backup, 1 = full backup
		if(mType == 2){
			name = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_COPY"); //$NON-NLS-1$
			vtext.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAP_TYPE") + " " + name); //$NON-NLS-1$ //$NON-NLS-2$
			yesno = booleanToYesNo(mESEUtil);
			vtext.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_RUN_ESEUtil") + " " + yesno); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if(mType == 1){
			name = VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_FULL"); //$NON-NLS-1$
			vtext.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAP_TYPE") + " " + name); //$NON-NLS-1$ //$NON-NLS-2$
		}
					
		vtext.addElement(VxVmCommon.resource.getText("VSSSnapshotSchedulerWizard_SNAP_VOLUMES")); //$NON-NLS-1$

		Vector vsel = getSelectedVolumes();
		
		for(int idx=0; idx<vsel.size(); idx++){
			VmVolume vol = (VmVolume)vsel.elementAt(idx);
	        String text = "  " + vol.getName();
			vtext.addElement(text);
		}  
		
        page4.setSpecifications(vtext);
	}
	
	/**
	 * Writes the wizard state into dm and returns true; any exception from dm or the schedule
	 * passes to the caller.
	 */
	public final boolean commit() throws Exception{	
		// keep only the "id" property of the task's current property set
		PropertySet clone = dm.getPropertySet();
		PropertySet newSet = new PropertySet();
		Vector props = clone.getProperties();
		for(int i = 0; i < props.size(); i++)
		{
			Property prop = (Property)props.get(i);
			// The key match ignores case and stops at the first match; with no id property, the
			// task record gets an empty set.
			if (prop.getKey().equalsIgnoreCase("id"))
			{
				newSet.insert((Property)prop.clone());
				break;
			}
		}
		// Clearing the other properties first means fields not written below, such as
		// EFFECTIVE_DATE when it is off, are not carried over from the earlier set.
		dm.setPropertySet(newSet);
		
		String cliCommand = currentTask.getCommand();
		String cliArguments = currentTask.getArguments();
		String cliEnvVars = currentTask.getEnvironment();
		
		dm.setString("TASK_NAME",task.taskName);
		dm.setSimpleString("HOST_NAME",task.hostName);
		dm.setString("DATABASE_ID",task.dbId);
		dm.setString("USERNAME",task.userName);
		dm.setInt32("STATUS",task.status);
		dm.setString("CLI_COMMAND",cliCommand);
		dm.setString("CLI_ARGUMENTS",cliArguments);
		dm.setString("CLI_ENV_VARIABLES",cliEnvVars);
		dm.setInt32("CLASS",task.taskClass);
		dm.setTime("START_TIME",schedule.getStartTime().getTime());
		dm.setTime("END_TIME",schedule.getEndTime().getTime());
		// Each of the five weekday rows (0 to 4) becomes a 7-bit mask with bit i set for weekday
		// i; selecting weekdays 0 and 3 in a row gives 1 | 8 = 9.
		int weekNum0=0;
		for(int i=0;i<7;i++)
		{
			if(schedule.getDayOfWeek((byte)i,(byte)0))
				weekNum0=setBit(weekNum0,i);
		}
		dm.setInt32("DAYS_OF_WEEK0",weekNum0);
		int weekNum1=0;
		for (byte i = 0; i < 7; i++) {
			if(schedule.getDayOfWeek(i,(byte)1))
				weekNum1 = setBit(weekNum1, i);
		}
		dm.setInt32("DAYS_OF_WEEK1",weekNum1);
		int weekNum2=0;						
		for(int i=0;i<7;i++)
		{
			if(schedule.getDayOfWeek((byte)i,(byte)2))
				weekNum2=setBit(weekNum2,i);
		}
		dm.setInt32("DAYS_OF_WEEK2",weekNum2);
		int weekNum3=0;						
		for(int i=0;i<7;i++)
		{
			if(schedule.getDayOfWeek((byte)i,(byte)3))
				weekNum3=setBit(weekNum3,i);
		}
		dm.setInt32("DAYS_OF_WEEK3",weekNum3);
		int weekNum4=0;						
		for(int i=0;i<7;i++)
		{
			if(schedule.getDayOfWeek((byte)i,(byte)4))
				weekNum4=setBit(weekNum4,i);
		}
		dm.setInt32("DAYS_OF_WEEK4",weekNum4);
		// Positions 0 to 32 map to bits of a long, which needs 64-bit shifts; positions 0 and 32
		// give 1 + 4294967296 = 4294967297.
		long monthNum = 0;						
		for(int i=0;i<33;i++)
		{
			if(schedule.getDateOfMonth((short)i))
				monthNum = setlongBit(monthNum,i);
		}
		dm.setInt64("DAYS_OF_MONTH",monthNum);
		dm.setBool("USE_EFFECTIVE_DATE",schedule.getUseEffectiveDate());
		// Optional dates and intervals are written only when their flag is on, so a reader of the
		// record should check the matching USE_ flag first.
		if(schedule.getUseEffectiveDate())
			dm.setTime("EFFECTIVE_DATE",schedule.getEffectiveDate().getTime());
		dm.setBool("USE_REPEAT_INTERVAL",schedule.getUseRepeatInterval());
		if(schedule.getUseRepeatInterval())
		{
			dm.setInt64("REPEAT_INTERVAL",schedule.getRepeatInterval());
			dm.setTime("ANCHOR_DATE",schedule.getAnchorDate().getTime());
		}
		dm.setBool("USE_RESTART_INTERVAL",schedule.getUseRestartInterval());
		if(schedule.getUseRestartInterval())
			dm.setInt64("RESTART_INTERVAL",schedule.getRestartInterval());
		// time ticks carry the seconds in the upper 32 bits
		Vector tmpVec = new Vector();
		// Row 1 lists the dates to include. A date 5000 ms after the epoch gives 5 seconds, stored
		// as 5 << 32 = 21474836480; any part below a second is dropped.
		for(long spCount=0; spCount<schedule.getSpecificDatesCount((short)1); spCount++)
		{
			Date tDate = schedule.getSpecificDate((short)1, spCount);
			long sSec = tDate.getTime()/1000;					
			Uint64 sUint64 = new Uint64(sSec<<32);	
			TimeTicks sTime = new TimeTicks(sUint64);
			tmpVec.add(sTime);
		}
		dm.setTimeVector("SPECIFIC_DATE_IN",tmpVec);
		
		
		tmpVec = new Vector();
		// Row 2 lists the dates to exclude, converted the same way as the included dates.
		for(long spCount=0; spCount<schedule.getSpecificDatesCount((short)2); spCount++)
		{
			Date tDate = schedule.getSpecificDate((short)2, spCount);
			long sSec = tDate.getTime()/1000;										
			Uint64 sUint64 = new Uint64(sSec<<32);
			TimeTicks sTime = new TimeTicks(sUint64);
			tmpVec.add(sTime);
		}
		dm.setTimeVector("SPECIFIC_DATE_EX",tmpVec);
		return true;
	}
	
	/**
	 * Shifts a long, so bitNum may run from 0 to 63; the month mask needs bits above 31.
	 */
	public final long setlongBit(long base,int bitNum)
	{
		return base|(1L<<bitNum);
	}
	
	/**
	 * Only bitNum 0 to 31 is meaningful, because Java masks a larger int shift count to its low
	 * five bits.
	 */
	public final int setBit(int base,int bitNum)
	{
		return base|(1<<bitNum);
	}
	
	public final boolean islongBitSet(long base,int bitNum)
	{
		return (base&(1L<<bitNum))>0L;
	}
	
	public final boolean isBitSet(int base,int bitNum)
	{
		return (base&(1<<bitNum))>0;
	}
	/**
	 * Maps the ESEUtil choice to the localized yes or no text for the summary.
	 */
	private String booleanToYesNo(boolean tf){
	    if(tf)return VxVmCommon.resource.getText("YES_ID"); //$NON-NLS-1$
	    else return VxVmCommon.resource.getText("NO_ID"); //$NON-NLS-1$
	}
}
