package vrts.vxvm.util.objects2;

/**
 * ERDM Command: LogoutIsnsServer
 */
public class IsnsLogoutIsnsServer extends VmOperation {

    /** 
     * Constructor
     * @param vol the VmObject on which to invoke this function
     */
    public IsnsLogoutIsnsServer(VmObject vol) {
        // This uses the same legacy and RBA interfaces as the login command, and only the command
        // number 11 tells the two apart.
        super(0, 11);
        setLegacyInterface("{CF79AC17-6C45-43EB-A3A9-DB2EB8830A17}");
        setRbaInterface("{d3e8a008-e2ea-4a3a-8f1a-96f2005493b6}");
        setObject(vol);
    }

}
