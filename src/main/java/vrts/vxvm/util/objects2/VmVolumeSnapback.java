/*
 * Builds the snapback operation for one volume. setResyncfromreplica picks the resynchronization
 * direction flag, and setForceFlag adds force; both are booleans sent under fixed keys.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmVolumeSnapback extends VmOperation {
    
    public VmVolumeSnapback(VmObject vmobject) {
        super(0, Codes.VOLOP_SNAPBACK);
        setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
        setRbaInterface("{cee182e2-1dd1-11b2-b5ab-2e63b7552775}");
        setObject(vmobject);
    }
    
    final public void setResyncfromreplica(boolean resyncfromreplica) throws XError {
        setParameter("resyncfromreplica", resyncfromreplica);
    }
    
    /**
     * The parameter key is force, even though the method is called setForceFlag.
     */
    final public void setForceFlag(boolean force) throws XError {
        setParameter("force", force);
    }
    
}
