package vrts.reporter.cell;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/** This class is for displaying date/times/timezone of strings
  * in long and short formats.
  * Short and long will vary depending on the locale this buffer was created.
  * @see AbstractCell
  * @see DataCell
  */
public class DateCell extends AbstractCell {
/*----------------------------------------------------------
	private variables
----------------------------------------------------------*/
    /** This will represent the output style of the date this cell represents.
        */
    private int         displayFormat = DATE;
    
/*----------------------------------------------------------
	public static variables
----------------------------------------------------------*/
    
    /** This is the flag which determines that only three number
        date format will be displayed (year/month/day).
        */
    public static final int DATE = 1;
    
    /** This is the flag which determines that only the locale's medium
        time format will be displayed.
        */
    public static final int TIME = 2;
    
    /** This is the flag which determines that time and date will be shown
        (date hr:min:sec) format will be displayed.
        */
    public static final int DATETIME = 3;
    
    /** This is the flag which determines that the day of week number and the
        locale's medium time format will be displayed.
        */
    public static final int DAYTIME = 4;
    
    
/*----------------------------------------------------------
	private static variables
----------------------------------------------------------*/
    
    /** Three number date format(YEAR MONTH DATE). */
    protected static final SimpleDateFormat df1 = new SimpleDateFormat( "yyyy/MM/dd" , vrts.reporter.Resources.getLocalization().getLocale() );
    
    /** Medium time format of the locale. */
    protected static final java.text.DateFormat df2 = java.text.DateFormat.getTimeInstance( java.text.DateFormat.MEDIUM, vrts.reporter.Resources.getLocalization().getLocale() );
    
    /** The time and date in one line (year month date - time) */
    protected static final SimpleDateFormat df3 = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss" , vrts.reporter.Resources.getLocalization().getLocale() );
    
    /** medium time format used after the day of week. */
    protected static final java.text.DateFormat df4 = java.text.DateFormat.getTimeInstance( java.text.DateFormat.MEDIUM , vrts.reporter.Resources.getLocalization ().getLocale() );
    
/*----------------------------------------------------------
	constructors
----------------------------------------------------------*/
    
    /** creates a TimeDisplay for a java.util.Date object
        @param tb - the time to be displayed for this cell
        @param format - the output format for this Date to be seen in
        */
    public DateCell ( java.util.Date tb, int format ) {
        // The Date is passed up as the data object with no link and LEFT alignment.
        super( tb, null );
        
        displayFormat = format;
        
        // A null date gets an empty cached display text, so createDisplayText is never called with
        // null; compareTo still fails on such a cell.
        if( tb == null )
            displayValue = "";
    }
    
    /** creates a TimeDisplay for a java.util.Date object
        displayed as a three number date format (YEAR MONTH DATE).
        */
    public DateCell ( java.util.Date tb )
    {
        this( tb, DATE );
    }
    
    
    /** creates a TimeDisplay for for a java.util.Date object
        made from specifying the seconds since the epoch (Jan 1, 1970)
        and a format. The boolean argument is ignored.
        @param format - the output format for this Date to be seen in
        */
    public DateCell ( int seconds, int format, boolean isSinceEpoch ) {
        // The product is taken in long, so no int overflow; 86400 seconds becomes 86,400,000 ms,
        // one day after the epoch.
        this ( new java.util.Date( 1000L * seconds ), format );
    }
    
    /** creates a TimeDisplay for for a java.util.Date object
        made by specifying the seconds since the epoch (Jan 1, 1970).
        The format will default to three number date format (YEAR MONTH DATE).
        */
    public DateCell ( int seconds )
    {
        this( new java.util.Date( 1000L * seconds ), DATE  );
    }
    
/*----------------------------------------------------------
	TimeDisplay - implemented methods
----------------------------------------------------------*/
    /** create the display text for this cell, since the object stored here isnt necessariliy
        * what is shown to the user.
        * This method is called from toString when no display text is cached.
        */
    public String createDisplayText ( Object obj ) {
        DateFormat dFormat = null;
        // An unknown format value falls through to the year/month/day format.
        switch ( displayFormat ) {
            case DATE:
                dFormat = df1;
                break;
                
            case TIME:
                dFormat = df2;
                break;
                
            case DATETIME :
                dFormat = df3;
                break;
            
            case DAYTIME :
                // The formatters are static and shared by every DateCell, so the time zone set
                // here applies to all of them and calls from several threads are not safe.
                dFormat = df4;
                // set to default, doesnt matter what format these are in. 
                dFormat.setTimeZone( java.util.TimeZone.getDefault() );
                
                // formatting first loads the date into the formatter's calendar
                String time = dFormat.format( (java.util.Date)obj );
                // DAY_OF_WEEK is a Calendar number where Sunday is 1 and Saturday 7, so a Monday
                // shows as "2 " followed by the time.
                int day = dFormat.getCalendar().get( java.util.Calendar.DAY_OF_WEEK ); 
                return day+" "+time;
            
            default:
                dFormat = df1;
                break;
        }
        // set to default, doesnt matter what format these are in. 
        dFormat.setTimeZone( java.util.TimeZone.getDefault() );
        // The time zone is reset to the default on each call, so a change of the default is picked
        // up on the next format.
        return dFormat.format( (java.util.Date)obj );
        
        
    }
    
    
    /** Cells have comparable objects.
        */
    public int compareTo ( Object cell ) {
        // DateCell can only be compared to another DateCell or a java.util.Date
        java.util.Date obj = (java.util.Date)getObject();
        // The data object is cast to Date unchecked; a null date cell throws NullPointerException
        // in equals below.
        java.util.Date obj2 = null;
        if( cell instanceof DateCell ) {
            DateCell num=(DateCell)cell;
            obj2 = (java.util.Date)num.getObject();
        }
        else if( cell instanceof java.util.Date ) //java.util.Date
            obj2 = (java.util.Date)cell;
            
            
            if( obj2 != null ) {
                // Dates equal to the millisecond give 0, later dates 1 and earlier dates -1.
                if( obj.equals( obj2 ) )
                    return 0; // same value
                else if( obj.after( obj2 ) )
                    return 1;
                else
                    return -1;
            }
            else
                throw new ClassCastException( "Cell object not DateCell or Date" );
            
    }
    
}
