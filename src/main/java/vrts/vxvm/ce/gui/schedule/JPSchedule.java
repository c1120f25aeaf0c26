/*
 * Holds one schedule's settings in memory and packs them into, and unpacks them from, a fixed
 * binary layout. Setters change fields and usually mark the schedule dirty. Start time, end time
 * and duration are kept in step by putStartTime and putEndTime. Recurrence is stored as five
 * week-day BitSets (one per week of the month), a day-of-month BitSet, sorted include and exclude
 * date sets, and a custom bit set plus string map. saveMemory writes a class ID, a version and
 * then the fields in a fixed order, and loadMemory resets the schedule and reads them back in that
 * same order, skipping extra fields in data older than VERSION_200. getSizeMax runs saveMemory
 * without copying so a caller can size the buffer before the real save.
 */
package vrts.vxvm.ce.gui.schedule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.util.BitSet;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Most put methods return true and set mbDirty; the ones taking a type code return false for codes
 * other than 1 and 2.
 */
public class JPSchedule extends Schedule
        implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mName;
    private String mDescription;
    private GUID mScheduleID;
    /**
     * Set by most setters and by resetAll; cleared by putDirty(false), or by saveMemory when it
     * copies into a buffer with clearDirty true.
     */
    private boolean mbDirty;
    private boolean mbUseEffectiveDate;
    private java.util.Date mEffectiveDate = null;
    private java.util.Date mStartTime;
    private java.util.Date mEndTime;
    /**
     * Milliseconds from mStartTime to mEndTime, kept in step by putStartTime, putEndTime,
     * putTimeDuration and resetTimeWindow.
     */
    private long mTimeDuration;
    private boolean mbUseRestartInterval;
    private long mRestartInterval;
    private BitSet mDayOfWeek[] = null;     // one BitSet of week days per week of the month
    private BitSet mDaysOfMonth;
    private boolean mbUseRepeatInterval;
    private java.util.Date mAnchorDate = null;
    /**
     * Held as an int, so putRepeatInterval narrows the long it is given.
     */
    private int miRepeatInterval;
    /**
     * TreeSets order the Dates by their millisecond value, so saveMemory writes them in ascending
     * order and two Dates with the same millisecond count as one entry.
     */
    private TreeSet mSpecificIncludeDateSet;
    private TreeSet mSpecificExcludeDateSet;
    private BitSet mCustomBitSet;
    private java.util.HashMap mCustomStringMap;
    /**
     * Byte count filled in by saveMemory only when it is called with iSize 0; getSizeMax returns
     * it.
     */
    private int mSize;

    // command line support
    private boolean mbUsePreCommand;
    private String mPreCommand;
    private boolean mbUsePostCommand;
    private String mPostCommand;

    // This is the CLSID of this object.
    public static final String CLSID = "{C2EDA523-69C6-11D2-8A7C-0000C0B839E5}";

    // This is the current version of the binary format written by saveMemory.
    public static final int VERSION = 0x00020033;
    /**
     * loadMemory treats any stored version below this as the older layout: extra short/byte pairs
     * per interval, (day, week) pairs instead of five week masks, and no custom data.
     */
    public static final int VERSION_200 = 0x00020000;

    /**
     * Year, zero-based month and day handed to GregorianCalendar as the base date from which
     * stored dates are counted in days.
     */
    private static final int   Y1     = 1;
    private static final int   M1     = 0;
    private static final int   D1     = 3;
    /**
     * Lowest-bit mask, shifted left by i to build or test bit i of the packed ints.
     */
    private static final int BIT0     = 1;

    /**
     * Creates a new GUID as the schedule ID, then runs the shared setup.
     */
    public JPSchedule () {
        super();
        mScheduleID = new GUID();
        commonConstructorCode();
    }

    /**
     * Any exception while parsing the string is turned into SchedCreateErrException, and the
     * shared setup is not run.
     */
    public JPSchedule(String sGUID) throws SchedCreateErrException {
        super();
        try {
            mScheduleID = new GUID(sGUID);
        }
        catch (Exception e) {
            throw new SchedCreateErrException(
                "Invalid string passed as GUID for constructing JPSchedule.");
        }
        commonConstructorCode();
    }

    /**
     * Every field that resetAll touches must already exist before it runs, because resetAll clears
     * the collections and sets hours on mStartTime and mEndTime rather than creating them.
     */
    private void commonConstructorCode () {
        // so we can be sure they're not null if getXxx is called
        mStartTime            = new GregorianCalendar().getTime();
        mEndTime              = new GregorianCalendar().getTime();
        mDaysOfMonth          = new BitSet(32);
        mSpecificIncludeDateSet = new TreeSet();
        mSpecificExcludeDateSet = new TreeSet();
        mCustomBitSet         = new BitSet(32);
        mCustomStringMap      = new HashMap();
        mSize = 0;

        // Each WEEK has its own set of 7 bits
        mDayOfWeek = new BitSet[5];
        for (int i=0; i<5; i++) {
            mDayOfWeek[i] = new BitSet(8);
        }

        // reset schedule and make it valid
        resetAll();
        // Turning on all 35 bits after the reset makes isDayOfWeekEnabled true, so a new schedule
        // passes the recurrence check in isValid.
        for (byte wou=0; wou<5; wou++) {    // which one of five weeks in a month
            for (byte doW=0; doW<7; doW++) {
                addDayOfWeek(doW, wou);     // by default all days are on
            }
        }
    }

    public final boolean isJSchedule () {
        return false;
    }

    public final String getScheduleID () {
        return mScheduleID.toString();
    }

    /**
     * If parseString throws, false comes back and mbDirty is left as it was.
     */
    public final boolean putScheduleID (String sID) {
        try {
            mScheduleID.parseString (sID);
            mbDirty = true;
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    public final String getName () {
        return mName;
    }

    public final boolean putName (String sName) {
        mName = sName;
        mbDirty = true;
        return true;
    }

    public final String getDescription () {
        return mDescription;
    }

    public final boolean putDescription (String sDescription) {
        mDescription = sDescription;
        mbDirty = true;
        return true;
    }

    public final java.util.Date getStartTime () {
        return mStartTime;
    }

    /**
     * Only hours, minutes and seconds are copied, so the date part of mStartTime is kept. The end
     * takes the start's date, and moves one day later if it would come before the start.
     * Example: start 22:00 and end 02:00 put the end on the next day, giving a duration of
     * 14,400,000 ms. Equal times give 0.
     */
    public final boolean putStartTime (java.util.Date cStartTime) {
        mStartTime.setHours (cStartTime.getHours());
        mStartTime.setMinutes (cStartTime.getMinutes());
        mStartTime.setSeconds (cStartTime.getSeconds());
        // Setting day 1 first stops a day like 31 from rolling into the following month while
        // setMonth switches to a shorter month.
        mEndTime.setDate (1);
        mEndTime.setYear (mStartTime.getYear());
        mEndTime.setMonth (mStartTime.getMonth());
        mEndTime.setDate (mStartTime.getDate());
        if (mStartTime.getTime() > mEndTime.getTime()) {
            mEndTime.setDate (mStartTime.getDate() + 1);
        }
        mTimeDuration = mEndTime.getTime() - mStartTime.getTime();
        mbDirty = true;
        return true;
    }

    public final java.util.Date getEndTime () {
        return mEndTime;
    }

    /**
     * Copies only hours, minutes and seconds into mEndTime, then puts the end on the start's date
     * and moves it one day later if it falls before the start. Example: start 08:00 and end 17:30
     * give a duration of 34,200,000 ms.
     */
    public final boolean putEndTime (java.util.Date cEndTime) {
        mEndTime.setHours (cEndTime.getHours());
        mEndTime.setMinutes (cEndTime.getMinutes());
        mEndTime.setSeconds (cEndTime.getSeconds());
        // Same day-1 step as in putStartTime, so moving to a shorter month cannot roll the date
        // forward.
        mEndTime.setDate (1);
        mEndTime.setYear (mStartTime.getYear());
        mEndTime.setMonth (mStartTime.getMonth());
        mEndTime.setDate (mStartTime.getDate());
        if (mStartTime.getTime() > mEndTime.getTime()) {
            mEndTime.setDate (mStartTime.getDate() + 1);
        }
        mTimeDuration = mEndTime.getTime() - mStartTime.getTime();
        mbDirty = true;
        return true;
    }

    public final long getTimeDuration () {
        return mTimeDuration;
    }

    /**
     * Splits the duration into hours, minutes and seconds on a Date that carries today's date.
     * Example: 5,400,000 ms gives 5400 s, 1 hour, a remainder of 1800, then 30 minutes and 0
     * seconds.
     */
    public final java.util.Date getTimeDurationAsDate () {
        java.util.Date cDate = new java.util.Date();
        int time = (int)mTimeDuration/1000;
        int hrs = time/3600;
        int rem = time%3600;
        cDate.setHours (hrs);
        int min = rem/60;
        int sec = rem%60;
        cDate.setMinutes (min);
        cDate.setSeconds (sec);
        return cDate;
    }

    /**
     * Unlike putStartTime and putEndTime, the end is set to start plus the duration with no wrap
     * to the start's date, so a duration longer than a day moves the end past the next midnight.
     */
    public final boolean putTimeDuration (long lTimeDuration) {
        mTimeDuration = lTimeDuration;
        mEndTime.setTime (mStartTime.getTime() +
            mTimeDuration);
        mbDirty = true;
        return true;
    }

    /**
     * Only the hours, minutes and seconds of the Date count. Example: 1:30:00 gives (3600 + 1800)
     * × 1000 = 5,400,000 ms.
     */
    public final boolean putTimeDurationAsDate (java.util.Date dtTimeDuration) {
        long dttd = (long)(3600*dtTimeDuration.getHours() +
                  60*dtTimeDuration.getMinutes() +
                  dtTimeDuration.getSeconds()) * 1000;
        return putTimeDuration (dttd);
    }

    public final boolean getUseEffectiveDate () {
        return mbUseEffectiveDate;
    }

    public final boolean putUseEffectiveDate (boolean bUseEffectiveDate) {
        mbUseEffectiveDate = bUseEffectiveDate;
        mbDirty = true;
        return true;
    }

    public final java.util.Date getEffectiveDate () {
        return mEffectiveDate;
    }

    /**
     * Copies the milliseconds into the existing Date, so the caller's object is not kept.
     * getEffectiveDate hands out the internal object, though.
     */
    public final boolean putEffectiveDate (java.util.Date cEffectiveDate) {
        mEffectiveDate.setTime (cEffectiveDate.getTime());
        mbDirty = true;
        return true;
    }

    public final boolean getUseRestartInterval () {
        return mbUseRestartInterval;
    }

    public final boolean putUseRestartInterval (boolean bUseRestartInterval) {
        mbUseRestartInterval = bUseRestartInterval;
        mbDirty = true;
        return true;
    }

    public final long getRestartInterval () {
        return mRestartInterval;
    }

    /**
     * Same split as getTimeDurationAsDate, applied to the restart interval.
     */
    public final java.util.Date getRestartIntervalAsDate () {
        java.util.Date cDate = new java.util.Date();
        int time = (int)mRestartInterval/1000;
        int hrs = time/3600;
        int rem = time%3600;
        cDate.setHours (hrs);
        int min = rem/60;
        int sec = rem%60;
        cDate.setMinutes (min);
        cDate.setSeconds (sec);
        return cDate;
    }

    public final boolean putRestartInterval (long lRestartInterval) {
        mRestartInterval = lRestartInterval;
        mbDirty = true;
        return true;
    }

    /**
     * Only the time-of-day fields count, as in putTimeDurationAsDate.
     */
    public final boolean putRestartIntervalAsDate (java.util.Date dtRestartInterval) {
        long dttd = (long)(3600*dtRestartInterval.getHours() +
                  60*dtRestartInterval.getMinutes() +
                  dtRestartInterval.getSeconds()) * 1000;
        return putRestartInterval (dttd);
    }

    public final boolean getUseRepeatInterval () {
        return mbUseRepeatInterval;
    }

    public final boolean putUseRepeatInterval (boolean bUseRepeatInterval) {
        mbUseRepeatInterval = bUseRepeatInterval;
        mbDirty = true;
        return true;
    }

    public final long getRepeatInterval () {
        return (long)miRepeatInterval;
    }

    public final boolean putRepeatInterval (long lRepeatInterval) {
        miRepeatInterval = (int)lRepeatInterval;
        mbDirty = true;
        return true;
    }

    public final java.util.Date getAnchorDate () {
        return mAnchorDate;
    }

    public final boolean putAnchorDate (java.util.Date cAnchorDate) {
        // Copies the time into the held Date rather than keeping the caller's object.
        mAnchorDate.setTime (cAnchorDate.getTime());
        mbDirty = true;
        return true;
    }

    public final boolean getDirty () {
        return mbDirty;
    }

    public final boolean putDirty (boolean bDirty) {
        mbDirty = bDirty;
        return true;
    }

    /**
     * doW is a bit index from 0 to 6 and wou an index into the five weekly BitSets; a wou outside
     * 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    public final boolean addDayOfWeek (byte doW, byte wou) {
        mDayOfWeek[wou].set (doW);
        mbDirty = true;
        return true;
    }

    public final boolean getDayOfWeek (byte doW, byte wou) {
        return mDayOfWeek[wou].get (doW);
    }

    public final boolean clearDayOfWeek (byte doW, byte wou) {
        mDayOfWeek[wou].clear (doW);
        mbDirty = true;
        return true;
    }

    public final boolean clearDayOfWeekList () {
        BitSet cClearAll = new BitSet (8);
        for (int i=0; i<5; i++) {
            // ANDing with an empty BitSet clears every bit while keeping the same BitSet objects.
            mDayOfWeek[i].and (cClearAll);  // clear all bits
        }
        mbDirty = true;
        return true;
    }

    public final boolean isDayOfWeekEnabled () {
        boolean bEnabled = false;
        for (int i=0; i<5; i++) {
            // A BitSet's length is above zero exactly when at least one bit is set.
            if (mDayOfWeek[i].length() > 0) {
                bEnabled = true;
                break;
            }
        }
        return bEnabled;
    }

    /**
     * The BitSet grows past 32 if needed, but saveMemory packs only bits 0 to 31.
     */
    public final boolean addDateOfMonth (short uD) {
        mDaysOfMonth.set (uD);
        mbDirty = true;
        return true;
    }

    public final boolean getDateOfMonth (short uD) {
        return mDaysOfMonth.get (uD);
    }

    public final boolean clearDateOfMonth (short uD) {
        mDaysOfMonth.clear (uD);
        mbDirty = true;
        return true;
    }

    public final boolean clearDateOfMonthList () {
        mDaysOfMonth.and (new BitSet(32));  // clear all bits in mDaysOfMonth
        mbDirty = true;
        return true;
    }

    /**
     * Fixed at 32, the number of day-of-month bits that saveMemory packs into one int.
     */
    public final short getDateOfMonthCount () {
        return 32;
    }

    // uType: 1 = include date, 2 = exclude date
    public final boolean addSpecificDate (short uType, java.util.Date dtDate) {
        boolean bResult = true;

        // Any other type code returns false and leaves both sets and mbDirty unchanged.
        if (uType == 1) {
            mSpecificIncludeDateSet.add (dtDate);
            mbDirty = true;
        }
        else if (uType == 2) {
            mSpecificExcludeDateSet.add (dtDate);
            mbDirty = true;
        }
        else {
            bResult = false;
        }
        return bResult;
    }

    /**
     * Zero-based walk of the chosen sorted set: lIndex 0 gives the earliest date and 1 the next. A
     * negative index and an unknown type give null.
     */
    public final java.util.Date getSpecificDate (short uType, long lIndex) {
        Iterator it = null;
        java.util.Date dobj = null;

        TreeSet specificXDateSet;
        if (uType == 1) {
            specificXDateSet = mSpecificIncludeDateSet;
        }
        else if (uType == 2) {
            specificXDateSet = mSpecificExcludeDateSet;
        }
        else {
            return null;
        }
        if (specificXDateSet.size() < lIndex) {
            return null;
        }
        long i = -1;
        // Each step takes the next element into dobj and moves i up; the loop stops once i reaches
        // lIndex or the set runs out, so an lIndex equal to the size returns the last date.
        for (it=specificXDateSet.iterator(); it.hasNext() && i<lIndex; i++, dobj=(java.util.Date)it.next()) {
        }
        return dobj;
    }

    /**
     * TreeSet removal matches by compareTo, so the Date must equal the stored one to the
     * millisecond; an absent date still sets mbDirty.
     */
    public final boolean clearSpecificDate (short uType, java.util.Date dtDate) {
        boolean bResult = true;
        if (uType == 1) {
            mSpecificIncludeDateSet.remove (dtDate);
            mbDirty = true;
        }
        else if (uType == 2) {
            mSpecificExcludeDateSet.remove (dtDate);
            mbDirty = true;
        }
        else {
            bResult = false;
        }
        return bResult;
    }

    public final boolean clearSpecificDateList (short uType) {
        boolean bResult = true;
        if (uType == 1) {
            mSpecificIncludeDateSet.clear();
            mbDirty = true;
        }
        else if (uType == 2) {
            mSpecificExcludeDateSet.clear();
            mbDirty = true;
        }
        else {
            bResult = false;
        }
        return bResult;
    }

    /**
     * An unknown type code gives 0.
     */
    public final long getSpecificDatesCount (short uType) {
        long lCount = 0;
        if (uType == 1) {
            lCount = mSpecificIncludeDateSet.size();
        }
        else if (uType == 2) {
            lCount = mSpecificExcludeDateSet.size();
        }
        return lCount;
    }

    public final boolean getUsePreCommand () {
        return mbUsePreCommand;
    }

    public final boolean putUsePreCommand (boolean bUsePreCmdToUse) {
        mbUsePreCommand = bUsePreCmdToUse;
        mbDirty = true;
        return true;
    }

    public final String getPreCommand () {
        return mPreCommand;
    }

    /**
     * Unlike most setters, leaves mbDirty unchanged; saveMemory does not write the command strings
     * or their use flags.
     */
    public final void putPreCommand (String sPreCmdToUse) {
        mPreCommand = sPreCmdToUse;
    }

    public final boolean getUsePostCommand () {
        return mbUsePostCommand;
    }

    public final boolean putUsePostCommand (boolean bUsePostCmdToUse) {
        mbUsePostCommand = bUsePostCmdToUse;
        mbDirty = true;
        return true;
    }

    public final String getPostCommand () {
        return mPostCommand;
    }

    public final void putPostCommand (String sPostCmdToUse) {
        mPostCommand = sPostCmdToUse;
    }

    public final BitSet getCustomBitSet () {
        return mCustomBitSet;
    }

    /**
     * Clears then ORs, so the bits are copied into the held BitSet and the caller's BitSet is not
     * kept.
     */
    public final boolean putCustomBitSet (BitSet cCustomBitSet) {
        mCustomBitSet.and (new BitSet(32)); // effectively clears bitset to 
                                            // initial, zeroed bitset
        mCustomBitSet.or (cCustomBitSet);   // now set the bits we receive
        mbDirty = true;
        return true;
    }

    /**
     * A key already present has its value replaced.
     */
    public final boolean addCustomValue (String key, String value) {
        mCustomStringMap.put (key, value);
        mbDirty = true;
        return true;
    }

    public final boolean clearCustomMap () {
        mCustomStringMap.clear();
        mbDirty = true;
        return true;
    }

    public final long getCustomMapSize () {
        return mCustomStringMap.size();
    }

    public final String getCustomValue (String key) {
        return (String)mCustomStringMap.get (key);
    }

    /**
     * Walks the key set to the zero-based lIndex in HashMap iteration order, which is not sorted.
     * For an empty map and index 0 the loop takes no key, so both slots stay null.
     */
    public final String[] getCustomKeyValue (long lIndex) {
        if (mCustomStringMap.size() < lIndex) {
            return null;
        }
        String  sKeyValue[] = new String[2];
        long i = -1;
        for (Iterator it=mCustomStringMap.keySet().iterator();
            it.hasNext() && i<lIndex;
            i++, sKeyValue[0]=(String)it.next()) {
        }
        sKeyValue[1] = (String)mCustomStringMap.get (sKeyValue[0]);
        return sKeyValue;
    }

    /**
     * Restores defaults: empty name and description, both dates set to now, full-day time window,
     * repeat interval 2 and every list cleared. The schedule ID and the command strings are not
     * touched. With no day bits left, the schedule fails isValid until some recurrence is set.
     */
    public final boolean resetAll () {

        mName                  = "";
        mDescription           = "";
        mbDirty                  = true;
        mbUseEffectiveDate    = false;
        mEffectiveDate         = new java.util.Date();

        resetTimeWindow();
        mbUseRestartInterval  = false;
        mRestartInterval       = 0;

        mbUseRepeatInterval   = false;
        mAnchorDate            = new java.util.Date();
        miRepeatInterval = 2;

        // Clear lists last.
        clearDayOfWeekList();                // clear bits in mDayOfWeek BitSet[]s
        clearDateOfMonthList();              //   and mDaysOfMonth BitSet
        mSpecificIncludeDateSet.clear();
        mSpecificExcludeDateSet.clear();
        mCustomBitSet.and (new BitSet(32)); // effectively clears bitset to 
                                            // initial, zeroed bitset
        mCustomStringMap.clear();

        mbUsePreCommand = false;
        mbUsePostCommand = false;

        return true;
    }

    /**
     * Keeps the date parts. When start and end share a date, the duration becomes 23:59:59, which
     * is 86,399,000 ms.
     */
    public final boolean resetTimeWindow () {

        // reset start and end times
        mbDirty = true;
        mStartTime.setHours (0);
        mStartTime.setMinutes (0);
        mStartTime.setSeconds (0);
        mEndTime.setHours (23);
        mEndTime.setMinutes (59);
        mEndTime.setSeconds (59);
        mTimeDuration = mEndTime.getTime() - mStartTime.getTime();

        return true;
    }

    /**
     * A schedule is invalid if no recurrence of any kind is chosen, if an exclude date falls on an
     * include date's day, or if a used restart interval is longer than the duration. A restart
     * equal to the duration is allowed.
     */
    public final boolean isValid () {
        boolean bResult = true;
        if ( !isDayOfWeekEnabled() && !mbUseRepeatInterval &&
             mDaysOfMonth.length() <= 0 && mSpecificIncludeDateSet.isEmpty() ) {
            bResult = false;
        }
        else if (!mSpecificExcludeDateSet.isEmpty()) {
            // exclude dates present
            bResult = checkSpecificDates();
        }

        if (bResult && mbUseRestartInterval) {
            // restart values have been set

            if (mTimeDuration < mRestartInterval) {
                bResult = false;    // but they're illegal
            }
        }
        return bResult;
    }

    /**
     * Compares by day, month and year only, so an include at 10:00 and an exclude at 18:00 on the
     * same day clash. The break leaves the inner loop, and bResult then stops the outer loop.
     */
    private boolean checkSpecificDates () {
        boolean bResult = true;
        if (!mSpecificIncludeDateSet.isEmpty() &&
            !mSpecificExcludeDateSet.isEmpty()) {
            // a day must not be in both the include and the exclude list
            Iterator itex = mSpecificExcludeDateSet.iterator();
            while (bResult && itex.hasNext()) {
                java.util.Date dtEx = (java.util.Date)itex.next();

                Iterator itIn = mSpecificIncludeDateSet.iterator();
                while (itIn.hasNext()) {
                    java.util.Date dtIn = (java.util.Date)itIn.next();

                    if ( dtEx.getDate() == dtIn.getDate() &&
                         dtEx.getMonth() == dtIn.getMonth() &&
                         dtEx.getYear() == dtIn.getYear()
                       ) {
                        // have a date in both inc and ex lists
                        bResult = false;
                        break;
                    }
                }
            }
        }
        return bResult;
    }

    public final String getClassID () {
        return (JPSchedule.CLSID);
    }

    /**
     * @return <B>boolean</B> true if the schedule has been modified since it
     *                        was last saved.
     */
    public final boolean isDirty () {
        return (mbDirty);
    }

    // Serialized size, computed by a dry run of saveMemory.
    public final int getSizeMax () {
        // iSize 0 makes saveMemory record the byte count in mSize without copying and without
        // touching mbDirty.
        saveMemory ((byte[])null, false, 0);
        return mSize;
    }

    // Reads an int byte count followed by that many UTF-8 bytes; 0 gives null.
    private static String readUTF8 (DataInputStream idis) throws IOException {
        int MB = idis.readInt();
        String sUTF = null;
        if (MB > 0) {
            // Checked before the buffer is allocated, so a corrupt count fails with EOFException,
            // which loadMemory catches. A count of zero or below gives null.
            if (MB > idis.available()) {
                throw new EOFException ("String length exceeds remaining schedule data");
            }
            byte buf[] = new byte[MB];
            idis.read (buf, 0, MB);
            sUTF = new String (buf, "UTF8");
        }
        return sUTF;
    }

    /**
     * Whole days from the epoch date of cal2000s to the date, counted in local time so that a
     * daylight-saving change between the two does not lose a day; the time of day is dropped.
     * Example: 2 days and 5 hours past the epoch gives 2.
     */
    private static int daysPast (GregorianCalendar cal2000s, java.util.Date date) {
        long lCalendarS = cal2000s.getTime().getTime();
        long lEDateS = date.getTime();
        // The local offset is added at each instant, so days are counted between local dates.
        long iDiffs = (lEDateS + cal2000s.getTimeZone().getOffset(lEDateS)) -
            (lCalendarS + cal2000s.getTimeZone().getOffset(lCalendarS));
        return (int)(iDiffs / 86400000);
    }

    /**
     * Writes an int byte count and then the UTF-8 bytes. null and an empty string both come out as
     * a count of 0, which readUTF8 turns back into null, so an empty name reloads as null.
     */
    private static void writeUTF8 (DataOutputStream odos, String sUTF) throws
        IOException {
        if (sUTF == null || sUTF == "") {
            odos.writeInt (0);
        }
        else {
            byte[] byteUTF = sUTF.getBytes ("UTF8");
            odos.writeInt (byteUTF.length);
            odos.write (byteUTF, 0, byteUTF.length);
        }
    }

    /**
     * Reads fields in exactly the order saveMemory writes them. IOException and
     * IllegalArgumentException are printed and give false; by then resetAll may already have run,
     * leaving the schedule partly loaded.
     */
    public final boolean loadMemory (byte[] iData, int iSize) {
        String sMsg = "[Not initialized]";
        try {
            DataInputStream idis = new DataInputStream (new ByteArrayInputStream (iData, 0, iSize));

            // here we determine if we should be constructing the data object or not
            byte[] byteGUID = new byte[GUID.size()];
            idis.read (byteGUID, 0, GUID.size());   // Schedule's CLSID
            GUID verify = new GUID (byteGUID);
            // The class ID is compared without regard to case; a mismatch stops the load before
            // anything is reset.
            if (verify.toString().compareToIgnoreCase (JPSchedule.CLSID) != 0) {
                throw new IllegalArgumentException ("LoadMemory: byte[] does not contain schedule");
            }

            // now we know it is a schedule
            int iVer = idis.readInt();     // version
            int bVer200 = 0;
            // bVer200 is 1 for the older layout and selects the extra reads and the pair-based
            // week days below.
            if (iVer < VERSION_200) bVer200 = 1;

            // Resetting clears the constructor's all-days-on week bits and any earlier lists, so
            // only the stored bits and dates end up set.
            resetAll(); // clear this instance before reading in contents
            idis.read (byteGUID, 0, GUID.size());   // schedule ID
            mScheduleID = new GUID (byteGUID);
            sMsg = mScheduleID.toString();

            mName = readUTF8 (idis);            // Name
            mDescription = readUTF8 (idis);     // Description

            // Start and end time are stored as milliseconds past midnight,
            // shifted by the local time zone offset.
            long lGMTOffsetMs = 1000*(long)(mStartTime.getTimezoneOffset()*60);
            int sST = idis.readInt() - (int)lGMTOffsetMs;   // mStartTime
            sST /= 1000;   // convert from millseconds to seconds
            mStartTime.setHours (sST/3600);
            sST = sST%3600;
            mStartTime.setMinutes (sST/60);
            sST = sST%60;
            mStartTime.setSeconds (sST);
            int sET = idis.readInt();   // mEndTime
            // Same conversion as the start, done in one step. A value past a day gives hours of 24
            // or more, which setHours carries into the next day.
            sET = (sET - mEndTime.getTimezoneOffset()*60000)/1000;
            mEndTime.setHours (sET/3600);
            sET = sET%3600;
            mEndTime.setMinutes (sET/60); sET = sET%60;
            mEndTime.setSeconds (sET);
            // The stored duration is kept as is rather than recomputed from the two times.
            mTimeDuration = idis.readLong();
            // This flag is only logged; it does not change the loaded values.
            if (idis.readBoolean() == true) {   // bTimeDurationNegative
                System.out.println ("LoadMemory: Schedule time duration is negative!!!");
            }

            // The older layout's day count and flag are read and discarded.
            if (bVer200 == 1) {
                 idis.readShort();  // TimeDurationDays
                 idis.readByte();   // bTimeDurationLongerThanDay
            }

            mbUseEffectiveDate = idis.readBoolean();
            // The base date plus the stored day count, at local midnight. Example: a stored 2
            // gives the base day plus two days.
            GregorianCalendar cal2000s = new GregorianCalendar (Y1,M1,D1);
            cal2000s.add(cal2000s.DATE, idis.readInt());    // mEffectiveDate
            mEffectiveDate = cal2000s.getTime();

            if (bVer200 == 1) {
                idis.readShort();   // RestartIntervalDays
                idis.readByte();    // bRestartIntervalLongerThanDay
            }

            mbUseRestartInterval = idis.readBoolean();
            mRestartInterval = idis.readLong();
            if (idis.readBoolean() == true) {   // bRestartIntervalNegative
                System.out.println ("LoadMemory: Schedule restart interval is negative!!!");
            }

            if (bVer200 == 1) {
                idis.readShort();   // RepeatIntervalDays
                idis.readByte();    // bRepeatIntervalLongerThanDay
            }
            mbUseRepeatInterval = idis.readBoolean();
            miRepeatInterval = idis.readInt();
            cal2000s = new GregorianCalendar (Y1,M1,D1);
            cal2000s.add(cal2000s.DATE, idis.readInt());    // mAnchorDate
            mAnchorDate = cal2000s.getTime();

            // now gather the specific dates
            java.util.Date dateToUse = null;
            // A count of zero or below reads no dates. Each date is rebuilt at local midnight, so
            // a time of day does not survive a save and load.
            int nSpecificDates = idis.readInt();
            if (nSpecificDates > 0) {   // iterate to read in, and convert to DATEs
                for (int iSD=0; iSD<nSpecificDates; iSD++) {
                    cal2000s = new GregorianCalendar (Y1,M1,D1);
                    cal2000s.add(cal2000s.DATE, idis.readInt());    // include date
                    dateToUse = cal2000s.getTime();
                    mSpecificIncludeDateSet.add (dateToUse);
                }
            }
            nSpecificDates = idis.readInt();
            if (nSpecificDates > 0) { // iterate to read in, and convert to DATEs
                for (int iSD=0; iSD<nSpecificDates; iSD++) {
                    cal2000s = new GregorianCalendar (Y1,M1,D1);
                    cal2000s.add(cal2000s.DATE, idis.readInt());    // exclude date
                    dateToUse = cal2000s.getTime();
                    mSpecificExcludeDateSet.add (dateToUse);
                }
            }

            // now mDaysOfMonth
            int dateOfMonth = idis.readInt();       // mDaysOfMonth (exact bitset)
            for (int i=0; i<32; i++) {
                int b = BIT0 << i;
                if ((dateOfMonth & b) != 0) {
                    addDateOfMonth ((short)i);
                }
            }
            int nWkDaysWkRels = 0;
            if (bVer200 == 1) {
                // Only the older layout stores a count of (day, week) pairs.
                nWkDaysWkRels = idis.readInt();  // it was num WkDay/WkRel pairs
            }

            // now WkDay
            if (bVer200 == 0) {
                // Read in all five lines.
                for (int wou=0; wou<5; wou++) {
                    // One int per week, week 0 first; bits 0 to 6 are the days.
                    dateOfMonth = idis.readInt();   // dateOfMonth holds the week day bits

                    // now set each bit in WkDayBitSet
                    for (int i=0; i<7; i++) {
                        int b = BIT0 << i;
                        if ((dateOfMonth & b) != 0) {
                            addDayOfWeek ((byte)(i), (byte)wou);
                        }
                    }
                }
            }
            // older format: 1-based (day, week) pairs
            for (int i=0; i<nWkDaysWkRels; i++) {
                // Java evaluates arguments left to right, so the first short is the 1-based day
                // and the second the 1-based week. Example: (2, 1) sets doW 1 in week 0.
                addDayOfWeek ((byte)(idis.readShort()-1),(byte)(idis.readShort()-1));
            }
            
            // Data older than VERSION_200 has no custom section, so those fields stay empty from
            // resetAll.
            if (bVer200 == 0) {
                // contents of mCustomBitSet for built-in backup types
                dateOfMonth = idis.readInt();
                for (int b=0; b<32; b++) { // set bits based on 32-bit bit pattern
                    // Testing bit b after a right shift matches the left-shift test used when
                    // saving.
                    if (((dateOfMonth >> b) & BIT0) != 0) {
                        mCustomBitSet.set (b);
                    }
                }

                // mCustomStringMap for key value pairs for backup options
                nSpecificDates = idis.readInt();
                if (nSpecificDates > 0) {   // iterate to read in
                    String keyStr = null;
                    String valueStr = null;
                    for (int iSD=0; iSD<nSpecificDates; iSD++) {
                        keyStr = readUTF8 (idis);
                        valueStr = readUTF8 (idis);
                        addCustomValue (keyStr, valueStr);
                    }
                }
            }
            // The schedule is left dirty, since resetAll and the add calls set mbDirty.
            return true;
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the whole image in memory before any copy. With iSize 0 it only measures; otherwise
     * oData must be non-null and at least as long as the image, or an uncaught
     * NullPointerException or IndexOutOfBoundsException is thrown. A copying call leaves mSize at
     * 0.
     */
    public final boolean saveMemory (byte[] oData, boolean clearDirty, int iSize) {
        String sMsg = mScheduleID.toString();
        mSize = 0;
        try {
            ByteArrayOutputStream oByteArrayOutputStream = new ByteArrayOutputStream();
            DataOutputStream odos = new DataOutputStream (oByteArrayOutputStream);
            // Header: class ID, format version, then the schedule's own ID, matching the first
            // three reads in loadMemory.
            odos.write ((new GUID(JPSchedule.CLSID)).toByteArray(),0,GUID.size());  // Schedule's CLSID
            odos.writeInt (JPSchedule.VERSION);     // version
            odos.write (mScheduleID.toByteArray(),0,GUID.size());   // schedule ID

            // strings are written as an int byte count followed by UTF-8 bytes
            writeUTF8 (odos, mName);      // Name
            writeUTF8 (odos, mDescription); // Description

            // For start time and end time, write milliseconds past midnight as signed 32-bit (type int) only.
            int sST = (mStartTime.getHours()*3600 +
                mStartTime.getMinutes()*60 + mStartTime.getSeconds())*1000;
            int sET;
            long lGMTOffsetMs = 1000*(long)(mStartTime.getTimezoneOffset()*60);
            // The offset is added here and subtracted in loadMemory, so at UTC-5 the 28,800,000 is
            // stored as 46,800,000.
            sST += (int)lGMTOffsetMs; odos.writeInt (sST);   // mStartTime
            // The end is the stored start plus the duration, not taken from mEndTime. Example with
            // zero offset: a 22:00 start (79,200,000) plus 14,400,000 stores 93,600,000.
            sET = sST + new Long(mTimeDuration).intValue();
            odos.writeInt (sET);   // mEndTime
            odos.writeLong (mTimeDuration);
            // Always written as false here; loadMemory only logs it.
            odos.writeBoolean (false);  // bTimeDurationNegative

            odos.writeBoolean (mbUseEffectiveDate);
            // One calendar serves every daysPast call below, which only reads it, so all dates are
            // counted from the same base day.
            GregorianCalendar cal2000s = new GregorianCalendar (Y1,M1,D1);
            odos.writeInt (daysPast (cal2000s, mEffectiveDate));     // mEffectiveDate

            odos.writeBoolean (mbUseRestartInterval);
            odos.writeLong (mRestartInterval);
            odos.writeBoolean (false);  // bRestartIntervalNegative

            odos.writeBoolean (mbUseRepeatInterval);
            odos.writeInt (miRepeatInterval);
            odos.writeInt (daysPast (cal2000s, mAnchorDate));     // mAnchorDate

            // now write the specific dates
            int nSpecificDates = mSpecificIncludeDateSet.size();
            odos.writeInt (nSpecificDates);

            // convert each java.util.Date object in specific date list to an int
            // representing the number of days past 03 January of year 1
            for (Iterator it=mSpecificIncludeDateSet.iterator(); it.hasNext();) {
                java.util.Date date = (java.util.Date)it.next();
                odos.writeInt (daysPast (cal2000s, date));     // includeDate
            }
            nSpecificDates = mSpecificExcludeDateSet.size();
            odos.writeInt (nSpecificDates);

            for (Iterator it=mSpecificExcludeDateSet.iterator(); it.hasNext();) {
                java.util.Date date = (java.util.Date)it.next();
                odos.writeInt (daysPast (cal2000s, date));     // excludeDate
            }
            // now write bit pattern for calendar dates of month
            int dateOfMonth = 0;            // 00000000
            // Packs bits 0 to 31 into one int; bit 31 lands in the sign bit. Example: days 1 and
            // 15 give 0x8002.
            for (int i=0; i<32; i++) {
                if (mDaysOfMonth.get(i)) 
                    dateOfMonth |= BIT0 << i;
            }
            odos.writeInt (dateOfMonth);

            // write out Week-Day bit pattern, stored as class member in 5-element BitSet array
            for (int wou=0; wou<5; wou++) { 
                int wouWeek = 0;
                for (int i=0; i<7; i++) {
                    if (mDayOfWeek[wou].get (i))
                        wouWeek |= BIT0 << i;       // set that bit in the place of the binary 1
                }
                odos.writeInt (wouWeek);
            }

            // Now write the 32-bit custom bitset (for built-in options).
            int customBit = 0;
            // Packed the same way as the days of the month; bits past 31 are not written.
            for (int i=0; i<32; i++) {
                if (mCustomBitSet.get(i))   // for each bit set in bitset
                    customBit |= BIT0 << i;     // OR int rep with bit 1 in ith place
            }
            odos.writeInt (customBit);      // customBit int now has mCustomBitSet encoded

            // mCustomStringMap for key value pairs
            int sizeHashMap = mCustomStringMap.size();
            odos.writeInt (sizeHashMap);
                                            // now write key/value pairs of the map
            Set s = mCustomStringMap.keySet();
            for (Iterator it=s.iterator(); it.hasNext();) {
                String sKey = (String)it.next();
                writeUTF8 (odos, sKey);
                writeUTF8 (odos, (String)mCustomStringMap.get (sKey));
            }

            // Dont copy to oData if iSize is 0
            if ( iSize == 0) {
                mSize = oByteArrayOutputStream.size();
            }
            else {
                if (oData == null) {
                    throw new NullPointerException();
                }
                // A buffer larger than the image is accepted and its trailing bytes are left
                // untouched.
                if (iSize < oByteArrayOutputStream.size()) {
                    throw new IndexOutOfBoundsException();
                }
                System.arraycopy (oByteArrayOutputStream.toByteArray(), 0, oData, 0, oByteArrayOutputStream.size());
                // The dirty flag is cleared only after a real copy, never on a sizing run.
                if (clearDirty) {
                    mbDirty = false;
                }
            }
            return true;
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
        catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }

   }

}
