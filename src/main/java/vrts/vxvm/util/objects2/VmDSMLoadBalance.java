/*
 * Prepares a VmOperation with a fixed method code and legacy interface ID. The three setters each
 * store one named parameter, the two numbers as unsigned 32-bit values.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Operation that sets the load balance policy and block shift of a DSM.
 */
public class VmDSMLoadBalance extends VmOperation {
    
    public VmDSMLoadBalance() {
        super(0, Codes.MPIO_PROV_MTHD_CENTRIC_SET_VDSM_LOADBALANCE);
	setLegacyInterface("{032b0d9a-dc13-435b-9984-b64bb9de08b6}");
    }
   
    public final void setDSMFileName(String name) throws XError {
	setParameter("InputVDsmName", name);
    }

    public final void setDSMLoadBalance(int balance) throws XError {
	// The int is stored as an unsigned 32-bit parameter, as is the block shift below.
	setUint32Parameter("dsmCentricLoadBalance", balance);
    }

    public final void setDSMBlockShift(int shift) throws XError {
	setUint32Parameter("dsmCentricBlockShift", shift);
    }
}
