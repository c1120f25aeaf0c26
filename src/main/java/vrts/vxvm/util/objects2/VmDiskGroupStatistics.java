package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'diskgroup statistics' operation
 */
public class VmDiskGroupStatistics extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskGroupStatistics(VmObject obj) {
        // No legacy or RBA interface is set here, unlike most operations in this package.
        super(0, Codes.DGREQ_STATISTICS);
        setObject(obj);
    }
    /**
     * Set the 'disk' parameter.
     */
    public void setDisk(boolean v)throws XError {
        // The disk, subdisk and volume flags choose which object kinds the statistics cover.
        setParameter("disk", v);
    }
    /**
     * Set the 'subdisk' parameter.
     */
    public void setSubdisk(boolean v)throws XError {
        setParameter("subdisk", v);
    }
    /**
     * Set the 'volume' parameter.
     */
    public void setVolume(boolean v)throws XError {
        setParameter("volume", v);
    }
    /**
     * Get the 'ids' parameter.
     */
    public Vector getIds() throws XError {
        // The getters below return result vectors; presumably each index in ids matches the same
        // index in the read and write vectors.
        return getParameterVector("ids");
    }
    /**
     * Get the 'read_blocks' parameter.
     */
    public Vector getRead_blocks() throws XError {
        // Read only after the operation has run; the counter vectors are kept separate by kind.
        return getParameterVector("read_blocks");
    }
    /**
     * Get the 'read_ops' parameter.
     */
    public Vector getRead_ops() throws XError {
        return getParameterVector("read_ops");
    }
    /**
     * Get the 'read_times' parameter.
     */
    public Vector getRead_times() throws XError {
        return getParameterVector("read_times");
    }
    /**
     * Get the 'write_blocks' parameter.
     */
    public Vector getWrite_blocks() throws XError {
        return getParameterVector("write_blocks");
    }
    /**
     * Get the 'write_ops' parameter.
     */
    public Vector getWrite_ops() throws XError {
        return getParameterVector("write_ops");
    }
    /**
     * Get the 'write_times' parameter.
     */
    public Vector getWrite_times() throws XError {
        return getParameterVector("write_times");
    }
}
