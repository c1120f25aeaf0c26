/*
 * Operation that carries a Primarypath flag and an entity control setting for the object given to
 * the constructor. Its legacy interface identifier matches the one used by the load-balance policy
 * operation.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class MpioSetPrimaryPath extends VmOperation {

    public MpioSetPrimaryPath(VmObject Mpioobject) {
        super(0, Codes.MPIO_SET_PRIMARY_PATH);
        setLegacyInterface("{74162FE4-1435-417B-CF35-B95FEF7308B6}");
        setRbaInterface("{70D14191-11CB-4406-A493-D60F53D37850}");
        setObject(Mpioobject);
    }

    public void setPrimarypath(boolean primary) throws XError {
        setParameter("Primarypath",primary);
    }

    public void setEntitycontrolsetting(int entitycontrolsetting) throws XError {
        setUint32Parameter("Entitycontrolsetting", entitycontrolsetting);
    }

} /* MpioSetPrimaryPath */
