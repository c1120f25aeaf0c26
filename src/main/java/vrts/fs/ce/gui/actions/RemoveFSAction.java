/*
 * Asks the user to confirm removing the file system, inserting the object's id into the localized
 * message text. Any failure while building or showing the confirmation dialog is logged, not
 * propagated.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;

public class RemoveFSAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private IData obj = null;

	public RemoveFSAction(IData object, ImageIcon icon) {
		super(FSCommon.resource.getText("Remove_File_System_ID"));

		obj = object;
	}

	public RemoveFSAction(IData object) {
		super(FSCommon.resource.getText("Remove_File_System_ID"));

		obj = object;
	}

	public void actionPerformed(ActionEvent ae) {

		try {

			// Cast to JFrame, not VBaseFrame, so any JFrame parent is accepted.
			JFrame parentframe = (JFrame) Environment.getParentFrame();

			String title = "";
			String msg = FSCommon.resource.getText("REMOVE_FS_MSG_ID");
			String p0 = obj.getId().toString();

			// MessageFormat puts the id in place of the {0} placeholder; single quotes in the
			// resource text act as MessageFormat quoting and are not printed.
			msg = MessageFormat.format(msg, p0);
			title = FSCommon.resource.getText("CONFIRM_ID");

			int msgRet = VOptionPane.showConfirmationDialog(parentframe, title,
					msg, false, false);

			if (msgRet == VOptionPane.YES_ANSWER) {

			}
		} catch (Exception e) {
			Bug.log(e);
		}
	}
}
