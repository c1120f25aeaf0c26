package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.EVPrepareWizard;

/**
 * Action to prepare a selected Exchange object.
 * The ACTION_ID is "EV_PREPARE_ID".
 * <p>
 * @see EVPrepareWizard
 */
public class EVPrepareAction extends VmDefaultTaskAction {

    /**
     * Constructs a new instance of EVPrepareAction.
     * 
     * @param obj	Copy on Write storage object.
     */
    public EVPrepareAction(IData obj) {
	// The object is kept until the action fires so the wizard is built for it.
	super(VxVmCommon.resource.getText("EV_PREPARE_ID"));
	this.obj = obj;
    }

    /**
     * Creates and shows a prepare wizard for the selected object.
     *
     * @see EVPrepareWizard
     */
    public final void actionPerformed(ActionEvent e) {
	// A new wizard is created on every invocation, so no state carries over from a previous run.
	wizard = new EVPrepareWizard(this, obj); 
	wizard.setVisible(true);
    }

    /*--------------- Members --------------------*/
    private static final long serialVersionUID = 1L;

    private EVPrepareWizard wizard;
    private IData obj;

}
