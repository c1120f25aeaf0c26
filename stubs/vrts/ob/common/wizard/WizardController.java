/*
 * Stand-in for the host console framework's WizardController (vrts.ob.common.wizard): runs one
 * wizard session. It has the wizard's handler prepare the session and fill in the wizard's data,
 * keeps that data while the pages change it, and on finish runs each operation handler on it.
 */
package vrts.ob.common.wizard;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import vrts.ob.common.utils.CommonEnvironment;

public class WizardController
{
    private final WizardHandlerAdapter handler;

    private final Vector operationHandlers = new Vector();

    private final HashMap data = new HashMap();

    public WizardController(WizardHandlerAdapter handler)
    {
        this.handler = handler;
    }

    public void addOperationHandler(OperationHandlerAdapter operationHandler)
    {
        operationHandlers.addElement(operationHandler);
    }

    public Object getData(String key)
    {
        return data.get(key);
    }

    public void setData(String key, Object value)
    {
        data.put(key, value);
    }

    /**
     * Starts the session: the handler prepares it and, where the wizard is to be shown, puts its
     * starting data here. Returns whether the wizard is to be shown.
     */
    public boolean start(List containersForSession, List contextInformation, CommonEnvironment env)
    {
        handler.init(containersForSession, contextInformation, env);
        if (!handler.shouldShowWizard()) {
            return false;
        }
        handler.updateWizardData(this);
        return true;
    }

    /** Runs each operation handler in turn and returns the results they give. */
    public Vector finish()
    {
        Vector results = new Vector();
        for (int i = 0; i < operationHandlers.size(); i++) {
            OperationResultAdapter result =
                    ((OperationHandlerAdapter) operationHandlers.elementAt(i)).performOperation(this);
            if (result != null) {
                results.addElement(result);
            }
        }
        return results;
    }
}
