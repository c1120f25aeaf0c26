package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to set track alignment. Legacy attributes are to be set to set and
 * read results after the operation has completed.
 * 
 */
public class VmMiscSetTrackAlignment extends VmOperation {

	/**
	 * Create a 'set track alignment' operation. At minimum the object to be
	 * modified needs to be set with setObject ()
	 */
	public VmMiscSetTrackAlignment(VmObject original) {
		// Operation 6033 writes the same key that VmMiscAbs.isEnableTrackAlignment reads.
		super(0, Codes.MISCOP_SET_TRACK_ALIGNMENT);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
		setObject(original);
	}

	public final void setEnableTrackAlignment(boolean set) throws XError {
		setParameter("Enable Track Alignment", set);
	}
}
