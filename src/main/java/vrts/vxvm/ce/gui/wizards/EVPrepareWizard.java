/*
 * Runs a modal wizard that lets the user choose Enterprise Vault components and shows a summary of
 * them before finishing. The constructor finds the farm under the selected host object, registers
 * for shutdown events and creates the three pages; the farm must be resolved first because the
 * second page's constructor reads it through getFarm. That page stores its chosen tree nodes here
 * with setSelectedComponents and then calls setSpecification, which turns them into path-style
 * lines for the finish page. dispose removes the shutdown listener, and shutdown calls dispose.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.util.treetable.PersonItem;
import vrts.vxvm.util.objects2.VSSPrepare;
import vrts.vxvm.util.objects2.VmEnterpriseVaultDB;
import vrts.vxvm.util.objects2.VmEnterpriseVaultFarm;
import vrts.vxvm.util.objects2.VmEnterpriseVaultIndexLoc;
import vrts.vxvm.util.objects2.VmEnterpriseVaultPartition;
import vrts.vxvm.util.objects2.VmEnterpriseVaultVS;
import vrts.vxvm.util.objects2.VmEnterpriseVaultVSG;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This wizard is created for VSS prepare operation 
 */
public class EVPrepareWizard extends Wizard  implements VShutdownListener
{	
	private static final long serialVersionUID = 1L;
	private VDialogRegistry registry = null;
    private VmEnterpriseVaultFarm mFarm;
    /**
     * Starts empty and is replaced by the vector the selection page passes in; setSpecification
     * reads it.
     */
    private Vector vComponents = new Vector();
	
	private IData        selObject;
	private VmIAction      action;
	/**
	 * Only stored and returned by the accessors in this class.
	 */
	private VSSPrepare vssOp, vmOp;

	// Wizard pages
	protected EVPreparePage1 page1;
	protected EVPreparePage2 page2;
	protected EVPrepareFinishPage finish_page;

	/**
	 * Constructs a <code>EVPrepareWizard</code> just setting title.
	 */
	public EVPrepareWizard (VmIAction action, IData selObj) {
		// modal wizard
		super(VxVmCommon.resource.getText("EVPrepareWizard_TITLE"), true);
		registry = VDialogRegistry.getDialogRegistry();
		// Lets a global shutdown close this wizard; dispose removes the listener again.
		registry.addShutdownListener (this);

		this.action = action;
		this.selObject = selObj;
		// Must come before addPages, since the second page copies the farm in its constructor;
		// null when the host has no EV application object.
		mFarm = getVmFarm(this.selObject);
		setResizable(false);
		addPages();
	}

        /**
         * Return the Wizard context. This is used for looking up title and
	 * description of the Wizard in the resource bundle
	 */
	protected final String getWizardContext() {
		return ""; //NOI18N
	}

	public final VSSPrepare getVSSOp() {
		return vssOp;
	}
	public final void setVSSOp(VSSPrepare vssOp) {
		this.vssOp = vssOp;
	}

	public final VSSPrepare getVmOp() {
		return vmOp;
	}
	public final void setVmOp(VSSPrepare vmOp) {
		this.vmOp = vmOp;
	}


    public final VmEnterpriseVaultFarm getFarm() {
	return mFarm;
    }

    public final IData getPreSelectedObject() {
	return selObject;
    }
	public final VmIAction getAction() {
		return action;
	}
	
	/**
	 * Creates the wizard pages and adds them to the wizard.
	 */
	public final void addPages() {
		/*
		 * Add different pages according forward navigation
		 * flow. Also, make sure that the correct next page
		 * has been specified and this page can handle
		 * that flow.
		 */
		
		page1 = new EVPreparePage1(this, EVPreparePage2.PAGE_ID);
		// The selection page receives the preselected object so it can select it in its tree.
		page2 = new EVPreparePage2(this,
			"EVPreparePage1", 
			"EVPrepareFinishPage",
	    	selObject);
		finish_page = 
			new EVPrepareFinishPage(this, EVPreparePage2.PAGE_ID);

		// These IDs must match the IDs the pages return for navigation, for example page1 moving
		// to EVPreparePage2.PAGE_ID.
		addWizardPage(page1,"EVPreparePage1");
		addWizardPage(page2,EVPreparePage2.PAGE_ID);
		addWizardPage(finish_page, "EVPrepareFinishPage"); //NOI18N

	}	
	
	public final void dispose() {
		// Setting the registry to null makes a second dispose, for example from shutdown after the
		// wizard was closed, skip the removal.
		if (registry != null) {
			registry.removeShutdownListener (this);
			registry = null;
		}
		super.dispose();
	}
	
	/**
	* Listener interface that needs to be implemented
	* to be notified about shutdown events
	*/
	public final void shutdown(VShutdownEvent evt) {
        	this.dispose();
	}
	
