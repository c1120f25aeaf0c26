/*
 * Builds a VSS snapshot request for one VmObject under the opcode Codes.VSS_SNAPSHOT_VOLUMES. The
 * constructor fixes the opcode, both interface identifiers and the target. Each setter then stores
 * one named value through the inherited setParameter or setUint32Parameter. No setter reads or
 * depends on another, so they can be called in any combination after construction.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.Codes;

public class VSSSqlCowSnapshot extends VmOperation {

    /**
     * The legacy and RBA interface identifiers are both set here, so callers only choose the
     * target object and the parameters.
     */
    public VSSSqlCowSnapshot(VmObject o) {
        super(0, Codes.VSS_SNAPSHOT_VOLUMES);
        setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
        setRbaInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
        setObject(o);
    }

    public final void setComponentid(VmComponent componentid)
        throws XError { setParameter("Componentid", componentid); }

    public final void setComponentBased(boolean componentbased)
        throws XError { setParameter("ComponentBased", componentbased); }

    public final void setVolumeids(Vector volids)
        throws XError { setParameter("Volumeids", volids); }

    public final void setWriterName(String s)
        throws XError {
        setParameter("WriterName", s);
    }

    /**
     * The key starts with a lowercase letter, unlike "WriterName"; it must be kept exactly as
     * written.
     */
    public final void setWriterInstanceID(String s)
        throws XError {
        setParameter("writerInstanceId", s);
    }

    public final void setXMLfilename(String fn)
        throws XError {
    setParameter("XMLFileName", fn);
    }

    /**
     * Only this setter uses setUint32Parameter; every other int here, such as snapshot op type and
     * backup type, goes through plain setParameter.
     */
    public final void setFlag(int i) throws XError {
        setUint32Parameter("flag", i);
    }

    public final void setVxIbcCommand(String vxIbcCommand)
        throws XError {
    setParameter("vxibc_command", vxIbcCommand);
    }

    public final void setRVGObject(VISISObject rvgObj)
        throws XError {
    setParameter("rvg_id", rvgObj);
    }

    public final void setSyncSnapshot(boolean syncSnapshot)
        throws XError {
    setParameter("syncSnapshot", syncSnapshot);
    }


    // Sets the VSS snapshot operation type
    public final void setSnapshotOpType(int snapshotOpType) throws XError
    {
        setParameter("VssSnapshotOpType", snapshotOpType);
    }

    public final void setBackupType(int backupType) throws XError
    {
        setParameter("BackupType", backupType);
    }



}
