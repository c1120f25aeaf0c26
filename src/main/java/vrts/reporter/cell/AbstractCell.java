package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * Base class for reporter cells. It holds the data object, its cached display text,
 * alignment, colors, font, icon, tooltip, link information and collation value.
 * Subclasses decide how the data object is turned into display text.
 */
public abstract class AbstractCell
implements DataCell, vrts.reporter.cell.Collatable, vrts.reporter.util.Comparable {


/*----------------------------------------------------------
	private variables
----------------------------------------------------------*/
    /** This is intended to hold the object for this cell. */
    protected Object dataObject = null;
    /** An icon for this cell. */
    protected Icon icon = null;
    /** This is a string version of the data. */
    protected String displayValue = null;


    /** This is the horizontal alignment for this cell.
     */
    private int horizontalAlignment;

/*----------------------------------------------------------
	public static variables
----------------------------------------------------------*/


    /** This is meant to be a constant for all implementations of this class
     * to use to align text to the left of the column.
      */
    public static final int LEFT = 2;

    /** This is meant to be a constant for all implementations of this class
     * to use to align text to the right of the column.
     */
    public static final int RIGHT = 4;

    /** This is meant to be a constant for all implementations of this class
     * to use to center text in the column.
     */
    public static final int CENTER = 0;


/*----------------------------------------------------------
	protected instance variables
----------------------------------------------------------*/
    /** This is the forground color of this component */
    protected Color fgColor = null;

    /** This is the background color of this component */
    protected Color bgColor = null;

    /** This is the font displayed for this cell. */
    private Font font = null;

    /** this tag singifies that this cell may be a member of the table's footer. */
    private boolean isFooter = false;

    /** This is a link object for this component, may be null. */
    private ReportHyperlinkEvent hyperlinkEvent = null;


/*----------------------------------------------------------
	Collatable tags
----------------------------------------------------------*/

    /** the tooltip text explicitly set for this cell, may be null. */
    private String tooltip = null;

    /** the collation value of this cell, initialized to Collatable.DEFAULT. */
    private int myCollationValue = Collatable.DEFAULT;

/*----------------------------------------------------------
	constructors
----------------------------------------------------------*/

    /*--- Constructor Section ----------------------------*/

    /** Creates a reporter cell.
        This constructor allows setting of cell data during construction
        as well as horizontal alignment and link information.
        @param data is the Object to be represented in this cell.
        @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
            select this cell.  May be null.
        @param horizontalAlignment is an integer indicating how to horizontally align this cell.
    */
    public AbstractCell ( Object data, ReportHyperlinkEvent l, int horizontalAlignment ) {
        // Only the data object is stored here; the display text stays uncached until the first
        // toString call, so a subclass may set displayValue after this constructor returns.
        dataObject = data;
        // Any int is accepted; LEFT, RIGHT and CENTER are the values used by the constructors in
        // this package.
        setHorizontalAlignment( horizontalAlignment );
        setReportHyperlinkEvent( l );
    }

    /** Creates a reporter cell.
        This constructor allows setting of cell data and link information during
        construction, with left horizontal alignment.
        @param data is the Object to be represented in this cell.
        @param l is a ReportHyperlinkEvent specifying if/where the user should go if they
            select this cell.  May be null.
    */
    public AbstractCell ( Object data, ReportHyperlinkEvent l ) {
        this ( data, l, LEFT );
    }

    /** Creates a reporter cell.
        This constructor allows setting of cell data during construction
        without horizontal alignment or link information.
        @param data is the Object to be represented in this cell.
    */
    public AbstractCell ( Object data ) {
        this ( data, null, LEFT );
    }

    /** Creates a reporter cell.
        This constructor allows no setting of cell data during construction
        or horizontal alignment or link information.  Still may set cell
        information after construction by setObject( Object obj ) method.
    */
    public AbstractCell ( ) {
        // An empty string rather than null is stored, so subclasses that call toString on the data
        // object do not fail on a cell built this way.
        this ( new String(""), null, LEFT );
    }

/*----------------------------------------------------------
	implemented methods
----------------------------------------------------------*/


    /** returns true if this cell is linked. */
    public boolean isLink ( ) {
        return hyperlinkEvent != null;
    }

    /** Returns a hyperlink event object.
     * Returns the link information stored in this cell.
     * 
     */
    public ReportHyperlinkEvent getReportHyperlinkEvent ( ) {
        return hyperlinkEvent;
    }

    /**
     * setReportHyperlinkEvent
     *
     * @_category Unclassified
     */
    public void setReportHyperlinkEvent( ReportHyperlinkEvent l ) {
        hyperlinkEvent = l;
    }

    /** Gets the object stored/represented in this cell. */
    public Object getObject( ) {
        return dataObject;
    }

    /** Sets the object stored/represented in this cell. */
    public void setObject( Object obj ) {
        // The cached display text is cleared, so the next toString builds it for the new object.
        dataObject = obj;
        displayValue = null;
    }

    /** Returns the text shown for this cell.
     * The object stored here does not correlate to how a user will see
     * the value in this cell, so this is being added for convenience.
     * Returns the same as calls to toString() on this Cell.
      */
    public String getText ( ) {
        return this.toString();
    }

    /** Returns type of horizontal alignment for this cell.
     */
    public int getHorizontalAlignment ( ) {
        return horizontalAlignment;
    }

    /**
     * setHorizontalAlignment( int )
     *
     * @_category Unclassified
     */
    public void setHorizontalAlignment ( int alignment ) {
        this.horizontalAlignment = alignment;
    }

    /** Returns the foreground color of this cell.
      */
    public Color getForeground() {
        return fgColor;
    }

    /**
     * setForeground( Color )
     *
     * @_category Unclassified
     */
    public void setForeground ( Color foreground ) { 
        this.fgColor = foreground;
    }

    /**
     * setBackground( Color )
     *
     * @_category Unclassified
     */
    public void setBackground( Color background ) {
        this.bgColor = background;
    }

    /**
     * getBackground( )
     *
     * @_category Unclassified
     */
    public Color getBackground ( ) {
        return bgColor;
    }

    /**
     * getFont
     *
     * @_category Unclassified
     */
    public Font getFont ( ) {
        return font;
    }

    /**
     * setFont
     *
     * @_category Unclassified
     */

    public void setFont( Font font ) {
        this.font = font;
    }

    /**
     * getIcon
     *
     * @_category Unclassified
     */
    public Icon getIcon () {
        return icon;
    }

    /**
     * setIcon( Icon )
     *
     * @_category Unclassified
     */
    public void setIcon ( Icon ob ) {
        icon = ob;
    }

    /** This is to print the object that this cell represents.
     */
    public String toString() { 
        // The display text is built once and cached until setObject (or a subclass) resets
        // displayValue to null; changes made inside the same data object are not reflected.
        if( displayValue == null ) { // no cached display text yet
            // build it with createDisplayText
            // which is in Cell interface
            displayValue = createDisplayText( dataObject );
        }
        return displayValue;
    }

    /** returns the tooltip text for this object.
      */
    public String getToolTipText ( ) {
        // An explicitly set tooltip wins over the link description; with neither a tooltip nor a
        // link, null is returned.
        if( tooltip != null ) // tooltip was set
            return tooltip;
        // check to see if this cell is linked, then tooltip temporarily
        // equals the link's description text, just to make creation
        // easier.
        else if( getReportHyperlinkEvent() != null ) {
            // The link description is read on each call and never stored, so setting a tooltip
            // later still replaces it.
            return getReportHyperlinkEvent().getDescription();
        }
        else
            return null;
    }

    /** setToolTipText( string ) 
      * @param text is the tooltip string to be displayed over this cell.
      */
    public void setToolTipText ( String text ) {
        tooltip = text;
    }

    /** Collatable cells implmentation..
      */
    public void setCollationValue ( int value ) {
        myCollationValue = value;
    }

    /**
     * getCollationValue
     *
     * @_category Unclassified
     */
    public int getCollationValue ( ) {
        return myCollationValue;
    }

    /** Comparable objects implementation.
      */
    public int compareTo ( Object cell ) {
        // Ordering is by the text of the stored objects, not by the cached display text; a null
        // data object throws NullPointerException here.
        String first = getObject().toString();
        String second = null;
        // A cell of any other type is compared through its toString, so it compares with its
        // display text, not its data object.
        if( cell instanceof AbstractCell )
            second = ((AbstractCell)cell).getObject().toString();
        else
            second = cell.toString();
        
            // String.compareTo orders by character codes, so "B" sorts before "a" and "10" before
            // "9".
            return first.compareTo( second );

    }

    /** create the display text for this cell, since the object stored here isnt necessariliy
      * what is shown to the user.
      * This method is called from toString when no display text is cached.
      */
    abstract public String createDisplayText ( Object obj );

}
