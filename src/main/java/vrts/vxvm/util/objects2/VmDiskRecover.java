package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk recover' operation
 */
public class VmDiskRecover extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskRecover(VmObject obj) {
        // The disk recover and disk group recover operations share the RBA interface identifier.
        super(0, Codes.DISKOP_RECOVER);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{8d23430e-1dd2-11b2-9cab-861c194e9c0b}");

        setObject(obj);
    }
    /**
     * Set the 'daid' parameter.
     */
    public final void setDaid(VmObject v)throws XError {
        // The disk to recover is passed as an object in daid.
        setParameter("daid", v);
    }
    /**
     * Set the 'override' parameter.
     */
    public final void setOverride(boolean v)throws XError {
        setParameter("override", v);
    }
    /**
     * Set the 'verify' parameter.
     */
    public final void setVerify(boolean v)throws XError {
        setParameter("verify", v);
    }
}
