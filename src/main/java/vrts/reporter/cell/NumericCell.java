package vrts.reporter.cell;

import vrts.reporter.event.ReportHyperlinkEvent;

/****************************************************************
 * This class is for numeric values which are displayed with the shared decimal format.
 * @see AbstractCell
 * @see DataCell
 */

public class NumericCell extends AbstractCell {

/*----------------------------------------------------------
	public static variables
----------------------------------------------------------*/

    /** This is a static variable which is used to access the number format for all numeric cells. */
    protected static final java.text.NumberFormat numberFormat = vrts.reporter.util.FormatFactory.getDecimalFormat();

/*----------------------------------------------------------
	constructors
----------------------------------------------------------*/

    /** Creates a reporter cell.
        This constructor allows setting of cell data during construction 
        as well as link information and horizontal alignment.
        @param value is a Number to be represented in this cell.
        @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
           select this cell.  May be null.
        @param horizontalAlignment is an integer indicating how to horizontally align this cell.
    */
    public NumericCell ( java.lang.Number value, ReportHyperlinkEvent l, int horizontalAlignment ) {
        // A null value is accepted here but makes compareTo throw NullPointerException.
        super( value, l, horizontalAlignment );
    }

    /** Creates a reporter cell with right(default) justification.
        This constructor allows setting of cell data during construction 
        as well as link information.
        @param value is a Number to be represented in this cell.
        @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
           select this cell.  May be null.
    */
    public NumericCell ( java.lang.Number value, ReportHyperlinkEvent l ) {
        // Numbers default to RIGHT alignment unlike AbstractCell's LEFT.
        this( value, l, RIGHT );
    }

    /** Creates a reporter cell with no link.
        This constructor allows setting of cell data during construction
        but doesnt allow link information.
        @param value is a Number to be represented in this cell.
    */
    public NumericCell ( java.lang.Number value ) {
        this( value, null, RIGHT );
    }

    /** Creates a reporter cell.
        This constructor allows setting of cell data during construction 
        as well as link information and horizontal alignment.
        @param value is a Number to be represented in this cell.
        @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
           select this cell.  May be null.
        @param horizontalAlignment is an integer indicating how to horizontally align this cell.
    */
    public NumericCell ( int value, ReportHyperlinkEvent l, int horizontalAlignment ) {
        // since java.lang.Integer is used, take it to Number by Integer value.
        super( new Integer( value ), l, horizontalAlignment );
    }

    /** Creates a reporter cell with right(default) justification.
        This constructor allows setting of cell data during construction 
        as well as link information.
        @param value is a Number to be represented in this cell.
        @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
           select this cell.  May be null.
    */
    public NumericCell ( int value, ReportHyperlinkEvent l ) {
        this( value, l, RIGHT );
    }

    /** Creates a reporter cell with no link.
        This constructor allows setting of cell data during construction
        but doesnt allow link information.
        @param value is a Number to be represented in this cell.
    */
    public NumericCell ( int value ) {
        this( value, null, RIGHT );
    }

    /** Creates a reporter cell.
        This constructor allows setting of cell data during construction 
        as well as link information and horizontal alignment.
        @param value is a Number to be represented in this cell.
        @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
           select this cell.  May be null.
        @param horizontalAlignment is an integer indicating how to horizontally align this cell.
    */
    public NumericCell ( long value, ReportHyperlinkEvent l, int horizontalAlignment ) {
        // the primitive long is stored as a java.lang.Long.
        super( new Long( value ), l, horizontalAlignment );
    }

    /** Creates a reporter cell with right(default) justification.
        This constructor allows setting of cell data during construction 
        as well as link information.
        @param value is a Number to be represented in this cell.
        @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
           select this cell.  May be null.
    */
    public NumericCell ( long value, ReportHyperlinkEvent l ) {
        this( value, l, RIGHT );
    }

    /** Creates a reporter cell with no link.
        This constructor allows setting of cell data during construction
        but doesnt allow link information.
        @param value is a Number to be represented in this cell.
    */
    public NumericCell ( long value ) {
        this( value, null, RIGHT );
    }

/*----------------------------------------------------------
	implemented methods
----------------------------------------------------------*/

    /** create the display text for this cell, since the object stored here isnt necessariliy
        * what is shown to the user.
        * This method is called from toString when no display text is cached.
        */
    public String createDisplayText ( Object obj ) { 

        // The shared formatter is used only for Number objects; anything else set through
        // setObject is shown with its own toString.
        if( obj instanceof Number )
            return numberFormat.format( (Number)obj );
        else
            return obj.toString();
    }

    /** Cells have comparable objects.
      */
    public int compareTo ( Object cell ) {
        // NumericCell can only be compared to another NumericCell or a java.lang.Number
        Number obj = (Number)getObject();
        // The stored Number is cast without a check, so a non-Number set through setObject throws
        // ClassCastException here.
        Number obj2 = null;
        if( cell instanceof NumericCell ) {
            NumericCell num=(NumericCell)cell;
            obj2 = (Number)num.getObject();
        }
        else if( cell instanceof Number ) //java.lang.Number
        obj2 = (Number)cell;


        if( obj2 != null ) {
            // Values are compared as doubles, so longs above 2^53 that differ by a small amount
            // can compare as equal.
            double val1 = obj.doubleValue();
            double val2 = obj2.doubleValue();
            // NaN is not equal to itself and not greater, so a NaN on either side gives -1
            // whichever side it is on.
            if( val1 == val2 )
                return 0; // same value
            else if( val1 > val2 )
                return 1;
            else
                return -1;
        }
        else
            throw new ClassCastException( "Cell object not NumericCell or Number" );
    }

}
