package vrts.reporter.type;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import vrts.reporter.Resources;

/**
 * Defines a span of time. Units supported are seconds, minutes, hours, days,
 * months, and years.
 */
public final class TimeFrame {
    /**
     * One shared formatter; SimpleDateFormat is not thread-safe, so concurrent getDisplayText
     * calls may garble output.
     */
    private static final SimpleDateFormat dateFormatter = 
        new SimpleDateFormat("EEE, MMM d, yyyy", 
            Resources.getLocalization().getLocale());
            
    /**
     * Calendar unit for milliseconds
     */
    public static final int MILLISECONDS = Calendar.MILLISECOND;            
    
    /**
     * Calendar unit for seconds
     */
    public static final int SECONDS = Calendar.SECOND;
    
    /**
     * Calendar unit for minutes
     */
    public static final int MINUTES = Calendar.MINUTE;
    
    /**
     * Calendar unit for hour
     */
    public static final int HOURS = Calendar.HOUR;    

    /**
     * Calendar unit for day
     */
    public static final int DAYS = Calendar.DATE;    
    
    /**
     * Calendar unit for month
     */
    public static final int MONTHS = Calendar.MONTH;
    
    /**
     * Calendar unit for year
     */
    public static final int YEARS = Calendar.YEAR;
    

    private Calendar startDate;
    private Calendar endDate;

    /**
     * Constructs a TimeFrame from a start and end time.
     *
     * @param     s start of <code>TimeFrame</code>
     * @param     e end of <code>TimeFrame</code>
     */
    public TimeFrame(long s, long e) {
        this(new Date(s), new Date(e));
    }

    /**
     * Constructs a TimeFrame from a start and end time.
     *
     * @param     s start of <code>TimeFrame</code>
     * @param     e end of <code>TimeFrame</code>
     */
    public TimeFrame(int s, int e) {
        // Arguments are seconds; widened to long before multiplying so large values do not
        // overflow int.
        this((long)s * 1000L, (long)e * 1000L);
    }


    /**
     * Constructs a TimeFrame from a start and end time.
     *
     * @param     s start of <code>TimeFrame</code>
     * @param     e end of <code>TimeFrame</code>
     */
    public TimeFrame(Date s, Date e) {
        Calendar cd1 = new GregorianCalendar();
        Calendar cd2 = new GregorianCalendar();
        cd1.setTime(s);
        cd2.setTime(e);
        init(cd1, cd2);
    }    
    
    /**
     * Constructs a TimeFrame from a start and end time.
     *
     * @param     s start of <code>TimeFrame</code>
     * @param     e end of <code>TimeFrame</code>
     */
    public TimeFrame(Calendar s, Calendar e) {
        init(s, e);
    }

    /**
     * Constructs a TimeFrame with the same start and end time
     * as another TimeFrame.
     *
     * @param     t the <code>TimeFrame</code> to copy
     */
    public TimeFrame(TimeFrame t) {
        // Shares the Calendar objects with t rather than copying them.
        this.startDate = t.startDate;
        this.endDate = t.endDate;
    }

    /**
     * Constructs a TimeFrame from a startDate and terminating after a
     * specified number of days. <code>days</code> can be negative
     * signifying the TimeFrame will end before the specified date.
     *
     * @param     date the start date for the <code>TimeFrame</code>
     * @param     days the number of days the <code>TimeFrame</code> spans.
     */
    public TimeFrame(Date date, int days) {
        Calendar cd = new GregorianCalendar();
        cd.setTime(date);
        init(cd, days, Calendar.DATE);
    }
    
    /**
     * Constructs a TimeFrame from a startDate and terminating after a
     * specified period in TimeUnits. <code>units</code> can be negative
     * signifying the TimeFrame will end before the specified date.
     *
     * @param     c the start date for the <code>TimeFrame</code>
     * @param     units the number of units the TimeFrame spans.
     * @param     unitType the type of units used to compute the end date
     *            from start date
     */
    public TimeFrame(Calendar c, int units, int unitType) {
        init(c, units, unitType);
    }        
    
    
    public TimeFrame(Calendar c, int units, TimeUnit u) {
        init(c, units, u.toCalendarUnits());
    }    
    

    /**
     * Constructs a TimeFrame that spans a number of days from today
     *
     * @param     days the number of days the TimeFrame spans.
     */
    public TimeFrame(int days) {
        // Spans from now by the given days; a negative count ends in the past.
        this(new GregorianCalendar(), days, Calendar.DATE);
    }

    private void init(Calendar c, int units, int unitType) {
        // Clones so the caller's Calendar is not changed by add.
        Calendar startCal = (Calendar)c.clone();
        Calendar endCal = (Calendar)c.clone();
        endCal.add(unitType, units);
        init(startCal, endCal);
    }
    
    private void init(Calendar s, Calendar e) {
        // Orders the ends so start is never after end; equal times keep s as start.
        if (s.getTime().getTime() < e.getTime().getTime()) {
            this.startDate = s;
            this.endDate = e;
        } else {
            this.startDate = e;
            this.endDate = s;
        }
    }

    /**
     * Returns date portion of the start time.
     *
     * @return    <code>Date</code> object
     */
    public Date getStartDate() {
        // Returns the full instant, including time of day, not just the date.
        return startDate.getTime();
    }

    /**
     * Returns date portion of the end time.
     *
     * @return    <code>Date</code> object
     */
    public Date getEndDate() {
        return endDate.getTime();
    }

    /**
     * Returns a copy of the start time.
     *
     * @return    <code>Calendar</code> object
     */
    public Calendar getStart() {
        return (Calendar)startDate.clone();
    }

    /**
     * Returns a copy of the end time.
     *
     * @return    <code>Calendar</code> object
     */
    public Calendar getEnd() {
        return (Calendar)endDate.clone();
    }



    /**
     * Returns a localized text representation of the TimeFrame date
     * suitable for display.
     *
     * @return    <code>String</code> object
     */
    public String getDisplayText() {
        // Reset on every call because the formatter is shared and static.
        dateFormatter.setTimeZone(TimeZone.getDefault());
        String startLabel = dateFormatter.format(startDate.getTime());
        String endLabel = dateFormatter.format(endDate.getTime());
        // A frame within one calendar day shows as a single date.
        if (startLabel.equals(endLabel)) {
            return startLabel;
        } else {
            return new String(startLabel + " - " + endLabel);
        }
    }

    /**
    * Get a String which representes the contents of this class.
    * @returns a String
    */
    public String toString() {
        return (getDisplayText());
    }

    /**
     * Overloads Object.equals, so collections do not use it; Calendar.equals also compares time
     * zone and settings.
     */
    public boolean equals(TimeFrame frame) {
        if (frame == null) {
            return false;
        }
        return startDate.equals(frame.startDate) && endDate.equals(frame.endDate);
    }
}
