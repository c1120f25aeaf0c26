package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.gui.dialogs.SMTPDialog;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Although the label key is capacity monitoring, this action opens the SMTP dialog.
 */
public class ConfigCapMonAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private VmObject object;

	/** this one is for config Capacity Monitoring */
	public ConfigCapMonAction(VmObject object) {
		super(VxVmCommon.resource.getText("CAPACITY_ID"));
		// Must not be null, because actionPerformed calls getIData on it.
		this.object = object;
	}

	/**
	 * when responding to this event, it will display the appropriate dialog
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {

		/* put up appropriate dialog here */

		VBaseFrame parent = (VBaseFrame) Environment.getParentFrame();
		// The dialog takes the underlying IData, not the VmObject wrapper.
		SMTPDialog dialog = new SMTPDialog(parent, this.object.getIData());

		dialog.setVisible(true);
	}
}
