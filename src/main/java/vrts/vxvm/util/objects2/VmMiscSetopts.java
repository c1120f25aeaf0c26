package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to set options. Legacy attributes are to be set to set and read
 * results after the operation has completed.
 * 
 */
public class VmMiscSetopts extends VmOperation {

	/**
	 * Create a 'setopts' operation. At minimum the object to be modified needs
	 * to be set with setObject ()
	 */
	public VmMiscSetopts(VmObject original) {
		// Operation 6006 sets one option by field name and string value.
		super(0, Codes.MISCOP_SETOPTS);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
		setObject(original);
	}

	/**
	 * Takes the name of the option; setValue supplies its value.
	 */
	public final void setField(String field) throws XError {
		setParameter("field", field);
	}

	public final void setValue(String value) throws XError {
		setParameter("value", value);
	}
}
