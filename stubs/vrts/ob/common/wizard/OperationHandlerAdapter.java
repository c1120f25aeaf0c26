/*
 * Stand-in for the host console framework's OperationHandlerAdapter (vrts.ob.common.wizard): the
 * handler of one operation that a wizard ends in; the WizardController runs it when the wizard
 * finishes. The default runs nothing and gives no result.
 */
package vrts.ob.common.wizard;

public abstract class OperationHandlerAdapter
{
    public OperationHandlerAdapter()
    {
    }

    /** The id of the operation that this handler runs. */
    public abstract String getOperationID();

    /** Runs the operation on the controller's data; null where it gives no result. */
    public OperationResultAdapter performOperation(WizardController controller)
    {
        return null;
    }
}
