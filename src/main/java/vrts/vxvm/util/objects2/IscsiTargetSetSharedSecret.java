/*
 * Builds the TARGET_SET_SHARED_SECRET operation for a VmObject. Unlike
 * IscsiTargetRememberInitiatorSharedSecret, it takes only the secret, with no iSCSI name.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiTargetSetSharedSecret extends VmOperation {
    public IscsiTargetSetSharedSecret(final VmObject object){
    super(0, Codes.TARGET_SET_SHARED_SECRET);
    setLegacyInterface("{398C774D-639C-4377-21F3-EF1CE83E14D1}");
    setRbaInterface("{d3046b3a-b97f-4298-92e4-c1b6842d2485}");
    setObject(object);
    }

    public final void setSharedSecret(final String sharedSecret) throws XError {
        setSimpleStringParameter("Sharedsecret", sharedSecret);
    }
}
