/*
 * Runs a VmOperation as a schedulable task: execute posts a dispatch message, runs the operation,
 * stores its result or exception, then posts a done message.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.gui.utils.task.SchedulableTask;
import vrts.vxvm.util.VxVmLibCommon;

public class VmScheduler extends SchedulableTask {

    private VmOperation m_operation;
    private String dispatched = VxVmLibCommon.resource.getText ("ASYNCHTASK_DISPATCHED");

    public VmScheduler (VmOperation operation) {
	m_operation = operation;
	// The operation also serves as the task parameters.
	m_taskParameters = operation;
    }

    public void setDispatchMessage (String message) {
	dispatched = message;
    }

    public void execute() {
	postStatus(dispatched);
	try {
	    m_taskResult = m_operation.doOperation ();
	} catch (Exception ex) {
	    // Any exception is stored rather than rethrown, and the done status is still posted.
	    m_taskException = ex;
	}
	postStatus (VxVmLibCommon.resource.getText ("ASYNCHTASK_DISPATCH_DONE"));
    }
}
