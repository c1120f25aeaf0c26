/*
 * Receives notice that an asynchronous task has finished and passes failures on for error
 * handling. On failure the exception is cast to XError and its first error parameter is taken as
 * an OperationResponse. Only when that response carries a property set are the operation's object
 * data, the error and the properties handed to VxVmLibCommon.handleTaskError. Success and status
 * updates do nothing.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.ITaskResultCallback;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * Notification that the Task is complete.
 * This callback is used by the script Operations that require special 
 * error handling.
 */
public class VmTaskCallback implements ITaskResultCallback {

    public void taskCompleted(Object taskKey, Exception e, Object o) {
        if (e != null) {
            Vector v = ((XError)e).getErrorParameters();
            OperationResponse orsp = null;
            if ((v != null) && (v.size() > 0)) {
                orsp = (OperationResponse)v.elementAt(0);
            }   
            if (orsp != null) {
                PropertySet properties = orsp.getPropertySet();
                if (properties != null) {
		    // The third argument must be the VmOperation that ran the task, because its target
		    // object supplies the IData given to the error handler.
		    VmOperation operation = 
		      (VmOperation)o;
		    VxVmLibCommon.handleTaskError(operation.getObject()
						  .getIData(),
						  (XError)e,properties);
                }
            }
        }
    }

    //ignore
    public void statusUpdated(Object taskKey, String status) {}

}
