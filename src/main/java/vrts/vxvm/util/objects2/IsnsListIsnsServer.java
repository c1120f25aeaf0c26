package vrts.vxvm.util.objects2;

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
        super(0, 3);
        setLegacyInterface("{605F96F8-62ED-4856-F871-EC7BFEA4EE10}");
        setRbaInterface("{af474e2b-7a7f-4723-bcae-7dc0d546c2a6}");
        setObject(vol);
    }
    
}
