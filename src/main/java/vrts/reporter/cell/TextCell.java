package vrts.reporter.cell;

import vrts.reporter.event.ReportHyperlinkEvent;

public class TextCell extends AbstractCell {
    

/*----------------------------------------------------------
	constructors
----------------------------------------------------------*/

    /** Creates a reporter cell.
    This constructor allows setting of cell data during construction as
    well as link information and horizontal alignment.
    @param text is the tree text to be represented in this cell
    @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
       select this cell.  May be null.
      */
    public TextCell ( String text, ReportHyperlinkEvent l, int horizontalAlignment ) {
        // A null text is allowed; it shows as an empty string, though compareTo then throws
        // NullPointerException.
        super( text, l, horizontalAlignment );
    }

    /** Creates a reporter cell.
    This constructor allows setting of cell data during construction as
    well as link information.
    @param text is the tree text to be represented in this cell
    @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
       select this cell.  May be null.
      */
    public TextCell ( String text, ReportHyperlinkEvent l )
    {
        this( text, l, LEFT );
    }

    /** Creates a reporter cell.
    This constructor allows setting of cell data during construction
    without link information.
    @param text is the tree text to be represented in this cell
      */
    public TextCell ( String text )
    {
        this( text, null, LEFT );
    }

    /**
     * createDisplayText
     *
     * @_category Unclassified
     */
    public String createDisplayText ( Object obj ) {
        // Null gives an empty string so a missing value shows as a blank cell.
        if( obj == null )
            return "";
        else
            return obj.toString();
    }

}
