/*
 * Builds the TARGET_REMEMBER_INITIATOR_SHARED_SECRET operation for a VmObject, pairing an iSCSI
 * name with a shared secret.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiTargetRememberInitiatorSharedSecret extends VmOperation {
    public IscsiTargetRememberInitiatorSharedSecret(final VmObject object){
    super(0, Codes.TARGET_REMEMBER_INITIATOR_SHARED_SECRET);
    setLegacyInterface("{398C774D-639C-4377-21F3-EF1CE83E14D1}");
    setRbaInterface("{d3046b3a-b97f-4298-92e4-c1b6842d2485}");
    setObject(object);
    }

   public final void setIscsiName(final String iscsiName) throws XError {
        setParameter("Iscsiname", iscsiName);
    }

   /**
    * The secret goes through setSimpleStringParameter and the name through setParameter, matching
    * how the other secrets and names in this package are set.
    */
   public final void setSharedSecret(final String sharedSecret) throws XError {
        setSimpleStringParameter("Sharedsecret", sharedSecret);
    }
}
