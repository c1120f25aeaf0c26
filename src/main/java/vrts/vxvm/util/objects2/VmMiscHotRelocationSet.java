package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to set the hot relocation policy. Legacy attributes are to be set to
 * set and read results after the operation has completed.
 * 
 */
public class VmMiscHotRelocationSet extends VmOperation {

	/**
	 * Create a 'hot relocation set' operation. At minimum the object to be
	 * modified needs to be set with setObject ()
	 */
	public VmMiscHotRelocationSet(VmObject original) {
		// Operation 6012 is the setter paired with get operation 6013.
		super(0, Codes.MISCOP_HOTRELSET);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
		setObject(original);
	}

	/**
	 * The policy is passed through as a plain int with no range check.
	 */
	public final void setHotRelocationPolicy(int policy) throws XError {
		setParameter("hot_relocation_policy", policy);
	}
}
