/*
 * Clears the hot-spare setting on disks after confirmation. actionPerformed titles the dialog from
 * the first disk and lets QueryConfirmation return the accepted disks. diskSetSpare then runs
 * VmDiskSetspare with the value false on each one.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetspare;

public class DiskNoSpareAction 
    extends AbstractAction {
	private static final long serialVersionUID = 1L;
	private Vector disks;
    
    public DiskNoSpareAction(Vector disks) {
        super(VxVmCommon.resource.getText("DISK_NOHOT_SPARE_ID"));
        this.disks = disks;
    }
    
    public DiskNoSpareAction(VmDisk disk) {
        super(VxVmCommon.resource.getText("DISK_NOHOT_SPARE_ID"));
        disks = new Vector();
        disks.add(disk);
    }

    public void actionPerformed(ActionEvent event) {
        // The first disk supplies the title context, and an empty vector throws here.
        String title = VxVmCommon.getLocalizedDialogTitle("DISK_NOHOT_SPARE_ID",((VmDisk)disks.elementAt(0)).getIData());
        String single = VxVmCommon.resource.getText("DISK_HOT_SPARE_MSG_ID");
        String multi  = VxVmCommon.resource.getText("MULTI_DISK_HOT_SPARE_MSG_ID");
        Vector toSpare = new Vector();
        
        toSpare = (new QueryConfirmation(title, single, multi, disks)).makeQuery();        
        // Null means the query was cancelled. An empty result passes through, and diskSetSpare
        // then loops zero times.
        if (toSpare == null)
        	return;
        
        diskSetSpare(toSpare);
    }

    public void diskSetSpare(Vector disks) {
        int i;
        VmDiskSetspare op;
        VmDisk dsk;
        for (i = 0; i < disks.size(); i++) {
        	// The try is per disk, so a failing disk prints its stack trace and the loop continues
        	// with the next one.
        	try {
        		dsk = (VmDisk) disks.elementAt(i);

        		op = new VmDiskSetspare(dsk);
        		// The value is always false here, so this path only clears the setting and never
        		// sets it.
        		op.setValue(false);
        		op.doOperation();
        	} catch (XError e) {
        		e.printStackTrace();
        	}
        }
    }
}
