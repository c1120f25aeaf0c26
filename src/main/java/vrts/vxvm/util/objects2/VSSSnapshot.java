package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.Codes;

/**
 * An operation for doing a snapshot.
 */
public class VSSSnapshot extends VmOperation
{

    /**
     * Construct a VSSSnapshot operation.
     * @param obj the VSSSnapshot operation object
     */
    public VSSSnapshot(VmObject obj)
    {
	// This shares opcode 12001 with VSSMultiVolumeSnapShot but accepts component, writer and
	// replication parameters as well.
	super(0,Codes.VSS_SNAPSHOT_VOLUMES);
	setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
	setRbaInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
	setObject(obj);
    }
    /**
     * Set the Componentid param
     */
    final public void setComponentid(VmComponent val) throws XError
    {
	setParameter("Componentid",val);
    }

    /**
     * Set the ComponentBased param
     */
    final public void setComponentBased(boolean val) throws XError
    {
	setParameter("ComponentBased", val);
    }

    /**
     * Set the DriveLetterz param
     */
    final public void setDriveLetters(Vector val) throws XError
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

    /**
     * Set the Volumeids param
     */
    final public void setVolumeids(Vector val) throws XError
    {
	setParameter("Volumeids",val);
    }

    /**
     * Set the BackupType param
     */
    final public void setBackupType(int val) throws XError
    {
	setParameter("BackupType",val);
    }

    /**
     * Set the CheckConsistency param
     */
    final public void setESEUtil(boolean val) throws XError
    {
	setParameter("CheckConsistency",val);
    }

    /**
     * Set the WriterName param
     */
    final public void setWriterName(String val) throws XError
    {
	setParameter("WriterName",val);
    }

    /**
     * Set the XMLFileName param
     */
    final public void setXMLfilename(String val) throws XError
    {
	setParameter("XMLFileName",val);
    }

    /**
     * Set the Flag param
     */
    final public void setFlag(int val) throws XError
    {
	// The flag goes out as unsigned 32-bit, unlike setFlags in restore.
	setUint32Parameter("flag",val);
    }

    /**
     * Set the plexes param
     */
    final public void setPlexes(Vector val) throws XError
    {
	setParameter("plexidz",val);
    }

    /**
     * Set the VxIbcCommand param
     */
    final public void setVxIbcCommand(String value) throws XError
    {
         setParameter("vxibc_command",value);
    }

    /**
     * Set the rvg_id
     */
    final public void setRVGObject(VISISObject value) throws XError
    {
         // The object is passed as the rvg_id parameter value.
         setParameter("rvg_id",value);
    }

    /**
     * Set the sync snapshot
     */
    final public void setSyncSnapshot(boolean val)   throws XError
    {
         setParameter("syncSnapshot",val);
    }
}
