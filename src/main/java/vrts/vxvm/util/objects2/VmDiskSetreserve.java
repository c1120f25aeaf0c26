package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk setreserve' operation
 */
public class VmDiskSetreserve extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskSetreserve(VmObject obj) {
        // The reserve flag is sent as the boolean value.
        super(0, Codes.DISKOP_SETRESERVE);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{af227344-1dd1-11b2-9eed-c05b0534d809}");

        setObject(obj);
    }
    /**
     * Set the 'value' parameter.
     */
    public final void setValue(boolean v)throws XError {
        setParameter("value", v);
    }
}
