/*
 * Resizes a volume's shadow storage through a VmResizeSStorageDialog that holds this action.
 * doOperation takes the prepared operation from the dialog, configures it and runs it,
 * asynchronously when the volume's OS type is nonzero. It then registers any progress task the
 * operation returns.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmResizeSStorageDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeResizeSStorage;

public class VolResizeSStorageAction extends VmDefaultTaskAction 
{

    private static final long serialVersionUID = 1L;
    
    protected VmVolume volume;
    public VolResizeSStorageAction(VmVolume v, String title) 
    { 
        super(title);
	volume = v;
    } 

    public VolResizeSStorageAction(VmVolume v) 
    { 
	super(VxVmCommon.resource.getText("RESIZE_SHADOW_STORAGE_ID"));
	volume = v;
    } 

    public void actionPerformed(ActionEvent e) 
    { 
	// With a null volume the action does nothing. doOperation relies on dlg having been created
	// here first.
	if (volume != null) {
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	dlg = new VmResizeSStorageDialog(parent, volume, this);
	dlg.setVisible(true);
	}
    }

    public OperationResponse doOperation() throws XError { 
        VmProgress t = null;
	VmVolumeResizeSStorage repairOp = dlg.getVolumeResizeSStorageOp();
	configureOperation(repairOp);
	if (VxVmCommon.getOSType(volume) != 0) {
	    repairOp.setAsynchronous(true);
	}
	OperationResponse response = repairOp.doOperation();
        t = repairOp.getTask();
        // When the operation returns no task, the action's task is left unchanged.
        if(t != null)
            this.setTask(t);
	return response;
    }

    // Local members
    protected VmResizeSStorageDialog dlg;
}
