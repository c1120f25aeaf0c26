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
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VSSRestore;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * Wizard for VSS restore. It holds the choices made on its pages and builds the summary shown on
 * the last page. It listens for registry shutdown events so that a close-all request disposes it.
 */
public class VSSRestoreWizard extends Wizard implements VShutdownListener{
	private static final long serialVersionUID = 1L;

	private VDialogRegistry registry = null;

	private VmWriter mWriter;
	private String sWriterName;
	private String mComponentName;
	private int mType;
	private String mFilename;
	private String mDir;
	private Vector mVolumes = new Vector();

	private IData object;

	// List of all the VSS subcomponents
	private Vector vSubcomponents;
	private Vector vHideSubcomponents;
	// List of all SELECTED VSS subcomponents
	private Vector vSelectedSubcomponents;

	private VmIAction action;

	private VSSRestore vssOp;

	private boolean mForceFlag;

	private boolean mParentsFlag;

	protected VSSRestorePage1 page1;
	protected VSSRestorePage2 page2;
	protected VSSRestorePage3 page3;
	// Add the new page to get the exchange 2010 RSG path
	// 3a is introduced between Page 3 and 4
	protected VSSRestorePageRSGPath pageRSGPath;
	protected VSSRestorePage5 page4;
	protected VSSRestorePage3_2k10 page5;
    private boolean mRbtnPOFEnabled;
    private boolean mRbtnPITEnabled;
    private boolean mCbRSGEnabled;

    private String e12RSGPath;
	private boolean e12RSGConfigured;
    private boolean restoreToRSG;
	    
    /**
     * Identifies the Exchange version of the task
     */
    private int exchVersion = 0;
    
