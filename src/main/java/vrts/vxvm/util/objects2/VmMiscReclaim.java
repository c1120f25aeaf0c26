package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to reclaim storage. Legacy attributes are to be set to set and read
 * results after the operation has completed.
 * 
 */
public class VmMiscReclaim extends VmOperation {

	/**
	 * Create a 'reclaim' operation. At minimum the object to be modified needs
	 * to be set with setObject ()
	 */
	public VmMiscReclaim(VmObject selected) {
		// Operation 6049 starts a reclaim.
		super(0, Codes.MISCOP_RECLAIM);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");// Misc
																		// interface
		setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
		setObject(selected);
	}

	/**
	 * Sends the reclaim type as a simple string parameter.
	 */
	public final void ReclaimType(String type) throws XError {
		setSimpleStringParameter("ReclaimType", type);
	}

	public final void setReclaimRegion(int val) throws XError {
		setParameter("ReclaimRegion", val);
	}

	public final void setReclaimObject(Vector objects) throws XError {
		setParameter("ReclaimObject", objects);
	}

}
