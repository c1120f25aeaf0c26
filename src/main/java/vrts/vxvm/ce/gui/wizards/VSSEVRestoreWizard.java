/*
 * Holds the shared state of the EV restore wizard and wires its five pages into one chain. The
 * state is the backup-set XML file and directory, writer name, restore type, force and parents
 * flags, and vectors of sites, groups and components. The constructor registers for application
 * shutdown and creates the pages, which read and write this state through the protected accessors.
 * setSpecification turns the current state into the list of lines shown on the finish page.
 * dispose and shutdown both end in removing the shutdown listener.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.VSSRestore;

public class VSSEVRestoreWizard extends Wizard implements VShutdownListener {

	private static final long serialVersionUID = 1L;
	private VDialogRegistry registry = null;

	/**
	 * Default writer name, reported in the summary unless a page replaces it through
	 * setWriterName.
	 */
	private String s_writerName = "EnterpriseVault";
	private String m_filename; // Contains name of the XML document
	private String m_dir; // Name of directory for which to get the list of
	// XML docs
	private VSSRestore vssOp;
	private int mType; // Type of restore (32 = recovery, 16 = no recovery)
	private boolean m_forceFlag = false;
	private boolean mParentsFlag = false;
	private IData object;

	/**
	 * Each vector starts empty. The setters store the caller's vector itself and the getters
	 * return the live vector, so a caller that changes a returned vector changes the wizard's
	 * state.
	 */
	private Vector vSites = new Vector();
	private Vector vVSGs = new Vector();
	private Vector vVSs = new Vector();
	private Vector vComponents = new Vector();
	private Vector vComponentTypes = new Vector();
	private Vector vComponentIds = new Vector();
        /**
         * The only vector that setSpecification reads. Each element's toString becomes one summary
         * line.
         */
        private Vector vComponentList = new Vector();
	private VmIAction action;

	/**
	 * Constructor
	 */
	public VSSEVRestoreWizard(VmIAction action, IData object) {
		super(VxVmCommon.resource.getText("VSSEVRestoreWizard_TITLE"), true);
		// Registering here lets a global shutdown close the wizard. dispose undoes it.
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		this.action = action;
		this.object = object;
		this.setSize(600, 500);
		setResizable(false);
		// Must come after object is assigned, because pages 2 to 4 and the finish page receive
		// this.object when they are built.
		addPages();
	}

	protected final String getWizardContext() {
		return ("");
	}
	public final VSSRestore getVSSOp() {
		return vssOp;
	}

	protected final void setVSSOp(VSSRestore vOp) {
		vssOp = vOp;
	}
	
	protected final VmIAction getAction() {
		return action;
	}


	private void addPages() {
		/**
		 * Create the page objects and register them with the wizard.
		 */
		page1 = new VSSEVRestorePage1(this, "VSSEVRestorePage2");

		page2 = new VSSEVRestorePage2(this, "VSSEVRestorePage1",
				"VSSEVRestorePage3", this.object);

		page3 = new VSSEVRestorePage3(this, "VSSEVRestorePage2",
				VSSEVRestorePage4.PAGE_ID, this.object);
		
		page4 = new VSSEVRestorePage4(this, "VSSEVRestorePage3",
				"VSSEVRestoreFinishPage", this.object);
		

		finishPage = new VSSEVRestoreFinishPage(this, VSSEVRestorePage4.PAGE_ID,
                    object);

		
		// These registration names are the IDs that the pages return for navigation. For example,
		// VSSEVRestorePage4.actOnNext returns the literal finish-page name registered last.
		addWizardPage(page1, "VSSEVRestorePage1");
		addWizardPage(page2, "VSSEVRestorePage2");
		addWizardPage(page3, "VSSEVRestorePage3");
		addWizardPage(page4, VSSEVRestorePage4.PAGE_ID);
		addWizardPage(finishPage, "VSSEVRestoreFinishPage");
	}

	/**
	 * Deallocates all resources used by this wizard and its components. 
	 * Closes the wizard.
	 */
	public final void dispose() {
		// Remove shutdown listener before disposing the dialog
		if ( registry != null) {
			registry.removeShutdownListener(this);
			registry = null;
		}
		super.dispose();
	}
	
	
	protected final String getWriterName() {
		return (s_writerName);
	}
	
	protected final void setWriterName(String name) {
		s_writerName = name;
	}
	
	protected final Vector getSites() {
		return vSites;
	}
	protected final void setSites(Vector sites) {
		vSites = sites;
	}
	
	protected final Vector getVSGs() {
		return vVSGs;
	}
	
	protected final void setVSGs(Vector vsgs) {
		vVSGs = vsgs;
	}
	
	protected final Vector getVSs() {
		return vVSs;
	}
	
	protected final void setVSs(Vector vss) {
		vVSs = vss;
	}
	
	protected final Vector getComponentz() {
		return vComponents;
	}
	
	protected final void setComponentz(Vector comp) {
		vComponents = comp;
	}
	
	protected final Vector getComponentTypez() {
		return vComponentTypes;
	}
	
	protected final void setComponentTypez(Vector ctypes) {
		vComponentTypes = ctypes;
	}
	
	protected final Vector getComponentIDz() {
		return vComponentIds;
	}
	
	protected final void setComponentIDz(Vector cIds) {
		vComponentIds = cIds;
	}
        
        protected final Vector getComponentList() {
		return vComponentList;
	}
        
        protected final void setComponentList(Vector writerList) {
		vComponentList = writerList;
	}
	
	protected final int getRestoreType() {
		return mType;
	}
	
	protected final void setRestoreType(int type) {
		mType = type;
	}
	
	protected final boolean getForceFlag() {
		return m_forceFlag;
	}
	
	protected final void setForceFlag(boolean flag) {
		m_forceFlag = flag;
	}
	
	protected final boolean getParentsFlag() {
		return mParentsFlag;
	}
	
	protected final void setParentsFlag(boolean flag) {
		mParentsFlag = flag;
	}
	
	protected final String getXMLfilename() {
		return m_filename;
	}
	
	protected final void setXMLfilename(String name) {
		m_filename = name;
	}
	
	protected final String getXMLDirectory() {
		return m_dir;
	}
	
	protected final void setXMLDirectory(String dir) {
		m_dir = dir;
	}
        
                
	/**
	 * Collect the user choices in the form of a "specification" 
	 * and set them to the final page of the wizard.
	 */
	protected final void setSpecification() {
		// Entry order: backup set, writer name, restore type, parents (recovery only, if set),
		// force (if set), a components header, then one line per component. For example, type 32
		// with parents, force and two components gives 8 entries.
		Vector vSpecifications = new Vector();

		try {
		vSpecifications.addElement
                        (VxVmCommon.resource.getText("EVSnapbackWizard_BACKUP_SET") + " " + m_filename);
		vSpecifications.addElement
                        (VxVmCommon.resource.getText("EVSnapbackWizard_WRITER_NAME") + " " + s_writerName);


                // Any type other than 32 is reported as no recovery, matching how page 4 displays
                // it.
                if(getRestoreType() == 32)
		{
				
			vSpecifications.addElement(VxVmCommon.resource.getText("VSSSqlRestoreWizard_RESTORE_TYPE") + " " + VxVmCommon.resource.getText("VSSSqlRestoreWizard_REC"));
			if (getParentsFlag()) 
				vSpecifications.addElement(VxVmCommon.resource.getText("VSSSqlRestoreWizard_PARENTS"));
			
		} else {			 
			vSpecifications.addElement(VxVmCommon.resource.getText("VSSSqlRestoreWizard_RESTORE_TYPE") + " " + VxVmCommon.resource.getText("VSSSqlRestoreWizard_NOREC"));
		}
		if (getForceFlag()) 
			vSpecifications.addElement(VxVmCommon.resource.getText("VSSEVRestoreWizard_FORCE"));
				
		vSpecifications.addElement(VxVmCommon.resource.getText("EVSnapbackWizard_COMPONENTS") + " ");
		for (int i=0; i< vComponentList.size(); i++) {
			String element = vComponentList.elementAt(i).toString();
                        Bug.log("+++ Element(i) = " + element);
			vSpecifications.addElement(element);
		}

		finishPage.setSpecifications(vSpecifications);
		} catch(Exception e) {
                    e.printStackTrace();
                    Bug.log("+++ Exception in VSSEVRestoreWizard:setSpecification = "+e);
		}
	}

	/**
	 * Maps a flag to the localized yes or no text.
	 */
	private String booleanToYesNo(boolean b) {
		if (b)
		return VxVmCommon.resource.getText("YES_ID");
		return VxVmCommon.resource.getText("NO_ID");
	}

	/**
	 * A shutdown event closes the wizard through dispose, which also unregisters this listener.
	 */
	public final void shutdown(VShutdownEvent e) {
		this.dispose();
	}

	/**
	 * Page fields assigned in addPages. They stay null until the constructor has run it, and
	 * setSpecification uses finishPage.
	 */
	protected VSSEVRestorePage1 page1;
	protected VSSEVRestorePage2 page2;
	protected VSSEVRestorePage3 page3;
	protected VSSEVRestorePage4 page4;
	protected VSSEVRestoreFinishPage finishPage;

}
