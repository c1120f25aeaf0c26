/*
 * Converts one disk to GPT style after a confirmation prompt. Only the first disk of the
 * constructor's vector is kept. actionPerformed asks the user, then chooses a basic or a dynamic
 * conversion by comparing the disk type with the localized basic-disk label. Each path builds and
 * runs one conversion operation with style 1.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmBasicDiskConvert;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDynamicDiskConvert;

public class DiskConvertToGPTAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    private VmDisk disk;

    /**
     * The vector must hold at least one element, or elementAt(0) throws
     * ArrayIndexOutOfBoundsException.
     */
    public DiskConvertToGPTAction(Vector disks) {
	super(VxVmCommon.resource.getText("CONVERT_TO_GPT_ID"));

	disk = (VmDisk) disks.elementAt(0);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	if (disk == null) {
	    return;
	}
	VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
	String sTitle = VxVmCommon.getLocalizedDialogTitle("CONVERT_TO_GPT_ID",
		disk.getIData());
	String sMessage = VxVmCommon.resource.getText("ConvertDisk_GPT_CONFIRM");
	Object[] args = new Object[1];
	args[0] = disk.getName();
	// The disk name fills placeholder {0} of the confirmation text.
	String message = MessageFormat.format(sMessage, args);

	int ans = VOptionPane.showConfirmationDialog(frame, sTitle, message,
		false, false);
	// 30000 is the confirmation dialog's "yes" answer
	if (ans != VOptionPane.YES_ANSWER) {
	    return;
	}
	// The comparison is against localized text, so a basic disk must report exactly that label;
	// any other value takes the dynamic path.
	if (disk.getDiskType().equals(VxVmLibCommon.resource.getText("DISK_BASIC_ID"))) {
	    convertBasicDisk();
	} else {
	    convertDynamicDisk();
	}

    }

    public void convertBasicDisk() {

	try {
	    VmBasicDiskConvert vmdiskcop = new VmBasicDiskConvert(disk);
	    // The basic conversion needs this interface identifier set before the style and the run.
	    vmdiskcop.setInterface("{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}");
	    vmdiskcop.setStyle(1); // 1 for GPT
	    vmdiskcop.doOperation();
	} catch (XError err) {
	}
    }

    public void convertDynamicDisk() {
	try {
	    VmDynamicDiskConvert vddisk = new VmDynamicDiskConvert(disk);
	    vddisk.setStyle(1);
	    vddisk.doOperation();
	} // end try
	catch (XError xerror) {
	    // A dynamic conversion failure is logged through Bug.log, while the basic path discards
	    // its XError.
	    Bug.log(xerror);
	}
    }
}
