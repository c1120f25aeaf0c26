package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * Class to set the task I/O delays. Legacy attributes are to be set to set and
 * read results after the operation has completed.
 * 
 */
public class VmMiscIODelaySet extends VmOperation {

	/**
	 * Create an 'I/O delay set' operation. At minimum the object to be
	 * modified needs to be set with setObject ()
	 */
	public VmMiscIODelaySet(VmObject original) {
		// Operation 6011 is the setter paired with get operation 6010; each setter sends one
		// task's delay.
		super(0, Codes.MISCOP_IODELAYSET);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}"); // Misc
																		// interface
		setRbaInterface("{e82690f8-1dd1-11b2-805a-2b7f063965ec}");
		setObject(original);
	}

	public final void setGlobal(int delay) throws XError {
		setParameter("task_io_delay_global", delay);
	}

	public final void setMirrorCreate(int delay) throws XError {
		setParameter("task_io_delay_mirror_create", delay);
	}

	/**
	 * The key ends in "attached", unlike the method name.
	 */
	public final void setMirrorAttach(int delay) throws XError {
		setParameter("task_io_delay_mirror_attached", delay);
	}

	public final void setVolumeZero(int delay) throws XError {
		setParameter("task_io_delay_volume_zero", delay);
	}

	public final void setResync(int delay) throws XError {
		setParameter("task_io_delay_resync", delay);
	}

	public final void setRecover(int delay) throws XError {
		setParameter("task_io_delay_recover", delay);
	}

	/**
	 * Sends the parity verify delay.
	 */
	public final void setParityVerity(int delay) throws XError {
		setParameter("task_io_delay_parity_verify", delay);
	}

	public final void setSubdiskMove(int delay) throws XError {
		setParameter("task_io_delay_subdisk_move", delay);
	}

	public final void setDrlsync(int delay) throws XError {
		setParameter("task_io_delay_drlsync", delay);
	}

	public final void setSnapshotAttach(int delay) throws XError {
		setParameter("task_io_delay_snapshot_attach", delay);
	}
}
