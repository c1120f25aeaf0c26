package vrts.vxvm.ce.gui.schedule;

import java.util.BitSet;
import java.util.Date;

public abstract class Schedule {
	/**
	 * Selector for the include list in the specific-dates methods; commit() and restoreData() pass
	 * the literal 1 for it.
	 */
	public static final short TYPE_INCLUDE = 1;
	/**
	 * Selector for the exclude list; commit() and restoreData() pass the literal 2 for it.
	 */
	public static final short TYPE_EXCLUDE = 2;

	/**
	 * An all-zero GUID string kept as a placeholder schedule ID.
	 */
	public static final String DUMMY_ID = "{00000000-0000-0000-0000-000000000000}";
	/**
	 * Reports which implementation backs this schedule.
	 */
	public abstract boolean isJSchedule();


	// required interface.
	public abstract String getScheduleID();
	/**
	 * Setters here and below return a boolean result; copy() ignores it, so a rejected value there
	 * is dropped silently.
	 */
	public abstract boolean putScheduleID( String name );
	public abstract String getName();
	public abstract boolean putName( String name );
	public abstract String getDescription();
	public abstract boolean putDescription( String desc );


	// start, end, effective, and interval, and times.
	public abstract Date getStartTime();
	public abstract boolean putStartTime( Date date );
	public abstract Date getEndTime();
	public abstract boolean putEndTime( Date date );
	/**
	 * Duration is held both as a long and as a Date; the two accessor pairs read and write the
	 * same setting.
	 */
	public abstract long getTimeDuration();
	public abstract Date getTimeDurationAsDate();
	public abstract boolean putTimeDuration( long timeDuration );
	public abstract boolean putTimeDurationAsDate( Date timeDuration );
	public abstract boolean getUseEffectiveDate();
	public abstract boolean putUseEffectiveDate( boolean effectiveOn );
	public abstract Date getEffectiveDate();
	public abstract boolean putEffectiveDate( Date date );
	/**
	 * Each "use" flag gates its value: restoreData() and commit() only move the value when the
	 * flag is on.
	 */
	public abstract boolean getUseRestartInterval();
	public abstract boolean putUseRestartInterval( boolean restartOn );
	public abstract long getRestartInterval();
	public abstract Date getRestartIntervalAsDate();
	public abstract boolean putRestartInterval( long restIntr );
	public abstract boolean putRestartIntervalAsDate( Date restIntr );
	public abstract boolean getUseRepeatInterval();
	public abstract boolean putUseRepeatInterval( boolean repeatOn );
	public abstract long getRepeatInterval();
	public abstract boolean putRepeatInterval( long repeatIntr );
	/**
	 * Written and read together with the repeat interval in restoreData() and commit().
	 */
	public abstract Date getAnchorDate();
	public abstract boolean putAnchorDate( Date date );
	public abstract boolean getDirty();
	public abstract boolean putDirty( boolean dirty );


	/**********************************************************************************
	 * Day-of-the-week handling:
	 * It is possible to specify which day of the week a repeat interval will apply on.
	 * That is supported by setting the boolean at the offset for the day of the week
	 * in any one of the five week offsets.
	 * @param dayOfWeek is 0..6
	 * @param weekOffset is 0..4
	 */
	public abstract boolean addDayOfWeek( byte dayOfWeek, byte weekOffset );
	/**
	 * Same 0..6 day and 0..4 week ranges as addDayOfWeek; copy() and commit() probe every pair in
	 * those ranges.
	 */
	public abstract boolean getDayOfWeek( byte dayOfWeek, byte weekOffset );
	public abstract boolean clearDayOfWeek( byte dayOfWeek, byte weekOffset );
	public abstract boolean clearDayOfWeekList();
	public abstract boolean isDayOfWeekEnabled();


	/**********************************************************************************
	 * Date-of-the-month handling:
	 * A repeat interval can also be set on a certain date of the month.
	 * @param dateOffset The date offset within the month.
	 */
	public abstract boolean addDateOfMonth( short dateOffset );
	/**
	 * copy() probes offsets 0 up to getDateOfMonthCount() - 1, so that count must bound the
	 * highest set offset plus one.
	 */
	public abstract boolean getDateOfMonth( short dateOffset );
	public abstract boolean clearDateOfMonth( short dateOffset );
	public abstract boolean clearDateOfMonthList();
	public abstract short getDateOfMonthCount();


	/**********************************************************************************
	 * Specific-dates methods:
	 * Another way to specify repeats is to just put a list of dates here,
	 * either to include in or to exclude from the schedule (TYPE_INCLUDE, TYPE_EXCLUDE).
	 */
	public abstract boolean addSpecificDate( short type, Date date );
	/**
	 * Index runs 0 up to getSpecificDatesCount(type) - 1 in every caller shown.
	 */
	public abstract Date getSpecificDate( short type, long index );
	public abstract boolean clearSpecificDate( short type, Date date );
	public abstract boolean clearSpecificDateList( short type );
	public abstract long getSpecificDatesCount( short type );


	/**********************************************************************************
	 * Custom values are used by applications using a Schedule.  They write whatever
	 * they need per schedule.  These are the methods to access them.
	 */
	public abstract BitSet getCustomBitSet();
	public abstract boolean putCustomBitSet( BitSet bitSet );
	public abstract boolean addCustomValue( String key, String value );
	public abstract boolean clearCustomMap();
	public abstract long getCustomMapSize();
	public abstract String getCustomValue( String key );
	/**
	 * Returns a pair: element 0 is the key, element 1 the value, as copy() reads it.
	 */
	public abstract String[] getCustomKeyValue( long index );


	// These methods both empty the schedule data.
	public abstract boolean resetAll();
	// Clears time related elements (effective, start, end, repeat, restart, interval)
	public abstract boolean resetTimeWindow();


