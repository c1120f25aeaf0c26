package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * 
 * Class to query Virtual Machines
 * 
 */
public class VmMiscQueryVirtualMachines extends VmOperation {

	/**
	 * Create a new instance
	 * 
	 * @param original
	 *            the object to be modified
	 */
	public VmMiscQueryVirtualMachines(VmObject original) {
		// Operation 6057 is legacy-only, with no RBA interface.
		super(0, Codes.MISCOP_QUERY_VMS);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		setObject(original);
	}
}
