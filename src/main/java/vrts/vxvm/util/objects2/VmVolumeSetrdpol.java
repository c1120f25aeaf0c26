/*
 * Sets a volume's read policy. A preferred plex can be named with setPlexid, and the three
 * booleans prefer, round and select each go under their own key, so several can be sent at once.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeSetrdpol extends VmOperation {
    
    public VmVolumeSetrdpol(VmObject vmobject) {
        super(0, Codes.VOLOP_SETRDPOL);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{6b9cb4f4-1dd2-11b2-a80b-b2e4f00c69fc}");
        setObject(vmobject);
    }
    
    /**
     * The plex is passed as a VmObject under plexid, so the caller supplies the object itself and
     * not its name.
     */
    final public void setPlexid(VmObject plex) throws XError {
        setParameter("plexid", plex);
    }
    
    final public void setPrefer(boolean prefer) throws XError {
        setParameter("prefer", prefer);
    }
    
    final public void setRound(boolean round) throws XError {
        setParameter("round", round);
    }
    
    final public void setSelect(boolean select) throws XError {
        setParameter("select", select);
    }
    
}
