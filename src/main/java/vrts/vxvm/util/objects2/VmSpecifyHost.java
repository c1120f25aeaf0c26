/*
 * Builds an operation bound to one object and carries a list of hosts as its hostinfo parameter.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

public class VmSpecifyHost extends VmOperation {
    public VmSpecifyHost(VmObject eo)
    {
        super(0, 1);

        setObject(eo);
    }

    public void setHostsList(Vector hostsList) throws XError
    {
        setParameter("hostinfo", hostsList);
    }
}
