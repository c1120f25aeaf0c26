/*
 * Builds the snapshot-abort operation for one volume. Callers name the affected plex object
 * through setPlexid, which stores it under plexid.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeSnapabort extends VmOperation {
    
    public VmVolumeSnapabort(VmObject vmobject) {
        super(0, Codes.VOLOP_SNAPABORT);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{cee182e2-1dd1-11b2-b5ab-2e63b7552775}");
        setObject(vmobject);
    }
    
    final public void setPlexid(VmObject plexid) throws XError {
        setParameter("plexid", plexid);
    }
    
}
