package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmSubdiskGetfields extends VmOperation {

	/**
	 * Constructor. Make an operation to get the fields of a subdisk.
	 */
	public VmSubdiskGetfields(VmObject object) {

		// Fetches subdisk fields; the plex name is available only after the operation has run.
		super(0, Codes.SDREQ_GETFIELDS); // Base Id and Rb id

		setObject(object);

	} // VmSubdiskGetfields

	/**
	 * Retrieves the plex name parameter.
	 */

	public String getPlexname() throws XError {
		// Reads a result parameter, so calling before execution gives whatever the operation holds
		// then.
		return (getParameterString("plexname"));
	} // getPlexname
} // class VmSubdiskGetfields
