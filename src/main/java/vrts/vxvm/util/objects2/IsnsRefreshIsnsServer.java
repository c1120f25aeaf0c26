package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * ERDM Command: RefreshIsnsServer
 */
public class IsnsRefreshIsnsServer extends VmOperation {

    /** 
     * Constructor
     * @param vol the VmObject on which to invoke this function
     */
    public IsnsRefreshIsnsServer(VmObject vol) {
        // Command 2 on the interface shared with list (3) and remove (1), with the same RBA
        // interface as list.
        super(0, Codes.ISNS_REFRESH_ISNS_SERVER);
        setLegacyInterface("{605F96F8-62ED-4856-F871-EC7BFEA4EE10}");
        setRbaInterface("{af474e2b-7a7f-4723-bcae-7dc0d546c2a6}");
        setObject(vol);
    }

    /** 
     * Set isnsServer( ISNS server address )
     * @param isnsServer The value of isnsServer.
     * @exception XError
     */
    public final void setIsnsServer(String isnsServer) throws XError {
    	// The key is spelled "Isnsserveraddress" to match the key the remove command sends.
    	setParameter("Isnsserveraddress", isnsServer);
    }
    
}
