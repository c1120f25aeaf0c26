/*
 * A menu action that opens the recover dialog for a disk. It passes the disk's dm name and the
 * disk itself to the dialog, which is parented to the application frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmRecoverDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class DiskRecoverAction extends AbstractAction {


	private static final long serialVersionUID = 1L;
	/**
	 * The Vector constructor stores the caller's vector as given.
	 */
	private Vector disks = new Vector();
	
	public DiskRecoverAction( VmDisk disk ) {
		super(VxVmCommon.resource.getText("DISK_RECOVER_ID"));
		disks.add( disk );
	}
	
    public DiskRecoverAction( Vector disks ) {
		super(VxVmCommon.resource.getText("DISK_RECOVER_ID"));
		this.disks = disks;
	}
	
	public void actionPerformed( ActionEvent event ) {
		// Only element 0 is recovered, even when more disks were supplied. An empty vector throws
		// here.
		VmDisk disk = (VmDisk) disks.elementAt(0);
        String dmname = disk.getDmname( );
        
        VmRecoverDiskDialog dlg = new VmRecoverDiskDialog( (VBaseFrame)Environment.getParentFrame(), dmname, disk );
        dlg.setVisible( true );		
	}
}
