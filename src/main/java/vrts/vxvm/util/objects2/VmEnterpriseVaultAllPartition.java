/*
 * Wraps an IData node of type vrts_vxvm_ev_all_partition. The constructor rejects any other type
 * with InvalidTypeException, and toString and getName both return the name that VmObject gives.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Wrapper for the Enterprise Vault node that groups all partitions (vrts_vxvm_ev_all_partition).
 */
public class VmEnterpriseVaultAllPartition extends VmObject {
    public VmEnterpriseVaultAllPartition(IData data) throws InvalidTypeException {
        super(data);
        if (!data.isA("vrts_vxvm_ev_all_partition"))
            throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        return super.getName();
    }
}
