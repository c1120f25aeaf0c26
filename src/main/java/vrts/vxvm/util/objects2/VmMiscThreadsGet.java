/*
 * Builds a query for the VxVM task thread settings on a misc object; no parameters are set before
 * dispatch.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * An operation to get vxvm thread values
 *
 */
public class VmMiscThreadsGet extends VmOperation 
{
    public VmMiscThreadsGet(VmObject miscObject) 
    {
        super(0, Codes.MISCOP_IOTHREADSGET);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
	setObject(miscObject);
    }

}
