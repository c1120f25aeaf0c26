/*
 * Opens the add-log dialog for the first volume in its list, but only after checking that the
 * volume's disk group has a disk with unallocated space. The check keeps disks whose
 * getUnallocated is above zero and removes disks excluded by the layout. If none remain, it shows
 * a no-space warning and returns. The dialog receives this action, while doOperation itself
 * returns null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmAddLogDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.util.resource.VLocalizedResource;

public class VolAddLogAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    private Vector volumes = new Vector();

    public VolAddLogAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("ADD_ID"));
	volumes.add(volume);
    }
    
    public VolAddLogAction(Vector volumes)
    {
	super(VxVmCommon.resource.getText("ADD_ID"));
	this.volumes = volumes;
    }

    public void actionPerformed(ActionEvent e)
    {
	VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();

	// Only the first volume is examined, even when the Vector constructor supplied several.
	VmVolume volume = (VmVolume)volumes.elementAt(0);
	VmDiskGroup diskgroup = volume.getDiskGroup();
	Vector avaDisks  = new Vector();
	Vector disks = new Vector();
	// With no disk group, disks stays empty, so the check below reports no space.
	if (diskgroup != null) disks = diskgroup.getDisks();
	for(int i=0; i<disks.size(); i++)
        {
			VmDisk d = (VmDisk)disks.elementAt(i);
		// Example: a disk with 0 unallocated is skipped, and one with 2048 is kept.
		if (d.getUnallocated() > 0) {
	    avaDisks.addElement(d);
		}
	}
	// Leave out disks already used by the volume's logs, or by the
	// volume itself for a type 1 layout.
	if (volume.getNummirrors() > 1) {
	    // The mirror count is tested first, so the type 1 test below only applies to volumes with
	    // at most one mirror.
	    avaDisks = VxVmCommon.getExcludedDisksLists(avaDisks, volume.getDisksForLogs());
	}else if (volume.getType() == 1) {
	    avaDisks = VxVmCommon.getExcludedDisksLists(avaDisks, volume.getDisksForVolume());
	}
	// The check runs before the dialog is built, so the dialog is never opened with zero candidate
	// disks.
	if (avaDisks.size() == 0) {
	    VOptionPane.showMessageDialog(frame, VxVmCommon.resource.getUMIMessage("VmAddLogDialog_NO_SPACE_ID", VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
	    return;
	}

	VmAddLogDialog dialog = new VmAddLogDialog(frame, volume, this);
	dialog.setVisible(true);
    }

    public OperationResponse doOperation() throws XError
    {
	return null;
    }
}
