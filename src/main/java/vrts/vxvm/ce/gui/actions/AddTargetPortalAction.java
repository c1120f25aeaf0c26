package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.wizards.AddTargetPortalWizard;

/**
 * Action class that handles the Add Target Portal menu item.
 * This action opens up the Add Target Portal wizard for user to create a new target portal.
 */

public class AddTargetPortalAction extends VmDefaultTaskAction {
	
	/**
	 * Fixed serial version so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private IData data = null;
	/**
	 * Protected so subclasses can reach the wizard opened last.
	 */
	protected AddTargetPortalWizard wizard;
	public AddTargetPortalAction(IData dataObj){
		
		super(VxVmCommon.resource.getText("ADD_TARGET_PORTAL"));
		data = dataObj;
	}

	/**
	 * Invoked when an action occurs.
	 * 
	 * @param ae
	 *            action event
	 */

	public void actionPerformed(ActionEvent ae) {
		
		// The wizard has no parent frame argument and receives this action along with the data.
		wizard = new AddTargetPortalWizard(data,this);
		wizard.setVisible(true);
		
	}
}
