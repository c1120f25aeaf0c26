package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to add disks. Legacy attributes are to be set to set
 * and read results after the operation has completed.
 * 
 */
public class VmMiscDiskadd extends VmOperation {

	/**
	 * Create a 'disk add' operation. At minimum the object to be modified needs
	 * to be set with setObject ()
	 */
	public VmMiscDiskadd(VmObject original) {
		// Operation 6003 adds disks; the caller reads the new object's id back through getObjectid
		// after the run.
		super(0, Codes.MISCOP_DISKADD);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{b7f36596-1dd1-11b2-b2f4-3ab4e874f4b4}");
		setObject(original);
	}

	public final void setComment(String comment) throws XError {
		setParameter("comment", comment);
	}

	public final void setCreatedg(boolean f) throws XError {
		setParameter("createdg", f);
	}

	/**
	 * The vector holds the ids of the disks to add.
	 */
	public final void setDaids(Vector daids) throws XError {
		setParameter("daids", daids);
	}

	public final void setDgname(String id) throws XError {
		setParameter("dgname", id);
	}

	public final void setDmseedname(String name) throws XError {
		setParameter("dmseedname", name);
	}

	public final void setDmnames(Vector names) throws XError {
		setParameter("dmnames", names);
	}

	public final void setOverride(boolean f) throws XError {
		setParameter("override", f);
	}

	public final void setShared(boolean f) throws XError {
		setParameter("shared", f);
	}

	public final void setVerify(boolean f) throws XError {
		setParameter("verify", f);
	}

	/**
	 * Meaningful only after the operation has completed.
	 */
	public final Object getObjectid() throws XError {
		return getParameterObject("objectid");
	}
}
