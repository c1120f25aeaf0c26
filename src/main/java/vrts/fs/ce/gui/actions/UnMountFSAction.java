/*
 * Swing action whose name is the localized unmount text, read once at construction, for use as a
 * menu or toolbar entry.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;

public class UnMountFSAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	public UnMountFSAction(IData object, ImageIcon icon) {
		super(FSCommon.resource.getText("UnMount_File_System_ID"));
	}

	public UnMountFSAction(IData object) {
		super(FSCommon.resource.getText("UnMount_File_System_ID"));
	}

	public void actionPerformed(ActionEvent ae) {

	}
}
