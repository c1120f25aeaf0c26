/*
 * Opens a dialog for removing nodes from a domain. The constructor converts the given data into a
 * VmDomain once through the factory; on an InvalidTypeException the error is logged and dd stays
 * null. Each firing builds and shows a new dialog for that domain, replacing the one held in the
 * field.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.VmDDRemoveNodeDialog;
import vrts.vxvm.util.objects2.VmDomain;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Class to facilitate removing nodes.
 */
public class RemoveNodeAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * custom data obj
	 */
	private IData data = null;

	/**
	 * The domain to remove nodes from.
	 */
	VmDomain dd = null;
	private VmDDRemoveNodeDialog dlg;

	public RemoveNodeAction(IData data) {

		super(VxVmCommon.resource.getText("REMOVE_NODE"));

		this.data = data;
		try {
			dd = VmObjectFactory.createDD(this.data);
		} catch (InvalidTypeException ite) {
			Bug.log(ite);
		}
	}

	/**
	 * The domain is resolved only in the constructor, so every firing reuses the same object,
	 * including a null one.
	 */
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
		dlg = new VmDDRemoveNodeDialog(parentFrame, dd);
		dlg.setVisible(true);
	}

}
