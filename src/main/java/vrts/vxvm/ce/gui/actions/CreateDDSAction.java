/*
 * Task action that converts the selected IData into an iSNS object at construction. Each time it
 * fires, it shows a new CreateDDSDialog for that object, owned by the application's parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.CreateDDSDialog;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmiSNS;

public class CreateDDSAction extends VmDefaultTaskAction {
	private static final long serialVersionUID = 1L;

	private IData data = null;

	private VmiSNS iSNS;

	public CreateDDSAction(IData d) {
		super(VxVmCommon.resource.getText("CREATE_DDS"));
		this.data = d;

		// The conversion runs only once, here. If the data has the wrong type, the exception is
		// logged and iSNS remains null for every later dialog.
		try {
			iSNS = VmObjectFactory.createiSNS(data);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();

		CreateDDSDialog dlg = new CreateDDSDialog(parent, iSNS);

		dlg.setVisible(true);
	}
}
