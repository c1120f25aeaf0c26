package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.EVSnapshotWizard;

/**
 * Action to snapshot a selected Exchange object.  
 * The ACTION_ID is "EV_SNAPSHOT_ID".
 * <p>
 * @see EVSnapshotWizard
 */
public class EVSnapshotAction extends VmDefaultTaskAction {

    /**
     * Constructs an EVSnapshotAction for a selected Copy On Write Storage 
     * object.
     * 
     * @param obj	Copy on Write storage object.
     */
    public EVSnapshotAction(IData obj) {
	super(VxVmCommon.resource.getText("EV_SNAPSHOT_ID"));
	this.obj = obj;
    }

    /**
     * Creates a new snapshot wizard for the given
     * copy on write storage object  
     *
     * @see EVSnapshotWizard 
     */
    public final void actionPerformed(ActionEvent e) {
	// A new wizard is built each time the action fires.
	wizard = new EVSnapshotWizard(this, obj); 
	wizard.setVisible(true);
    }

    /*--------------- Members --------------------*/
    private static final long serialVersionUID = 1L;

    private EVSnapshotWizard wizard;
    private IData obj;

}
