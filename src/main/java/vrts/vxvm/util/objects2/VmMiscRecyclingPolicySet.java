package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to set the GUID recycling policy. Legacy attributes are to be set to
 * set and read results after the operation has completed.
 * 
 */
public class VmMiscRecyclingPolicySet extends VmOperation {

	/**
	 * Create a 'recycling policy set' operation. At minimum the object to be
	 * modified needs to be set with setObject ()
	 */
	public VmMiscRecyclingPolicySet(VmObject original) {
		// Operation 6028 is the setter paired with get operation 6029.
		super(0, Codes.MISCOP_SET_GUID_RECYCLING_POLICY);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
		setObject(original);
	}

	/**
	 * Sent as an unsigned 32-bit value.
	 */
	public final void setRecyclingPolicy(int policy) throws XError {
		setUint32Parameter("guid recycling policy", policy);
	}
}
