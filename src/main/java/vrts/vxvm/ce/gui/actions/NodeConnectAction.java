/*
 * Connects to a cluster node by reusing the current skin's connect action, preselecting the node's
 * name as the server before running it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.isis.ISISConnectAction;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmClusterNode;

public class NodeConnectAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	VmClusterNode node;

	/*
	 * Constructor
	 */
	public NodeConnectAction(VmClusterNode node) {
		super(VxVmCommon.resource.getText("NodeConnectAction_CONNECT_ID"));
		this.node = node;
	}

	/*
	 * Perform the action
	 */
	public void actionPerformed(ActionEvent e) {

		// The cast through Object compiles whatever type getConnectAction declares, and throws
		// ClassCastException at run time if the object is not an ISISConnectAction.
		ISISConnectAction ca = (ISISConnectAction) (Object) Environment.getCurrentSkinObject().getConnectAction();
		ca.setSelectedServer(node.getName());
		// The original event is forwarded unchanged, so the connect action behaves as if it had
		// been clicked itself.
		ca.actionPerformed(e);
	}
}
