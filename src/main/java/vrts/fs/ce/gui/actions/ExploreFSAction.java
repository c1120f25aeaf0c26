/*
 * Starts the explorer process on the file system's location. A mount point is preferred over the
 * drive letter, and the drive letter over a fixed default. Any failure, including a null object or
 * a process start error, is logged and not shown.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.Bug;

public class ExploreFSAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private IData obj = null;

	public ExploreFSAction(IData object, ImageIcon icon) {
		super(FSCommon.resource.getText("Explore_File_System_ID"));

		obj = object;
	}

	public ExploreFSAction(IData object) {
		super(FSCommon.resource.getText("Explore_File_System_ID"));

		obj = object;
	}

	public void actionPerformed(ActionEvent ae) {

		try {
			// Used when the object has neither a drive letter property nor a mount point.
			String cmd = "c:";
			Property p = obj.getProperty("DRIVE LETTER");

			if (p != null) {
				// For example, a drive letter value of "E:" becomes "E:\".
				cmd = p.getValue().toString() + "\\";
			}

			Vector mountPoint = FSCommon.getMountPoint(obj);

			if (mountPoint != null && mountPoint.size() > 0) {
				// The first mount point, when there is one, overrides the drive letter.
				cmd = (String) mountPoint.elementAt(0);
			}

			if (cmd.length() > 0) {
			    Runtime.getRuntime().exec(new String("explorer " + cmd));
			}
			else {
				Runtime.getRuntime().exec(new String("explorer"));
			}
		} catch (Exception e) {
			Bug.log(e);
		}
	}
}
