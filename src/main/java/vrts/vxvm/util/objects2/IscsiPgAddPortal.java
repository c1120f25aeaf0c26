/*
 * Builds the PG_ADD_PORTAL operation for a VmObject, with the portal to add given by GUID under
 * Portalid. IscsiPgRemovePortal uses the same key and identifiers.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiPgAddPortal extends VmOperation {
    public IscsiPgAddPortal(final VmObject object){
    super(0, Codes.PG_ADD_PORTAL);
    setLegacyInterface("{D9F2BC90-3C81-4235-07C3-88D09E8F77FF}");
    setRbaInterface("{e1389231-8d8c-49c8-af3b-c46da74b35e2}");
    setObject(object);
    }

    public final void setPortalId(final GUID portalId) throws XError {
        setParameter("Portalid", portalId);
    }

}
