/*
 * Builds the TARGET_REMOVEPERSISTENTLOGIN operation for a VmObject, setting no parameters beyond
 * the bound object.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class IscsiTargetRemovePersistentLogin extends VmOperation {
    public IscsiTargetRemovePersistentLogin(final VmObject object){
    super(0, Codes.TARGET_REMOVEPERSISTENTLOGIN);
    setLegacyInterface("{398C774D-639C-4377-21F3-EF1CE83E14D1}");
    setRbaInterface("{d3046b3a-b97f-4298-92e4-c1b6842d2485}");
    setObject(object);
    }


}
