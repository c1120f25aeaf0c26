/*
 * Dialog that creates a new disk group from disks chosen in a NewDiskGroupCP panel, and then sets
 * the activation mode of that group when its ID has been stored. OK and Apply both validate the
 * panel and then call doTask, which runs the action's operation. The panel and the action exchange
 * settings through the implementer accessors, most of which simply forward to the panel. An ID
 * stored through setNewDGObjectID is read after the operation to find the new group and apply the
 * panel's activation mode. doTask clears that ID after every attempt, so it never carries over
 * into the next one.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.gui.actions.VmIAction;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * New Disk group dialog. The VmCreateDiskGroupDialog uses the NewDiskGroupCP
 * content panel.
 */

public class VmCreateDiskGroupDialog extends VmTaskDialog implements
		ActivateDGImplementer, NewDGAddDiskImplementer {

    /**
     * Version number for this class. It should be changed whenever the class
     * structure is changed (or anything else that would prevent serialized
     * objects being unserialized with the new class).
     */
    private static final long serialVersionUID = 1L;

    /**
     * Controls whether doTask and doNewDGActivationMode report errors; no code in this class sets
     * it to false.
     */
    private boolean showErrors = true;

    private NewDiskGroupCP cp;

    /**
     * ID of the group just created, held from setNewDGObjectID until doTask reads it; when
     * non-null it must be a VxObjID, because doNewDGActivationMode casts it to one.
     */
    private Object newDGObjectID = null;

    private VmIAction action;
    /**
     * Data of the first selected disk, used as the context for looking up the new group by its ID
     * and for reporting task errors.
     */
    private IData dataObj;


	   private VmMiscDiskadd           diskAddOP;
       private VmMiscDiskencap        diskEncapOP;

    /**
     * Creates the VmCreateDiskGroupDialog.
     * It is defined by NewDiskGroupCP class.
     * @param parent VBaseFrame
     * @param objects Vector which  contains disks
     * @param action VmIAction
     * @param cfg boolean flag passed to the content panel
     */

	public VmCreateDiskGroupDialog(VBaseFrame parent, Vector objects,
			VmIAction action, boolean cfg) {
		// The objects vector must hold at least one element and the first must be a VmDisk; an
		// empty vector or another type fails here with a runtime exception, before any panel is
		// created.
		super(parent, false, "VmCreateDiskGroupDialog_TITLE",
				(VmDisk) objects.elementAt(0));
		this.parent = parent;
		this.action = action;
		dataObj = ((VmDisk) objects.elementAt(0)).getIData();
		cp = new NewDiskGroupCP(parent, this, objects, cfg);
		setVContentPanel(cp);
		center();
	}

	/**
	 * The dialog's own OK handling runs only when both validation and the task succeed, so a
	 * failure leaves the dialog open; the wait cursor is cleared in every case.
	 */
	protected void okAction(ActionEvent e) {
		setWaitCursor(true);
		if (cp.validateData()) {
			if (doTask()) {
				super.okAction(e);
			}
		}
		setWaitCursor(false);
	}

	/**
	 * Implement apply action of dialog.
	 * 
	 * @param e
	 *            the triggered event
	 */
	protected void applyAction(ActionEvent e) {
		setWaitCursor(true);
		if (cp.validateData()) {
			if (doTask()) {
				// Fields are reset only after a successful task, so the user's entries stay
				// available for correction after a failure; the base apply handling still runs
				// whenever validation has passed.
				cp.resetFields();
			}
			super.applyAction(e);
		}
		setWaitCursor(false);
	}

	protected void helpAction(ActionEvent e) {
		showHelpDocument("AddDiskSelectDiskScreen");
	}

	protected void enableOkApply(boolean flag) {
		// When actionPanel does not exist yet, the call does nothing instead of failing.
		if (actionPanel != null) {
			actionPanel.okEnabled(flag);
			actionPanel.applyEnabled(flag);
		}
	}

	/**
	 * Returns true when the action's operation completes. On an XError it returns false, clears
	 * the pending group ID and the activation mode, and reports the error only when the response
	 * and its property set exist and showErrors is set.
	 */
	protected boolean doTask() {
		boolean flag = true;
		OperationResponse response = null;

		try {

			response = action.doOperation();
			 // Activation is tried only when an ID has been stored through setNewDGObjectID; its
			 // boolean result is ignored, so a failed activation still counts as a successful
			 // task.
			 if (newDGObjectID != null)
			 {
			 doNewDGActivationMode();
			 }
			// Clearing the ID here stops a later Apply from activating the same group again.
			newDGObjectID = null;
			cp.resetNewDGParams();

		} catch (XError exception1) {
			flag = false;
			if (response != null) {
				PropertySet pset = response.getPropertySet();
				
				if ((pset != null) && (showErrors)) {
					VxVmLibCommon.handleTaskError(dataObj, exception1, pset);
				}
			}
			newDGObjectID = null;
			cp.setActivationMode(null);
		}

		return flag;
	}

	/**
	 * Returns false without running any operation when the ID does not resolve to data, the
	 * activation mode is null or empty, or the data is not a disk group. Otherwise it runs a
	 * set-activation operation with the panel's mode and returns false only if that operation
	 * throws XError.
	 */
	protected boolean doNewDGActivationMode() {
		VmDiskGroup DGToAct = null;

		boolean flag = true;
		OperationResponse response = null;
		IData imData = VmObjectFactory.getIDataFromId(dataObj,
				(VxObjID) newDGObjectID);
		if (imData == null) {
			return false;
		}
		if ((getActivationMode() == null)
				|| ((getActivationMode().length() == 0))) {
			return false;
		}
		try {
			DGToAct = VmObjectFactory.createDiskGroup(imData);
		} catch (InvalidTypeException exception1) {
			// The log entry is the dialog ID followed by the exception text.
			Bug.log(getID() + exception1);
			return false;
		}

		try {
			VmDiskGroupSetactivation DGActOP = new VmDiskGroupSetactivation(
					DGToAct);
			DGActOP.setMode(getActivationMode());
			response = DGActOP.doOperation();
		} catch (XError exception2) {
			flag = false;
			if (response != null) {
				PropertySet pset = response.getPropertySet();
				if ((pset != null) && (showErrors)) {
					// Errors are reported against the group being activated rather than against
					// the first disk.
					VxVmLibCommon.handleTaskError(DGToAct.getIData(),
							exception2, pset);
				}
			}
		}
		return flag;
	}

	public void setNewDGObjectID(java.lang.Object objID) {
		newDGObjectID = objID;
	}

	public VmMiscDiskadd getDiskAddOp() {
		return diskAddOP;
	}

	public void setDiskAddOp(VmMiscDiskadd diskAddOp) {
		diskAddOP = diskAddOp;
	}

	public VmMiscDiskencap getDiskEncapOp() {
		return diskEncapOP;
	}

	public void setDiskEncapOp(VmMiscDiskencap diskencap) {
		diskEncapOP = diskencap;
	}

    /**
     * Returns a string used to identify the dialog for purposes of
     * navigation.
     *
     * @return a string used to identify the dialog for purposes of
     * navigation
     */

    public String getID() {
        return "VmCreateDiskGroupDialog";
    }

	public VmIAction getAction() {
		return action;
	}

	public IData getDataObject() {
		return dataObj;
	}

	/**
	 * Counts the uninitialized and free disks plus one; for example, 3 uninitialized and 2 free
	 * disks give 6.
	 */
	public int getTableSize() {
		return (cp.getUninitDisksList().size()) + (cp.getFreeDisksList().size())
				+ 1;
	}

	public Vector getSelectedDisks() {
		return cp.getSelectedDisks();
	}

	public void setSelectedDisks(Vector selectedDisks) {
		cp.setSelectedDisks(selectedDisks);
	}

	public String getDGName() {
		return cp.getDGName();
	}

	public String getNewDGName() {
		return cp.getNewDGName();
	}

	public Vector getDGList() {
		return cp.getDGList();
	}

	public boolean getLDMType() {
		return cp.getLDMType();
	}

	public boolean getPrivate() {
		return cp.getPrivate();
	}

	public boolean getShared() {
		return cp.getShared();
	}

	public void setEncapInfoFlag(int flag) {
		cp.setEncapInfoFlag(flag);
	}

	public int getEncapInfoFlag() {
		return cp.getEncapInfoFlag();
	}

	public void setEmptyDiskFlag(boolean flag) {
		cp.setEmptyDiskFlag(flag);
	}

	public void setDiskCheck(boolean flag) {
		cp.setDiskCheck(flag);
	}

	public void setParams(boolean encapOnly, boolean encapReboot, boolean init) {
		cp.setParams(encapOnly, encapReboot, init);
	}

	public void setAction(boolean flag) {
		cp.setAction(flag);
	}

	public void setActivationMode(String mode) {
		cp.setActivationMode(mode);
	}

	public String getActivationMode() {
		return cp.getActivationMode();
	}

	public boolean getNewDGFlag() {
		// Always true for this dialog.
		return true;
	}
	
	  /**
	   * Drops the references to the panel, data, action and operations; after this, every accessor
	   * that forwards to cp would throw NullPointerException.
	   */
	  public void cleanup() {
		  cp= null;
        dataObj = null;
        action = null;
        diskAddOP = null;
        diskEncapOP= null;
        
	}

    /**
     * Disposes dialog.
     */

    public void dispose() {
        // The panel is cleaned up before cleanup sets cp to null; in the other order this call
        // would be skipped.
        if (cp != null) {
        	cp.cleanup();
        }

        cleanup();

        super.dispose();
    }
}
