/*
 * Starts adding a mirror to one volume. On OS type 0 it first checks that some disk in the disk
 * group has free gaps, ignoring disks the volume already uses for data. If none has, it warns and
 * stops; otherwise it opens AddMirrorWizard with this action. doOperation then takes the prepared
 * add-mirror operation from dlg, configures and runs it, and records any progress task it returns.
 * For other OS types the disk check is skipped and the wizard opens directly.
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
import vrts.vxvm.ce.gui.voltasks.VmAddMirrorDialog;
import vrts.vxvm.ce.gui.wizards.AddMirrorWizard;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeAddmirror;
import vrts.util.resource.VLocalizedResource;

public class VolAddMirrorAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;
    protected VmVolume volume;
    /**
     * doOperation reads its operation from this dialog, so it must refer to a dialog before
     * doOperation is called.
     */
    protected VmAddMirrorDialog dlg;

    public VolAddMirrorAction(VmVolume volume)
    {
	super(VxVmCommon.resource.getText("ADD_ID"));
	this.volume = volume;
    }

    public void actionPerformed(ActionEvent e)
    {
	if (volume != null)
        {
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		boolean canAddMirror = true;
		int OSType = VxVmCommon.getOSType(volume.getIData());
		// Only OS type 0 runs the disk check; otherwise canAddMirror stays true.
		if (OSType == 0)
			canAddMirror = isEnoughDisks();
		if (!canAddMirror)
			VOptionPane.showMessageDialog(frame, VxVmCommon.resource.getUMIMessage("VmAddMirrorDialog_NO_SPACE_ID", VLocalizedResource.WARNING), VxVmCommon.resource.getText("PRODUCT_NAME"), JOptionPane.WARNING_MESSAGE);
		else {
			AddMirrorWizard wizard = new AddMirrorWizard(volume.getIData(),this);
			wizard.setVisible(true);
		}
	}
    }

    private boolean isEnoughDisks() {

	VmDiskGroup diskgroup = volume.getDiskGroup();
	Vector disks = new Vector();
	// Disks the volume uses for data are removed, while log-only disks remain candidates. With no
	// disk group, disks stays empty and the method returns false.
	if (diskgroup != null) disks =
		VxVmCommon.getExcludedDisksLists(diskgroup.getDisks(),
				volume.getDisksForVolumeExcludeLog());
	Vector availDisks  = new Vector();
	for(int i=0; i<disks.size(); i++)
	{ 		VmDisk dsk = (VmDisk)disks.elementAt(i);
		Vector v = dsk.getGaps();
		// A null or empty gap list means no free region, so that disk is not counted.
		if (v != null) {
			if (v.size() > 0)
				availDisks.addElement(dsk);
		}
	}
	// Example: candidate disks with gap lists of size 0, null and 2 give one available disk, so
	// the result is true.
	if (availDisks.size() == 0)
		return false;
	return true;
    }

    public OperationResponse doOperation() throws XError
    {
	VmVolumeAddmirror volumeAddmirrorOp = dlg.getAddMirrorOp();
	configureOperation(volumeAddmirrorOp);
	OperationResponse response = volumeAddmirrorOp.doOperation();
	VmProgress task = volumeAddmirrorOp.getTask();
	// setTask is only called when the operation produced a task; otherwise the action keeps
	// whatever task it already had.
	if (task!=null)
	    setTask(task);
	return response;
    }
}
