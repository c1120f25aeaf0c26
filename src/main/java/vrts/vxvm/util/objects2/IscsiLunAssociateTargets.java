/*
 * Builds the LUN_ASSOCIATE_TARGETS operation for a VmObject, taking the targets to associate as
 * one Vector of ids.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiLunAssociateTargets extends VmOperation {
    public IscsiLunAssociateTargets(final VmObject object){
    super(0, Codes.LUN_ASSOCIATE_TARGETS);
    setLegacyInterface("{BB1CD3BF-2E8A-4AA5-2471-85877E09F1EB}");
    setRbaInterface("{c2db4562-ca9e-4aa3-a041-80e1817cb9ae}");
    setObject(object);
    }

    /**
     * The whole Vector is passed as a single Targetid parameter rather than through one call per
     * id.
     */
    public final void setTargetId(final Vector targetIds) throws XError {
        setParameter("Targetid", targetIds);
    }
}
