/*
 * Builds the operation that changes the volume snap-in setting on a misc object; setSnapIn sends
 * its boolean unchanged under the DisableDMSnapin key.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation to set the value for volume snapin.
 *
 */

public class VmMiscSnapInSet extends VmOperation
{
    public VmMiscSnapInSet(VmObject miscObject)
    {
        super(0, Codes.MISCOP_DISABLE_DM_SNAP_IN);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
        setObject(miscObject);
    }

    public final void setSnapIn(boolean value)
	throws XError
    {
        setParameter("DisableDMSnapin", value);
    }
}
