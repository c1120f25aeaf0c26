package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'diskgroup setactivation' operation
 */
public class VmDiskGroupSetactivation extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupSetactivation(VmObject obj) {
        // Unlike rename, this operation sets no parameter beyond the mode string.
        super(0, Codes.DGOP_SETACTIVATION);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{cefab8cc-8918-4c14-8a54-299807b7f4fc}");

        setObject(obj);
    }
    /**
     * Set the 'mode' parameter.
     */
    public final void setMode(String v)throws XError {
        // The mode is passed as a string with no check here.
        setParameter("mode", v);
    }
}
