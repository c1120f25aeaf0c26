/*
 * Builds a disk evacuate request bound to the given object. It takes a Vector of targets and a
 * flag that is stored under the Disabletrackalignment key.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmDiskEvacuate extends VmOperation {
    public VmDiskEvacuate(VmObject vmobject) {
        super(0, Codes.DISKOP_EVACUATE);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{8d23430e-1dd2-11b2-9cab-861c194e9c0b}");
        setObject(vmobject);
    }

    public final void setTargets(Vector vector)
        throws XError
    {
        setParameter("targets", vector);
    }
    /**
     * The flag is passed unchanged under the key Disabletrackalignment. For example,
     * setIgnoreTrackAlignment(true) sets that key to true.
     */
    public final void setIgnoreTrackAlignment(boolean flag) throws XError
    {
        setParameter("Disabletrackalignment", flag);
    }
}
