package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wrapper for the statistics object (vrts_vxvm_statistics) that the statistics operations are sent to.
 */
public class VmStat extends VmObject {
    public VmStat(IData data) throws InvalidTypeException {
        super(data);
        // The base constructor runs before this check, so a wrong type fails only after VmObject's
        // constructor has run.
        if (!data.isA("vrts_vxvm_statistics"))
            throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }
}
