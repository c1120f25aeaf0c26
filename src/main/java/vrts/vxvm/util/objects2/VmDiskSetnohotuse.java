package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk setnohotuse' operation
 */
public class VmDiskSetnohotuse extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskSetnohotuse(VmObject obj) {
        // Each of the set no hot use, set reserve and set spare operations has its own code but
        // takes a single boolean called value.
        super(0, Codes.DISKOP_SETNOHOTUSE);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{af227344-1dd1-11b2-9eed-c05b0534d809}");

        setObject(obj);
    }
    /**
     * Set the 'value' parameter.
     */
    public final void setValue(boolean v)throws XError {
        // true sets the no-hot-use flag and false clears it.
        setParameter("value", v);
    }
}
