/*
 * A task action that opens the replace dialog for a single disk, passing this action to it. If the
 * dialog reports bNoOp as soon as it is constructed, it is disposed without ever being shown.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmReplaceDiskDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class DiskReplaceAction extends VmDefaultTaskAction {

	private static final long serialVersionUID = 1L;
	private Vector disks = new Vector();
	
	public DiskReplaceAction( VmDisk disk ) {
        
        super(VxVmCommon.resource.getText("REPLACE_ID"));
        
        disks.add( disk );
    }
    
    public DiskReplaceAction( Vector disksToReplace ) {
        super( VxVmCommon.resource.getText("REPLACE_ID") );
        
        disks = disksToReplace;
	}
    
    public void actionPerformed(ActionEvent event) {
		// Only element 0 is used, so the vector needs at least one VmDisk.
		VmDisk disk = (VmDisk) disks.elementAt(0);
        
        VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
        
        VmReplaceDiskDialog dlg = new VmReplaceDiskDialog( frame, disk, this );
        // bNoOp is read right after the constructor returns, so the dialog has to decide it during
        // construction.
        if ( ! dlg.bNoOp ) {
            dlg.setVisible( true );
        }
        else {
            dlg.setVisible( false );
            dlg.dispose( );
            dlg = null;
        }
    }
	
    public OperationResponse doOperation() throws XError {
        // This always returns null, and no operation is run here.
        return( null );
    }
}
