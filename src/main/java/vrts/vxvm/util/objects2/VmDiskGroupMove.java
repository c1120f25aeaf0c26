package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'diskgroup move' operation
 */
public class VmDiskGroupMove extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupMove(VmObject obj) {
        // The second argument selects the move operation; the target group and the objects to move
        // are passed as parameters.
        super(0, Codes.DGOP_MOVE);

 		// Move and split register the same legacy and RBA interface identifiers.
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
     * Set the 'destdg' parameter.
     */
    public final void setDestdg(VmDiskGroup v)throws XError {
        // The destination is given as a disk group object, not as a name.
        setParameter("destdg", v);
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
        // Sent as an unsigned 32-bit value, while the other setters use plain setParameter.
        setUint32Parameter("flags", v);
    }
    /**
     * Set the 'expand' parameter.
     */
    public final void setExpand(boolean v)throws XError {
        setParameter("expand", v);
    }
}
