package vrts.util.objects;

import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.task.ITaskResultCallback;
import vrts.util.VISISCommon;

/**
 * This class is a common implementation of a task callback that
 * will parse and display properties from XErrors.
 */

public class VISISTaskCallback implements ITaskResultCallback {

    /**
     * if an error occurs during task execution, check to see if
     * it contains any useful property information; display result
     * if properties are found.    
     */

    public void taskCompleted(Object r, Exception ex, Object attach) {
        // Only failed tasks are handled; a successful completion, whatever its result, produces no
        // output.
        if (ex == null) {
            return;
        }
        
        OperationResponse oResponse = null;
        // The cast assumes every exception reported here is an XError; any other exception type
        // throws ClassCastException.
        Vector params = ((XError)ex).getErrorParameters();
        if (params != null && params.size() > 0) {
            oResponse = (OperationResponse)params.elementAt(0);
        }
        if (oResponse == null) {
            return;
        }
        PropertySet ps = oResponse.getPropertySet();
        if (ps != null) {
            // The attachment must be a VISISOperation; its object's data is passed along with the
            // error's property set.
            VISISCommon.handleTaskError(((VISISOperation)attach).getObject().getIData(), (XError)ex, ps);
        }
    }

    /**
     * Status updates are ignored.
     */

    public void statusUpdated(Object e, String s) {}
}
