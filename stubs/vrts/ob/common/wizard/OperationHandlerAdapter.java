/*
 * Stand-in for the host console framework's OperationHandlerAdapter (vrts.ob.common.wizard): the
 * handler of one operation that a wizard ends in.
 */
package vrts.ob.common.wizard;

public abstract class OperationHandlerAdapter
{
    public OperationHandlerAdapter()
    {
    }

    /** The id of the operation that this handler runs. */
    public abstract String getOperationID();
}
