/*
 * Resizes a volume through a VmResizeVolumeDialog that is given this action. doOperation takes the
 * resize operation from the dialog, configures it and runs it, asynchronously when the OS type is
 * nonzero, then registers any returned progress task.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmResizeVolumeDialog;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeResize;

public class VolResizeAction extends VmDefaultTaskAction 
{

    private static final long serialVersionUID = 1L;
    
    protected VmVolume volume;
    /**
     * Lets a caller supply its own action title in place of the default expand text.
     */
    public VolResizeAction(VmVolume v, String title) 
    { 
        super(title);
	volume = v;
    } 

    public VolResizeAction(VmVolume v) 
    { 
	super(VxVmCommon.resource.getText("EXPAND_ID"));
	volume = v;
    } 

    public void actionPerformed(ActionEvent e) 
    { 
	if (volume != null) {
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	// The OS type only picks the dialog title key: 0 uses the expand title, and any other value
	// uses the resize title.
	if (VxVmCommon.getOSType(volume.getIData()) == 0) {
	    dlg = new VmResizeVolumeDialog(parent, volume, this, "ExpandVolume_TITLE");
	} else {
	    dlg = new VmResizeVolumeDialog(parent, volume, this, "ResizeVolume_TITLE");
	}
	dlg.setVisible(true);
	}
    }

    public OperationResponse doOperation() throws XError { 
        VmProgress t = null;
	VmVolumeResize repairOp = dlg.getVolumeResizeOp();
	configureOperation(repairOp);
	if (VxVmCommon.getOSType(volume) != 0) {
	    repairOp.setAsynchronous(true);
	}
	OperationResponse response = repairOp.doOperation();
        t = repairOp.getTask();
        if(t != null)
            this.setTask(t);
	return response;
    }

    // Local members
    protected VmResizeVolumeDialog dlg;
}
