package vrts.ob.ci.dom;

import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the server client's operation: named operation values, such as "ObjectId",
 * "InterfaceId", "InputPropertySet" and "OperationFlag", that IData.callDispatch reads.
 */
public interface IOperation {
    void setOperationValue(String name, Object value) throws XError;

    Object getOperationValue(String name) throws XError;
}
