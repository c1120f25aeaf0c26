/*
 * A menu action that opens the ping dialog for a disk, parented to the application's frame, which
 * is cast to VBaseFrame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmPingDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class DiskPingAction extends AbstractAction {


	private static final long serialVersionUID = 1L;
	/**
	 * The Vector constructor keeps the caller's vector as given.
	 */
	private Vector disks = new Vector();
    
    public DiskPingAction( VmDisk disk ) {
        
		super(VxVmCommon.resource.getText("PING_DISK_ID"));
        
        disks.add( disk );
    }
    
    public DiskPingAction( Vector disks ) {
		super(VxVmCommon.resource.getText("PING_DISK_ID"));
		this.disks = disks;
    }
    
	public void actionPerformed(ActionEvent event) {
		// Only the first disk is pinged, even when a vector was supplied. An empty vector makes
		// elementAt(0) throw.
		VmDisk disk = (VmDisk) disks.elementAt(0);
        
		VmPingDiskDialog dlg = new VmPingDiskDialog( (VBaseFrame)Environment.getParentFrame(), disk );
        dlg.setVisible( true );
    }
}
