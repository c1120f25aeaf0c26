package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * An operation to get the smart move policy value.
 *
 */

public class VmMiscSmartMoveGet extends VmOperation {

    public VmMiscSmartMoveGet(VmObject miscObject) 
    {
        // The object passed in is the one the operation runs against; the interface chosen at
        // dispatch depends on whether authorization is enabled.
        super(0, Codes.MISCOP_SMARTMOVEGET);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
	setObject(miscObject);
    }

}
