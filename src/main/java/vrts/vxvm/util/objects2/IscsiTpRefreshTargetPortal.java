/*
 * Builds the TP_REFRESH_TARGET_PORTAL operation for a VmObject, with the same identifiers as the
 * list operation and no parameters.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class IscsiTpRefreshTargetPortal extends VmOperation {
    public IscsiTpRefreshTargetPortal(final VmObject object){
    super(0, Codes.TP_REFRESH_TARGET_PORTAL);
    setLegacyInterface("{7E759F60-29D9-4993-7CA6-889CBB7861D3}");
    setRbaInterface("{7003baad-97c0-4daa-8781-410acaa6e4fa}");
    setObject(object);
    }
}
