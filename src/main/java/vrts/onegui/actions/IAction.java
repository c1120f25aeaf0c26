/*
 * Contract for an action that performs one operation and carries an interface name string.
 */
package vrts.onegui.actions;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;

public interface IAction {

    OperationResponse doOperation() throws XError;

    void setInterface(String interfaceName);

    String getInterface();
}
