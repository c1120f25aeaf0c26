/*
 * Brings disks online after confirmation. actionPerformed builds the title from the first disk,
 * stores it in sTitle, and asks QueryConfirmation which disks to act on. activateDisk then runs
 * one VmDiskOnline operation per chosen disk. A disk whose host id does not match gets an extra
 * yes/no prompt that reuses sTitle; if the user accepts, that disk is brought online with force
 * set.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskOnline;
import javax.swing.JOptionPane;

public class DiskActivateAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private Vector disks = new Vector();

    /**
     * Set by actionPerformed and read by activateDisk for its per-disk prompt, so calling
     * activateDisk directly before any action event shows an empty title.
     */
    String sTitle = "";

    public DiskActivateAction(VmDisk disk) {
	super(VxVmCommon.resource.getText("ACTIVATE_ID"));
	disks.add(disk);
    }

    public DiskActivateAction(Vector disks) {
	super(VxVmCommon.resource.getText("ACTIVATE_ID"));
	this.disks = disks;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

	sTitle = VxVmCommon.getLocalizedDialogTitle("ACTIVATE_ID",
		((VmDisk) disks.elementAt(0)).getIData());
	String sSingleConfirmMsg = VxVmCommon.resource
		.getText("DISKACTIVATE_MSG_ID");
	String sMultipleConfirmMsg = VxVmCommon.resource
		.getText("MULTI_DISKACTIVATE_MSG_ID");

	Vector totalDisks = new Vector();
	// totalDisks now refers to the same vector as disks; the Vector created on the line above is
	// discarded.
	totalDisks = disks;

	Vector actionDisks = new Vector();

	QueryConfirmation queryConfirmation = new QueryConfirmation(sTitle,
		sSingleConfirmMsg, sMultipleConfirmMsg, totalDisks);
	actionDisks = queryConfirmation.makeQuery();

	// Skips activation both when the user declined (null) and when no disks were chosen.
	if ((actionDisks != null) && (actionDisks.size() > 0)) {
	    activateDisk(actionDisks);
	}

    }

    /**
     * Processes disks in order inside one try block. Any answer other than yes to a mismatch
     * prompt returns at once, and an XError from any operation also ends the loop. Disks after the
     * stopping point are not touched, while earlier ones stay online.
     */
    public void activateDisk(Vector disks) {
	VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();

	try {
	    for (int i = 0; i < disks.size(); i++) {
		VmDisk disk = (VmDisk) disks.elementAt(i);

		if (disk.ishHostidMismatch()) {
		    String[] args = new String[1];
		    args[0] = disk.getName();
		    String sMessage = MessageFormat.format(
			    VxVmCommon.resource.getText("DISKACTIVATE_MSG2_ID"),
			    (Object[]) args);
		    int iResult = VOptionPane.showConfirmDialog(frame,
			    sMessage, sTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		    // JOptionPane.YES_OPTION is 0, so only a yes answer continues.
		    if (iResult != 0)
			return;
		    // Host id mismatch: bring the disk online forcibly
		    VmDiskOnline dop = new VmDiskOnline(disk);
		    dop.setForce(true);
		    dop.doOperation();

		} else {
		    VmDiskOnline dop = new VmDiskOnline(disk);
		    dop.doOperation();
		}

	    }
	} catch (XError err) {
	    // Logged under the tag returned by getName and not rethrown.
	    Bug.log(getName(), err);
	}

    }

    private String getName() {
	return "DiskActivateAction";
    }

}
