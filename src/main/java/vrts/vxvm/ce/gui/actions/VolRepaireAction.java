/*
 * Repairs a volume through one of two dialogs, chosen by the kind of volume. actionPerformed
 * records the choice in nRepairType and opens that dialog, handing it this action. doOperation
 * then takes the repair operation from the dialog and makes it asynchronous when the volume's OS
 * type is nonzero. It runs the operation and registers any returned progress task through setTask.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRepairMirroredVolumeDialog;
import vrts.vxvm.ce.gui.voltasks.VmRepairVolumeDialog;
import vrts.vxvm.util.objects2.VmMirrorRepair;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRepair;

public class VolRepaireAction extends VmDefaultTaskAction 
{

    private static final long serialVersionUID = 1L;
    
    private VmVolume volume;
    public VolRepaireAction(VmVolume v) 
    { 
        super(VxVmCommon.resource.getText("REPAIR_ID"));
	volume = v;
    } 

    public void actionPerformed(ActionEvent e) 
    { 
	if (volume != null) {
	    // Type 1 gets the plain repair dialog. Otherwise only a volume with more than one mirror
	    // gets the mirrored dialog; any other volume opens nothing and leaves nRepairType
	    // unchanged.
	    if (volume.getType() == 1) {
	    	nRepairType = 1;
            VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	    	dlgV = new VmRepairVolumeDialog(parent, volume, this);
	    	dlgV.setVisible(true);
	    } else if (volume.getNummirrors() > 1){
	    	nRepairType = 2;
            VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	    	dlgM = new VmRepairMirroredVolumeDialog(parent, volume, this);
	    	dlgM.setVisible(true);
	    }
	}
    }

    public OperationResponse doOperation() throws XError { 
	VmProgress t = null;
	OperationResponse response = null;
	// With nRepairType still 0, neither branch runs and null is returned.
	if (nRepairType == 1) {
	    VmVolumeRepair repairOp = dlgV.getVolumeRepairOp();
	    configureOperation(repairOp);
	    if (VxVmCommon.getOSType(volume.getIData()) != 0) {
	    	repairOp.setAsynchronous(true);
	    }
	    response = repairOp.doOperation();
            t = repairOp.getTask();
            if(t != null)
                this.setTask(t);
	} else if (nRepairType == 2) { // mirrors > 1
	    VmMirrorRepair repairOp = dlgM.getVolumeRepairOp();
            // The mirrored path sets the interface and dispatch object directly instead of calling
            // configureOperation. An empty interface string is not passed on.
            if(iinterface.length() > 0)
                repairOp.setInterface(iinterface);
            if(dispatchObject != null)
                repairOp.setDispatchObject(dispatchObject.getIData());
	    if (VxVmCommon.getOSType(volume.getIData()) != 0) {
	    	repairOp.setAsynchronous(true);
	    }
	    response = repairOp.doOperation();
            t = repairOp.getTask();
            if(t != null)
                this.setTask(t);
	} 
	return response;
    }

    // Local members
    protected VmRepairVolumeDialog dlgV;
    protected VmRepairMirroredVolumeDialog dlgM;
    protected int nRepairType = 0;
    protected String iinterface = "";

}
