package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/** * Class to check disks without affecting any ObServer objects or disk groups.
 * * Legacy attributes are to be set to set and read results after * the
 * operation has completed. * */
public class VmMiscDiskcheck extends VmOperation {

	/**
	 * Create a 'diskcheck' operation. At minimum the object to be modified
	 * needs to be set with setObject ()
	 */
	public VmMiscDiskcheck(VmObject original) {
		// Operation 6007 takes the same options as disk add but only checks the disks; the outcome
		// is read back through getResults.
		super(0, Codes.MISCREQ_DISKCHECK);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		setRbaInterface("{f1ba8dd6-1dd1-11b2-800b-e1de5b40555f}");
		setObject(original);
	}

	/**
	 * Sent under the key "daids", the same key the other disk operations use.
	 */
	public final void setDisks(Vector disks) throws XError {
		setParameter("daids", disks);
	}

	public final void setComment(String s) throws XError {
		setParameter("comment", s);
	}

	public final void setCreatedg(boolean f) throws XError {
		setParameter("createdg", f);
	}

	public final void setDgname(String name) throws XError {
		setParameter("dgname", name);
	}

	public final void setDmseedname(String name) throws XError {
		setParameter("dmseedname", name);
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
	public final Vector getResults() throws XError {
		return getParameterVector("results");
	}

}
