/*
 * Renders header or footer property sets to HTML. Each array entry becomes a row of an outer
 * table, holding a nested table with left, center and right cells. A second pass gives the filled
 * cells of each entry equal percentage widths. setProperties must be called first, and with no
 * properties toHTML returns null.
 */
package vrts.reporter.render.html;

import java.io.IOException;
import java.io.OutputStream;

import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.render.html.core.HTMLObject;
import vrts.reporter.render.html.core.HTMLTable;
import vrts.reporter.render.html.core.HTMLTableCell;
import vrts.reporter.render.html.core.HTMLTableRow;
import vrts.reporter.render.html.core.HTMLText;

public
class HTMLHFRenderer extends AbstractHTMLRenderer
	implements vrts.reporter.render.core.HeaderFooterRenderer {
    /**
     * One entry per header or footer line; a null entry yields an empty nested table.
     */
    private HeaderFooterProperties [] myProps = null;
	/**
	 * Prefix of the cell CSS class names; the one-argument setProperties sets it to header.
	 */
	protected String m_Type;

    public void setProperties( HeaderFooterProperties [] props ) {
        myProps = props;
		m_Type = "header";
    }

 	public void setProperties( HeaderFooterProperties [] props, String type ) {
        myProps = props;
		m_Type = type;
    }

    public String toHTML() {
        String result = null;
        if( myProps != null )
        {
            HTMLTable table = new HTMLTable();
            table.setWidth( 100 );
            // Records which of the three slots of each entry got content, for the width pass.
            Object [][] cells = new Object[myProps.length][3];
            for( int i = 0; i < myProps.length; i++ )
            {
                HTMLTable buffer = new HTMLTable();
                buffer.setWidth( 100 );
                HTMLObject tr = new HTMLTableRow();
                HTMLObject td = new HTMLTableCell();
                table.addObject( tr );
                tr.addObject( td );
                td.addObject( buffer );
                HeaderFooterProperties props = myProps[i];
                if( props != null )
                {
                    HTMLObject row = new HTMLTableRow();
                    buffer.addObject( row );
                    // Empty cells are still added, so each non-null entry's row has three cells,
                    // but only slots that pass test are recorded in cells.
                    HTMLObject cell = new HTMLTableCell();
                    if( props.test( "left" ) )
                    {
                        cell.setAlignment( 0 );
                        cell.addObject( new HTMLText( props.getLeft() ) );
						// The class name joins type, entry index and position, e.g. footer1left
						// for the second footer entry.
						if( props.test( "leftFont" ) )
							cell.setHTMLClass( m_Type+i+"left" );                        
						cells[i][0] = cell;
                    }
                    row.addObject( cell );
                    cell = new HTMLTableCell();
                    if( props.test( "center" ) )
                    {
                        cell.setAlignment( 1 );
                        cell.addObject( new HTMLText( props.getCenter() ) );
						if( props.test( "centerFont" ) )
							cell.setHTMLClass( m_Type+i+"center" );                        
						cells[i][1] = cell;
                    }
                    row.addObject( cell );
                    cell = new HTMLTableCell();
                    if( props.test( "right" ) )
                    {
                        cell.setAlignment( 2 );
                        cell.addObject( new HTMLText( props.getRight() ) );
						if( props.test( "rightFont" ) )
							cell.setHTMLClass( m_Type+i+"right" );                        
						cells[i][2] = cell;
                    }
                    row.addObject( cell );
                }
            }
            // fix the widths    
            for( int i = 0; i < myProps.length; i++ )
            {
                int count = 0;
                for( int j = 0; j < 3; j++ )
                {
                    if( cells[i][j] != null )
                    {
                        // With only left and right filled, each gets 50%, and with only center it
                        // gets 100%. A center cell next to either side cell forces a count of 3,
                        // so each filled cell gets 33% (100/3 truncated) and an empty third slot
                        // gets no width.
                        if( j == 1 && ( cells[i][0] != null || cells[i][2] != null ) )
                        {
                            count = 3;
                            break;
                        }
                        count++;
                    }
                }   
                // An entry with nothing filled, including a null one, gets no widths, which also
                // avoids dividing by zero.
                if( count != 0 )
                {
                    int width = 100 / count;    
                    for( int j = 0; j < 3; j++ )
                        if( cells[i][j] != null )
                            ((HTMLTableCell)cells[i][j]).setWidth( Integer.toString( width ) + "%" );
                }
            }
            result = table.toHTML();
        }
        return result;
    }

    public void toHTML( OutputStream out ) throws IOException {
        // The string is encoded with the platform default charset.
        out.write( toHTML().getBytes() );
    }
    
}
