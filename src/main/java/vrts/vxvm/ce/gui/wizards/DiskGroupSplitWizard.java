/*
 * Drives a wizard for splitting a disk group. It registers itself as a shutdown listener so that
 * application shutdown disposes it, and it builds the pages once at construction. When the OS type
 * of the object is 0, the page chain is Page1, Page2, InfoPage, Page3; for any other OS type the
 * info page is left out and Page2 leads straight to Page3. The pages share their choices through
 * this wizard's setters: the disks, the new group name, the manual flag, the split operation and
 * the OR-ed flag bits.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.util.VDialogRegistry;
import vrts.onegui.vm.event.VShutdownEvent;
import vrts.onegui.vm.event.VShutdownListener;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;

/*
 * A Wizard for splitting a disk group.
 */
public class DiskGroupSplitWizard extends Wizard implements
		VShutdownListener {
	private static final long serialVersionUID = 1L;

	private VDialogRegistry registry = null;
	private Vector disks;
	IData object;
	private String dgName;
	private boolean manual;
	private VmIAction action;
	private int nFlags;
    /**
     * Non-zero only when the four-argument constructor is used; addPages then hands vObjects and
     * this value to page 2 as its source.
     */
    private int nIndicator = 0;
	private Vector vObjects;
	
    private VmDiskGroupSplit splitDiskGroupOp;
	private DiskGroupSplitPage1 fp;
	private DiskGroupSplitPage2 sp;
	private DiskGroupSplitInfoPage ip;
	public DiskGroupSplitPage3 tp;

	public DiskGroupSplitWizard(IData o, VmIAction action) {
		super(VxVmCommon.getLocalizedDialogTitle("DiskGroupSplitWizard_TITLE", o), false );
		this.object = o;
		this.action = action;
		nFlags = 0;
		registry = VDialogRegistry.getDialogRegistry();
		registry.addShutdownListener(this);
		setSize(600, 500);
		setResizable(false);
		addPages();
	}
	
    /**
     * Unlike the two-argument constructor, passes true to the Wizard base and presets page 2's
     * source. nIndicator and vObjects must be assigned before addPages runs, because addPages
     * reads them.
     */
    public DiskGroupSplitWizard(IData o, VmIAction action, Vector sdisks, int iFlag) {
        super(VxVmCommon.getLocalizedDialogTitle("DiskGroupSplitWizard_TITLE", o), true );
        this.object = o;
        this.action = action;
        nFlags = 0;
        registry = VDialogRegistry.getDialogRegistry();
        registry.addShutdownListener(this);
        setSize(600, 500);
        setResizable(false);
        nIndicator = iFlag;
        vObjects = sdisks;
        addPages();
    }

	protected String getWizardContext() {
		return "";
	}

	public void setDisks(Vector disks) {
		this.disks = disks;
	}

	public Vector getDisks() {
		return disks;
	}
	
	public void setDGName(String dgName) {
		this.dgName = dgName;
	}

	public String getDGName() {
		return dgName;
	}

	public void setManual(boolean manual) {
		this.manual = manual;
	}

	public boolean getManual() {
		return manual;
	}
	
	public void setDiskGroupSplitOp( VmDiskGroupSplit s ) {
		splitDiskGroupOp = s;
	}
	
	/**
	 * Delegates to the info page, which addPages creates only when the OS type is 0.
	 */
	public boolean fillInfoTable() {
		return ip.updateDiskInfo();
	}
	
	public boolean isVolumeInUse() {
		return ip.isVolumeInUse();
	}
	
	public VmDiskGroupSplit getDiskGroupSplitOp() {
		return splitDiskGroupOp;
	}
	
	public VmIAction getAction() {
		return action;
	}

	
	/**
	 * Bits accumulate and are never cleared here: setFlag(1) followed by setFlag(4) leaves
	 * getFlag() returning 5.
	 */
	public void setFlag(int i) {
		nFlags |= i;
	}

	
	public int getFlag() {
		return nFlags;
	}

	public void addPages() {
	    // Each page is given the ids of its neighbouring pages, so the ids passed here must match
	    // the names used in the addWizardPage calls below.
	    fp = new DiskGroupSplitPage1(this, "DiskGroupSplitPage2");
        // the info page is only shown for OS type 0
        if (VxVmCommon.getOSType(object) == 0) {
            sp = new DiskGroupSplitPage2(this, "DiskGroupSplitPage1",
                "DiskGroupSplitInfoPage", object );
            if (nIndicator != 0) {
                sp.setSource(vObjects, nIndicator);
            }
            ip = new DiskGroupSplitInfoPage(this,
                "DiskGroupSplitPage2", "DiskGroupSplitPage3", object );
            tp = new DiskGroupSplitPage3(this, "DiskGroupSplitInfoPage", object);
        } else {
            sp = new DiskGroupSplitPage2(this, "DiskGroupSplitPage1",
                "DiskGroupSplitPage3", object );
            if (nIndicator != 0) {
                sp.setSource(vObjects, nIndicator);
            }
            tp = new DiskGroupSplitPage3(this, "DiskGroupSplitPage2", object);
        }

		addWizardPage(fp, "DiskGroupSplitPage1");
		addWizardPage(sp, "DiskGroupSplitPage2");
		// Uses the same OS-type test as the page construction above, so the info page is
		// registered only when it was built.
		if (VxVmCommon.getOSType(object) == 0)
	        addWizardPage(ip, "DiskGroupSplitInfoPage");
		addWizardPage(tp, "DiskGroupSplitPage3");
	}

	public void dispose() {
		// remove object from registry
		if (registry != null) {
			registry.removeShutdownListener(this);
			// Clearing the field makes a second dispose, such as a shutdown event after a normal
			// close, skip the listener removal.
			registry = null;
		}

		super.dispose();
	}

	// VShutdownListener interface method implementation.

	/**
	 * Called by VDialogRegistry when the app is about to shutdown to give this
	 * dialog an opportunity to handle it.
	 * 
	 * @param ev
	 *            The event that triggered the shutdown.
	 */
	public void shutdown(VShutdownEvent ev) {
		dispose();
	}

}
