package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to abort a reclaim. Legacy attributes are to be set to set and read
 * results after the operation has completed.
 * 
 */
public class VmMiscReclaimAbort extends VmOperation {

	/**
	 * Create a 'reclaim abort' operation. At minimum the object to be modified
	 * needs to be set with setObject ()
	 */
	public VmMiscReclaimAbort(VmObject original) {
		// Operation 6051 aborts a reclaim. Its keys differ from VmMiscReclaim's: "objType",
		// "reclaimType" and "Objects".
		super(0, Codes.MISCOP_RECLAIM_ABORT);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");// Misc
																		// interface
		setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
		setObject(original);
	}

	public final void ReclaimAbortType(String type) throws XError {
		setSimpleStringParameter("objType", type);
	}

	/**
	 * The region value goes under the key "reclaimType".
	 */
	public final void setReclaimAbortRegion(int val) throws XError {
		setParameter("reclaimType", val);
	}

	public final void setReclaimAbortObject(Vector objects) throws XError {
		setParameter("Objects", objects);
	}

}
