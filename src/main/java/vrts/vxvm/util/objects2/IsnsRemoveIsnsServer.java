package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ERDM Command: RemoveIsnsServer
 */
public class IsnsRemoveIsnsServer extends VmOperation {

    /** 
     * Constructor
     * @param vol the VmObject on which to invoke this function
     */
    public IsnsRemoveIsnsServer(VmObject vol) {
        // Command 1 on the shared iSNS legacy interface, but remove is checked against its own RBA
        // interface rather than the one used by list and refresh.
        super(0, Codes.ISNS_REMOVE_ISNS_SERVER);
        setLegacyInterface("{605F96F8-62ED-4856-F871-EC7BFEA4EE10}");
        setRbaInterface("{9d4ab67b-a5e1-4ab6-957d-37b8ed8d6771}");
        setObject(vol);
    }

    /** 
     * Set isnsServer( ISNS server address )
     * @param isnsServer The value of isnsServer.
     * @exception XError
     */
    public final void setIsnsServer(String isnsServer) throws XError {
    	setParameter("Isnsserveraddress", isnsServer);
    }

}
