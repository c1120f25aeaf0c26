/*
 * Opens a volume usage dialog for one or more volumes and runs the operation that dialog builds.
 * actionPerformed must run before doOperation, because doOperation reads its operation from the
 * dialog that actionPerformed creates and stores in usageDialog.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmVolumeUsageDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;

public class VolumeUsageAction extends VmDefaultTaskAction
{
    private static final long  serialVersionUID = 1L;
    /**
     * Starts as an empty vector so the single-volume constructor can add to it; the vector
     * constructor replaces it with the caller's vector.
     */
    private Vector             volumes = new Vector();
    private VmVolumeUsageDialog usageDialog;

    public VolumeUsageAction(Vector volumes) {
	super(VxVmCommon.resource.getText("VOLUME_USAGE_ID"));
	this.volumes = volumes;
    }

    public VolumeUsageAction(VmVolume volume) {
	super(VxVmCommon.resource.getText("VOLUME_USAGE_ID"));
	volumes.add(volume);
    }
    
    public void actionPerformed(ActionEvent evt) {

	// A null vector passed to the first constructor means no dialog is shown.
	if (volumes != null) {
	    VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
	    usageDialog = new VmVolumeUsageDialog(frame, volumes, this); 	    
	    usageDialog.setVisible(true);
	}
    }

    public OperationResponse doOperation() throws XError {
	
	VmVolumeSetrdpol obj = usageDialog.getVolumeSetrdpolOp();	    
	configureOperation(obj);
	OperationResponse eor = obj.doOperation();

	// The progress task is handed to the base action only when the operation returns one;
	// otherwise the current task stays as it was.
	VmProgress task = obj.getTask();
	if (task != null) {
            setTask(task);
        }

        return eor;
    }
}
