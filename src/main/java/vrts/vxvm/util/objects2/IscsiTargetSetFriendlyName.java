/*
 * Builds the TARGET_SET_FRIENDLY_NAME operation for a VmObject. setName stores the new name as a
 * String under the Name key through setParameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiTargetSetFriendlyName extends VmOperation {
    public IscsiTargetSetFriendlyName(final VmObject object){
    super(0, Codes.TARGET_SET_FRIENDLY_NAME);
    setLegacyInterface("{398C774D-639C-4377-21F3-EF1CE83E14D1}");
    setRbaInterface("{d3046b3a-b97f-4298-92e4-c1b6842d2485}");
    setObject(object);
    }

   public final void setName(final String name) throws XError {
        setParameter("Name", name);
    }
}
