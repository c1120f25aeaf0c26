package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmSubdiskJoin extends VmOperation {

	/**
	 * Constructor. Sets the ID for this operation
	 */
	public VmSubdiskJoin(VmObject obj) {
		// Join, move and split share the same legacy and RBA interface pair and differ only in the
		// id passed here.
		super(0, Codes.SDOP_JOIN); // Base Id + RbaId

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		setRbaInterface("{c4a639f8-1dd1-11b2-b2c1-a27bad0be511}");

		setObject(obj);
	} // VmSubdiskJoin

	/**
	 * Sets the name of the resultant "joined" subdisk.
	 */
	public final void setNewsdname(String name) throws XError {
		setParameter("newsdname", name);
	} // setNewsdname

	/**
	 * Sets the ID of all of the other subdisks with which the current subdisk
	 * is to be joined.
	 */
	public final void setSdids(Vector ids) throws XError {
		// Ids of the other subdisks only; this subdisk comes from setObject.
		setParameter("sdids", ids);
	} // setSdids
} // class VmSubdiskJoin
