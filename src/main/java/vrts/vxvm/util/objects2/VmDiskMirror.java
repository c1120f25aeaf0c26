package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Generated class for 'disk mirror' operation
 */
public class VmDiskMirror extends VmOperation {
    /**
     * Constructs from an VmObject.
     * @param obj Object to operate on.
     */
    public VmDiskMirror(VmObject obj) {
        // No interfaces are set; the targets vector lists the disks to mirror onto.
        super(0, Codes.DISKOP_MIRROR);
        setObject(obj);
    }
    /**
     * Set the 'targets' parameter.
     */
    public void setTargets(Vector v)throws XError {
        setParameter("targets", v);
    }
}
