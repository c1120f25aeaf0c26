/*
 * Builds an operation on a VmObject with the literal code 4. setAliasName writes the alias under
 * the Name key, the same key IscsiTargetSetFriendlyName uses.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class IscsiTargetDefineAlias extends VmOperation {
    public IscsiTargetDefineAlias(final VmObject object){
    super(0, 4);
    setLegacyInterface("{398C774D-639C-4377-21F3-EF1CE83E14D1}");
    setRbaInterface("{d3046b3a-b97f-4298-92e4-c1b6842d2485}");
    setObject(object);
    }

   public final void setAliasName(final String aliasName) throws XError {
        setParameter("Name", aliasName);
    }
}
