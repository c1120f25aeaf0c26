package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

/**
 * An operation for doing a snapshot of multiple volumes.
 */
public class VSSMultiVolumeSnapShot extends VmOperation
{

    /**
     * Construct a VSSMultiVolumeSnapShot operation.
     * @param obj the VSSMultiVolumeSnapShot operation object
     */
    public VSSMultiVolumeSnapShot( VmObject obj )
    {
	// Opcode 12001 is also used by VSSSnapshot; this class sends only the volume, plex, drive and
	// label lists.
	super(0,Codes.VSS_SNAPSHOT_VOLUMES);
	// Both a legacy and an rba interface id are set, so the call can be routed to either one.
	setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
	setRbaInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
	setObject(obj);
    }
    /**
     * Set the Volumeids param
     */
    final public void setVolumes(Vector val) throws XError
    {
	// The keys here are mixed-case names such as Volumeids and plexidz, not the upper-case keys
	// used by the scheduler.
	setParameter("Volumeids",val);
    }

    /**
     * Set the plexidz param
     */
    final public void setPlexes(Vector val) throws XError
    {
	setParameter("plexidz",val);
    }

    /**
     * Set the DriveLetterz param
     */
    final public void setDrives(Vector val) throws XError
    {
	setParameter("DriveLetterz",val);
    }

    /**
     * Set the Labelz param
     */
    final public void setLabels(Vector val) throws XError
    {
	setParameter("Labelz",val);
    }
}
