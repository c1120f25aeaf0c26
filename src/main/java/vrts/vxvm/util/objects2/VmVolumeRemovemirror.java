/*
 * Builds the remove-mirror operation for one volume. Callers can restrict it with a disk vector
 * and set how many copies apply through ncopies, each stored under its own key.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeRemovemirror extends VmOperation {
    
    public VmVolumeRemovemirror(VmObject vmobject) {
        super(0, Codes.VOLOP_REMOVEMIRROR);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
        setObject(vmobject);
    }
    
    final public void setDisks(Vector disks) throws XError {
        setParameter("disks", disks);
    }
    
    /**
     * No bounds are enforced here, so a zero or negative count is passed on exactly as given.
     */
    final public void setNcopies(int ncopies) throws XError {
        setParameter("ncopies", ncopies);
    }
    
}
