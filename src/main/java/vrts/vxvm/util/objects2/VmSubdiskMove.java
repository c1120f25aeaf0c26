package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmSubdiskMove extends VmOperation {

	/**
	 * Constructor. We set the RB ID and Legacy ID correctly here.
	 */
	public VmSubdiskMove(VmObject obj) {
		// Id 5003 selects the move action within the shared subdisk interface.
		super(0, Codes.SDOP_MOVE); // Base Id and new RB id

		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		setRbaInterface("{c4a639f8-1dd1-11b2-b2c1-a27bad0be511}");

		setObject(obj);
	} // VmSubdiskMove

	/**
	 * Sets the destination disk that is to accept this subdisk.
	 */
	public final void setDest_diskid(VmObject val) throws XError {
		// Passes the target disk object itself, not an id string, despite the name.
		setParameter("dest_diskid", val);
	} // setDest_diskid

	/**
	 * Sets the disk offset for this subdisk.
	 */
	public final void setDmoffset(long val) throws XError {
		setParameter("dmoffset", val);
	} // setDmoffset

	/**
	 * Sets the hot delete flag for this operation.
	 */
	public final void setHot_delete(boolean val) throws XError {
		setParameter("hot_delete", val);
	} // setHot_delete

	/**
	 * Sets the hot preserve flag for this operation.
	 */
	public final void setHot_preserve(boolean val) throws XError {
		setParameter("hot_preserve", val);
	} // setHot_preserve

	/**
	 * Sets the new subdisk name for this operation.
	 */
	public final void setNewsdname(String val) throws XError {
		setParameter("newsdname", val);
	} // setNewsdname

	/**
	 * Sets the remove flag for this operation.
	 */
	public final void setRemove(boolean val) throws XError {
		setParameter("remove", val);
	} // setRemove

	
	/**
	 * Sets the flag that disables track alignment of the moved subdisk.
	 */
	public final void setIgnoreTrackAlignment(boolean val) throws XError {
		// The parameter key is capitalised "Disabletrackalignment", unlike the other keys here; it
		// must be sent exactly so.
		setParameter("Disabletrackalignment", val);
	} //setIgnoreTrackAlignment
	
	
} // class VmSubdiskMove
