/*
 * Collects load-balance settings to send as one operation on the object given to the constructor.
 * The constructor fixes the operation code, both interface identifiers and the target. Each setter
 * then records one named parameter, so set whatever is needed before the operation is used.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class MpioDeviceLoadBalancePolicy extends VmOperation {

    public MpioDeviceLoadBalancePolicy(VmObject mpiodisk) {

        super(0, 1);

        setLegacyInterface("{74162FE4-1435-417B-CF35-B95FEF7308B6}");
        setRbaInterface("{2027496D-1BEA-421B-1C8A-FBA8978CD961}");
        setObject(mpiodisk);

    }

    public void setLoadbalancepolicy(int lbpolicy) throws XError {
        setUint32Parameter("Loadbalancepolicy", lbpolicy);
    }

    public void setNumberpaths(int numpaths) throws XError {
        setUint32Parameter("Numberpaths", numpaths);
    }

    /**
     * The Mpiopathid, Pathweights and Activestates vectors go whole through the generic
     * setParameter. The scalar settings use setUint32Parameter instead.
     */
    public void setMpiopathid(Vector mpiopathid) throws XError {
        setParameter("Mpiopathid", mpiopathid);
    }

    public void setPathweights(Vector pathweights) throws XError {
        setParameter("Pathweights", pathweights);
    }

    public void setBlockshift(int blockshift) throws XError {
        setUint32Parameter("Blockshift", blockshift);
    }

    public void setActivestates(Vector activestates) throws XError {
        setParameter("Activestates", activestates);
    }

    public void setEntitycontrolsetting(int entitycontrolsetting) throws XError {
        setUint32Parameter("Entitycontrolsetting", entitycontrolsetting);    
    }

} /* MpioDeviceLoadBalancePolicy */
