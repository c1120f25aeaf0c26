/*
 * Builds the RAID-5 repair operation for one volume, using VOLOP_REPAIRRAID5. Callers can add a
 * disk vector and a track-alignment switch as named parameters.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeRepair extends VmOperation {
    
    public VmVolumeRepair(VmObject vmobject) {
        super(0, Codes.VOLOP_REPAIRRAID5);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
        setObject(vmobject);
    }
    
    final public void setDisks(Vector disks) throws XError {
        setParameter("disks", disks);
    }

    /**
     * Despite the method name, the boolean is sent unchanged under the key Disabletrackalignment,
     * so true means that key is set true.
     */
    final public void setIgnoreTrackAlignment(boolean Disabletrackalignment) throws XError {
	setParameter("Disabletrackalignment", Disabletrackalignment);
    }
}
