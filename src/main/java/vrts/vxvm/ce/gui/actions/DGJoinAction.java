/*
 * Joins disk groups through a dialog seeded with the first group in the list. actionPerformed
 * builds the dialog and shows it unless its bNoOp flag is set, in which case it is disposed at
 * once. doOperation reads the join operation from that dialog, so it relies on actionPerformed
 * having run, then schedules the join; the inner callback passes the resulting task back to this
 * action.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.task.AsynchUtility;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmJoinDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupJoin;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmScheduler;
import vrts.vxvm.util.objects2.VmTaskCallback;

public class DGJoinAction extends VmDefaultTaskAction {


    private static final long serialVersionUID = 1L;
    private Vector diskgroups = new Vector();
    /**
     * Set by actionPerformed and read by doOperation; null before the first action.
     */
    private VmJoinDiskGroupDialog dlg;
	
    /**
     * 
     * @param dg
     *            Diskgroup that will be targeted for the join operation.
     */
    public DGJoinAction(VmDiskGroup dg) {
	super(VxVmCommon.resource.getText("DISK_GROUP_JOIN_ID"));
	diskgroups.add(dg);
    }

    /**
     * 
     * @param dgs
     *            Diskgroups that will be targeted for the join operation.
     */
    public DGJoinAction(Vector dgs) {
	super(VxVmCommon.resource.getText("DISK_GROUP_JOIN_ID"));
	diskgroups = dgs;
    }

    public void actionPerformed(ActionEvent ae) {

	VBaseFrame frame = (VBaseFrame) Environment.getParentFrame();
	VmDiskGroup dSource = (VmDiskGroup) diskgroups.elementAt(0);
	
	
	dlg =  new VmJoinDiskGroupDialog(frame, dSource, this);
	// bNoOp is read right after construction, so the dialog settles during construction whether
	// there is anything to do.
	if(!dlg.bNoOp){
	    dlg.setLocationRelativeTo(null);
	    dlg.setVisible(true);
	}else{
	    dlg.setVisible(false);
	    dlg.dispose();
	}

    }// actionPerformed

    public OperationResponse doOperation() throws XError {

	VmDiskGroupJoin diskJoinOp = dlg.getDiskGroupJoinOp();

	configureOperation(diskJoinOp);

	// The operation is marked synchronous yet runs through the asynchronous scheduler, so
	// doOperation returns null without waiting for it.
	diskJoinOp.setAsynchronous(false);
	OperationResponse response = null;
	diskJoinOp.setShowErrors(false);
	VmScheduler scheduler = new VmScheduler(diskJoinOp);
	AsynchUtility.scheduleAsynchronousTask(new SnapStartCallback(),
		    scheduler);
	return response;

    } // do Op

  class SnapStartCallback extends VmTaskCallback {
    /**
     * Casts the completed object to the join operation and passes a non-null task to setTask.
     */
    public void taskCompleted(Object source,
                              Exception error,
                              Object obj) {
      super.taskCompleted(source,error,obj);

      VmDiskGroupJoin op = (VmDiskGroupJoin) obj;
      VmProgress tProgress = op.getTask();
      if(tProgress != null) {
      	DGJoinAction.this.setTask(tProgress);
      }
    }
  }//End of class

}
