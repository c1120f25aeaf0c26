package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmSubdiskSetcomment extends VmOperation {

	/**
	 * Constructor. We must make sure that we get the ID right.
	 */
	public VmSubdiskSetcomment(VmObject obj) {

		// Set comment uses its own RBA interface, unlike the other subdisk operations.
		super(0, Codes.SDOP_SETCOMMENT); // Base Id + RBA Id

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");

		setRbaInterface("{ecb6059a-1dd1-11b2-8edf-fe479e6320de}");

		setObject(obj);
	} // VmSubdiskSetcomment

	/**
	 * Make sure that this subdisk's comment is set to the specified value.
	 */
	public final void setValue(String comment) throws XError {

		// An empty string is sent as given; no check is done here.
		setParameter("value", comment);

	} // setValue
} // class VmSubdiskSetcomment
