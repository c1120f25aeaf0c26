package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmSubdiskDivide extends VmOperation {

	/**
	 * Constructor. Sets the ID stuff correctly for this operation.
	 */
	public VmSubdiskDivide(VmObject obj) {
		// Base id 0 with id 5004; unlike the other subdisk operations no legacy or RBA interface
		// is set.
		super(0, Codes.SDOP_DIVIDE); // Base Id and Rb id

		setObject(obj);
	} // VmSubdiskDivide

	/**
	 * Sets the number to split the original subdisk into.
	 */
	public void setNumber(int number) throws XError {
		// Parameter names are sent as given, so "number" and "seedname" must match what the
		// receiving side expects.
		setParameter("number", number);
	} // setNumber

	/**
	 * Sets the seedname of a new subdisk.
	 */
	public void setSeedname(String seedname) throws XError {
		setParameter("seedname", seedname);
	} // setSeedname
} // class VmSubdiskDivide
