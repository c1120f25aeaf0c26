/*
 * Wraps an IData node of type vrts_vxvm_ev_site and throws InvalidTypeException for any other
 * type. toString returns the same name as getName, which defers to VmObject.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wrapper for an Enterprise Vault site (vrts_vxvm_ev_site).
 */
public class VmEnterpriseVaultSite extends VmObject {
    public VmEnterpriseVaultSite(IData data) throws InvalidTypeException {
        super(data);
        if (!data.isA("vrts_vxvm_ev_site"))
            throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }
}
