/*
 * Builds a VSS restore request for one VmObject under the opcode Codes.VSS_RESTORE_SUBCOMPONENTS,
 * with the same legacy and RBA interface identifiers as the VSS snapshot classes. Setters fill in
 * the XML file, the restore type, the subcomponent and log file vectors, the flags and the force
 * option, each under its own key.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VSSSqlRestore extends VmOperation {

    public VSSSqlRestore(VmObject o) {
        super(0, Codes.VSS_RESTORE_SUBCOMPONENTS);
        setLegacyInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
        setRbaInterface("{f427391c-2e53-4fb1-a7dc-3929277cb617}");
        setObject(o);
    }

    public final void setXMLFileName(String s)
    throws XError { setParameter("XMLFileName", s); }

    public final void setRestoreType(int rtype)
    throws XError { setParameter("RestoreType", rtype); }

    public final void setSubcomponents(Vector subcomp)
    throws XError { setParameter("SubComponentNamez", subcomp); }

    public final void setLogFileNames(Vector logfiles)
    throws XError { setParameter("LogFileNames", logfiles); }

    public static final int OVERRIDE_MISSING_ORIGINAL_VOLUME = 4;

    /**
     * The value is stored under "flag" through plain setParameter, while the snapshot classes
     * store their "flag" through setUint32Parameter.
     */
    public final void setFlags(int flags)
    throws XError { setParameter("flag", flags); }

    /**
     * This is the only setter here that is not final, so a subclass can override it; the key is
     * "ForceSnapBack".
     */
    public void setForceFlag(boolean fforce) throws XError {
        setParameter("ForceSnapBack",fforce);
    }
}