	   /**
		* The <code>copy()</code> method must:
	    *
	    * <LI>Call resetAll(), to clear all data in this schedule object.
	    * <LI>Copy all data from <i>sched</i> to this object.
	    * @param sched The schedule object to copy.
	    * @return True if successfully copied.
	    */
	public final boolean copy( Schedule sched ) {

		  // Clear this schedule.  Prepare to start anew.
		resetAll();

		  // Copy values from passed in schedule to this one.
		putName( sched.getName() );
		// The schedule ID is not copied, so the target keeps the ID it had before.
		putDescription( sched.getDescription() );
		putUseEffectiveDate( sched.getUseEffectiveDate() );
		putEffectiveDate( sched.getEffectiveDate() );
		putStartTime( sched.getStartTime() );
		putEndTime( sched.getEndTime() );
		// Only the long duration is copied; the Date form is assumed to follow from it.
		putTimeDuration( sched.getTimeDuration() );
		putUseRestartInterval( sched.getUseRestartInterval() );
		putRestartInterval( sched.getRestartInterval() );
		putUseRepeatInterval( sched.getUseRepeatInterval() );
		putRepeatInterval( sched.getRepeatInterval() );
		// Anchor date is copied even when the repeat flag is off, unlike commit().
		putAnchorDate( sched.getAnchorDate() );

		   // Copy in specific dates to include in schedule.
		long longCounter, longCount;
		longCount = sched.getSpecificDatesCount( TYPE_INCLUDE );
		// Dates are appended in source order; a target that rejects duplicates keeps the first
		// one.
		for ( longCounter = 0L; longCounter < longCount; ++longCounter ) {
			addSpecificDate( TYPE_INCLUDE, sched.getSpecificDate( TYPE_INCLUDE, longCounter ) );
		}

		   // Copy in specific dates to exclude from schedule.
		longCount = sched.getSpecificDatesCount( TYPE_EXCLUDE );
		for ( longCounter = 0L; longCounter < longCount; ++longCounter ) {
			addSpecificDate( TYPE_EXCLUDE, sched.getSpecificDate( TYPE_EXCLUDE, longCounter ) );
		}

		   // Copy date-of-month list.
		short byteCounter, byteCount;
		byteCount = sched.getDateOfMonthCount();
		// Short counter; offsets above the count are not probed even if set.
		for ( byteCounter = 0; byteCounter < byteCount; ++byteCounter ) {
			if ( sched.getDateOfMonth( byteCounter ) ) {
				addDateOfMonth( byteCounter );
			}
		}

		   // Walk every week offset and day to see if it is turned on and copy.
		byte byteMonth, byteDay;
		// 5 week offsets by 7 days matches the 0..4 and 0..6 ranges of addDayOfWeek.
		for ( byteMonth = 0; byteMonth < 5; ++byteMonth ) {
			for ( byteDay = 0; byteDay < 7; ++byteDay ) {
				if ( sched.getDayOfWeek( byteDay, byteMonth ) ) {
					addDayOfWeek( byteDay, byteMonth );
				}
			}
		}

		   // Copy bit set.
		putCustomBitSet( sched.getCustomBitSet() );

		   // Copy in the personal-key-value pair items.
		longCount = sched.getCustomMapSize();
		for ( longCounter = 0L; longCounter < longCount; ++longCounter ) {
			// Assumes a two-element array; a shorter one throws ArrayIndexOutOfBoundsException.
			String[] keyValue = sched.getCustomKeyValue( longCounter );
			addCustomValue( keyValue[0], keyValue[1] );
		}

		// Always true; per-field put results are not checked.
		return true;
	}


	/**
	 * A contract with no shown callers here.
	 */
	public abstract boolean isValid( );

	/**
	 * Identifies the concrete schedule class.
	 */
	public abstract String getClassID();

	/**
    * The <code>isDirty()</code> method returns True if any changes were made
    * to this schedule since the previous load(), save(), or reset() call.
    *
    * Note, calling getXYZ() methods do <i>not</i> set this value.
    * @return True if obj attributes were changed since last load/save/reset.
    */
	public abstract boolean isDirty( );

	/**
    * The <code>getSizeMax()</code> method returns the maximum size of this object.
    * @return The maximum size of this object
    */
	public abstract int getSizeMax( );

	/**
    * The <code>loadMemory(...)</code> method must:
    *
    * <LI>Call resetAll() to clear any current data in memory.
    * <LI>Load the values from the buffer stored by a previous call to saveMemory(),
    * <LI>Call putDirty( false )
    * @param buffer The buffer to load from.
    * @param offset Start copy from this offset in buffer.
    * @return True for success
    */
	public abstract boolean loadMemory( byte[] buffer, int offset );

	/**
    * The <code>saveMemory(...)</code> method must:
    *
    * <LI>Save the current values to the supplied buffer.
    * <LI>Call putDirty( false )
    * @param buffer The buffer to store in
    * @param offset Offset into buffer to store in
    * @return True for success
    * @param bForceUpdate Flag to force saving to buffer, even if the object is not dirty.
    **/
	public abstract boolean saveMemory( byte[] buffer, boolean bForceUpdate, int offset );


	/**
	 * Pre- and post-command values are not copied by copy().
	 */
	public abstract boolean getUsePreCommand();
	public abstract boolean putUsePreCommand( boolean usePreCmd );
	public abstract String getPreCommand();
	public abstract void putPreCommand( String preCommand );
	public abstract boolean getUsePostCommand();
	public abstract boolean putUsePostCommand( boolean usePostCmd );
	public abstract String getPostCommand();
	public abstract void putPostCommand( String postCommand );

}
