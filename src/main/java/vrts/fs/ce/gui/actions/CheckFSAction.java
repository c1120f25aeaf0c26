/*
 * Swing action whose name is the localized check-file-system text, looked up once at construction,
 * for use as a menu or toolbar entry.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;

public class CheckFSAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	public CheckFSAction(IData object, ImageIcon icon) {
		super(FSCommon.resource.getText("Check_File_System_ID"));
	}

	public CheckFSAction(IData object) {
		super(FSCommon.resource.getText("Check_File_System_ID"));
	}

	public void actionPerformed(ActionEvent ae) {

	}
}
