package vrts.ob.ci.compat30.dom;

import java.util.HashMap;

import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the server client's operation class: a product code, an operation code and the named
 * operation values that IData.callDispatch reads.
 */
public class ISISOperation implements IOperation {
    private final int operationCode;
    private final HashMap values = new HashMap();

    public ISISOperation(int productCode, int operationCode) {
        this.operationCode = operationCode;
    }

    public int getOperationCode() {
        return operationCode;
    }

    public void setOperationValue(String name, Object value) throws XError {
        values.put(name, value);
    }

    public Object getOperationValue(String name) throws XError {
        return values.get(name);
    }
}
