/*
 * The constructor calls VmObject's constructor first, then throws InvalidTypeException unless the
 * data is a vrts_vxvm_sp_spsearch_db. toString shows the object by its inherited name.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wraps a SharePoint search database object of type vrts_vxvm_sp_spsearch_db.
 */
public class VmSharePointSPSearchDB extends VmObject {
    public VmSharePointSPSearchDB(IData data) throws InvalidTypeException {
        super(data);
        if (!data.isA("vrts_vxvm_sp_spsearch_db"))
            throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }
}
