package vrts.reporter.cell;

import vrts.reporter.util.Util;

/*----------------------------------------------------------
This class displays a number of seconds as hh:mm:ss.
----------------------------------------------------------*/
public class TimeCell extends AbstractCell {

/*----------------------------------------------------------
	constructors
----------------------------------------------------------*/
    /** Creates a reporter cell.
        This constructor allows setting of cell data during construction as
        well as horizontal alignment.
        @param time is the time in seconds which will be displayed by this cell.
        @param horizontalAlignment is an integer indicating how to horizontally align this cell.
    */
    public TimeCell ( int time, int horizontalAlignment ) {
        // No link can be set for a TimeCell.
        super( new Integer( time ), null, horizontalAlignment );
        // The text is cached at construction; setObject clears it so a new value is shown.
        displayValue = createDisplayText( dataObject );
    }

    /** Creates a reporter cell.
        This constructor allows setting of cell data during construction,
        centered.
        @param time is the time in seconds which will be displayed by this cell.
    */
    public TimeCell ( int time ) {
        this( time, CENTER );
    }

    /** This method takes the time and converts it to a string to be displayed.
      * @param obj is a Number representing the number of seconds to be displayed.
      */
    public String createDisplayText ( Object obj ) { 

        if( obj instanceof Number ) {
            // A fractional Number is cut to whole seconds.
            int int_time = ((Number)obj).intValue();
            String stmp;

            // Hours are not wrapped at 24: 90061 seconds gives 25 hours, 1 minute, 1 second, shown
            // as 25:01:01.
            int hour = int_time / 3600;
            int remaining_time = int_time - hour * 3600;

            int minute = remaining_time / 60;
            // Negative input gives negative parts, so -61 becomes 00:-1:-1 or whatever zeroFill
            // makes of negatives.
            remaining_time = remaining_time % 60;

            int second = remaining_time;

            // Each part is padded to two digits; hours of 100 or more show with more digits.
            stmp = Util.zeroFill(hour,2) + ":" + Util.zeroFill(minute,2) + ":" + Util.zeroFill(second,2);

            return stmp;
        }
        else
            return null;
    }

    /** Cells have comparable objects.
      */
    public int compareTo ( Object cell ) {
        // TimeCell can only be compared to another TimeCell or a java.lang.Number
        Number obj = (Number)getObject();
        Number obj2 = null;
        if( cell instanceof vrts.reporter.cell.TimeCell ) {
            vrts.reporter.cell.TimeCell num=(vrts.reporter.cell.TimeCell)cell;
            obj2 = (Number)num.getObject();
        }
        else if( cell instanceof Number ) //java.lang.Number
        obj2 = (Number)cell;


        if( obj2 != null ) {
            // Comparison is on the raw seconds, not the formatted text, so 100:00:00 sorts after
            // 99:00:00.
            double val1 = obj.doubleValue();
            double val2 = obj2.doubleValue();
            if( val1 == val2 )
                return 0; // same value
            else if( val1 > val2 )
                return 1;
            else
                return -1;
        }
        else
            throw new ClassCastException( "Cell object not TimeCell or Number" );
    }

}
