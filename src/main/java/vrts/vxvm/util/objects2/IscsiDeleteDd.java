/*
 * Builds the DD_DELETE_DD operation on a given VmObject, fixing its legacy and RBA interface
 * identifiers at construction.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class IscsiDeleteDd extends VmOperation {
    public IscsiDeleteDd(final VmObject object){
    super(0, Codes.DD_DELETE_DD);
    setLegacyInterface("{81F833E7-1E26-4BFB-475E-74D551443835}");
    setRbaInterface("{9d3a28dd-da7a-4277-9f69-f3a31daa5cff}");
    setObject(object);
    }
}
