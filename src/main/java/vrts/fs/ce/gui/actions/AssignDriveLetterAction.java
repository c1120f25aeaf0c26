/*
 * Opens the dialog for assigning a drive letter or path to the data object given at construction.
 * The action's name comes from localized resource text, and each invocation builds a new dialog
 * parented to the application's main frame.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.AssignDriveLetterPathDialog;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;

public class AssignDriveLetterAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private IData obj = null;

	public AssignDriveLetterAction(IData object, ImageIcon icon) {
		super(FSCommon.resource.getText("Assign_Drive_Letter_ID"));

		obj = object;
	}

	public AssignDriveLetterAction(IData object) {
		super(FSCommon.resource.getText("Assign_Drive_Letter_ID"));

		obj = object;
	}

	public void actionPerformed(ActionEvent ae) {

		// The cast assumes the environment's parent frame is a VBaseFrame; any other frame type
		// raises ClassCastException here.
		VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
		AssignDriveLetterPathDialog dlg = new AssignDriveLetterPathDialog(
				parentFrame, obj);

		dlg.setVisible(true);
	}
}
