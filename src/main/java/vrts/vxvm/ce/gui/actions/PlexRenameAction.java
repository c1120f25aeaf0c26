/*
 * Opens the rename dialog for a plex from a menu action. Either constructor stores the plexes in a
 * vector, but only the first element is used, and its current name is passed to the dialog as the
 * starting value.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.plextasks.VmRenamePlexDialog;
import vrts.vxvm.util.objects2.VmPlex;

public class PlexRenameAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private Vector plexes;

	public PlexRenameAction(VmPlex plex) {
		super(VxVmCommon.resource.getText("RENAME_PLEX_ID"));

		plexes = new Vector();
		plexes.add(plex);
	}

	public PlexRenameAction(Vector v) {
		super(VxVmCommon.resource.getText("RENAME_PLEX_ID"));

		plexes = v;
	}

	/**
	 * Requires a non-empty vector, because elementAt(0) throws on an empty one.
	 */
	public void actionPerformed(ActionEvent a) {
		VmPlex vmplex = (VmPlex) plexes.elementAt(0);
		String pName = vmplex.getName();
		VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
		VmRenamePlexDialog dlg = new VmRenamePlexDialog(parentFrame, pName, vmplex);
		dlg.setVisible(true);
	}
}
