package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to encapsulate disks. Legacy attributes are to be set to set and read
 * results after the operation has completed.
 * 
 */
public class VmMiscDiskencap extends VmOperation {

	/**
	 * Create a 'disk encapsulation' operation. At minimum the object to be
	 * modified needs to be set with setObject () Optional parameters are
	 * diskgroup name, disk-id, disks and disk media names.
	 */
	public VmMiscDiskencap(VmObject original) {
		// Operation 6004 encapsulates disks and shares its RBA interface with disk add.
		super(0, Codes.MISCOP_DISKENCAP);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{b7f36596-1dd1-11b2-b2f4-3ab4e874f4b4}");
		setObject(original);
	}

	public final void setCreatedg(boolean f) throws XError {
		setParameter("createdg", f);
	}

	public final void setDaids(Vector daids) throws XError {
		setParameter("daids", daids);
	}

	public final void setDgname(String name) throws XError {
		setParameter("dgname", name);
	}

	public final void setDmseedname(String name) throws XError {
		setParameter("dmseedname", name);
	}

	public final void setDmnames(Vector names) throws XError {
		setParameter("dmnames", names);
	}

	/**
	 * Asks for a reboot as part of the encapsulation.
	 */
	public final void setReboot(boolean f) throws XError {
		setParameter("reboot", f);
	}
}
