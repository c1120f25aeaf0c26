package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmSubdiskSplit extends VmOperation {

	/**
	 * Constructor. Makes sure that the ID stuff is set correctly.
	 */
	public VmSubdiskSplit(VmObject obj) {

		// Id 5002 selects split within the shared subdisk interface pair.
		super(0, Codes.SDOP_SPLIT); // Base Id and RBA ID

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		setRbaInterface("{c4a639f8-1dd1-11b2-b2c1-a27bad0be511}");

		setObject(obj);
	} // VmSubdiskSplit

	/**
	 * Sets the length at which the subdisk is split.
	 */
	public final void setLength(long len) throws XError {
		// The length is the split point and is passed as given with no range check.
		setParameter("length", len);
	} // setLength

	/**
	 * Sets the name of the 'new' subdisk.
	 */
	public final void setNewsdname(String name) throws XError {
		setParameter("newsdname", name);
	} // setNewsdname
} // class VmSubdiskSplit
