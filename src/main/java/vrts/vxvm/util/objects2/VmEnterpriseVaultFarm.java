package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wrapper for the Enterprise Vault application object (vrts_vxvm_application_ev), the root of its sites, vault store groups and partitions.
 */
public class VmEnterpriseVaultFarm extends VmObject {
    public VmEnterpriseVaultFarm(IData data) throws InvalidTypeException {
        super(data);
        // Only the application object itself is accepted, not a site, which VmEnterpriseVaultSite
        // wraps.
        if (!data.isA("vrts_vxvm_application_ev"))
            throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }
}
