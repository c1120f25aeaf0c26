/*
 * Builds the ISCSI_REMEMBER_TARGET_SHARED_SECRET operation for a VmObject with no extra
 * parameters; only the bound object is supplied.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class IscsiRememberTargetSharedSecret extends VmOperation {
    public IscsiRememberTargetSharedSecret(final VmObject object){
    super(0, Codes.ISCSI_REMEMBER_TARGET_SHARED_SECRET);
    setLegacyInterface("{B77CF1EA-7031-4C97-8A2B-933E7F15307F}");
    setRbaInterface("{1161095c-87cf-431b-97d7-e30ba3a15e41}");
    setObject(object);
    }
}
