package vrts.reporter.cell;

import vrts.reporter.Resources;
import vrts.reporter.event.ReportHyperlinkEvent;

/****************************************************************
 * This class is for two state values which are displayed as Yes/No.
 * @see AbstractCell
 * @see DataCell
 */

public class BooleanCell extends AbstractCell {
/*----------------------------------------------------------
	private variables
----------------------------------------------------------*/
    /** This is the raw boolean value stored in this cell. */
    private boolean value = false;

    /** This is the text YES */
    private static final String YES = vrts.reporter.Resources.getString( "Yes" );

    /** This is the text NO */
    private static final String NO = vrts.reporter.Resources.getString( "No" );

/*----------------------------------------------------------
	constructors
----------------------------------------------------------*/

    /** Creates a reporter cell.
        This constructor allows setting of cell data during construction as
        well as link information.
        @param value is the boolean to be represented in this cell.
        @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
           select this cell.  May be null.
    */
    public BooleanCell ( boolean value, ReportHyperlinkEvent l ) {
        // The value is kept twice, boxed as the data object for display and comparison and as the
        // primitive field, and BooleanCell alignment is always CENTER.
        super( new Boolean( value ), l, AbstractCell.CENTER );
        this.value = value;
    }

    /** Creates a reporter cell with no href.
        This constructor allows setting of cell data during construction.
        @param value is the boolean to be represented in this cell.
    */
    public BooleanCell ( boolean value ) {
        this ( value, null );
    }

/*----------------------------------------------------------
	implemented methods
----------------------------------------------------------*/

    /** create the display text for this cell, since the object stored here isnt necessariliy
      * what is shown to the user.
      * This method is called from toString when no display text is cached.
      */
    public String createDisplayText ( Object obj ) {
        // anything that is not a Boolean is shown as not available
        if( obj instanceof Boolean )
            return ( ((Boolean)obj).booleanValue() ? YES : NO );
        else
            return Resources.getString("NA");   
    }




    /** Cells have comparable objects.
      */
    public int compareTo ( Object cell ) {
        // BooleanCell can only be compared to another BooleanCell or a java.lang.Boolean
        Boolean obj = (Boolean)getObject();
        // The data object is cast to Boolean without a check, so a cell given a non-Boolean object
        // through setObject throws ClassCastException here.
        Boolean obj2 = null;
        if( cell instanceof vrts.reporter.cell.BooleanCell ) {
            vrts.reporter.cell.BooleanCell num=(vrts.reporter.cell.BooleanCell)cell;
            obj2 = (Boolean)num.getObject();
        }
        else if( cell instanceof Boolean ) //java.lang.Boolean
            obj2 = (Boolean)cell;


        // Anything other than a BooleanCell or Boolean leaves obj2 null and ends in the
        // ClassCastException below.
        if( obj2 != null ) {
            // compareTo gets ugly here since false == false
            // and true == true, so true has to be 1 and false 0.

            boolean val1 = obj.booleanValue();
            boolean val2 = obj2.booleanValue();
            // With false below true, ascending order puts No before Yes.
            if( val1 == val2 )
                return 0; // same value
            else if( val1 ) //(val1 && !val2)
                return 1;
            else  //(!val1 && val2)
                return -1;
        }
        else
            throw new ClassCastException( "Cell object not BooleanCell or Boolean" );
    }

}
