package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * Gets the minimum size for the diff area.
 */
public class VSSGetMinDiffAreaSize extends VmOperation
{
    /**
     * This interface id matches the lowercase form of the legacy id used by the snapshot
     * operations.
     */
    private static final String INTERFACE_ID="{22fbdcdb-fcde-40d6-84c0-d9b2d0462570}";
    /**
     * Construct a minimum diff area size query.
     * @param obj the query object
     */
    //
    // No rbaInterface function is provided
    //
    public VSSGetMinDiffAreaSize(VmObject obj)
    {
	// Opcode 12016; the constructor sets no parameters at all.
	super(0,Codes.VSS_GET_MIN_DIFF_AREA_SIZE);
        setObject(obj);
	setInterface(INTERFACE_ID);
    }
}
