/*
 * Builds a snapshot operation that covers several volumes at once. Callers pass vectors of volume
 * IDs, plex IDs, names, drives and labels, plus a read-only flag. Each of these goes in under its
 * own parameter key before the operation is dispatched.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmMultiVolumeSnapShot extends VmOperation {

	public VmMultiVolumeSnapShot(VmObject object) {
		// The op code is given here as a literal, while the sibling operations use a Codes
		// constant.
		super(0,
				6016);
		setLegacyInterface("{61678c9a-1dd2-11b2-9623-0800209ead9c}");
		setRbaInterface("{cee182e2-1dd1-11b2-b5ab-2e63b7552775}");
		setObject(object);
	}

	public final void setVolumes(java.util.Vector v) throws XError {
		setParameter("volumeids", v);
	}

	public final void setPlexes(java.util.Vector v) throws XError {
		setParameter("plexids", v);
	}

	public final void setNames(java.util.Vector v) throws XError {
		setParameter("names", v);
	}

	public final void setDrives(java.util.Vector v) throws XError {
		setParameter("drives", v);
	}

	public final void setLabels(java.util.Vector v) throws XError {
		setParameter("labels", v);
	}

	/**
	 * Overrides an inherited setReadOnly; here the flag is sent as this operation's "readonly"
	 * parameter.
	 */
	@Override
	public final void setReadOnly(boolean v) throws XError {
		setParameter("readonly", v);
	}

}
