package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

import vrts.reporter.event.ReportHyperlinkEvent;

/** This interface must be implemented by all cells to enable then to be
  * placed in any Reporter table structure.
  */
public interface DataCell{

/*----------------------------------------------------------
	functions for accessing the cell object and its display value.
----------------------------------------------------------*/
    /** Gets the object stored/represented in this cell. */
    public Object getObject();
    /** Sets the object stored/represented in this cell. */
    public void setObject( Object o );
    /** Returs the acutals text which represents the data stored in this cell. */
    public String getText();
    /** create the display text for this cell, since the object stored here isnt necessariliy
      * what is shown to the user.
      */
    public String createDisplayText ( Object obj );


/*----------------------------------------------------------
	the rendered way
----------------------------------------------------------*/
    /** Returns type of horizontal alignment for this cell.
     */
    public int getHorizontalAlignment ( );

    /** Returns the font that this cell uses for its text display.
     */
    public Font getFont ( );

    /** Returns the foreground color of this cell.
      */
    public Color getForeground();

    /** returns the background color of this cell. */
    public Color getBackground ( ) ;


/*----------------------------------------------------------
	functions for adding and accessing information related to a report hyperlink
----------------------------------------------------------*/

    /** returns true if this cell is linked. */
    public boolean isLink ( ) ;

    /** Returns a hyperlink event object.
     * Returns the link information stored in this cell.
     */
    public ReportHyperlinkEvent getReportHyperlinkEvent ( ) ;

    /** Sets a hyperlink event object.
     * Sets the link information stored in this cell.
     */
    public void setReportHyperlinkEvent ( ReportHyperlinkEvent e );

/*----------------------------------------------------------
	icon and tooltip
----------------------------------------------------------*/

    /** Sets the icon this cell will display. */
    public void setIcon ( Icon ico ) ;

    /** Returns the icon this cell is currently displaying. */
    public Icon getIcon ( );

    /** returns the tooltip text for this object.
      */
    public String getToolTipText ( );

    /** setToolTipText( string ) 
      * @param text is the tooltip string to be displayed over this cell.
      */
    public void setToolTipText ( String text );


}
