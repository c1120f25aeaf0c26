package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.Resources;
import vrts.reporter.event.ReportHyperlinkEvent;

/** This class is a cell which shows a level, one of LevelCell.LOW,
  * LevelCell.MEDIUM or LevelCell.HIGH, as localized text in a color
  * matching the level.
  * @see AbstractCell
  * @see DataCell
  */
public class LevelCell extends AbstractCell {

/*----------------------------------------------------------
	private variables
----------------------------------------------------------*/
    /** The value of this cell, one of LOW, MEDIUM, or HIGH. */
    private int myLevel = 0;


/*----------------------------------------------------------
	public static variables
----------------------------------------------------------*/

    /** This constant represents a LOW level. */
    public static final int LOW = 0;
    /** This constant represents a MEDIUM level. */
    public static final int MEDIUM = 1;
    /** This constant represents a HIGH level. */
    public static final int HIGH = 2;

    /** This constant represents the DEFAULT level, same as LOW. */
    public static final int DEFAULT = 0;

/*----------------------------------------------------------
	private static variables
----------------------------------------------------------*/


    /** This is represents the displayable strings which correspond to the above numbers. */
    private static final String[] LEVEL_TEXT = { Resources.getString( "Low" ),
        Resources.getString( "Medium" ),
        Resources.getString( "High" ) };

    /** This represents the foreground color used for each level. */
    private static final Color[] LEVEL_COLORS = { Color.green.darker(),
        Color.orange.brighter(),
        Color.red.darker() };



/*----------------------------------------------------------
	constructors
----------------------------------------------------------*/

    /** Creates a reporter cell.
    This constructor allows setting of cell data during construction as
    well as link information and horizontal alignment.
    @param level is the level to be represented in this cell (LevelCell.LOW, LevelCell.MEDIUM,
.     LevelCell.HIGH).
    @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
    select this cell.  May be null.
      */
    public LevelCell ( int level, ReportHyperlinkEvent l, int horizontalAlignment ) {
        // The level is not checked; any value outside 0 to 2 throws ArrayIndexOutOfBoundsException
        // at the color lookup below.
        super( new Integer( level ), l, horizontalAlignment );

        // myLevel is what toString uses, so changing the data object through setObject does not
        // change the text shown.
        myLevel = level;
        // Each level has its own foreground color; the background is always light gray.
        setForeground( LEVEL_COLORS[ level ] );
        setBackground( Color.lightGray );
        // If the named font is not installed, AWT substitutes a default font of the same style and
        // size.
        setFont( new Font( "Letter Gothic" , Font.PLAIN , 11 ) );
    }

    /** Creates a reporter cell.
    This constructor allows setting of cell data during construction as
    well as link information.
    @param level is the level to be represented in this cell (LevelCell.LOW, LevelCell.MEDIUM,
    .     LevelCell.HIGH).
    @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
    select this cell.  May be null.
      */
    public LevelCell ( int level, ReportHyperlinkEvent l ) {
        this( level, l, AbstractCell.CENTER );
    }

    /** Creates a reporter cell with no link.
    This constructor allows setting of cell data during construction.
    @param level is the level to be represented in this cell (LevelCell.LOW, LevelCell.MEDIUM,
    .     LevelCell.HIGH).
      */
    public LevelCell ( int level ) {
        this( level, null );
    }

    /** Creates a reporter cell with no link.
    This constructor allows no setting of cell data, just the default
    which is set to ( LevelCell.DEFAULT ).
      */
    public LevelCell ( ) {
        this( LevelCell.DEFAULT );
    }

/*----------------------------------------------------------
	implemented methods
----------------------------------------------------------*/

    /** returns the text for this cell. */
    public String toString() {

        // This skips the cached displayValue and createDisplayText, so the text comes from the
        // localized level names, such as Medium for 1.
        return LEVEL_TEXT[ myLevel ];
    }

    /* Cell interface method */
    public String createDisplayText ( Object obj ) {
        // Only reached if some caller uses this directly; it returns the number's digits rather
        // than the level name.
        return obj.toString();
    }


    /** Cells have comparable objects.
      */
    public int compareTo ( Object cell ) {
        // LevelCell can only be compared to another LevelCell or a java.lang.Number
        Number obj = (Number)getObject();
        Number obj2 = null;
        if( cell instanceof LevelCell ) {
            LevelCell num=(LevelCell)cell;
            // Comparison uses the stored Integer, so LOW sorts before MEDIUM before HIGH.
            obj2 = (Number)num.getObject();
        }
        else if( cell instanceof Number ) //java.lang.Number
        obj2 = (Number)cell;


        if( obj2 != null ) {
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
            throw new ClassCastException( "Cell object not LevelCell or Number" );
    }
}
