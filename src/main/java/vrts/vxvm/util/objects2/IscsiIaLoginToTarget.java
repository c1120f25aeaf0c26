/*
 * Builds the IA_LOGIN_TO_TARGET operation for a VmObject and offers typed setters. Each setter
 * writes one named login parameter before the operation is run. The constructor fixes the
 * operation code and both interface identifiers, which it shares with IscsiIaLogoutFromTarget and
 * several IscsiTarget operations. Callers set only the parameters they need. Several keys have two
 * setters, one taking a model object and one a raw GUID.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IscsiIaLoginToTarget extends VmOperation {
    public IscsiIaLoginToTarget(final VmObject object){
    super(0, Codes.IA_LOGIN_TO_TARGET);
    setLegacyInterface("{398C774D-639C-4377-21F3-EF1CE83E14D1}");
    setRbaInterface("{d3046b3a-b97f-4298-92e4-c1b6842d2485}");
    setObject(object);
    }

    /**
     * Goes through setUint32Parameter, the only setter in this class that does.
     */
    public final void setLoginType(final int Logintype) throws XError {
        setUint32Parameter("Logintype", Logintype);
    }

    public final void setAdvanced(final boolean advanced) throws XError {
        setParameter("Advanced", advanced);
    }
    /**
     * This setter and the GUID overload below both write the Targetportalid key. The initiator
     * portal and adapter keys are paired the same way.
     */
    public final void setTargetportalid(final VmPortal portal) throws XError {
        setParameter("Targetportalid", portal);
    }
    public final void setTargetportalidGUD(final GUID portalId) throws XError {
        setParameter("Targetportalid", portalId);
    }

    public final void setInitiatorportalid(final VmPortal portal) throws XError {
        setParameter("Initiatorportalid", portal);
    }
    public final void setInitiatorportalidGUD(final GUID portalId) throws XError {
        setParameter("Initiatorportalid", portalId);
    }

    public final void setInitiatoradapterid(final VmInitiatorAdapter adapter) throws XError {
        setParameter("Initiatoradapterid", adapter);
    }
    public final void setInitiatoradapterGUD(final GUID adapterId) throws XError {
        setParameter("Initiatoradapterid", adapterId);
    }

    public final void setSecurityflags(final long securityFlags) throws XError {
        setParameter("Securityflags", securityFlags);
    }

    public final void setLoginoptions(final PropertySet loginOptions) throws XError {
        setParameter("Loginoptions", loginOptions);
    }

    /**
     * The preshared key, shared secret and CHAP user name go through setSimpleStringParameter,
     * while every other value here goes through setParameter.
     */
    public final void setPresharedkey(final String presharedKey) throws XError {
        setSimpleStringParameter("Presharedkey", presharedKey);
    }
 
    public final void setSharedsecret(final String sharedSecret) throws XError {
        setSimpleStringParameter("Sharedsecret", sharedSecret);
    }

    public final void setChapusername(final String chapUserName) throws XError {
        setSimpleStringParameter("Chapusername", chapUserName);
    }
}
