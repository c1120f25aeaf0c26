/*
 * Builds the operation that sets the snapshot type on a misc object; setSnapType supplies the
 * value under the "snap policy" key.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation to set the snapshot type value. 
 *
 */

public class VmMiscSnapTypeSet extends VmOperation
{
    public VmMiscSnapTypeSet(VmObject miscObject)
    {
        super(0, Codes.MISCOP_SNAPSET);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
        setObject(miscObject);
    }

    public final void setSnapType(int value)
	throws XError
    {
        // Uses setUint32Parameter rather than the generic setParameter used by the other misc set
        // operations, so the value is sent with an unsigned 32-bit type.
        setUint32Parameter("snap policy", value);
    }

}
