/*
 * Adds disks to a disk group through either a DiskAddWizard or a VmAddDiskDialog, chosen at run
 * time by the wizardMode preference. The constructors seed either a disk list or a target group,
 * and actionPerformed opens the wizard or the dialog, handing it this action. doOperation then
 * reads the add operation, encapsulation operation, disks and flag from whichever UI
 * actionPerformed created, so it relies on actionPerformed having run first. It runs the add
 * synchronously, passes the new object id back to that UI, and for OS type 0 reads
 * ENCAP_INFO_FLAGS to decide whether to warn and restart the system.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.VmAddDiskDialog;
import vrts.vxvm.ce.gui.wizards.DiskAddWizard;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VDSDiskadd;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;
import javax.swing.JOptionPane;
import vrts.util.resource.VLocalizedResource;

public class DiskAddAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    protected Vector disks;

    protected VmDiskGroup diskgroup;

    protected DiskAddWizard wizard;

    protected VmAddDiskDialog dialog;

    protected VmMiscDiskadd da;

    protected VDSDiskadd vds;

    protected VmMiscDiskencap de;

    /**
     * Recomputed from the preference on every actionPerformed; doOperation uses it to decide
     * whether the wizard or the dialog holds the operations.
     */
    protected boolean wizardmode;

    protected VBaseFrame frame;

    /**
     * Stays 0 with the IData and single-disk constructors, and with the others when the list is
     * empty or the group is null; doOperation's reboot check runs only when this is 0.
     */
    protected int OSType;

    /**
     * True only when the IData constructor found disk groups; the wizard is then built with the
     * extra true argument.
     */
    boolean bFromTaskAssistant;

    public DiskAddAction(IData data) {
	super(VxVmCommon.resource.getText("DiskAddAction_TITLE_ID"));
	bFromTaskAssistant = false;
	wizardmode = true;
	disks = new Vector();
	// With no disk groups a warning is shown and disks stays empty; diskgroup is also null, so
	// actionPerformed later opens nothing.
	Vector dgs = VmObjectFactory.getDiskGroups(data);
	if (dgs == null || dgs.size() == 0) {
	    String msg = VxVmCommon.resource.getUMIMessage("NOT_DG_FOR_OP", VLocalizedResource.WARNING);
	    VOptionPane.showMessageDialog(frame, msg,
		    VxVmCommon.resource.getText("PRODUCT_NAME"),
		    JOptionPane.WARNING_MESSAGE);
	} else {
	    // Uninitialized disks come first in the list, followed by free disks.
	    disks = VmObjectFactory.getUninitializedDisks(data);
	    Vector fdisks = VmObjectFactory.getFreeDisks(data);
	    disks.addAll(fdisks);

	    if (disks.size() > 0) {
		VmDisk disk = (VmDisk) disks.elementAt(0);
		// Appends the first disk once more
		disks.addElement(disk);
	    }
	    bFromTaskAssistant = true;
	}
    }

    public DiskAddAction(VmDisk disk) {
	super(VxVmCommon.resource.getText("DiskAddAction_TITLE_ID"));
	bFromTaskAssistant = false;
	wizardmode = true;
	disks = new Vector();
	disks.addElement(disk);
    }

    public DiskAddAction(Vector disks) {
	super(VxVmCommon.resource.getText("DiskAddAction_TITLE_ID"));
	bFromTaskAssistant = false;
	wizardmode = true;
	this.disks = disks;
	if (disks.size() > 0) {
	    // The OS type is taken from the first disk only.
	    OSType = VxVmCommon.getOSType((VmDisk) disks.elementAt(0));
	}
    }

    public DiskAddAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("DiskAddAction_TITLE_ID"));
	bFromTaskAssistant = false;
	wizardmode = true;
	disks = new Vector();
	diskgroup = dg;
	if (diskgroup != null) {
	    OSType = VxVmCommon.getOSType(diskgroup);
	}
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	// The preference must be present and hold a Boolean, because a missing entry makes the
	// booleanValue call on null throw.
	wizardmode = ((Boolean) VxVmCommon.vup.get("wizardMode"))
		.booleanValue();
	frame = (VBaseFrame) Environment.getParentFrame();

	// A non-empty disk list takes precedence over a target group; with neither, nothing is shown.
	if (disks.size() > 0) {
	    if (wizardmode) {
		wizard = new DiskAddWizard(disks, this);
		if (bFromTaskAssistant) {
		    wizard = new DiskAddWizard(disks, this, true);
		} else {
		    wizard = new DiskAddWizard(disks, this);
		}
		wizard.setVisible(true);
	    } else {
		dialog = new VmAddDiskDialog(frame, disks, this);
		dialog.setVisible(true);
	    }
	} else if (diskgroup != null) {
	    if (wizardmode) {
		wizard = new DiskAddWizard(diskgroup, this);
		wizard.setVisible(true);
	    } else {
		dialog = new VmAddDiskDialog(frame, diskgroup, this);
		dialog.setVisible(true);
	    }
	}
    }

    @Override
    public OperationResponse doOperation() throws XError {
	int encapinfoflag = 0;
	Vector disks = new Vector();
	int bEncap = 0;
	// Both branches fetch the same encapsulation op, disk list and flag from the wizard; only the
	// add operation differs. With wizard mode off the dialog holds them (it makes no VDS add).
	boolean bVDSType = wizardmode && wizard.getVDSType();
	if (!wizardmode) {
	    da = dialog.getDiskAddOp();
	    de = dialog.getDiskEncapOp();
	    disks = dialog.getSelectedDisks();
	    encapinfoflag = dialog.getEncapInfoFlag();
	} else if (bVDSType) {
	    vds = wizard.getVDSDiskAddOp();
	    de = wizard.getDiskEncapOp();
	    disks = wizard.getDisks();
	    encapinfoflag = wizard.getEncapInfoFlag();
	} else {
	    da = wizard.getDiskAddOp();
	    de = wizard.getDiskEncapOp();
	    disks = wizard.getDisks();
	    encapinfoflag = wizard.getEncapInfoFlag();
	}

	OperationResponse opResponse = null;

	// Exactly one of vds or da is run. If that operation is null, opResponse stays null, which
	// skips the id hand-off, the progress task and the reboot check.
	if (bVDSType) {
	    if (vds != null) {
		configureOperation(vds);
		vds.setAsynchronous(false);
		opResponse = vds.doOperation();
	    }
	} else {
	    if (da != null) {
		configureOperation(da);
		da.setAsynchronous(false);
		opResponse = da.doOperation();
	    }
	}

	// The id of a disk group the add created, for the activation mode set on it next.
	if (opResponse != null && wizardmode) {
	    wizard.setNewDGObjectID(bVDSType ? vds.getObjectid() : da.getObjectid());
	} else if (opResponse != null) {
	    dialog.setNewDGObjectID(da.getObjectid());
	}

	// Only a non-VDS add supplies a progress task to register with setTask.
	VmProgress progress = (!bVDSType && da != null) ? da.getTask() : null;
	if (progress != null) {
	    setTask(progress);
	}
	// System needs reboot to get the newly encapsulated disk recognized
	if (OSType == 0 && opResponse != null) {
	    int iEncapInfoFlags = 0x0;
	    PropertySet props = new PropertySet();
	    props = opResponse.getPropertySet();
	    // A missing ENCAP_INFO_FLAGS property leaves the flags at 0, so no reboot prompt follows.
	    Property ps = props.getProperty("ENCAP_INFO_FLAGS");
	    if (ps != null) {
		iEncapInfoFlags = ((Uint32) ps.getValue()).intValue();
	    }
	    // Flags carrying both the reboot bit and the partition-number-change bit select the
	    // partition-specific message, and the reboot bit alone selects the general one. Without
	    // the reboot bit the response is returned with no prompt.
	    if ((iEncapInfoFlags & Codes.ENCAP_INFO_REBOOT_REQD) != 0) {
		String message = null;
		if ((iEncapInfoFlags & Codes.ENCAP_INFO_PART_NR_CHANGE) != 0) {
		    message = VxVmCommon.resource
			    .getUMIMessage("ENCAP_PART_REBOOT_REQD_ID", VLocalizedResource.WARNING);

		} else {
		    message = VxVmCommon.resource
			    .getUMIMessage("ENCAP_REBOOT_REQD_ID", VLocalizedResource.WARNING);

		}

		// The restart targets the host of the first disk returned by the wizard or dialog, so that
		// list must not be empty here.
		IData idata = ((VmDisk) disks.elementAt(0)).getIData();
		VOptionPane.showMessageDialog(frame, message,
			VxVmCommon.resource.getText("PRODUCT_NAME"),
			JOptionPane.WARNING_MESSAGE);
		VxVmCommon.RestartSystem(idata);
		return opResponse;
	    }
	}
	return opResponse;
    }
}
