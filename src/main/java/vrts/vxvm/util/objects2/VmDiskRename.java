package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk rename' operation
 */
public class VmDiskRename extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskRename(VmObject obj) {
        // The code is in the 3000 range, unlike the other disk operations in the 1000 range.
        super(0, Codes.DISKOP_RENAME);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
        setObject(obj);
    }

    /**
     * Set the 'NewObjectName' parameter.
     */
    public final void setNewname(String v)throws XError {
        // The parameter key is NewObjectName, not newname.
        setParameter("NewObjectName", v);
    }
}
