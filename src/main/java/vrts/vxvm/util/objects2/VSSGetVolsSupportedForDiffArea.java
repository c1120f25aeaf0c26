package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * Queries the volumes that can be used to create diff areas.
 */
public class VSSGetVolsSupportedForDiffArea extends VmOperation
{
    private static final String INTERFACE_ID="{22fbdcdb-fcde-40d6-84c0-d9b2d0462570}";
    /**
     * Construct a supported volumes query.
     * @param obj the query object
     */
    //
    // No rbaInterface function is provided
    //
    public VSSGetVolsSupportedForDiffArea(VmObject obj)
    {
	// Opcode 12015 goes on the same interface as the minimum diff area query.
	super(0,Codes.VSS_QUERY_VOLS_DIFFAREAS);
        setObject(obj);
	setInterface(INTERFACE_ID);
    }
}
