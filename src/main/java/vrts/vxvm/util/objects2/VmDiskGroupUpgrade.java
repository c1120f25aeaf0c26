package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'diskgroup upgrade' operation
 */
public class VmDiskGroupUpgrade extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupUpgrade(VmObject obj) {
        // The ConvertToSFW flag is the only parameter this operation sends.
        super(0, Codes.DGOP_UPGRADE);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{cefab8cc-8918-4c14-8a54-299807b7f4fc}");

        setObject(obj);
    }
    /**
     * Set the 'ConvertToSFW' parameter.
     */
    public final void setConvertToSFW(boolean v)throws XError {
        // The parameter key is case-sensitive and is kept exactly as written.
        setParameter("ConvertToSFW", v);
    }
}
