package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * ERDM Command: LoginIsnsServer
 */
public class IsnsLoginIsnsServer extends VmOperation {

    /** 
     * Constructor
     * @param vol the VmObject on which to invoke this function
     */
    public IsnsLoginIsnsServer(VmObject vol) {
        // Command 10 on the login interface, and the logout command is 11 on that same interface
        // pair.
        super(0, 10);
        setLegacyInterface("{CF79AC17-6C45-43EB-A3A9-DB2EB8830A17}");
        setRbaInterface("{d3e8a008-e2ea-4a3a-8f1a-96f2005493b6}");
        setObject(vol);
    }
    
    /** 
     * Set host( Hostname or IP address )
     * @param host The value of host.
     * @exception XError
     */
    public final void setHost(String host) throws XError {
    	// Unlike the other parameters, host goes through the simple string setter, so it may be
    	// encoded differently from a plain string parameter.
    	setSimpleStringParameter("Host", host);
    }
    
    /** 
     * Set user( User name )
     * @param user The value of user.
     * @exception XError
     */
    public final void setUser(String user) throws XError {
    	setParameter("User",user);
    }
    
    /** 
     * Set domain( Active Directory domain )
     * @param domain The value of domain.
     * @exception XError
     */
    public final void setDomain(String domain) throws XError {
    	setParameter("Domain",domain);
    }
    
    /** 
     * Set password( Password )
     * @param password The value of password.
     * @exception XError
     */
    public final void setPassword(String password) throws XError {
    	setParameter("Password",password);
    }
}
