package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'diskgroup rename' operation
 */
public class VmDiskGroupRename extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupRename(VmObject obj) {
        // The rename, set activation, upgrade and volume create operations share this RBA
        // interface identifier.
        super(0, Codes.DGOP_RENAME);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{cefab8cc-8918-4c14-8a54-299807b7f4fc}");

        setObject(obj);
    }
    /**
     * Set the 'newname' parameter.
     */
    public final void setNewname(String v)throws XError {
        // The parameter key is newname; disk rename uses NewObjectName instead.
        setParameter("newname", v);
    }
}
