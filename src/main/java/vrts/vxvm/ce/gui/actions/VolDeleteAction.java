/*
 * Deletes one or more volumes after the user confirms them in QueryConfirmation. For each
 * confirmed volume it builds a VmMiscDestroy operation, and removeVolume decides what to do. A
 * volume that is not open is destroyed at once. An open volume on OS type 0 is destroyed with
 * force only if the user answers yes. On other OS types an in-use warning is shown and the volume
 * is kept. OSType is an instance field set before each removeVolume call, and errors are logged
 * with Bug.log.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmMiscDestroy;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

public class VolDeleteAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private Vector volumes = new Vector();
    /**
     * Set per volume by deleteVolumes and read by removeVolume; a direct removeVolume call uses
     * the last value set, or 0 at first.
     */
    private int OSType = 0;

    public VolDeleteAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("VOL_DELETE_ID"));

	volumes.add(volume);
    }

    public VolDeleteAction(Vector volumes)
    {
	super(VxVmCommon.resource.getText("VOL_DELETE_ID"));
	this.volumes = volumes;
    }

    public void actionPerformed(ActionEvent e)
    {
	String title = VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", ((VmVolume)volumes.elementAt(0)).getIData());
	String message = VxVmCommon.resource.getText("DELETE_MSG_ID");
        String mmessage = VxVmCommon.resource.getText("MULTI_DELETE_MSG_ID");
        Vector list = new Vector();
        QueryConfirmation confirm = new QueryConfirmation(title, message, mmessage, volumes);
        list = confirm.makeQuery();
        if (list!=null)
            {
		deleteVolumes(e, list);
            }
    }
    /**
     * Lets callers delete an already chosen list without the confirmation prompt.
     */
    public void deleteVolumes(Vector volumes) {

	deleteVolumes(null, volumes);
    }

    public void deleteVolumes(ActionEvent e, Vector volumes) {

	VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
	for(int i=0; i<volumes.size(); i++)
	    {
		VmVolume volume = (VmVolume)volumes.elementAt(i);
		OSType = VxVmCommon.getOSType(volume.getIData());
		VmMiscDestroy miscDestroyOp = new VmMiscDestroy(volume);
		// The operation is configured before removeVolume, so the force parameter is added to an
		// already configured operation.
		configureOperation(miscDestroyOp);
		removeVolume(miscDestroyOp, volume, frame);
	    }
    }


    public void removeVolume(VmMiscDestroy miscDestroyOp,
			     VmVolume volume,
			     VBaseFrame frame
			     )  {
	try
            {
		if (!volume.isVolumeOpened()) {
		    miscDestroyOp.doOperation();
		}
		else {
		    if (OSType == 0) {
			Object[] os = {volume.getName()};

			// The prompt title is built from the first volume in the action's own volumes field,
			// not from the volume being deleted.
			int choice = VOptionPane.showConfirmDialog(
							  frame,
							  MessageFormat.format(VxVmCommon.resource.getText("FORCE_ONE_ID"), os),
							  VxVmCommon.getLocalizedDialogTitle("VOL_DELETE_ID", ((VmVolume)volumes.elementAt(0)).getIData()),
							  JOptionPane.YES_NO_OPTION,
							  JOptionPane.QUESTION_MESSAGE);
			if (choice == JOptionPane.YES_OPTION) {
			    // force is set only after a yes answer; a no answer leaves the volume in place
			    // with no further message.
			    miscDestroyOp.setParameter("force", true);
			    miscDestroyOp.doOperation();
			}
		    } else {
			Object[] os = {volume.getName()};
			String msg =  MessageFormat.format(VxVmCommon.resource.getText("VOLUME_INUSE_ID"), os);
			VOptionPane.showMessageDialog(frame,VxVmCommon.resource.getUMIMessage("VOLUME_INUSE_ID",msg,VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
		    }
		}
	    }
	catch(XError err)
            {
		// A failure on one volume is only logged, and the loop in deleteVolumes goes on to the
		// next volume.
		Bug.log(err);
            }
    }

    public OperationResponse doOperation() throws XError
    {
	return null;
    }
}
