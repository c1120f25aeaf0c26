package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ERDM Command: LoadBalancePolicy
 */
public class MpioArrayLoadBalancePolicy extends VmOperation {


    /** 
     * Constructor
     * @param vol the VmObject on which to invoke this method
     */
    public MpioArrayLoadBalancePolicy(VmObject vol) {
        // Command 1 on the MPIO interface, and the timer change is command 4 on the same legacy
        // interface.
        super(0, Codes.MPIO_LOAD_BALANCE_POLICY);
        setLegacyInterface("{74162FE4-1435-417B-CF35-B95FEF7308B6}");
        setRbaInterface("{2027496D-1BEA-421B-1C8A-FBA8978CD961}");
        setObject(vol);
    }

    /** 
     * Set loadbalancepolicy
     * @param loadbalancepolicy
     * @exception XError
     */
    public void setLoadbalancepolicy(int loadbalancepolicy) throws XError{
	// Policy codes follow the mapping used by getLoadbalancepolicyStr, where 1 is failover and 7
	// is vendor specific.
	setUint32Parameter("Loadbalancepolicy", loadbalancepolicy);
    }

    /** 
     * Set numberpaths
     * @param numberpaths
     * @exception XError
     */
    public void setNumberpaths(int numberpaths)	throws XError{
	setUint32Parameter("Numberpaths", numberpaths);
    }

    /** 
     * Set mpiopathid
     * @param mpiopathid
     * @exception XError
     */
    public void setMpiopathid(Vector mpiopathid) throws XError{
	// The path ids, path weights and active states are parallel vectors, and Numberpaths
	// presumably gives their length.
	setParameter("Mpiopathid", mpiopathid);
    }

    /** 
     * Set pathweights
     * @param pathweights
     * @exception XError
     */
    public void setPathweights(Vector pathweights) throws XError {
	setParameter("Pathweights", pathweights);
    }

    /** 
     * Set blockshift
     * @param blockshift
     * @exception XError
     */
    public void setBlockshift(int blockshift)	throws XError{
	// Blockshift is the value that MpioArray.getBlockShift reads back.
	setUint32Parameter("Blockshift", blockshift);
    }

    /** 
     * Set activestates
     * @param activestates
     * @exception XError
     */
    public void setActivestates(Vector activestates)	throws XError{
	setParameter("Activestates", activestates);
    }

    /** 
     * Set entitycontrolsetting
     * @param entitycontrolsetting
     * @exception XError
     */
    public void setEntitycontrolsetting(int entitycontrolsetting) throws XError {
	setUint32Parameter("Entitycontrolsetting", entitycontrolsetting);
    }
    
}
