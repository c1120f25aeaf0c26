package vrts.vxvm.util.objects2;

/**
 * Operation 6014 reads the SCSI reservation state and takes no parameters.
 */
public class VmMiscSCSIReservation extends VmOperation {

	/**
	 * Create a 'get SCSI reservation' operation. At minimum the object to be
	 * modified needs to be set with setObject ()
	 */
	public VmMiscSCSIReservation(VmObject original) {
		super(0, 6014);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
		setObject(original);
	}
}
