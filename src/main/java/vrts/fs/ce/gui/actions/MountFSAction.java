/*
 * Opens the mount dialog for the data object given at construction, parented to the main frame and
 * built anew on each invocation. Errors while creating or showing it are logged, not propagated.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.MountFileSystemDialog;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;

public class MountFSAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private IData obj = null;

	public MountFSAction(IData object, ImageIcon icon) {
		super(FSCommon.resource.getText("Mount_File_System_ID"));

		obj = object;
	}

	public MountFSAction(IData object) {
		super(FSCommon.resource.getText("Mount_File_System_ID"));

		obj = object;
	}

	public void actionPerformed(ActionEvent ae) {

		try {

			// The cast assumes a VBaseFrame; any other frame type raises ClassCastException, which
			// the catch below logs.
			VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
			MountFileSystemDialog dlg = new MountFileSystemDialog(parentFrame,
					obj);

			dlg.setVisible(true);
		} catch (Exception e) {
			Bug.log(e);
		}
	}
}
