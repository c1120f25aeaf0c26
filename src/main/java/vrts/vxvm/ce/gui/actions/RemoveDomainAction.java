/*
 * Opens a dialog for removing domains from a domain set. The constructor converts the given data
 * into a VmDomainSet once through the factory; if the data has the wrong type, the
 * InvalidTypeException is logged and dds stays null. Each time the action fires, a new dialog is
 * built for that same set.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.iscsitasks.VmDDSRemoveDDDialog;
import vrts.vxvm.util.objects2.VmDomainSet;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Class to facilitate removing domains.
 */
public class RemoveDomainAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	/**
	 * custom data obj
	 */
	private IData data = null;

	/**
	 * The domain set to remove domains from.
	 */
	VmDomainSet dds = null;
	VmDDSRemoveDDDialog dlg;

	public RemoveDomainAction(IData data) {

		super(VxVmCommon.resource.getText("REMOVE_DD"));

		this.data = data;
		try {
			dds = VmObjectFactory.createDDS(data);
		} catch (InvalidTypeException ite) {
			Bug.log(ite);
		}
	}

	/**
	 * dds is handed over as it is, even when a failed factory call left it null.
	 */
	public void actionPerformed(ActionEvent ae) {
		VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
		dlg = new VmDDSRemoveDDDialog(parentFrame, dds);
		dlg.setVisible(true);
	}

}
