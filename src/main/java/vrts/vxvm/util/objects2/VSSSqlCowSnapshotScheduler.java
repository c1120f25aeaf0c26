/*
 * Builds a request to add a scheduled VSS snapshot task, using the opcode
 * Codes.VSS_SCHEDOP_TASK_ADD, against one VmObject. Unlike the sibling snapshot operations, it
 * registers a single interface through setInterface. Each setter writes one upper-case key: task
 * identity, scripts, host, CLI options, the volumes and plexes involved, and a schedule built from
 * start and end times, intervals, days of month and week, and included or excluded dates. Setters
 * are independent of one another; a "use" flag and its value are separate parameters, so each must
 * be set on its own.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.Codes;

public class VSSSqlCowSnapshotScheduler extends VmOperation {
    /**
     * Interface identifier shared by every instance and passed to setInterface in the constructor.
     */
    private static final String INTERFACE_ID =
        "{c81b16ca-aa2f-4e0e-91ab-472e56569d60}";

    /**
     * The target object is set before the interface; neither step depends on any parameter setter.
     */
    public VSSSqlCowSnapshotScheduler(final VmObject o) {
        super(0, Codes.VSS_SCHEDOP_TASK_ADD);
        setObject(o);
        setInterface(VSSSqlCowSnapshotScheduler.INTERFACE_ID);
    }

    public final void setTaskID(final String taskID)
        throws XError {
        setParameter("TASK_ID", taskID);
    }

    /**
     * OP_CODE is a parameter of the request and is separate from the Codes.VSS_SCHEDOP_TASK_ADD
     * opcode given to the superclass.
     */
    public final void setOpCode(final int opCode)
        throws XError {
        setUint32Parameter("OP_CODE", opCode);
    }

    public final void setTaskName(final String taskName)
        throws XError {
        setParameter("TASK_NAME", taskName);
    }

    public final void setTaskDesc(final String taskDesc)
        throws XError {
        setParameter("TASK_DESC", taskDesc);
    }

    public final void setApplicationName(final String applicationName)
        throws XError {
        setParameter("APP_NAME", applicationName);
    }

    public final void setObjectId(final String objectId)
        throws XError {
        setParameter("OBJECT_ID", objectId);
    }

    public final void setWrapperName(final String wrapperName)
        throws XError {
        setParameter("WRAPPER_NAME", wrapperName);
    }

    public final void setConfigFile(final String configFile)
        throws XError {
        setParameter("CONFIG_FILE", configFile);
    }

    public final void setPreScript(final String script)
        throws XError {
        setParameter("PRE_SCRIPT", script);
    }

    public final void setPostScript(final String script)
        throws XError {
        setParameter("POST_SCRIPT", script);
    }

    /**
     * Stored as an unsigned 32-bit parameter through setUint32Parameter, like the other int fields
     * except backup type.
     */
    public final void setStatus(final int status)
        throws XError {
        setUint32Parameter("STATUS", status);
    }

    public final void setHostName(final String hostname)
        throws XError {
        setParameter("HOST_NAME", hostname);
    }

    /**
     * The CLI flags are a single int bit value stored through setUint32Parameter, while the CLI
     * parameters go in as a separate string.
     */
    public final void setCliFlags(final int cliFlag)
        throws XError {
        setUint32Parameter("CLI_FLAGS", cliFlag);
    }

    public final void setCliParams(final String cliParams)
        throws XError {
        setParameter("CLI_PARAMS", cliParams);
    }

    public final void setComponentBased(final boolean componentbased)
        throws XError   {
        setParameter("COMPONENT_INVOLVED", componentbased);
    }

    public final void setComponentName(final String componentName)
        throws XError   {
        setParameter("COMPONENT_NAME", componentName);
    }

    public final void setWriterName(final String s)
        throws XError {
        setParameter("WRITER_NAME", s);
    }

    /**
     * The key ends in "IDZ" like the other vector keys in this class; the vector is passed as
     * given.
     */
    public final void setVolumeids(final Vector volids)
        throws XError {
        setParameter("VOLUME_IDZ", volids);
    }

    public final void setPlexes(final Vector plexidz)
        throws XError {
        setParameter("PLEX_IDZ", plexidz);
    }

    public final void setDriveLetters(final Vector DriveLetterz)
        throws XError {
        setParameter("DRIVE_LETTERZ", DriveLetterz);
    }

    public final void setMountPaths(final Vector mountPaths)
        throws XError {
        setParameter("DRIVE_LETTERZ", mountPaths);
    }

    public final void setNewVolumeNames(final Vector newVolumeNames)
        throws XError {
        setParameter("NEW_VOLUME_NAMEZ", newVolumeNames);
    }

    /**
     * Start and end are TimeTicks values, while the duration is a plain int stored through
     * setUint32Parameter.
     */
    public final void setStartTime(final TimeTicks stime)
        throws XError {
        setParameter("START_TIME", stime);
    }

    public final void setEndTime(final TimeTicks etime)
        throws XError {
        setParameter("END_TIME", etime);
    }

    public final void setTimeDuration(final int tDuration)
        throws XError {
        setUint32Parameter("TIME_DURATION", tDuration);
    }

    /**
     * Setting this flag does not set EFFECTIVE_DATE, and setting the date does not set the flag;
     * callers set both.
     */
    public final void setUseEffectiveDate(final boolean UseEffectiveDate)
        throws XError {
        setParameter("USE_EFFECTIVE_DATE", UseEffectiveDate);
    }

    public final void setEffectiveDate(final TimeTicks effectiveDate)
        throws XError {
        setParameter("EFFECTIVE_DATE", effectiveDate);
    }

    /**
     * Like the effective date, the restart flag and RESTART_INTERVAL are independent parameters.
     */
    public final void setUseRestartInterval(final boolean UseRestartInterval)
        throws XError {
        setParameter("USE_RESTART_INTERVAL", UseRestartInterval);
    }

    /**
     * The long interval goes through setParameter, not setUint32Parameter, so it is not limited to
     * 32 bits here.
     */
    public final void setRestartInterval(final long restartInterval)
        throws XError {
        setParameter("RESTART_INTERVAL", restartInterval);
    }

    /**
     * The repeat flag and REPEAT_INTERVAL follow the same split as the restart pair above.
     */
    public final void setUseRepeatInterval(final boolean UseRepeatInterval)
        throws XError {
        setParameter("USE_REPEAT_INTERVAL", UseRepeatInterval);
    }

    public final void setRepeatInterval(final long repeatInterval)
        throws XError {
        setParameter("REPEAT_INTERVAL", repeatInterval);
    }

    public final void setAnchorDate(final TimeTicks anchorDate)
        throws XError {
        setParameter("ANCHOR_DATE", anchorDate);
    }

    /**
     * Days of month are passed as a single long through setParameter, unlike the days of week,
     * which use 32-bit setters.
     */
    public final void setDaysOfMonth(final long daysOfMonth)
        throws XError {
        setParameter("DAYS_OF_MONTH", daysOfMonth);
    }

    /**
     * Days of week are spread over five separate keys, DAYS_OF_WEEK0 to DAYS_OF_WEEK4, and each is
     * stored with setUint32Parameter.
     */
    public final void setDaysOfWeek0(final int daysOfWeek)
        throws XError {
        setUint32Parameter("DAYS_OF_WEEK0", daysOfWeek);
    }

    public final void setDaysOfWeek1(final int daysOfWeek)
        throws XError {
        setUint32Parameter("DAYS_OF_WEEK1", daysOfWeek);
    }

    public final void setDaysOfWeek2(final int daysOfWeek)
        throws XError {
        setUint32Parameter("DAYS_OF_WEEK2", daysOfWeek);
    }

    public final void setDaysOfWeek3(final int daysOfWeek)
        throws XError {
        setUint32Parameter("DAYS_OF_WEEK3", daysOfWeek);
    }

    public final void setDaysOfWeek4(final int daysOfWeek)
        throws XError {
        setUint32Parameter("DAYS_OF_WEEK4", daysOfWeek);
    }

    /**
     * Included and excluded dates are two independent Vector parameters; this class does not check
     * them against each other.
     */
    public final void setSpecificDateInclude(final Vector specificDateInclude)
        throws XError {
        setParameter("SPECIFIC_DATE_INCLUDE", specificDateInclude);
    }

    public final void setSpecificDateExclude(final Vector specificDateExclude)
        throws XError {
        setParameter("SPECIFIC_DATE_EXCLUDE", specificDateExclude);
    }

    /**
     * Unlike the other int setters in this class, backup type goes through plain setParameter.
     */
    public final void setBackupType(int backupType) throws XError
    {
        setParameter("BACKUP_TYPE", backupType);
    }

    /**
     * The method name and the key differ: the boolean is stored under "CheckConsistency", the same
     * key VSSSqlSnapshot.setESEUtil uses.
     */
    public final void setESEUtil(boolean eseutil) throws XError
    {
        setParameter("CheckConsistency", eseutil);
    }

    /**
     * All secondary hosts travel as one string under SECHOSTS; any splitting into hosts is left to
     * the receiver.
     */
    public final void setSecHosts(String s)
        throws XError {
        setParameter("SECHOSTS", s);
    }

}
