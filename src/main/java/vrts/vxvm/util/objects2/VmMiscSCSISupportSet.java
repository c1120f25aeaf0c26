package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to set the SCSI support setting. Legacy attributes are to be set to
 * set and read results after the operation has completed.
 * 
 */
public class VmMiscSCSISupportSet extends VmOperation {

	/**
	 * Create a 'SCSI support set' operation. At minimum the object to be
	 * modified needs to be set with setObject ()
	 */
	public VmMiscSCSISupportSet(VmObject original) {
		// Operation 6042 is the setter paired with get operation 6041.
		super(0, Codes.MISCOP_SET_SCSI_TYPE);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
		setObject(original);
	}

	public final void setSupportSCSI3(int support) throws XError {
		setParameter("SupportSCSI3", support);
	}
}
