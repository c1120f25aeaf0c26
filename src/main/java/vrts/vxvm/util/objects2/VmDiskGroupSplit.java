package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'diskgroup split' operation
 */
public class VmDiskGroupSplit extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupSplit(VmObject obj) {
        // Split takes the same parameters as move, but the new group is named by newdgname instead
        // of a destdg object.
        super(0, Codes.DGOP_SPLIT);

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		setRbaInterface("{bdf6804a-1dd1-11b2-ac2a-ce764436cf1a}");

        setObject(obj);
    }
    /**
     * Set the 'dgname' parameter.
     */
    public final void setDGname(String v)throws XError {
        setParameter("dgname", v);
    }
    /**
     * Set the 'newdgname' parameter.
     */
    public final void setNewname(String v)throws XError {
        // The method name says newname, but the parameter key is newdgname.
        setParameter("newdgname", v);
    }
    /**
     * Set the 'objects' parameter.
     */
    public final void setDaids(Vector v)throws XError {
        setParameter("objects", v);
    }
    /**
     * Set the 'flags' parameter.
     */
    public final void setFlags(int v)throws XError {
        // Sent as an unsigned 32-bit value.
        setUint32Parameter("flags", v);
    }
    /**
     * Set the 'expand' parameter.
     */
    public final void setExpand(boolean v)throws XError {
        setParameter("expand", v);
    }
}
