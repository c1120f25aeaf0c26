/*
 * The constructor calls VmObject's constructor first, then throws InvalidTypeException unless the
 * data is a vrts_vxvm_sp_osearch_index. toString shows the object by its inherited name.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wraps an Office search index object of type vrts_vxvm_sp_osearch_index.
 */
public class VmSharePointOSearchIndex extends VmObject {
    public VmSharePointOSearchIndex(IData data) throws InvalidTypeException {
        super(data);
        if (!data.isA("vrts_vxvm_sp_osearch_index"))
            throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }
}
