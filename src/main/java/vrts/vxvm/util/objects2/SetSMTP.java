package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * This class defnies the object to set the SMTP
 */

public class SetSMTP extends VmOperation {

  /** Constructs a <code>SetSMTP</code>
     *  object.
     *  @param obj Object for which this operation applies.
     */
	 public SetSMTP(VmObject obj) {
		 // SetSMTP uses code 0; these strings and the port are sent as given, and this class
		 // checks none of them.
		 super(0, 0);
		 setLegacyInterface("{96E3A3C1-9DD6-43C0-4AD0-F93625FA0D45}");
		 setRbaInterface("{781eeced-7fb2-4594-ba66-74e1b9588f1d}");
		 setObject(obj);
	 }
	  
    /** Sets value of the servername 
     *  @param servername  name of the SMTP server
     */
	public final void setServername(String servername) throws XError {
        setParameter("Servername", servername);
		
	}
	/** sets the Username of the sender
     */
	public final void setUsername(String username) throws XError {
        setParameter("Username", username);
		
	}
 
   /** Sets value of the user email to be used for sending mail notification.
     */
	public final void setUseremail(String useremail) throws XError {
        setParameter("Useremail", useremail);
	}
	
	/** Sets the port number of the SMTP server.
     */
	public final void setPortNumber(int PortNumber) throws XError {
        // The port goes out as an unsigned 32-bit value, so negative ints are not caught here.
        setUint32Parameter("PortNumber", PortNumber);
	}

}
/**
 * end
 */
