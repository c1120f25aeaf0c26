package vrts.ob.ci.dom;

import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Stand-in for the server client's answer to an operation: the result code (0 is success), the
 * output property set and, for an asynchronous operation, the id of the task object.
 */
public class OperationResponse {
    private final long result;
    private final PropertySet propertySet;
    private final VxObjID taskId;

    public OperationResponse(long result, PropertySet propertySet, VxObjID taskId) {
        this.result = result;
        this.propertySet = propertySet;
        this.taskId = taskId;
    }

    public long getResult() {
        return result;
    }

    public boolean isOperationSuccess() {
        return result == 0;
    }

    public PropertySet getPropertySet() {
        return propertySet;
    }

    public VxObjID getTaskId() {
        return taskId;
    }
}
