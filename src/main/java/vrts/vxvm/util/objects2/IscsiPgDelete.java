/*
 * Builds the PG_DELETE operation for a VmObject; it takes no parameters beyond the object itself.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class IscsiPgDelete extends VmOperation {
    public IscsiPgDelete(final VmObject object){
    super(0, Codes.PG_DELETE);
    setLegacyInterface("{D9F2BC90-3C81-4235-07C3-88D09E8F77FF}");
    setRbaInterface("{e1389231-8d8c-49c8-af3b-c46da74b35e2}");
    setObject(object);
    }

}
