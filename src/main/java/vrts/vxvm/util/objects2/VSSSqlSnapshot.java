/*
 * Builds a VSS snapshot request for one VmObject under the same opcode and interface identifiers
 * as VSSSqlCowSnapshot. Besides writer and component settings, it can name target drive letters,
 * labels, plexes and parallel vectors of component names, types and ids. Each setter writes one
 * named value through setParameter, except setFlag, which uses setUint32Parameter. Setters are
 * independent and can be called in any order after construction.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.Codes;

public class VSSSqlSnapshot extends VmOperation {

    public VSSSqlSnapshot(VmObject o) {
        super(0, Codes.VSS_SNAPSHOT_VOLUMES);
        setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
        setRbaInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
        setObject(o);
    }

    public final void setWriterName(String s)
    throws XError { setParameter("WriterName", s); }

    public final void setWriterInstanceID(String s)
    throws XError { setParameter("writerInstanceId", s); }

    /**
     * Both overloads of setComponentid write the same "Componentid" key; Java picks the overload
     * by the argument's declared type, VmComponent or VmObject.
     */
    public final void setComponentid(VmComponent componentid)
    throws XError { setParameter("Componentid", componentid); }

    public final void setComponentid(VmObject comp)
        throws XError { setParameter("Componentid", comp); }

    public final void setComponentBased(boolean componentbased)
    throws XError { setParameter("ComponentBased", componentbased); }

    /**
     * The drive letter and label vectors are stored as given, and this class does not check them
     * against the volume id vector.
     */
    public final void setDriveLetters(Vector DriveLetterz)
    throws XError { setParameter("DriveLetterz", DriveLetterz); }

    public final void setLabels(Vector Labelz)
    throws XError { setParameter("Labelz", Labelz); }

    public final void setVolumeids(Vector volids)
    throws XError { setParameter("Volumeids", volids); }

    // ESE
    public final void setBackupType(int backupType)
    throws XError { setParameter("BackupType", backupType); }

    /**
     * Stored under "CheckConsistency", so the method name does not match the key.
     */
    public final void setESEUtil(boolean checkconsistency) throws XError
    {
        setParameter("CheckConsistency", checkconsistency);
    }
    // end ESE

    public final void setXMLfilename(String fn)
    throws XError {
        setParameter("XMLFileName", fn);
    }

    /**
     * Only the flag uses setUint32Parameter; backup type and the other values here go through
     * setParameter.
     */
    public final void setFlag(int i) throws XError {
        setUint32Parameter("flag", i);
    }

    /**
     * The key is "plexidz" in lowercase here, while the scheduler uses "PLEX_IDZ" for the same
     * kind of vector.
     */
    public final void setPlexes(Vector plexes)
    throws XError { setParameter("plexidz", plexes); }

    public final void setVxIbcCommand(String vxIbcCommand)
    throws XError { setParameter("vxibc_command", vxIbcCommand); }

    public final void setRVGObject(VISISObject rvg_id)
    throws XError { setParameter("rvg_id", rvg_id); }

    /**
     * Same "syncSnapshot" key and boolean form as in VSSSqlCowSnapshot.
     */
    public final void setSyncSnapshot(boolean sync)
    throws XError { setParameter("syncSnapshot", sync); }

    /**
     * Set VSS scenario parameters
     *
     */

    public final void setComponentNamez(Vector componentNames)
    throws XError { setParameter("ComponentNamez", componentNames); }

    /**
     * Names, types and ids go to three separate keys, and nothing here checks that the vectors
     * have the same length.
     */
    public final void setComponentTypez(Vector componentTypes)
    throws XError { setParameter("ComponentTypez", componentTypes); }

    public final void setComponentIDz(Vector componentids)
    throws XError { setParameter("Componentidz", componentids); }
}
