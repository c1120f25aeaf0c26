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
import vrts.vxvm.util.objects2.VSSSnapback;
import vrts.vxvm.util.objects2.VmSPApplication;

/**
 * Wizard for snapping back a SharePoint application; it listens for shutdown so it can close
 * itself and release its listener registration.
 */
public class SPSnapbackWizard extends Wizard implements VShutdownListener {
    
    private static final long serialVersionUID = 1L;
    private VDialogRegistry registry=null;
    private VmSPApplication mSPapp;
        
    private String sAppName;
    // Component name
    private String       mComponentName;
    private String       mWriterName;
    private int          mType;
    private String       mFilename;
    private String       mDir;
    private Vector mVolumes = new Vector();
    private IData object;
    private Vector vSubcomponents;
    private Vector vSelectedSubcomponents; 
    private VmIAction    action = null;
    private VSSSnapback vssOp;
    private boolean      mForceFlag;
    
    private boolean      mParentsFlag;
    
    // pages
    protected SPSnapbackPage1          page1;
    protected SPSnapbackPage2          page2;
    protected SPSnapbackFinishPage     page3;
    
    /**
     * The object is wrapped as a VmSPApplication; on InvalidTypeException the error is logged and
     * mSPapp stays null, which later makes setSpecification fail on getName().
     */
    public SPSnapbackWizard(VmIAction action, IData object) 
    {
        super(VxVmCommon.resource.getText("SPSnapbackWizard_TITLE"), true);
        registry=VDialogRegistry.getDialogRegistry();
        // Registers before the pages exist, so dispose or shutdown must remove this listener or
        // the registry keeps a reference to a closed wizard.
        registry.addShutdownListener(this);
        this.action = action;
        this.object = object;
        try {
            mSPapp = new VmSPApplication(this.object);
        } catch (InvalidTypeException e) {
            Bug.log(e);
        }
        Bug.log("+++ mSPapp = " + mSPapp);
        
	this.setSize(600, 500);
        this.setResizable(false);
        
	addPages();
    }
    
    /**
     * Get the application associated with this wizard.
     */
    protected final VmSPApplication getSPApplication() {
        return mSPapp;
    }
    
    /**
     * Get the context.  There is no context in this case.
     */
    protected final String getWizardContext() {
        return "";
    }
    
    public VSSSnapback getVSSOp() {
        return vssOp;
    }
    
    protected void  setVSSOp(VSSSnapback vssb) {
        vssOp = vssb;
    }
    
    /**
     * Get the action associated with this wizard.
     */
    protected final VmIAction getAction() {
        return action;
    }    
    
    /**
     * Add the pages in sequence.
     */
    private void addPages( ) {
        // Each page is built with the page ID it links to: page1 goes forward to page2, page2 goes
        // back to page1 and forward to the finish page, and the finish page goes back to page2.
        page1     = new SPSnapbackPage1(this, "SPSnapbackPage2");
        page2     = new SPSnapbackPage2(this, "SPSnapbackPage1",
                "SPSnapbackFinishPage",object);
        page3      = new SPSnapbackFinishPage(this, "SPSnapbackPage2");
        
        // These IDs must match the strings passed to the page constructors above, or navigation
        // between pages will not resolve.
        this.addWizardPage(page1,  "SPSnapbackPage1" );
        this.addWizardPage(page2,  "SPSnapbackPage2" );
        this.addWizardPage(page3,  "SPSnapbackFinishPage" );
    }
    
    /**
     * Removing the listener before super.dispose() keeps a later shutdown event from reaching a
     * disposed wizard; setting registry to null makes a second call skip the removal.
     */
    public final void dispose() 
    {
        if(registry!=null) {
            registry.removeShutdownListener(this);
            registry=null;
        }
        super.dispose();
    }
    
    /**
     * Get the component name
     * @return the component name
     */
    protected final String getComponentName(){
	return mComponentName;
    }
    /**
     * Set the component name
     */
    protected final void setComponentName(String s){
	mComponentName = s;
    }
    
    /**
     * Get the subcomponents
     * @return the subcomponents
     */
    protected final Vector getSubComponents(){
	return vSubcomponents;
    }
    /**
     * Set the subcomponents
     */
    protected final void setSubComponents(Vector sc){
	vSubcomponents = sc;
    }
    
    /**
     * Get the selected subcomponents
     * @return the selected subcomponents
     */
    protected final Vector getSelectedSubComponents(){
	return vSelectedSubcomponents;
    }
    /**
     * Set the selected subcomponents
     */
    protected final void setSelectedSubComponents(Vector sc){
	vSelectedSubcomponents = sc;
    }
    
    /**
     * Set the name of the writer associated with this restore
     * @param writerName
     */
    protected final void setWriterName(String writerName) {
        this.mWriterName = writerName;
    }
    
    /**
     * Set the volumes associated with the resorte.
     * @param Vector volumes.
     */
    protected final void setVolumes(Vector volumes) {
        mVolumes = volumes;
    }
    
    /**
     * Get the volumes selected for the restore.
     * @return Vector volumes.
     */
    protected final Vector getVolumes() {
        return this.mVolumes;
    }
    
    /**
     * Get the restore type.
     * @return Integer restoreType
     */
    protected final int getRestoreType() {
        return this.mType;
    }
    
    /**
     * Set the restore type.
     * @param int restoreType
     */
    protected final void setRestoreType(int restoreType) {
        this.mType = restoreType;
    }
    
    protected final boolean getParentsFlag(){
	return mParentsFlag;
    }
    protected final void setParentsFlag(boolean pf){
	mParentsFlag = pf;
    }
    
    /**
     * Get the filename for the XML file
     * @return String filen with no path
     */
    protected final String getXMLfilename() {
        return this.mFilename;
    }
    
    /**
     * Set the filename for the XML file
     * @param String filename with no path
     */
    protected final void setXMLfilename(String filename) {
        this.mFilename = filename;
    }
    
    /**
     * Get the directory where the XML file is
     * @return String directory path of the XML file
     */
    protected final String getXMLDirectory() {
        return mDir;
    }
    
    /**
     * Set the directory where the XML file is
     * @param String directory for the XML file
     */
    protected final void setXMLDirectory(String dir) {
        this.mDir = dir;
    }
    
    /**
     * Get the forceFlag
     * @return the force Flag
     */
    protected boolean getForceFlag() {
        return mForceFlag;
    }
    /**
     * Set the forceFlag
     * @param force boolean indicating the force Flag
     */
    protected void setForceFlag(boolean force) {
        this.mForceFlag = force;
    }
    
    /**
     * set the specifications on the summary page
     */
    protected final void setSpecification() {
        Vector specs  = new Vector();
        specs.addElement( VxVmCommon.resource.getText("SPSnapbackWizard_SET") + " " +
                this.mFilename);
        String appName = this.mSPapp.getName();
        specs.addElement( VxVmCommon.resource.getText("SPRestoreWizard_APP_NAME") + " " +
                appName);
        page3.setSpecifications( specs );
    }
    
    /**
     * Unregisters itself and then calls dispose(); because registry is already null by then,
     * dispose does not remove the listener a second time.
     */
    public final void shutdown(VShutdownEvent ev) {
	if(registry!=null) {
	    registry.removeShutdownListener(this);
	    registry=null;
	}
	dispose();
    }
    
}
