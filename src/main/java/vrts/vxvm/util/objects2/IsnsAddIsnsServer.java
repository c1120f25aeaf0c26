/*
 * Builds the ISNS_ADD_ISNS_SERVER operation for a VmObject. setIsnsServer passes the server
 * address String under Isnsserveraddress, with no format check in this class.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class IsnsAddIsnsServer extends VmOperation {
    public IsnsAddIsnsServer(final VmObject object){
    super(0, Codes.ISNS_ADD_ISNS_SERVER);
    setLegacyInterface("{605F96F8-62ED-4856-F871-EC7BFEA4EE10}");
    setRbaInterface("{9d4ab67b-a5e1-4ab6-957d-37b8ed8d6771}");
    setObject(object);
    }

    public final void setIsnsServer(final String serverAddress) throws XError {
        setParameter("Isnsserveraddress", serverAddress);
    }
}
