/*
 * Builds the TP_LIST_TARGET_PORTALS operation for a VmObject; it sets no parameters of its own.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class IscsiTpListTargetPortals extends VmOperation {
    public IscsiTpListTargetPortals(final VmObject object){
    super(0, Codes.TP_LIST_TARGET_PORTALS);
    setLegacyInterface("{7E759F60-29D9-4993-7CA6-889CBB7861D3}");
    setRbaInterface("{7003baad-97c0-4daa-8781-410acaa6e4fa}");
    setObject(object);
    }
}
