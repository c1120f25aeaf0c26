package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk init' operation
 */
public class VmDiskInit extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskInit(VmObject obj) {
        // All the size and offset parameters are longs and are sent with setParameter, not as
        // unsigned 32-bit values.
        super(0, Codes.DISKOP_INIT);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{b7f36596-1dd1-11b2-b2f4-3ab4e874f4b4}");

        setObject(obj);
    }
    /**
     * Set the 'configlen' parameter.
     */
    public final void setConfiglen(long v)throws XError {
        // Sets the length of the configuration copies.
        setParameter("configlen", v);
    }
    /**
     * Set the 'loglen' parameter.
     */
    public final void setLoglen(long v)throws XError {
        setParameter("loglen", v);
    }
    /**
     * Set the 'nconfig' parameter.
     */
    public final void setNconfig(long v)throws XError {
        setParameter("nconfig", v);
    }
    /**
     * Set the 'nlogs' parameter.
     */
    public final void setNlogs(long v)throws XError {
        setParameter("nlogs", v);
    }
    /**
     * Set the 'privlen' parameter.
     */
    public final void setPrivlen(long v)throws XError {
        // The private region is placed with privoffset and privlen, and the public region with
        // puboffset and publen.
        setParameter("privlen", v);
    }
    /**
     * Set the 'privoffset' parameter.
     */
    public final void setPrivoffset(long v)throws XError {
        setParameter("privoffset", v);
    }
    /**
     * Set the 'publen' parameter.
     */
    public final void setPublen(long v)throws XError {
        setParameter("publen", v);
    }
    /**
     * Set the 'puboffset' parameter.
     */
    public final void setPuboffset(long v)throws XError {
        // The offset where the public region starts.
        setParameter("puboffset", v);
    }
}
