/*
 * Wizard that holds the state shared by the four Enterprise Vault snapshot scheduler pages. That
 * state is the selected components with their derived display names and types, the backup type,
 * the XML file name and directory, the JPSchedule, and the snapshot operation object. The
 * constructor resolves the vault farm from the preselected object, creates the schedule and
 * registers for shutdown before it adds the pages. setSelectedComponents must run before
 * setSpecification, which reads the derived names to build the finish page's summary lines. The
 * wizard registers as a shutdown listener so an application shutdown disposes it, and dispose
 * deregisters it.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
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
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.EvSnapshotScheduler;
import vrts.vxvm.util.objects2.VmEnterpriseVaultDB;
import vrts.vxvm.util.objects2.VmEnterpriseVaultFarm;
import vrts.vxvm.util.objects2.VmEnterpriseVaultIndexLoc;
import vrts.vxvm.util.objects2.VmEnterpriseVaultPartition;
import vrts.vxvm.util.objects2.VmEnterpriseVaultVS;
import vrts.vxvm.util.objects2.VmEnterpriseVaultVSG;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class EVSnapshotSchedulerWizard extends Wizard implements VShutdownListener{

    
    private static final long serialVersionUID = 1L;

    private VDialogRegistry registry = null;
    private VmEnterpriseVaultFarm mFarm;
    private Vector mVolumes         = new Vector();
    /**
     * Holds PersonItem entries and is empty until setSelectedComponents replaces it.
     */
    private Vector vComponents  	= new Vector();
    private Vector vSelComponentNames;
    private Vector vSelComponentTypes;
    
    /**
     * setSpecification reads 1 as full and 2 as copy; any other value adds no snapshot type line.
     */
    private int mType;
    
    private String mFilename;
    private String mDir;
    
    private IData selObject;
    private Vector snapName;
    private Vector driveLetter;
    private Vector plex;
    
    private VmIAction action;
    private EvSnapshotScheduler vssOp;

	
    protected EVSnapshotSchedulerPage1 page1;
    protected EVSnapshotSchedulerPage2 page2;
    protected EVSnapshotSchedulerPage3 page3;
    protected EVSnapshotSchedulerFinishPage finish_page;
    
    private JPSchedule schedule = null;
    
    public DMScheTask dm;
    ITasks currentTask;
    public ScheTask task = new ScheTask();
    
    
    public EVSnapshotSchedulerWizard(VmIAction action, IData selObj)
	{
		super (VxVmCommon.resource.getText("EVSnapshotSchedulerWizard_TITLE"),true);
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
        
        this.action = action;
		this.selObject = selObj;
		// Can be null when no vault application object is found or the farm can't be created.
		this.mFarm = getVmFarm(selObj);
		
	    
		dm = new DMScheTask(selObj);
		
		// A failure here is only logged and printed, and construction goes on.
		try{			
			schedule = new JPSchedule();
			schedule.clearDayOfWeekList();
		}catch(Exception e){
			Bug.log(e);
			e.printStackTrace();
		}
		this.setSize(600,500);
		this.setResizable(false);
		
		addPages();
	
	}

	protected final String getWizardContext()
	{
		return "";
	}

	public final EvSnapshotScheduler getVSSOp()
	{	
		return vssOp;	
	}
	
	public final void setVSSOp(EvSnapshotScheduler op)
	{	
		this.vssOp = op;	
	} 	
	
	public final VmEnterpriseVaultFarm getFarm()
	{	
		return mFarm;	
	}
		
	public final IData getPreSelectedObject()
	{
		return selObject;	
	}
	
	public final int getBackupType()
	{
		return mType;
	}
	public final void setBackupType(int type)
	{
		mType = type;
	}
	
	public final String getXMLfilename()
	{
		return mFilename;
	}

	public final void setXMLfilename(String file)
	{
		mFilename = file;
	}

	public final void setXMLDirectory(String dir)
	{
		mDir = dir;
	}
	public final String getXMLDirectory()
	{
		return mDir;
	}
		
	public final JPSchedule getSchedule(){
		return schedule;
	}
	
	public final void setSchedule(JPSchedule schedule){
		this.schedule = schedule;
	}
		
	public final Vector getSelectedComponentNames()
	{
		return vSelComponentNames;
	}
	
	/**
	 * Builds the display names of the selected components, prefixed with
	 * their site / vault store group / vault store path.
	 */
	public final void setSelectedComponentNames()
	{
		// Prefixes each name with its site path, and the first matching isA check wins. A
		// partition P in store VS of group G at site S becomes "S/G/VS/P", and a vault store group
		// G becomes "S/G". Other types keep the bare name.
		vSelComponentNames = new Vector();
		String path = "";
		for(int ii=0; ii<vComponents.size(); ii++){
			path = "";
			PersonItem pitem = (PersonItem)vComponents.elementAt(ii);
			String name = pitem.getName();
			IData idata = pitem.getObject().getIData();
			
			if(idata.isA("vrts_vxvm_ev_vaultstore_group")){
				path = ((VmEnterpriseVaultVSG)pitem.getObject()).getSiteName();
				path = path+"/"+name;
				name = path;
			}
			else if(idata.isA("vrts_vxvm_ev_vaultstore")){
				String vsgname = "";
				path = ((VmEnterpriseVaultVS)pitem.getObject()).getSiteName();
				vsgname = path+"/"+ ((VmEnterpriseVaultVS)pitem.getObject()).getVSGName();
				path = vsgname+"/"+name;
				name = path;
			}
			else if(idata.isA("vrts_vxvm_ev_partition")){
				String vsgname = "";
				String vsname = "";
				path = ((VmEnterpriseVaultPartition)pitem.getObject()).getSiteName();
				vsgname = path+"/"+ ((VmEnterpriseVaultPartition)pitem.getObject()).getVSGName();
				vsname = vsgname+"/"+ ((VmEnterpriseVaultPartition)pitem.getObject()).getVSName();
				path = vsname+"/"+name;
				name = path;
			}
			 else if(idata.isA("vrts_vxvm_ev_indexlocation")){
				path = ((VmEnterpriseVaultIndexLoc)pitem.getObject()).getSiteName();
				path = path+"/"+name;
				name = path;
			}
			else if(idata.isA("vrts_vxvm_ev_db")){
				// A database gets a prefix only when its site name is non-empty, and the group and
				// store parts are each added only if non-empty. Site "S", group "", store "VS1"
				// and name "DB" give "S/VS1/DB".
				path = ((VmEnterpriseVaultDB)pitem.getObject()).getSiteName();
				if(((VmEnterpriseVaultDB)pitem.getObject()).getSiteName().length() > 0){					
					if( ((VmEnterpriseVaultDB)pitem.getObject()).getVSGName().length() > 0){
						path = path+"/"+ ((VmEnterpriseVaultDB)pitem.getObject()).getVSGName();
					}
					
					if(((VmEnterpriseVaultDB)pitem.getObject()).getVSName().length() > 0){
						path = path+"/"+ ((VmEnterpriseVaultDB)pitem.getObject()).getVSName();
					}
					path = path+"/"+name;
					name = path;
				}
			}
			vSelComponentNames.addElement(name);
		}	
	}
	
	public final Vector getSelectedComponentTypes()
	{
		return vSelComponentTypes;
	}
	
	/**
	 * Built in the same order as the names, so index i in both lists refers to the same component.
	 */
	public final void setSelectedComponentTypes()
	{
		vSelComponentTypes = new Vector();		
		for(int ii=0; ii<vComponents.size(); ii++){
			IData idata = ((PersonItem)vComponents.elementAt(ii)).getObject().getIData();
			vSelComponentTypes.add(idata.getType());
		}
	}
	
	
	public final VmIAction getAction(){
		return action;
	}
	
	/**
	 * Page links: 1 to 2, 2 back to 1 and on to 3, 3 back to 2 and on to the finish page, finish
	 * back to 3. The ids given to addWizardPage must match these strings.
	 */
	public final void addPages()
	{
		page1 = new EVSnapshotSchedulerPage1(this,
										"EVSnapshotSchedulerPage2");
				
		page2 = new EVSnapshotSchedulerPage2(this,
										"EVSnapshotSchedulerPage1",
										EVSnapshotSchedulerPage3.PAGE_ID,
										selObject);
		
		page3 = new EVSnapshotSchedulerPage3(this,
										"EVSnapshotSchedulerPage2",
										"EVSnapshotSchedulerFinishPage");
		
		finish_page = new EVSnapshotSchedulerFinishPage(this,EVSnapshotSchedulerPage3.PAGE_ID);
										

		addWizardPage(page1, "EVSnapshotSchedulerPage1");
		addWizardPage(page2, "EVSnapshotSchedulerPage2");
		addWizardPage(page3, EVSnapshotSchedulerPage3.PAGE_ID);
		addWizardPage(finish_page, "EVSnapshotSchedulerFinishPage");
	}

	
    
    public final void dispose()
    {
        // The null check means repeated dispose calls deregister only once.
        if(registry != null)
        {
            registry.removeShutdownListener(this);
            registry = null;
        }
        super.dispose();
    }
		
    public final void shutdown(VShutdownEvent vsdevent)
    {
        dispose();
    }
    
    
    
    /**
     * Builds the summary lines in this order: component count, backup file, snapshot type (only
     * when mType is 1 or 2), a names header, then one indented line per component. With two
     * components and type 1 that gives six lines. The count comes from vComponents but the names
     * come from vSelComponentNames, so both must be set.
     */
    public final void setSpecification()
	{
										
		Vector vSnap_Specs = new Vector();
		String n = new Integer(vComponents.size()).toString();

		String filename = mFilename;
	
		vSnap_Specs.addElement(VxVmCommon.resource.getText("EVSnapshotWizard_COMPONENT_NUM")+" "+n);
		vSnap_Specs.addElement(VxVmCommon.resource.getText("EVSnapshotWizard_BACKUP")+" "+filename);
		
		String s = "-";
		if(mType == 2){
			s = VxVmCommon.resource.getText("EVSnapshotWizard_COPY");
			vSnap_Specs.addElement(VxVmCommon.resource.getText("EVSnapshotWizard_SNAP_TYPE")+" "+s);
		}else if(mType == 1){
			s = VxVmCommon.resource.getText("EVSnapshotWizard_FULL");
			vSnap_Specs.addElement(VxVmCommon.resource.getText("EVSnapshotWizard_SNAP_TYPE")+" "+s);
		}
		
		vSnap_Specs.addElement(VxVmCommon.resource.getText("EVSnapshotWizard_COMPONENT_NAMES"));
		
		for(int ii=0; ii<vSelComponentNames.size();ii++){
			String name = (String)vSelComponentNames.elementAt(ii);
			vSnap_Specs.addElement("  "+name);
		}

		finish_page.setSpecifications(vSnap_Specs);
	}
    
	private String booleanToYesNo( boolean b ){		
		if(b)
			return VxVmCommon.resource.getText( "YES_ID" );
		else
			return VxVmCommon.resource.getText( "NO_ID" );		
	}
	
	/**
	 * set the selected components
	 */
	public void setSelectedComponents( Vector components ) {		
		// Stores the caller's vector and at once recomputes the names and types, so all three stay
		// in step.
		vComponents = components;		
		setSelectedComponentNames();
		setSelectedComponentTypes();
	}
	
	/**
	 * get the selected components
	 */
	public Vector getSelectedComponents() {	
		return vComponents;
	}
	
	/**
	 * Takes the first object of type vrts_vxvm_application_ev found for the given data and makes a
	 * farm from it. It returns null when there is none or when InvalidTypeException is thrown.
	 */
	private VmEnterpriseVaultFarm getVmFarm( IData idata ) {
		VmEnterpriseVaultFarm farm = null;
		Vector v1 = VmObjectFactory.getObjects(idata, "vrts_vxvm_application_ev");
		if(v1 != null && v1.size() > 0){
			idata = (IData)v1.elementAt(0);
			try{
				farm = VmObjectFactory.createEnterpriseVaultFarm( idata );
			}catch(InvalidTypeException e ){
				return null;
			}
		}
				
		return farm;
	}
    
}
