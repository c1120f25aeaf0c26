/*
 * Opens VmBreakMirrorDialog for the first volume in its list and hands it this action. doOperation
 * returns null, so this class performs no break work itself.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmBreakMirrorDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VolBreakMirrorAction extends VmDefaultTaskAction {


    private static final long serialVersionUID = 1L;
    /**
     * Holds either a one-element list built by the single-volume constructor or the caller's own
     * Vector.
     */
    private Vector volumes = new Vector();

    public VolBreakMirrorAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("BREAK_ID"));

	volumes.add(volume);
    }

    public VolBreakMirrorAction(Vector volumes)
    {
	super(VxVmCommon.resource.getText("BREAK_ID"));
	this.volumes = volumes;
    }

    public void actionPerformed(ActionEvent e)
    {
	// Only element 0 is used; an empty Vector makes elementAt throw
	// ArrayIndexOutOfBoundsException.
	VmVolume volume = (VmVolume)volumes.elementAt(0);
	VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();

	VmBreakMirrorDialog dlg = new VmBreakMirrorDialog(frame, volume, this);
	dlg.setVisible(true);
    }

    public OperationResponse doOperation() throws XError
    {
	return null;
    }
}
