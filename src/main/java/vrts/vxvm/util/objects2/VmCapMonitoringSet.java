/*
 * Builds a capacity monitoring request under Codes.FS_CONTROL_CAPMON for one VmObject, with the
 * same interface identifiers as VmCapMonitoringGet. It carries an enable switch, polling and
 * trigger intervals, error and warning thresholds, and email settings.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VmCapMonitoringSet extends VmOperation {

    public VmCapMonitoringSet(VmObject o) {
        super(0, Codes.FS_CONTROL_CAPMON);
        setLegacyInterface("{93b228b0-2b64-11d3-b74b-00105a24bfbf}");
        setRbaInterface("{73e4fb39-5311-4a2d-9824-6a6c2d6e6e52}");
        setObject(o);
    }

    public final void setEnable(boolean v)
    throws XError { setParameter("enable", v); }

    /**
     * These keys contain spaces, for example "poll interval in secs", and must be passed exactly
     * as written; the four int values use setUint32Parameter.
     */
    public final void setPollingInterval(int v)
    throws XError { setUint32Parameter("poll interval in secs", v); }

    public final void setTriggerInterval(int v)
    throws XError { setUint32Parameter("trigger interval in secs", v); }

    public final void setErrThreshold(int v)
    throws XError { setUint32Parameter("error threshold percent", v); }

    public final void setWarnThreshold(int v)
    throws XError { setUint32Parameter("warning threshold percent", v); }

    public final void setEmailEnable(boolean v)
    throws XError { setParameter("email enable", v); }

    /**
     * A null or empty address goes through setNullStringParameter, and any other string goes
     * through setParameter. For example, "" takes the null path while "a@b" takes the normal one.
     */
    public final void setEmailAddress(String v)
    throws XError {
        if ((v == null) || (v.length() == 0)) {
            setNullStringParameter("email address", v);
        } else {
            setParameter("email address", v);
        }
    }

}
