/*
 * Builds a query for the volume snap-in setting on a misc object; it takes no parameters, so it is
 * complete once constructed.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * An operation to get the volume snapin usage.
 *
 */

public class VmMiscSnapInGet extends VmOperation 
{
    public VmMiscSnapInGet(VmObject miscObject)
    {
        super(0, Codes.MISCOP_QUERY_DM_SNAP_IN);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
        setObject(miscObject);
    }

}
