package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmImportDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * All import work is driven by the dialog; only the first group in the list is used.
 */
public class DGImportAction extends VmDefaultTaskAction {


    private static final long serialVersionUID = 1L;
    private Vector diskgroups = new Vector();

    /**
     *
     * @param  dg	Diskgroup that will be targeted for the Import
     * 		operation.
     */
    public DGImportAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("IMPORT_DISK_GROUP_ID"));
	diskgroups.add(dg);
    }

    /**
     *
     * @param  dgs	Diskgroups that will be targeted for the Import
     * 		operation.
     */
    public DGImportAction(Vector dgs) {
	super(VxVmCommon.resource.getText("IMPORT_DISK_GROUP_ID"));
	diskgroups = dgs;
    }

    public void actionPerformed(ActionEvent ae) {

	// An empty vector throws here.
	VmDiskGroup dg = (VmDiskGroup) diskgroups.elementAt(0);
	VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
	new VmImportDiskGroupDialog(frame,dg,this).setVisible(true);

    }//actionPerformed

    /**
     * Returns null; nothing in this class schedules the import.
     */
    public OperationResponse doOperation()
	    throws XError {

	return null;
    } //do Op
}
