/*
 * Builds the TARGET_GET_CONNECTED_INITIATORS operation for a VmObject. Its legacy identifier
 * matches the other target operations, but its RBA identifier differs.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class IscsiTargetGetConnectedInitiators extends VmOperation {
    public IscsiTargetGetConnectedInitiators(final VmObject object){
    super(0, Codes.TARGET_GET_CONNECTED_INITIATORS);
    setLegacyInterface("{398C774D-639C-4377-21F3-EF1CE83E14D1}");
    setRbaInterface("{1a14f927-d7f6-41d8-b0fa-fedaa1a654e7}");
    setObject(object);
    }


}
