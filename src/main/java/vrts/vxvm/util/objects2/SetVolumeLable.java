package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class SetVolumeLable extends VmOperation {

	public SetVolumeLable(VmObject vol) {

		super(0, Codes.FS_SETLABEL);
		setLegacyInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
		setRbaInterface("{ce0bbbea-182f-406e-a105-2eea18b34595}");
		setObject(vol);
		
	} /* SetVolumeLable */
	
	/**
	 * Takes the volume label.
	 */
	public final void setLabel(String label) throws XError {
		// check empty string and use setNullStringParameter
        if (label == null || label.length() == 0) {
            setNullStringParameter("label", label);
        } else {
            setParameter("label", label);
        }
	} /* setLabel */

} /* class SetVolumeLable */
