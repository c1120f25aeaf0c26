/*
 * Builds the ISCSI_SET_INITIATOR_SHARED_SECRET operation for a VmObject, taking a secret and the
 * GUID of the target it applies to.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiSetInitiatorSharedSecret extends VmOperation {
    public IscsiSetInitiatorSharedSecret(final VmObject object){
    super(0, Codes.ISCSI_SET_INITIATOR_SHARED_SECRET);
    setLegacyInterface("{B77CF1EA-7031-4C97-8A2B-933E7F15307F}");
    setRbaInterface("{1161095c-87cf-431b-97d7-e30ba3a15e41}");
    setObject(object);
    }

    /**
     * Stored with setSimpleStringParameter, like the other secret and key setters in this package.
     */
    public final void setSharedSecret(final String sharedSecret) throws XError {
        setSimpleStringParameter("Sharedsecret", sharedSecret);
    }

    /**
     * Targetid holds one GUID here, whereas IscsiLunAssociateTargets passes a Vector under the
     * same key.
     */
    public final void setTargetid(final GUID targetId) throws XError {
        setParameter("Targetid", targetId);
    }
}