	/**
	 * Specification for Vss Prepare 
	 */

	public final void setSpecification () {
		// Builds the summary as a count line, a header line, then each selected component indented
		// by two spaces and prefixed with the path of its parents. For a vault store VS1 in group
		// G1 of site S1 the line is "  S1/G1/VS1". Sites, all-partition objects and other types
		// show their plain name.
		Vector sDiffInfo = new Vector ();
		String compSize;

		compSize = new Integer(vComponents.size()).toString();
		sDiffInfo.addElement(VxVmCommon.resource.getText("EVPrepareWizard_COMPONENT_NUM") + 
				" " + compSize); //NOI18N

		sDiffInfo.addElement(VxVmCommon.resource.getText("EVSnapshotWizard_COMPONENT_NAMES"));

		for (int i = 0; i < vComponents.size(); i++) {
			String ss = "";
			PersonItem n = (PersonItem) vComponents.elementAt(i);
			String name = n.getName();
			IData idata = n.getObject().getIData();
			if (idata.isA("vrts_vxvm_ev_vaultstore_group")) {
				String site = ((VmEnterpriseVaultVSG)n.getObject()).getSiteName();
				name = site + "/" + name;
			}
			else if (idata.isA("vrts_vxvm_ev_vaultstore")) {
				String site = ((VmEnterpriseVaultVS)n.getObject()).getSiteName();
				String vsg = ((VmEnterpriseVaultVS)n.getObject()).getVSGName();
				vsg = site + "/" + vsg;
				name = vsg + "/" + name;
			}
			else if (idata.isA("vrts_vxvm_ev_partition")) {
				String site = ((VmEnterpriseVaultPartition)n.getObject()).getSiteName();
				String vsg = ((VmEnterpriseVaultPartition)n.getObject()).getVSGName();
				String vs = ((VmEnterpriseVaultPartition)n.getObject()).getVSName();
				vsg = site + "/" + vsg;
				vs = vsg + "/" + vs;
				name = vs + "/" + name;
			}
			else if (idata.isA("vrts_vxvm_ev_indexlocation")) {
				String site = ((VmEnterpriseVaultIndexLoc)n.getObject()).getSiteName();
				name = site + "/" + name;
			}
			else if (idata.isA("vrts_vxvm_ev_db")) {
				// Only non-empty parts are joined, and an empty site name means no prefix at all
				// even if a group or store name exists. For example, site S1 with no group and
				// store VS1 gives S1/VS1/DB1 for database DB1.
				boolean foundSite = false;
				String site = "";
				site = ((VmEnterpriseVaultDB)n.getObject()).getSiteName();
				if (site.length() > 0) {
					foundSite = true;
					String vsg = ((VmEnterpriseVaultDB)n.getObject()).getVSGName();
					if (vsg.length() > 0) {
						site = site + "/" + vsg;
					}
					String vs = ((VmEnterpriseVaultDB)n.getObject()).getVSName();
					if (vs.length() > 0) {
						site = site + "/" + vs;
					}
				}
				if (foundSite)
					name = site + "/" + name;
			}
			sDiffInfo.addElement("  " + name);		
		}

		// finish_page is created in addPages, so this relies on the constructor having finished.
		finish_page.setSpecifications(sDiffInfo);
	}

	/**
	 * Maps a flag to the localized yes or no text.
	 */
	private String booleanToYesNo(boolean b) {
		if (b) {
			return (VxVmCommon.resource.getText("YES_ID")); //NOI18N
		}
		else {
			return (VxVmCommon.resource.getText("NO_ID")); //NOI18N
		}
	}



    /**
     * Sets the components selected on page 2.
     */
	public void setSelectedComponents(Vector v) {
		// Keeps the caller's vector itself rather than a copy, so later changes to it show up in
		// setSpecification.
		vComponents = v;
	}

	public Vector	getSelectedComponents() {
		return (vComponents);
	}


	// Utility methods
    
    private VmEnterpriseVaultFarm getVmFarm (IData hostObj) {
	IData farmObj;

	VmEnterpriseVaultFarm	mFarm = null;
	// Only the first object of type vrts_vxvm_application_ev under the host is used. Returns null
	// when there is none or when the farm cannot be created from it.
	Vector hostChildren = 
	    VmObjectFactory.getObjects(hostObj, "vrts_vxvm_application_ev"); //NOI18N
	if (hostChildren == null || hostChildren.size() <= 0)
	    return (null);

	farmObj = (IData)hostChildren.elementAt (0);
	try {
	    mFarm = VmObjectFactory.createEnterpriseVaultFarm(farmObj);
	}
	catch (InvalidTypeException e) {
	    return (null);
	}

	return (mFarm);
    }
 }
