package vrts.reporter.cell;

import vrts.reporter.event.ReportHyperlinkEvent;

/** This is a cell made for longer textual expressions, displayed with
 *  a given number of character columns.
 */
public class TextAreaCell extends AbstractCell {


/*----------------------------------------------------------
	private static variables
----------------------------------------------------------*/
    /** This is the number of columns of characters a textareaCell is built with. */
    private static final int DEFAULT_COLS = 30;

/*----------------------------------------------------------
	private variables
----------------------------------------------------------*/

    /** This is the number of columns of characters a textareaCell is built with. */
    private int columns = DEFAULT_COLS;

/*----------------------------------------------------------
	constructors
----------------------------------------------------------*/

    /** Creates a reporter cell.
    This constructor allows setting of cell data during construction as
    well as link information and column count.
    @param text is the text to be represented in this cell
    @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
    select this cell.  May be null.
    @param columnCount is the number of characters this cell is constructed with.
      */
    public TextAreaCell ( String text, ReportHyperlinkEvent l, int columnCount ) {
        // Text area cells are always LEFT aligned whatever alignment is wanted.
        super( text, l, AbstractCell.LEFT );
        // The column count is stored without a check; zero or negative values are kept as given.
        columns = columnCount;
        // The text is cached at construction, so a null text throws NullPointerException here.
        displayValue = createDisplayText( text );
    }

    /** Creates a reporter cell.
    This constructor allows setting of cell data during construction as
    well as link information.
    @param text is the tree text to be represented in this cell
    @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
    select this cell.  May be null.
      */
    public TextAreaCell ( String text, ReportHyperlinkEvent l ) {
            this ( text, l, DEFAULT_COLS );
    }

    /** Creates a reporter cell.
    This constructor allows setting of cell data during construction as
    well as the column count.
    @param text is the tree text to be represented in this cell
    @param columnCount is the number of characters this cell is constructed with.
      */
    public TextAreaCell ( String text, int columnCount ) {
            this ( text, null, columnCount );
    }

    /** Creates a reporter cell.
    This constructor allows setting of cell data during construction with no
    link information in the cell and the default column count.
      */
    public TextAreaCell ( String text ) {
        this ( text, null, DEFAULT_COLS );
    }

/*----------------------------------------------------------
	simple text methods.
----------------------------------------------------------*/

    /**
     * This method is necessary to create the text for this cell since it is an extenal representation of
     * the object stored within the cell.
     */
    public String createDisplayText ( Object obj ) {
        // Unlike TextCell, null is not turned into an empty string; the constructor and toString
        // rely on a non-null object.
        return obj.toString();
    }

    /**
     * This method returns the number of columns of characters that this cell is intended to display.
     */
    public int getColumnCount ( ) {
        // This is only a width hint read by callers; the text is not wrapped or cut here.
        return columns;
    }

}
