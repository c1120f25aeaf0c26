/*
 * Opens the disk monitoring dialog for the held disks and then calls doOperation, which returns
 * null without doing anything. A null vector makes actionPerformed return before any dialog is
 * built.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmDiskMonitoringDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class DiskMonitoringAction 
extends VmDefaultTaskAction {
	private static final long serialVersionUID = 1L;
	private Vector disks;
    private VmDiskMonitoringDialog monitoringDialog;
    
    public DiskMonitoringAction(Vector disks) {
        super(VxVmCommon.resource.getText("DISK_MONITORING_ID"));
        this.disks = disks;
    }
    
    public DiskMonitoringAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("DISK_MONITORING_ID"));
        disks = new Vector();
        disks.add(disk);
    }

    public void actionPerformed(ActionEvent event) {
        if(disks == null) {
            return;
        }

        VBaseFrame par = (VBaseFrame) Environment.getParentFrame();
        // The dialog receives this action along with the disk vector.
        monitoringDialog = new VmDiskMonitoringDialog(par, disks, this);
        
        monitoringDialog.setVisible(true);

        try
        {
            // This runs right after setVisible returns, so whether it waits for the dialog to
            // close depends on the dialog's modality.
            doOperation();
        } catch (XError e) {
        }
    }

    public OperationResponse doOperation() throws XError {
        return null;
    }
}
