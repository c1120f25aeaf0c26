/*
 * Deletes one or more VmSchedule objects after confirmation. The schedules come from the
 * constructor, either a single one wrapped in a new vector or a caller's vector. QueryConfirmation
 * is shown for the whole list, and the subset it returns is deleted one by one with
 * VSSScheduleDelete.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.Debug;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VSSScheduleDelete;
import vrts.vxvm.util.objects2.VmSchedule;

public class DeleteScheduleAction extends VmDefaultTaskAction {

    private static final long serialVersionUID = 1L;

    private IData data = null;

    /**
     * The dialog title is built from element 0, so this must hold at least one VmSchedule.
     */
    private Vector scheds = null;

    public DeleteScheduleAction(VmSchedule schedule) {
	super(VxVmCommon.resource.getText("DELETE_SCHEDULE"));
	scheds = new Vector();
	scheds.add(schedule);
    }

    public DeleteScheduleAction(Vector schedules) {
	super(VxVmCommon.resource.getText("DELETE_SCHEDULE"));
	scheds = schedules;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	String sDlgTitle = VxVmCommon.getLocalizedDialogTitle(
		"DELETE_SCHEDULE", ((VmSchedule) scheds.elementAt(0))
			.getIData());
	String sSingleConfirmMsg = VxVmCommon.resource
		.getText("DELETE_SCHEDULE_MSG_ID");
	String sMultipleConfirmMsg = VxVmCommon.resource
		.getText("MULTI_DELETE_SCHEDULE_MSG_ID");
	Vector vSchedDel = new Vector();
	QueryConfirmation queryConfirmation = new QueryConfirmation(sDlgTitle,
		sSingleConfirmMsg, sMultipleConfirmMsg, scheds);

	// A null result means the user confirmed nothing.
	vSchedDel = queryConfirmation.makeQuery();
	if (vSchedDel != null) {
	    removeSchedules(vSchedDel);
	}
    }

    /**
     * Deletes in list order, advancing after each success; the first XError or other exception is
     * logged through Debug and stops the loop. With four schedules and a failure on the third, the
     * first two are deleted and the fourth is not tried.
     */
    private void removeSchedules(Vector schedules) {
	int i = 0;
	while (i < schedules.size()) {
	    VSSScheduleDelete remover = null;
	    try {
		remover = new VSSScheduleDelete((VmSchedule) schedules
			.elementAt(i));
		remover.doOperation();
		i++;
	    } catch (XError err) {
		Debug.write(this, "XError: " + err);
		return;
	    } catch (Exception err) {
		Debug.write(this, "Exception: " + err);
		return;
	    }
	}
    }
}
