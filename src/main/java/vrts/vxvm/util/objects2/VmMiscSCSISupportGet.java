package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

/**
 * Class to get the SCSI support setting. Legacy attributes are to be set to
 * set and read results after the operation has completed.
 * 
 */
public class VmMiscSCSISupportGet extends VmOperation {

	/**
	 * Create a 'SCSI support get' operation. At minimum the object to be
	 * modified needs to be set with setObject ()
	 */
	public VmMiscSCSISupportGet(VmObject original) {
		// Operation 6041 takes no parameters; the setting is read back after the run.
		super(0, Codes.MISCOP_GET_SCSI_TYPE);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
		setObject(original);
	}
}
