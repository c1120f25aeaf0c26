/*
 * Task action that converts the selected IData into an initiator object when it is constructed.
 * When fired, it opens the dialog for configuring that initiator's iSNS server, owned by the
 * application's parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.InitiatorConfigiSNSServerDialog;
import vrts.vxvm.util.objects2.VmInitiator;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class ConfigureiSNSServerAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	private IData data = null;

	VmInitiator initiator = null;

	public ConfigureiSNSServerAction(IData d) {
		super(VxVmCommon.resource.getText("iSNS_MENU"));
		this.data = d;

		// The initiator is created only once, here. An InvalidTypeException is only logged, which
		// leaves initiator null when it is handed to the dialog.
		try {
			initiator = VmObjectFactory.createInitiator(data);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();

		InitiatorConfigiSNSServerDialog dlg = new InitiatorConfigiSNSServerDialog(
				parent, initiator);

		dlg.setVisible(true);
	}
}
