/*
 * Builds the VSS refresh operation for a given object, with its own legacy and RBA interface IDs.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class VmMiscVSSRefresh extends VmOperation {

	public VmMiscVSSRefresh(VmObject object) {
		super(0, Codes.VSS_REFRESH);
		setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
		setRbaInterface("{6d640ac3-03c9-41fe-8d83-772cb00f56a2}");
		setObject(object);
	}
}
