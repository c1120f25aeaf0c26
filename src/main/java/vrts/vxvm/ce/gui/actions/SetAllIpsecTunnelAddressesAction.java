/*
 * Opens the dialog that sets all IPsec tunnel addresses of an iSCSI initiator. The constructor
 * resolves a VmInitiator from the given data once through the factory. If the data has the wrong
 * type, the InvalidTypeException is logged and initiator stays null. Each firing builds a new
 * dialog for that initiator under the shared parent frame and shows it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.InitiatorSetAllIpsecTunnelAddressesDialog;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class SetAllIpsecTunnelAddressesAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * custom data obj
	 */
	private IData data = null;

	/**
	 * The initiator to configure.
	 */
	VmInitiator initiator = null;

	public SetAllIpsecTunnelAddressesAction(IData data) {

		super(VxVmCommon.resource.getText("SET_IPSEC_TUNNEL_ADDRESSES"));

		this.data = data;

		try {
			initiator = VmObjectFactory.createInitiator(this.data);
		} catch (InvalidTypeException ite) {
			Bug.log(ite);
		}
	}

	/**
	 * The initiator is passed as it is, even when a failed factory call left it null.
	 */
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
		InitiatorSetAllIpsecTunnelAddressesDialog dlg = new InitiatorSetAllIpsecTunnelAddressesDialog(parentFrame,
				initiator);
		dlg.setVisible(true);
	}

}
