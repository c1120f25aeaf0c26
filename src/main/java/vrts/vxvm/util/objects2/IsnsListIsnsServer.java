package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * ERDM Command: ListIsnsServer
 */
public class IsnsListIsnsServer extends VmOperation {

    /** 
     * Constructor
     * @param vol the VmObject on which to invoke this function
     */
    public IsnsListIsnsServer(VmObject vol) {
        // The second argument is this command's number within the interfaces set below, and it is
        // shared with other operations on the same interface.
        super(0, Codes.ISNS_LIST_ISNS_SERVER);
        setLegacyInterface("{605F96F8-62ED-4856-F871-EC7BFEA4EE10}");
        setRbaInterface("{af474e2b-7a7f-4723-bcae-7dc0d546c2a6}");
        setObject(vol);
    }
    
}
