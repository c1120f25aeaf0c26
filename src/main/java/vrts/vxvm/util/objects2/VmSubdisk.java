package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Typed view over one IData record of class "vrts_vxvm_subdisk"; every getter reads a property and
 * falls back to zero when it is absent.
 */
public class VmSubdisk extends VmSubdiskAbs implements VmRegion {

	/**
	 * Constructor
	 */
	public VmSubdisk(IData data) throws InvalidTypeException {
		super(data);

		// The superclass is built first, so a record of the wrong type is rejected only after that
		// construction has run.
		if (!data.isA("vrts_vxvm_subdisk")) {
			throw new InvalidTypeException();
		}
	} // VmSubdisk

	/**
	 * Returns a string representation.
	 */
	public String toString() {
		return (getName());
	} // toString

	/**
	 * Returns the forward look "name" as the subdisk's name.
	 */
	public String getName() {
		return (super.getName());
	} // getName

	/**
	 * Returns the subdisk's alertflags
	 */
	public int getAlertflags() {
		Property prop = data.getProperty("alertflags");

		// Property values are cast straight to their wire types; a property of another type throws
		// ClassCastException rather than returning zero.
		return ((prop != null) ? ((Int32) prop.getValue()).intValue() : 0);
	} // getAlertflags

	/**
	 * Returns the subdisk's column #
	 */
	public int getColumn() {
		Property prop = data.getProperty("column");

		return ((prop != null) ? ((Int32) prop.getValue()).intValue() : 0);
	} // getColumn

	/**
	 * Returns the subdisk's offset
	 */
	public long getOffset() {
		Property prop = data.getProperty("offset");

		// Offsets and sizes come as Uint64 into a signed long, so a value above Long.MAX_VALUE
		// would read as negative.
		return ((prop != null) ? ((Uint64) prop.getValue()).longValue() : 0);
	} // getOffset

	/**
	 * Returns the subdisk's plex offset.
	 */
	public long getPl_offset() {
		Property prop = data.getProperty("pl_offset");

		return ((prop != null) ? ((Uint64) prop.getValue()).longValue() : 0);
	} // getPl_offset

	/**
	 * Returns the subdisk's size
	 */
	public long getSize() {
		Property prop = data.getProperty("size");

		return ((prop != null) ? ((Uint64) prop.getValue()).longValue() : 0);
	} // getSize

	/**
	 * Returns the subdisk's usage
	 */
	public int getUsage() {
		Property prop = data.getProperty("usage");

		// Usage is a Uint32 read through intValue, so a value with the top bit set comes back
		// negative; the isXxx checks in the base class read it through longValue instead.
		return ((prop != null) ? ((Uint32) prop.getValue()).intValue() : 0);
	} // getUsage

	/**
	 * Returns an operation object that allows you to divide this subdisk. To
	 * divide, you set the "number" property of the returned operation, and then
	 * execute it.
	 */
	public VmSubdiskDivide divideOp() {
		// Each call returns a new, unexecuted operation bound to this subdisk; nothing runs until
		// the caller sets parameters and executes it.
		return (new VmSubdiskDivide(this));
	} // divideOp

	/**
	 * Returns an operation object that allows you to join this subdisk with
	 * others. To join subdisks, you set the "newsdname" property of the
	 * returned operation, and then execute it.
	 */
	public VmSubdiskJoin joinOp() {
		return (new VmSubdiskJoin(this));
	} // joinOp

	/**
	 * Returns an operation that allows you to move this subdisk to another
	 * disk.
	 */
	public VmSubdiskMove moveOp() {
		return (new VmSubdiskMove(this));
	} // moveOp

	/**
	 * Returns an operation object that allows you to split this subdisk at
	 * given point. To split this subdisk, you set the "length" property of the
	 * returned operation, and then execute it.
	 */
	public VmSubdiskSplit splitOp() {
		return (new VmSubdiskSplit(this));
	} // splitOp

} // class VmSubdisk
