/*
 * Drives a three-page wizard that prepares a copy-on-write snapshot for a VSS writer or one of its
 * components. The constructor resolves the writer and component from the selected object and
 * builds the pages. The pages then share state through the accessors: the backup type, the ESEUtil
 * choice, the backup file name and directory, the snapshot operation, and replication-related
 * values that this class only stores. setSpecification turns that state into summary lines for the
 * third page. The wizard stops listening to the dialog registry when it is disposed or when the
 * application shuts down.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Map;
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
import vrts.vxvm.util.objects2.VSSCowSnapshot;
import vrts.vxvm.util.objects2.VmComponent;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

public class VSSCowSnapshotWizard extends Wizard implements VShutdownListener
{
	private static final long serialVersionUID = 1L;
	private VDialogRegistry registry = null;
	private VmWriter m_writer;
	private Vector m_volumes = new Vector();
	private VmComponent m_component;
	private Vector vOut = new Vector();
	private int m_type;
	private String m_filename;
	private String m_dir;
	private IData object;
	private boolean m_ESEUtil = false;
    Vector vDups = new Vector();
    private VmIAction action;
    private VSSCowSnapshot vssOp;
	
    public VSSCowSnapshotPage1 page1;
    public VSSCowSnapshotPage2 page2;
    public VSSCowSnapshotPage3 page3;
    private IData rvgObj;
	private boolean syncSnapshot;
	private String vxIbcCmd;
    private Vector secHosts;
    /**
     * Maps filled in by the pages; this class only stores them and hands back the same instance.
     */
    private Map hostToVolPlexMap;
    private Map hostToSelVolPlexMap;
    private String rlinkList;
    

	/**
	 * A writer object sets only m_writer and leaves m_component null until setSelectedComponent is
	 * called; a component object sets both. A type mismatch is only logged, which leaves these
	 * fields null.
	 */
	public VSSCowSnapshotWizard(VmIAction action, IData object) {
		super(VxVmCommon.resource.getText("VSSCowSnapshotWizard_TITLE"), true); //$NON-NLS-1$
		
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		this.action = action;
		this.object = object;
		
		if (this.object.isA("vrts_vxvm_vss_writer")) { 
			try{
				m_writer = new VmWriter(this.object);
			}
			catch(InvalidTypeException ex){
				Bug.log(ex);
			}
		}
		else if (this.object.isA("vrts_vxvm_vss_writer_component")) {
			try{
				m_component = new VmComponent(this.object);
				m_writer = m_component.getWriter();
			}
			catch(InvalidTypeException ex){
				Bug.log(ex);
			}
		}
		setSize(600, 500);
        setResizable(false);
		
		// The pages are built after the writer and component are resolved; page2 also receives the
		// selected object.
		addPages();
	}
	
	/**
	 * Returns true when ch appears anywhere in str, not only at the end; a null str throws.
	 */
	public boolean checkSuffics(String str, String ch){
		if(str.indexOf(ch) != -1)return true;
			else return false;
	}

	protected String getWizardContext() {
		return "";//$NON-NLS-1$
	}

	public VSSCowSnapshot getVSSOp(){
		return vssOp;
	}
	
	public void setVSSOp(VSSCowSnapshot op){
		vssOp = op;
	}
	
	
	public VmWriter getWriter(){
		return m_writer;
	}
	
	/**
	 * Needs m_component to be set. Returns a new Vector of the component's volumes with repeated
	 * names dropped, while m_volumes keeps the component's full list.
	 */
	public Vector  getSelectedVolumes(){
		
		if(m_volumes != null && m_volumes.size() > 0)m_volumes.removeAllElements();
	    
		m_volumes = m_component.getVolumes();

		return removeDuplicates(m_volumes);
	}
	
	public VmComponent getSelectedComponent(){
		return m_component;
	}
	
	public void setSelectedComponent(VmComponent c){
		m_component = c;
	}
	
	public int getBackupType(){
		return m_type;
	}
	
	public void setBackupType(int type){
		m_type = type;
	}
	
	public boolean getESEUtil(){
		return  m_ESEUtil;
	}
	
	public void setESEUtil(boolean state){
		m_ESEUtil = state;
	}
	
	public String getXMLfilename(){
		return m_filename;
	}
	
	public void setXMLfilename(String name){
		m_filename = name;
	}
	
	public String getXMLDirectory(){
		return m_dir;
	}
	
	public void setXMLDirectory(String name){
		m_dir = name;
	}
	
	public VmIAction getAction(){
		return action;
	}
	
	/**
	 * Each page receives its neighbours' registration names, which must match those given to
	 * addWizardPage; page1 has only a next page and page3 only a previous one.
	 */
	public void addPages() {
		page1 = new VSSCowSnapshotPage1(this, "VSSCowSnapshotPage2");//$NON-NLS-1$
        page2 = new VSSCowSnapshotPage2(this, "VSSCowSnapshotPage1", "VSSCowSnapshotPage3", object);
        page3 = new VSSCowSnapshotPage3(this, "VSSCowSnapshotPage2");

		addWizardPage(page1, "VSSCowSnapshotPage1");
        addWizardPage(page2, "VSSCowSnapshotPage2");
        addWizardPage(page3, "VSSCowSnapshotPage3");
	}
	
	/**
	 * Setting registry to null lets a second call, for example a shutdown event after dispose,
	 * skip the unregister step but still run super.dispose.
	 */
	public void dispose() { 

		if (registry != null) {
			registry.removeShutdownListener(this);
			registry = null; 
		}

		super.dispose();
	}

	/**
	 * Listen for window shutdowns
	 */
	public void shutdown(VShutdownEvent e) {
		dispose();
	}
	
	/**
	 * Keeps the first volume seen for each name, in input order. The inner loop breaks on an
	 * earlier match, so j equals i only for a new name; names x, y, x give x, y. Null or empty
	 * input gives an empty Vector.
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
	public void setSpecification(){
		Vector vtext = new Vector();
		
		String filename;
		String name = m_writer.getName();
		vtext.addElement(VxVmCommon.resource.getText("VSSCowSnapshotWizard_WRITER_NAME") + //$NON-NLS-1$
		                 " " + name); //$NON-NLS-1$
		name = m_component.getName();
		vtext.addElement(VxVmCommon.resource.getText("VSSCowSnapshotWizard_COMPONENT_NAME") + //$NON-NLS-1$
		                 " " + name); //$NON-NLS-1$
		filename = m_filename;
		vtext.addElement(VxVmCommon.resource.getText("VSSCowSnapshotWizard_BACKUP") + //$NON-NLS-1$
				         " " + filename); //$NON-NLS-1$
		filename = "-";
		String yesno;
		// 2 = copy backup, 1 = full backup
		if(m_type == 2){
			name = VxVmCommon.resource.getText("VSSCowSnapshotWizard_COPY"); //$NON-NLS-1$
			vtext.addElement(VxVmCommon.resource.getText("VSSCowSnapshotWizard_SNAP_TYPE") + " " + name); //$NON-NLS-1$ //$NON-NLS-2$
			yesno = booleanToYesNo(m_ESEUtil);
			vtext.addElement(VxVmCommon.resource.getText("VSSCowSnapshotWizard_RUN_ESEUtil") + " " + yesno); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if(m_type == 1){
			name = VxVmCommon.resource.getText("VSSCowSnapshotWizard_FULL"); //$NON-NLS-1$
			vtext.addElement(VxVmCommon.resource.getText("VSSCowSnapshotWizard_SNAP_TYPE") + " " + name); //$NON-NLS-1$ //$NON-NLS-2$
		}
					
		vtext.addElement(VxVmCommon.resource.getText("VSSCowSnapshotWizard_SNAP_VOLUMES")); //$NON-NLS-1$

		Vector vsel = getSelectedVolumes();
		
		for(int idx=0; idx<vsel.size(); idx++){
			VmVolume vol = (VmVolume)vsel.elementAt(idx);
	        String text = "  " + vol.getName();
			vtext.addElement(text);
		}  
		
        page3.setSpecifications(vtext);
	}
	
	/**
	 * Maps the ESEUtil choice to the localized yes or no text for the summary.
	 */
	private String booleanToYesNo(boolean tf){
	    if(tf)return VxVmCommon.resource.getText("YES_ID"); //$NON-NLS-1$
	    else return VxVmCommon.resource.getText("NO_ID"); //$NON-NLS-1$
	}

	/**
	 * The replication-related values from here to the end are only stored and returned for the
	 * pages; this class never reads them itself.
	 */
	public void setRvgObj(IData rvgObj)
	{
	    this.rvgObj = rvgObj;
	}
	
	public IData getRvgObj()
	{
	    return this.rvgObj;
	}
	    
	public void setSyncSnapshot(boolean syncSnapshot)
	{
	    this.syncSnapshot = syncSnapshot;
	}
	
	public boolean getSyncSnapshot()
	{
	    return this.syncSnapshot;
	}
	
	public void setVxIbcCommand(String vxIbcCommand)
	{
	    this.vxIbcCmd = vxIbcCommand;
	}
	
	public String getVxIbcCommand()
	{
	    return this.vxIbcCmd;
	}
	
	public void setSecHosts(Vector secHosts)
	{
	    this.secHosts = secHosts;
	}
	
	public Vector getSecHosts()
	{
	    return this.secHosts;
	}
	
    public void setHostToVolPlexMap(Map hostToVolPlexMap)
    {
        this.hostToVolPlexMap = hostToVolPlexMap;
    }
    
    public Map getHostToVolPlexMap()
    {
        return this.hostToVolPlexMap;
    }
    
    public void setRlinkList(String rlinkList)
    {
        this.rlinkList = rlinkList;
    }
    
    public String getRlinkList()
    {
        return this.rlinkList;
    }
    
    public void setHostToSelVolPlexMap(Map hostToSelVolPlexMap)
    {
        this.hostToSelVolPlexMap = hostToSelVolPlexMap;
    }
    
    public Map getHostToSelVolPlexMap()
    {
        return this.hostToSelVolPlexMap;
    }
}
