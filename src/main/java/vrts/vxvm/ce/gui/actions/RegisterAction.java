/*
 * Runs a fixed external command when the Register action fires; the label comes from REGISTER_STR,
 * and the second constructor adds an icon.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;

public class RegisterAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;

	public RegisterAction(IData data) {
		super(VxVmCommon.resource.getText("REGISTER_STR"));

	}

	public RegisterAction(IData data, ImageIcon icon) {
		super(VxVmCommon.resource.getText("REGISTER_STR"), icon);

	}

	public void actionPerformed(ActionEvent ae) {
		try {
			// Runtime.exec starts a separate process and returns at once, so the exit status and
			// output are never read.
			Process registerProcess = Runtime.getRuntime().exec(new String("siglicolr -p 0 27 23"));
		} catch (Exception ex) {
			// failures are ignored
		}
	}

}
