/*
 * Opens a file-explorer window for a storage object: actionPerformed picks a path, preferring the
 * object's first mount point, then its DRIVE LETTER property, then c:, and passes it to the
 * explorer command.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;

public class ExploreAction extends AbstractAction {

    public ExploreAction(IData obj, ImageIcon icon) {
	super(VxVmCommon.resource.getText("EXPLORE_ID"));
	this.obj = obj;
    }

    public ExploreAction(IData obj) {
	super(VxVmCommon.resource.getText("EXPLORE_ID"));
	this.obj = obj;
    }

    public void actionPerformed(ActionEvent e) {
	try {
	    // Example: with DRIVE LETTER E and no mount points, the command becomes "explorer E\".
	    String mp = "c:";
	    Property property = obj.getProperty("DRIVE LETTER");
	    if (property != null)
		mp = property.getValue().toString() + "\\";

	    // Read after the drive letter so that a mount point replaces it.
	    Vector vec = VxVmCommon.getMountPoint(obj);
	    if (vec != null && vec.size() > 0) {
		mp = (String) vec.elementAt(0);
	    }

	    if (mp.length() > 0)
	        Runtime.getRuntime().exec(new String("explorer " + mp));
	    else
	        Runtime.getRuntime().exec(new String("explorer"));
	} catch (Exception ex) {
	    Bug.log(this, "failed to explore !");
	    Bug.log(ex);
	}
    }

    private IData obj;
    private static final long serialVersionUID = 1L;
}
