/*
 * Task action that builds an iSNS object from the given IData when it is constructed. When fired,
 * it opens a CreateDDDialog for that object, owned by the application's parent frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.CreateDDDialog;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmiSNS;

public class CreateDDAction extends VmDefaultTaskAction {
	private static final long serialVersionUID = 1L;

	private IData data = null;

	private VmiSNS iSNS;

	public CreateDDAction(IData d) {
		super(VxVmCommon.resource.getText("CREATE_DD"));
		this.data = d;

		// The iSNS object is built once per action. An InvalidTypeException is logged and leaves
		// iSNS null, and the dialog then receives that null.
		try {
			iSNS = VmObjectFactory.createiSNS(data);
		} catch (InvalidTypeException e) {
			Bug.log(e);
		}
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();

		CreateDDDialog dlg = new CreateDDDialog(parent, iSNS);

		dlg.setVisible(true);
	}
}
