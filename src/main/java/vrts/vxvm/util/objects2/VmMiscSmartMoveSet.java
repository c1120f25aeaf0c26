/*
 * Builds the operation that sets the smart move policy on a misc object: the constructor fixes the
 * op code and both interface IDs, and setSmartMove supplies the integer value sent as
 * EnableSmartMove.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation to set the value for smart move policy.
 *
 */

public class VmMiscSmartMoveSet extends VmOperation 
{
    public VmMiscSmartMoveSet(VmObject miscObject)
    {
        super(0, Codes.MISCOP_SMARTMOVESET);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
        setObject(miscObject);
    }

    public final void setSmartMove(int value)
	throws XError
    {
        setParameter("EnableSmartMove", value);
    }
}
