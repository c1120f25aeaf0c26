package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * Operation that sets the load balance policy and block shift of a DSM.
 */
public class VmDSMLoadBalance extends VmOperation {
    
    public VmDSMLoadBalance() {
        // The operation uses the same legacy interface as VmDSMScsiSupport and is distinguished
        // from it by the second constructor argument.
        super(0, 2);
	setLegacyInterface("{032b0d9a-dc13-435b-9984-b64bb9de08b6}");
    }
   
    public final void setDSMFileName(String name) throws XError {
	setParameter("InputVDsmName", name);
    }

    public final void setDSMLoadBalance(int balance) throws XError {
	// Both values are sent as Uint32 parameters.
	setUint32Parameter("dsmCentricLoadBalance", balance);
    }

    public final void setDSMBlockShift(int shift) throws XError {
	setUint32Parameter("dsmCentricBlockShift", shift);
    }
}
