/*
 * A menu action that opens the rename dialog for a disk. It passes the disk's dm name and the disk
 * to a dialog parented to the application frame.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmRenameDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class DiskRenameAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	/**
	 * The Vector constructor keeps the caller's vector. The vector must not be empty, because the
	 * action reads element 0.
	 */
	private Vector disks = new Vector();
	
	public DiskRenameAction( VmDisk disk ) {
		super(VxVmCommon.resource.getText("RENAME_DISK_ID"));
		disks.add( disk );
	}
	
    public DiskRenameAction( Vector disks ) {
		super(VxVmCommon.resource.getText("RENAME_DISK_ID"));
		this.disks = disks;
	}
	
	public void actionPerformed( ActionEvent event ) {
		// Only the first disk is renamed. Any other disks in the vector are ignored.
		VmDisk disk = (VmDisk) disks.elementAt(0);
        String dmname = disk.getDmname( );
        
        VmRenameDiskDialog dlg = new VmRenameDiskDialog( (VBaseFrame)Environment.getParentFrame(), dmname, disk );
        dlg.setVisible( true );
	}
}
