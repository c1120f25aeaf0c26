package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk setSmartCheck' operation
 */
public class VmDiskSetSmartCheck extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskSetSmartCheck(VmObject obj) {
        // SMART check and SMART monitoring share a legacy interface identifier that differs from
        // the other disk operations.
        super(0, Codes.DISKOP_ENABLE_SMART_CHECK);

		setLegacyInterface("{58171d30-c9cc-41f4-93b4-a29de374c987}");

		setRbaInterface("{655c2030-b048-4e3a-ab11-fe0a269ebd6c}");

        setObject(obj);
    }
    /**
     * Set the 'smart check' parameter.
     */
    public final void setSmartCheck(boolean smartCheck)throws XError {
        // The parameter key contains a space and must match exactly.
        setParameter("smart check", smartCheck);
    }
}
