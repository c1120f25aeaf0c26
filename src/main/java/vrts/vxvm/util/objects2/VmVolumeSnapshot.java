/*
 * Builds the snapshot operation for one volume. Callers can name the source plex object, choose
 * read-only access and give the snapshot a name; each setter adds one parameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeSnapshot extends VmOperation {
    
    public VmVolumeSnapshot(VmObject vmobject) {
        super(0, Codes.VOLOP_SNAPSHOT);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{cee182e2-1dd1-11b2-b5ab-2e63b7552775}");
        setObject(vmobject);
    }
    
    /**
     * The plex is passed as a VmObject, not as a name, under the key plexid.
     */
    final public void setPlexid(VmObject plexid) throws XError {
        setParameter("plexid", plexid);
    }
    
    final public void setReadonly(boolean readonly) throws XError {
        setParameter("readonly", readonly);
    }
    
    final public void setSnapshotname(String snapshotname) throws XError {
        setParameter("snapshotname", snapshotname);
    }
}