    /**
     * Builds and populates a VSSRestoreWizard window.
     */
	public VSSRestoreWizard(VmIAction action, IData obj) {
		super(VxVmCommon.resource.getText("VSSRestoreWizard_TITLE"), true); //$NON-NLS-1$
        
        // Acquire the dialog registry and register the wizard with
        // listening for close all events.
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
		this.action = action;
		this.object = obj;

		try {
			// If the writer cannot be created, mWriter stays null. setSpecification later calls
			// mWriter.getName() and would then throw NullPointerException.
			mWriter = new VmWriter(object);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
		
		Bug.log("+++ mWriter = " + mWriter); //$NON-NLS-1$

		setSize(600, 500);
		setResizable(false);
		addPages();
	}

	protected final VmWriter getWriter() {
		return mWriter;
	}

	protected final String getWizardContext(){
		return ""; // There is no context sensitve help for this wizard. //$NON-NLS-1$
	}

	public final VSSRestore getVSSOp() {
		return vssOp;
	}

	protected final void setVSSOp(VSSRestore op) {
		vssOp = op;
	}

	protected final VmIAction getAction() {
		return action;
	}

	/**
	 * The page IDs given as previous and next links must match the IDs used in addWizardPage.
	 * VSSRestorePage5 is registered as "VSSRestorePage4", and that is the ID the RSG path page
	 * moves to.
	 */
	private void addPages() {
		page1 = new VSSRestorePage1(this, "VSSRestorePage2"); //$NON-NLS-1$
		page2 = new VSSRestorePage2(this, "VSSRestorePage1", //$NON-NLS-1$
				"VSSRestorePage3", object); //$NON-NLS-1$
		page3 = new VSSRestorePage3(this, "VSSRestorePage2", //$NON-NLS-1$
				VSSRestorePageRSGPath.PAGE_ID, object);
		
		//Add the 3'a page
		pageRSGPath = new VSSRestorePageRSGPath(this,
				"VSSRestorePage3", "VSSRestorePage4"); //$NON-NLS-1$ //$NON-NLS-2$

		page4 = new VSSRestorePage5(this, VSSRestorePageRSGPath.PAGE_ID);

		//Exchange 2010 support
		page5 = new VSSRestorePage3_2k10(this,"VSSRestorePage2",VSSRestorePageRSGPath.PAGE_ID, object); //$NON-NLS-1$
		
		//Add all the pages to the wizard
		addWizardPage(page1, "VSSRestorePage1"); //$NON-NLS-1$
		addWizardPage(page2, "VSSRestorePage2"); //$NON-NLS-1$
		addWizardPage(page3, "VSSRestorePage3"); //$NON-NLS-1$
		
		//Add the page 3'a to the VSS Wizard Window
		addWizardPage(pageRSGPath, VSSRestorePageRSGPath.PAGE_ID);
		
		addWizardPage(page4, "VSSRestorePage4"); //$NON-NLS-1$
		// Exchange 2010 support
		addWizardPage(page5, "VSSRestorePage3_2k10"); //$NON-NLS-1$
		
	}

    /*
     * Removes the listener from the list in the system and also does the dispose
     */
	@Override
	public final void dispose() {
		// remove the model object listener
		if (registry != null){
			registry.removeShutdownListener(this);
			registry = null;
		}
		//now continue disposing the class as normal
		super.dispose();
	}
	protected final String getWriterName() {
		return sWriterName;
	}

	protected final void setWriterName(String writerName) {
		this.sWriterName = writerName;
	}

	protected final String getComponentName() {
		return mComponentName;
	}

	protected final void setComponentName(String componentName) {
		this.mComponentName = componentName;
	}

	protected final Vector getSubComponents() {
		return vSubcomponents;
	}

	protected final void setSubComponents(Vector val) {
		vSubcomponents = val;
	}

	protected final Vector getHideSubComponents() {
		return vHideSubcomponents;
	}

	protected final void setHideSubComponents(Vector val) {
		vHideSubcomponents = val;
	}

	protected final Vector getSelectedSubComponents() {
		return vSelectedSubcomponents;
	}

	protected final void setSelectedSubComponents(Vector val) {
		vSelectedSubcomponents = val;
	}

	protected final void setVolumes(Vector volumes) {
		this.mVolumes = volumes;
	}

	protected final Vector getVolumes() {
		return mVolumes;
	}

	protected final int getRestoreType() {
		return mType;
	}

	protected final void setRestoreType(int type) {
		this.mType = type;
	}

	protected final boolean getForceFlag() {
		return mForceFlag;
	}

	protected final void setForceFlag(boolean force) {
		this.mForceFlag = force;
	}

	protected final boolean getParentsFlag() {
		return mParentsFlag;
	}

	protected final void setParentsFlag(boolean parents) {
		this.mParentsFlag = parents;
	}

	protected final String getXMLfilename() {
		return mFilename;
	}

	protected final void setXMLfilename(String filename) {
		this.mFilename = filename;
	}

	protected final String getXMLDirectory() {
		return mDir;
	}

	protected final void setXMLDirectory(String dir) {
		this.mDir = dir;
	}

    /**
     * @return Returns the mRbtnPOFEnabled.
     */
    protected final boolean getRbtnPOFEnabled() {
        return mRbtnPOFEnabled;
    }

    /**
     * @param btnPOFEnabled The mRbtnPOFEnabled to set.
     */
    protected final void setRbtnPOFEnabled(boolean btnPOFEnabled) {
        mRbtnPOFEnabled = btnPOFEnabled;
    }

    /**
     * @return Returns the mRbtnPITEnabled.
     */
    protected final boolean getRbtnPITEnabled() {
        return mRbtnPITEnabled;
    }

    /**
     * @param btnPITEnabled The mRbtnPITEnabled to set.
     */
    protected final void setRbtnPITEnabled(boolean btnPITEnabled) {
        mRbtnPITEnabled = btnPITEnabled;
    }

    protected final boolean isCbRSGEnabled() {
        return mCbRSGEnabled;
    }

    /**
     * @param CbRSGEnabled The mCbRSGEnabled to set.
     */
    protected final void setCbRSGEnabled(boolean CbRSGEnabled) {
        mCbRSGEnabled = CbRSGEnabled;
    }
    
	protected final void setE12RSGPath(String rsgPath) {
		this.e12RSGPath = rsgPath;
	}

	protected final String getE12RSGPath() {
		return e12RSGPath;
	}
	    
	protected final void setE12RSGConfigured(boolean val) {
		this.e12RSGConfigured = val;
	}
	protected final boolean isE12RSGConfigured() {
		return e12RSGConfigured;
	}
	
	protected final void setRestoreToRSG(boolean val) {
		this.restoreToRSG = val;
	}
	protected final boolean isRestoreToRSG() {
		return restoreToRSG;
	}
	
	
	/**
	 * 
	 * Set the exchange version to this wizard for 
	 * Exchange 2010 support
	 */
	protected final void setExchangeVersion(int exchVersion){
		this.exchVersion = exchVersion;
	}
	
	/**
	 * returns the exchange version value
	 */
	protected final int getExchangeVersion(){
		return exchVersion;
	}
	
	/**
	 * Keeps the first volume for each name, in its original order, and drops later volumes with
	 * the same name. Null input or fewer than two volumes are returned as they are. For example,
	 * volumes named a, b, a give a, b. Every element must be a VmVolume.
	 */
	private Vector removeDuplicateVols(Vector vols) {
		if (vols == null || vols.size() < 2) {
		    return vols;
		}

		Vector dupLess=new Vector();

	    if(dupLess != null) {
	    	dupLess.add(vols.elementAt(0));
	    	boolean isDup = false;
	    	for (int i = 1; i < vols.size(); i++) {
	    		isDup = false;
	    		String volname = ((VmVolume)vols.elementAt(i)).getName();
	    		for (int j = 0; j < i; j++) {
	    			if (volname.equals(((VmVolume)vols.elementAt(j)).getName())) {
	    				isDup = true;
	    				break;
	    				}
	    			}
	    		if (!isDup) {
	    				dupLess.add(vols.elementAt(i));
	    			}
	    		}
	    	}
		return dupLess;
		}
	
	
    /**
     * Rebuilds the summary lines and pushes them to the summary page. It must run after the other
     * pages have stored their values. vSelectedSubcomponents must be set when the Exchange version
     * is below 2, and mVolumes must not be null, or this method throws.
     */
    protected final void setSpecification() {
        Vector<String> v = new Vector<String>();

        v.addElement(VxVmCommon.resource.getText("VSSRestoreWizard_BACKUP_SET") + " " + mFilename); //$NON-NLS-1$ //$NON-NLS-2$

        String name = mWriter.getName();
        v.addElement(VxVmCommon.resource.getText("VSSRestoreWizard_WRITER_NAME") + " " + name); //$NON-NLS-1$ //$NON-NLS-2$

        name = VxVmCommon.resource.getText("VSSRestoreWizard_COMPONENT") + " ";  //$NON-NLS-1$//$NON-NLS-2$
        if(mComponentName != null){
            name = name + mComponentName;
        }
        v.addElement(name);

		// The restore type is not shown in the summary when restoring to the RSG
		if (!isRestoreToRSG()) {
			name = "-"; //$NON-NLS-1$
			// mType 1 is shown as PIT and mType 2 as POF. Any other value is shown as "-".
			if (mType == Codes.VSS_POINT_IN_TIME) {
				name = VxVmCommon.resource.getText("VSSRestoreWizard_PIT"); //$NON-NLS-1$
			} else if (mType == Codes.VSS_POINT_OF_FAILURE) {
				name = VxVmCommon.resource.getText("VSSRestoreWizard_POF"); //$NON-NLS-1$
			}
			v.addElement(VxVmCommon.resource.getText("VSSRestoreWizard_RESTORE_TYPE") + " " + name); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (isRestoreToRSG()) {
            v.addElement(VxVmCommon.resource.getText("VSSRestoreWizard_SUMMARY_RSG") + " " + VxVmCommon.resource.getText("YES_ID"));          //$NON-NLS-1$ //$NON-NLS-2$
			// The RSG path line appears only once a path has been stored, which the RSG path page
			// does before it calls this method.
			if (e12RSGPath != null) {
				v.addElement(VxVmCommon.resource.getText("VSSRestoreWizard_RSGPATH") + " " + e12RSGPath ); //$NON-NLS-1$ //$NON-NLS-2$
			}
        }

        if (getParentsFlag()) {
            name = VxVmCommon.resource.getText("VSSRestoreWizard_PARENTS"); //$NON-NLS-1$
            v.addElement(name);
        }
        
		if (exchVersion < Codes.EXCHANGE_2K10) {
			name = VxVmCommon.resource.getText("VSSRestoreWizard_SUBCOMPONENTS"); //$NON-NLS-1$
            v.addElement(name);

            for (int i = 0; i < vSelectedSubcomponents.size(); i++) {
                name = "  " + (String) vSelectedSubcomponents.elementAt(i); //$NON-NLS-1$
                v.addElement(name);
            }
        }

        Vector volumes=removeDuplicateVols(mVolumes);
		name = VxVmCommon.resource.getText("VSSRestoreWizard_VOLUMES"); //$NON-NLS-1$
		v.addElement(name);
		for (int j = 0; j < volumes.size(); j++) {
			name = "  " + ((VmVolume)volumes.elementAt(j)).getName(); //$NON-NLS-1$ 
            v.addElement(name);
        }

        page4.setSpecifications(v);
    }
    
    /**
     * Responds when the shutDown event is fired by VDialogRegistry.
     * It calls dispose on the current dialog which cleans up
     * listener references etc
     *
     * @param e the shutdown event fired by the dialog registry
     */
    @Override
    public final void shutdown(VShutdownEvent e) {
        dispose();
    }
}
