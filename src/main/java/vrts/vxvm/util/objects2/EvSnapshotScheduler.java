/*
 * Builds the parameter set for a snapshot-schedule task operation. The constructor fixes the
 * operation code to Codes.VSS_SCHEDOP_TASK_ADD, binds the target object and sets one interface id.
 * Each setter then writes one named parameter into the inherited VmOperation parameter store.
 * Setters can be called in any order and no results are read back here. Parameter keys are the
 * literal strings passed to setParameter or setUint32Parameter, so renaming a method does not
 * change the key sent.
 */
package vrts.vxvm.util.objects2;

import vrts.vxvm.util.Codes;

public class EvSnapshotScheduler extends VmOperation {

	/**
	 * The one interface id for this operation; unlike the partition and iSCSI operations, the
	 * constructor calls setInterface only, with no legacy and RBA pair.
	 */
	private static final String INTERFACE_ID=
						"{c81b16ca-aa2f-4e0e-91ab-472e56569d60}";
	public EvSnapshotScheduler(VmObject obj){
		super(0, Codes.VSS_SCHEDOP_TASK_ADD);

		// set the object
		setObject(obj);
		setInterface(INTERFACE_ID);
	}

	public final void setTaskID(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "TASK_ID", value );
	}


	/**
	 * SNAPSHOT_OP_TYPE and BACKUP_TYPE pass their int through setParameter, while OP_CODE, STATUS,
	 * CLI_FLAGS, TIME_DURATION and the DAYS_OF_WEEK keys use setUint32Parameter; keep each key on
	 * the call it already uses.
	 */
	public final void setSnapshotOPType(int value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "SNAPSHOT_OP_TYPE", value );
	}


	public final void setOpCode(int value)
	throws vrts.ob.ci.utils.XError{
			this.setUint32Parameter( "OP_CODE", value );
	}


	public final void setTaskName(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "TASK_NAME", value );
	}


	public final void setTaskDesc(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "TASK_DESC", value );
	}


	public final void setApplicationName(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "APP_NAME", value );
	}


	/**
	 * OBJECT_ID takes a plain String, while setComponentid below passes a VmObject under a
	 * different key.
	 */
	public final void setObjectId(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "OBJECT_ID", value );
	}


	public final void setWrapperName(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "WRAPPER_NAME", value );
	}


	public final void setConfigFile(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "CONFIG_FILE", value );
	}


	public final void setPreScript(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "PRE_SCRIPT", value );
	}


	public final void setPostScript(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "POST_SCRIPT", value );
	}


	public final void setStatus(int value)
	throws vrts.ob.ci.utils.XError{
			this.setUint32Parameter( "STATUS", value );
	}


	public final void setCliFlags(int value)
	throws vrts.ob.ci.utils.XError{
			this.setUint32Parameter( "CLI_FLAGS", value );
	}


	public final void setCliParams(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "CLI_PARAMS", value );
	}


	/**
	 * The key COMPONENT_INVOLVED does not match the method name; callers pick the method, the
	 * receiver sees only this key.
	 */
	public final void setComponentBased(boolean value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "COMPONENT_INVOLVED", value );
	}


	public final void setComponentName(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "COMPONENT_NAME", value );
	}


	public final void setWriterName(java.lang.String value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "WRITER_NAME", value );
	}


	/**
	 * START_TIME, END_TIME, EFFECTIVE_DATE and ANCHOR_DATE all take TimeTicks values passed
	 * straight to setParameter.
	 */
	public final void setStartTime(vrts.ob.ci.lang.dom.TimeTicks value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "START_TIME", value );
	}


	public final void setEndTime(vrts.ob.ci.lang.dom.TimeTicks value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "END_TIME", value );
	}


	public final void setTimeDuration(int value)
	throws vrts.ob.ci.utils.XError{
			this.setUint32Parameter( "TIME_DURATION", value );
	}


	public final void setUseEffectiveDate(boolean value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "USE_EFFECTIVE_DATE", value );
	}


	public final void setEffectiveDate(vrts.ob.ci.lang.dom.TimeTicks value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "EFFECTIVE_DATE", value );
	}


	/**
	 * The USE_ flag and its interval value are separate keys set by separate calls; nothing here
	 * makes one depend on the other.
	 */
	public final void setUseRestartInterval(boolean value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "USE_RESTART_INTERVAL", value );
	}


	public final void setRestartInterval(long value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "RESTART_INTERVAL", value );
	}


	public final void setUseRepeatInterval(boolean value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "USE_REPEAT_INTERVAL", value );
	}


	public final void setRepeatInterval(long value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "REPEAT_INTERVAL", value );
	}


	public final void setAnchorDate(vrts.ob.ci.lang.dom.TimeTicks value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "ANCHOR_DATE", value );
	}


	/**
	 * Days of month go as one long, while days of week are spread over five uint32 keys,
	 * DAYS_OF_WEEK0 to DAYS_OF_WEEK4, each set on its own.
	 */
	public final void setDaysOfMonth(long value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "DAYS_OF_MONTH", value );
	}


	public final void setDaysOfWeek0(int value)
	throws vrts.ob.ci.utils.XError{
			this.setUint32Parameter( "DAYS_OF_WEEK0", value );
	}


	public final void setDaysOfWeek1(int value)
	throws vrts.ob.ci.utils.XError{
			this.setUint32Parameter( "DAYS_OF_WEEK1", value );
	}


	public final void setDaysOfWeek2(int value)
	throws vrts.ob.ci.utils.XError{
			this.setUint32Parameter( "DAYS_OF_WEEK2", value );
	}


	public final void setDaysOfWeek3(int value)
	throws vrts.ob.ci.utils.XError{
			this.setUint32Parameter( "DAYS_OF_WEEK3", value );
	}


	public final void setDaysOfWeek4(int value)
	throws vrts.ob.ci.utils.XError{
			this.setUint32Parameter( "DAYS_OF_WEEK4", value );
	}


	/**
	 * Vectors are passed to setParameter as given, without the null-or-empty branch to
	 * setEmptyVectorParameter that AutoGrowUpdateSettings.setDisks uses.
	 */
	public final void setSpecificDateInclude(java.util.Vector value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "SPECIFIC_DATE_INCLUDE", value );
	}


	public final void setSpecificDateExclude(java.util.Vector value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "SPECIFIC_DATE_EXCLUDE", value );
	}


	/**
	 * Set type
	 * @param value int Backup Type
	 */
	public final void setBackupType(int value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "BACKUP_TYPE", value );
	}

	/**
	 * Set XML file name
	 * @param value string XML file name
	 */
	public final void setXMLfilename(java.lang.String value)
	throws vrts.ob.ci.utils.XError {
			// This key is mixed case, unlike the upper-case scheduling keys above; keys must be
			// sent exactly as written.
			this.setParameter( "XMLFileName", value );
	}

	/**
	 * Set Component name
	 * @param value Vector Component names
	 */
	public final void setComponentNamez(java.util.Vector value)
	throws vrts.ob.ci.utils.XError{
			// ComponentNamez is a Vector key kept apart from the single-string COMPONENT_NAME key;
			// setting one does not set the other.
			this.setParameter( "ComponentNamez", value );
	}

	/**
	 * Set Component type
	 * @param value Vector Component type
	 */
	public final void setComponentTypez(java.util.Vector value)
	throws vrts.ob.ci.utils.XError{
			this.setParameter( "ComponentTypez", value );
	}

	/**
	 * Set objid
	 * @param value objectid
	 */
	public final void setComponentid(VmObject value)
	throws vrts.ob.ci.utils.XError{
			// The VmObject itself is passed as the parameter value, not an id string.
			this.setParameter( "Componentid", value );
	}

	/**
	 * Set Component IDz
	 * @param value Vector of component ids
	 */
	public final void setComponentIDz(java.util.Vector value)
	throws vrts.ob.ci.utils.XError{
			// The key Componentidz differs in case from the method name setComponentIDz.
			this.setParameter( "Componentidz", value );
	}

} // end class Snapshotscheduler
