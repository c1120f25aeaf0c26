package vrts.advancedPrint.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import vrts.advancedPrint.AdvancedPrintResources;

/**
 * This class is responsible for laying out the page breaks for the table
 * and rendering the selected rows to the given page.  The layout of this
 * table looks like this:
 *
 * 	< Table Header Title>
 *
 * 	<>------------------------<>
 * 	| |  TABLE HEADER         |
 * 	|o------------------------|
 * 	| | Row 1 Col 1 | R1 C2   |
 * 	| | Row 2 Col 1 | R2 C2   |
 * 	| | Row 3 Col 1 | R3 C2   |
 * 	| |                       | <  -- Footer goes here, independent of border
 * 	< ------------------------<>
 * 	|     <Footer Label>      |
 * 	 -------------------------
 *
 * Rows and columns that are too long to fit on the page are split
 * automatically.  When the printing system tries to print the column
 * and/or rows, this renderer will be passed a PageFormat and will
 * render the places for that particular segment.
 *
 * When no border is printed but the table shows vertical lines, a
 * left grid line is drawn along the table instead.
 */
public class TableSelectionRenderer implements Printable
{
	// Local class used to save the computed page breaks
	// and the row and columns that must be used to build the
	// page.  Note that if the isClip flag is true, then the
	// entire row is not used (yStart and height are valid).
	// If the column spec's isClip flag is set, then the
	// entire column is not used (xStart and width are valid).
	public class ColumnSpec
	{
		// Which column to print
		public int col;
		
		// Don't start drawing the column at the beginning
		public int xStart;
		
		// How wide to print the column
		public int width;
		
		// It is set to true if we are not drawing the whole column
		public boolean isClip;
		
		public ColumnSpec( int c, int x, int w, boolean b)
		{
			col = c;
			xStart = x;
			width = w;
			isClip = b;
		}
	}
	
	public class RowSpec
	{
		// Which row to print
		public int row;
		
		// Don't start drawing at 0
		public int yStart;
		
		// Height to print
		public int height;
		
		// Is this a clipped row
		public boolean isClip;
		
		public RowSpec( int r, int y, int h, boolean b)
		{
			row = r;
			yStart = y;
			height = h;
			isClip = b;
		}
	}
	
	// Static class-wide variables
	protected static final Font HEADER_FONT = new Font( "sans serif", Font.PLAIN, 11);
	protected static final Font FOOTER_FONT = new Font( "sans serif", Font.PLAIN, 10);
	
	// Table Selection information
	String mTitle;
	JTable mTable;
	
	boolean mPrintBorder;
	
	// Page Breaks (and clips)
	Vector mColumnBreaks;
	Vector mRowBreaks;
	
	// What is size of the printable area after the header
	// info, footer info, and table header have been defined
	Dimension mClip;
	
	int mHeaderHeight;
	int mFooterHeight;
	int mTableHeaderHeight;
	
	CellRendererPane mRendererPane;

	public TableSelectionRenderer()
	{
		mTitle = null;
		mTable = null;
		
		mPrintBorder = true;
	
		mColumnBreaks = null;
		mRowBreaks = null;
	
		mClip = null;
		
		mHeaderHeight = 0;
		mFooterHeight = 0;
		mTableHeaderHeight = 0;
		
		mRendererPane = new CellRendererPane();
	}
	
	public void setTable( JTable table)
	{
		mTable = table;
	}
	
	public void setTitle( String title)
	{
		mTitle = title;
	}
	
	public void setPrintBorder( boolean b)
	{
		mPrintBorder = b;
	}
	
	public int getNumberOfPages()
	{
		if( (mColumnBreaks == null) || (mRowBreaks == null) || mColumnBreaks.isEmpty() || mRowBreaks.isEmpty())
		{
			debug( "Nothing to print!!");
			return 0;
		}
			
		return (mColumnBreaks.size() * mRowBreaks.size());
	}

	public void paginate( PageFormat pageFormat, boolean printSelectionOnly)
	{
		debug( "Paginating....");
		
		int[] rowsToPrint = getRowsToPrint( printSelectionOnly);

		debug( "Number of Rows to Print = " + rowsToPrint.length);
		for( int i = 0; i < rowsToPrint.length; i++)
			debug( "\trow = " + rowsToPrint[i]);

		// Preprocessing:  dump what the table thinks
		dumpTableProfile( true);
		debug( "-------------------------------");
		dumpTableProfile(false);

		// Preprocessing:  Find out how much space we need for header, footer and
		// table column header
				
		// Header
		mHeaderHeight = calculateHeaderHeight();
		
		// Footer
		mFooterHeight = calculateFooterHeight();
		
		// Table Header
		mTableHeaderHeight = mTable.getTableHeader().getSize().height;
		
		// Remaining Clip Area
		mClip = new Dimension();
		// Two pixels are held back for the one-pixel grid offset on each side of the table.
		mClip.width = (int) (pageFormat.getImageableWidth() - 2);
		mClip.height = (int) (pageFormat.getImageableHeight() - mHeaderHeight - 
			mFooterHeight - mTableHeaderHeight);
		
		// A page too small to hold anything leaves empty break lists, so getNumberOfPages returns
		// 0 and print reports NO_SUCH_PAGE.
		if ( mClip.width < 1 || mClip.height < 1)
		{
			mColumnBreaks = new Vector();
			mRowBreaks = new Vector();
			return;
		}
					
		// Paginate columns and rows
		
		// First check if there are any rows (or columns)
		// to print
		if ( rowsToPrint.length == 0)
		{
			// With no rows the breaks are set to null rather than emptied; getNumberOfPages treats
			// both the same way.
			mColumnBreaks = null;
			mRowBreaks = null;
			return;
		}
		mColumnBreaks = calculateColumnBreaks( rowsToPrint, mClip);
		mRowBreaks = calculateRowBreaks( rowsToPrint, mClip);
	}

	// This algorithm uses at least two pieces of data:  how
	// much room we have left on the page and, JTable parcels
	// how much room its rows and columns have with and without
	// its intercell spacing.
	//
	// Iterate over columns - while we have room add the current
	// to the page.  When we run out of room, start a new page.
	// Stop when we run out of columns.
	public Vector calculateColumnBreaks( int[] rowsToPrint, Dimension clip) 
	{
		Vector columnBreaks = new Vector();
		Vector tmpVector = new Vector();
		
		// Column widths are taken from the first printed row only; rowsToPrint must not be empty,
		// which paginate checks before calling.
		int row = rowsToPrint[0];	// Column widths are measured on the first printed row
		int width = 0;
		
		int numberOfColumns = mTable.getColumnCount();
	
		boolean forceNewPage = true;
		
		debug( "Calculating Column Breaks:  Clip Width = " + clip.width);
		
		for( int col = 0; col < numberOfColumns; col++)
		{
			int xStart = 0;
			
			// Start a new page vector when forceNewPage is set.
			// The very first pass always starts one.
			if ( forceNewPage)
			{
				tmpVector = new Vector();
				forceNewPage = false;
				width = 0;
			}
			
			Rectangle rect = mTable.getCellRect( row, col, true);
			
			// Now we decide if we can fit the full column on the page
			// or do we have to split it.

			// If we can fit the full column on the page, do so
			if ( rect.width <= (clip.width - width))
			{
				tmpVector.add( new ColumnSpec( col, 0, 0, false));
				width += rect.width;
			}
			
			// Split or New Page
			else
			{
				// If the page is empty, or we have a column that
				// we have to split, split it
				if ( tmpVector.isEmpty() || (rect.width > clip.width))
				{
					// Take the rest of the page and stuff it in
					int splitWidth = clip.width - width;
					// The first piece takes whatever width is left on the current page, which may
					// be all of it when the page is empty.
					ColumnSpec tmpColumnSpec = new ColumnSpec( col, xStart, splitWidth, true);
					xStart += splitWidth;
					
					tmpVector.add( tmpColumnSpec);
					columnBreaks.add( tmpVector);
					
					// Create new segments until we are done
					boolean doneWithColumn = false;
					while ( !doneWithColumn)
					{
						tmpVector = new Vector();
						width = 0;
						
						// Is this the last split for the column, in which
						// case, add the column with the remaining format
						if ( ( rect.width - xStart) <= clip.width)
						{
							splitWidth = rect.width - xStart;
							tmpVector.add( new ColumnSpec( col, xStart, splitWidth, true));
							width += splitWidth;
							doneWithColumn = true;
						}
						
						// Still splitting
						else
						{
							tmpVector.add( new ColumnSpec( col, xStart, clip.width, true));
							columnBreaks.add( tmpVector);
							xStart += clip.width;
						}
					}
				}
			
				// Add to the next page
				else
				{
					// Force a new page and step back so this
					// column is retried on it
					forceNewPage = true;
					columnBreaks.add( tmpVector);
					// Stepping the index back makes the loop retry the same column on a fresh
					// page, since forceNewPage resets the vector and running width.
					--col;
				}
			}
		} // for

		// The last page is added only if it holds columns and was not already added by a split;
		// contains compares by element equality, and ColumnSpec has no equals, so the check
		// matches the same vector object.
		if( !tmpVector.isEmpty() && !columnBreaks.contains( tmpVector))
			columnBreaks.add( tmpVector);

		dumpColumnBreaks( columnBreaks);
		
		return columnBreaks;
	}

	public Vector calculateRowBreaks( int[] rowsToPrint, Dimension clip) 
	{
		int height = 0;
		
		Vector rowBreaks = new Vector();
		Vector tmpVector = new Vector();
	
		boolean forceNewPage = true;
	
		debug( "Clip Height = " +  clip.height);
		
		int len = rowsToPrint.length;
		
		for( int i = 0; i < len; i++)
		{
			int row = rowsToPrint[i];
			int yStart = 0;
			
			// Start a new page vector when forceNewPage is set.
			// The very first pass always starts one.
			if ( forceNewPage)
			{
				tmpVector = new Vector();
				forceNewPage = false;
				height = 0;
			}
			
			Rectangle rect = mTable.getCellRect( row, 0, true);
			
			// Now we decide if we can fit the full row on the page
			// or do we have to split it.

			// If we can fit the full row on the page, do so
			if ( rect.height <= (clip.height - height))
			{
				tmpVector.add( new RowSpec( row, 0, 0, false));
				height += rect.height;
			}

			// Split or New Page
			else
			{
				// If the page is empty, or we have a row that
				// we have to split, split it
				if ( tmpVector.isEmpty() || (rect.height > clip.height))
				{
					// Take the rest of the page and stuff it in
					int splitHeight = clip.height - height;
					
					RowSpec tmpRowSpec = new RowSpec( row, yStart, splitHeight, true);
					yStart += splitHeight;
					
					tmpVector.add( tmpRowSpec);
					rowBreaks.add( tmpVector);
					
					// Create new segments until we are done
					boolean doneWithRow = false;
										
					while ( !doneWithRow)
					{
						tmpVector = new Vector();
						height = 0;
						
						// Is this the last split for the row, in which
						// case, add the row with the remaining format
						if ( ( rect.height - yStart) <= (clip.height - height))
						{
							splitHeight = rect.height - yStart;
							
							tmpVector.add( new RowSpec( row, yStart, splitHeight, true));
							height += splitHeight;
							
							doneWithRow = true;
						}
						
						// Still splitting
						else
						{
							tmpVector.add( new RowSpec( row, yStart, clip.height, true));
							rowBreaks.add( tmpVector);
							yStart += clip.height;
						}
					}
				}
			
				// Add to the next page
				else
				{
					// Force a new page and step back so this
					// row is retried on it
					forceNewPage = true;
					
					// Add this vector to the vector of rows and
					// start a new page
					rowBreaks.add( tmpVector);
					// Stepping the index back retries this row on the fresh page started by
					// forceNewPage.
					--i;
				}
			}
		} // for
	
		// Did we get them all?
		// Are they already on a whole page?
		if( !tmpVector.isEmpty() && !rowBreaks.contains( tmpVector))
			rowBreaks.add( tmpVector);

		debug( "Number of Row Page Breaks = " + rowBreaks.size());
		
		return rowBreaks; 
	}
	
	/*
	 * These methods determine what we should print
	 */
	protected int[] getRowsToPrint( boolean printSelectionOnly)
	{
		int[] rowsToPrint;
		
		// Print all rows unless only the selection is wanted
		// and there is one
		if ( !printSelectionOnly || (mTable.getSelectedRowCount() == 0))
		{
			int nRows = mTable.getRowCount();
			rowsToPrint = new int[nRows];
			for ( int i = 0; i < nRows; i++)
				rowsToPrint[i] = i;
		}
		
		else
		{
			rowsToPrint = mTable.getSelectedRows();
		}
		
		return rowsToPrint;
	}
	
	// The header is one line of the title font, or nothing
	// when there is no title
	protected int calculateHeaderHeight()
	{
		int rval = 0;
		
		// No title means no header band, so the table starts at the top of the imageable area.
		if ( mTitle == null)
			;
		else
			rval = mTable.getFontMetrics( HEADER_FONT).getHeight();
		
		return rval;
	}
	
	protected int calculateFooterHeight()
	{
		return mTable.getFontMetrics( FOOTER_FONT).getHeight();		
	}
	
	// Debug dump of the columns placed on each column page
	private void dumpColumnBreaks( Vector columnBreaks)
	{
		int pageCount = columnBreaks.size();
		debug( "Number of Column Pages = " + pageCount);
		
		Enumeration enumPageNumber = columnBreaks.elements();
		int pageNumber = 0;
		
		while ( enumPageNumber.hasMoreElements())
		{
			Vector v = (Vector) enumPageNumber.nextElement();
			
			debug( "Columns on Page #" + pageNumber + ":");
			
			Enumeration enumColumns = v.elements();
			
			while ( enumColumns.hasMoreElements())
			{
				ColumnSpec c = (ColumnSpec) enumColumns.nextElement();
				
				String s = new String( "\tcol = " + c.col);
				
				// Are we splitting this column
				if ( c.isClip)
					s += ", x = " + c.xStart + ", width = " + c.width; 
				
				debug( s);
			}
			
			pageNumber++;
		}
	}

	public void dumpTableProfile( boolean withIS)
	{
		Dimension id = null;
		int cols = mTable.getColumnCount();
		int rows = mTable.getRowCount();
		debug( "Table Size = [" + cols + ", " + rows + "]");
		
		id = mTable.getIntercellSpacing();
		debug( "Intercell Spacing = " + id);
		
		debug( "Dumping Table Profile, includeSpacing = " + withIS);
		
		for ( int r = 0; r < rows; r++)
		{
			StringBuffer sb = new StringBuffer( 500);

			for ( int c = 0; c < cols; c++)
			{
				Rectangle rect = mTable.getCellRect( r, c, withIS);
				sb.append( "[" + rect.x + "," + rect.y + "," + rect.width + "," + rect.height + "] ");
			}

			debug( "   " + sb);
		}
	}
	
	/*
	 * printable interface
	 */
	public int print( Graphics g, PageFormat pageFormat, int pageIndex)
	{
		// Also covers the case where paginate never ran or found nothing to print, since
		// getNumberOfPages then returns 0.
		if( pageIndex >= getNumberOfPages())
			return Printable.NO_SUCH_PAGE;

		// Attach the renderer pane to the table while painting cells
        mTable.add(mRendererPane);
		
		// Use a 2D representation
		Graphics2D g2d = (Graphics2D)g;

		// Move the origin to the imageable area
		g2d.translate( pageFormat.getImageableX(), pageFormat.getImageableY());

		// Print the Header
		printHeader( g2d, pageFormat, pageIndex);
		
		// Print the Footer
		printFooter( g2d, pageFormat, pageIndex);

		// Print border
		printLeftGrid( g2d, pageFormat, pageIndex);
		printBorder( g2d, pageFormat, pageIndex);
		
		// Print the table header
		printTableHeader( g2d, pageFormat, pageIndex);		
		
		// Print the table now
		printTable( g2d, pageFormat, pageIndex);
		
		mRendererPane.removeAll();
		mTable.remove( mRendererPane);

		return Printable.PAGE_EXISTS;
	}
	
	protected void printHeader( Graphics2D g2d, PageFormat pageFormat, int pageIndex)
	{
		if ( mTitle == null)
			return;
		
		g2d.setFont( HEADER_FONT);
		LineMetrics lm = HEADER_FONT.getLineMetrics( mTitle, g2d.getFontRenderContext());
		g2d.drawString( mTitle, 0, lm.getAscent());
	}

	protected void printFooter( Graphics2D g2d, PageFormat pageFormat, int pageIndex)
	{
		// Set Up the Strings
		String sourceStrings[] = new String[2];
		// Page numbers in the footer count from 1 and are formatted from a resource pattern.
		sourceStrings[0] = String.valueOf( pageIndex + 1);
		sourceStrings[1] = String.valueOf( getNumberOfPages());
		String footerString = MessageFormat.format( AdvancedPrintResources.getString( "table.footer.label.msgFormat"), sourceStrings);

		g2d.setFont( FOOTER_FONT);
		Rectangle2D bounds = FOOTER_FONT.getStringBounds( footerString, g2d.getFontRenderContext());
		LineMetrics lm = FOOTER_FONT.getLineMetrics( footerString, g2d.getFontRenderContext());
		// The footer sits at the right edge, on the last line of the imageable area.
		g2d.drawString( footerString, 
						(int) ( pageFormat.getImageableWidth() - bounds.getWidth()), 
						(int)( pageFormat.getImageableHeight() - lm.getDescent()));
	}

	protected void printBorder( Graphics2D g2d, PageFormat pageFormat, int pageIndex)
	{
		if( !mPrintBorder)
			return;
		
		Rectangle2D.Double rect = new Rectangle2D.Double( 
			0, 
			mHeaderHeight, 
			pageFormat.getImageableWidth(), 
			pageFormat.getImageableHeight() - mHeaderHeight - mFooterHeight);

		g2d.setPaint( Color.darkGray);
		g2d.draw( rect);
	}

	protected void printLeftGrid( Graphics2D g2d, PageFormat pageFormat, int pageIndex)
	{
		// The left line is drawn only when the border is off and the table shows vertical lines,
		// so the two never overlap.
		if( mPrintBorder || !mTable.getShowVerticalLines())
			return;
			
		int tHeight = mTable.getTableHeader().getSize().height;
		Vector rowSpecs = (Vector) mRowBreaks.get( getRowIndex( pageIndex));
		Enumeration enumRowSpecs = rowSpecs.elements();
		while ( enumRowSpecs.hasMoreElements())
		{
			RowSpec s = (RowSpec) enumRowSpecs.nextElement();
			Rectangle r = mTable.getCellRect( s.row, 0, true);
			// Clipped rows add only their printed piece, so the line stops where this page's table
			// part ends.
			if ( !s.isClip)
				tHeight += r.height;
			else
				tHeight += s.height;
		}
		
		g2d.setPaint( mTable.getGridColor());
		g2d.drawLine( 0, mHeaderHeight + 1, 0, mHeaderHeight + tHeight);
	}

	protected void printTableHeader( Graphics2D g2d, PageFormat pageFormat, int pageIndex)
	{
		int index = getColumnIndex( pageIndex);
		int xstart = 0;
		int width = 0;
		
		AffineTransform orig = g2d.getTransform();
		Shape origClip = g2d.getClip();
		
		JTableHeader th = mTable.getTableHeader();
		
		// Calculate the offset to start drawing and the length
		Vector specVector = (Vector) mColumnBreaks.elementAt( index);
		Enumeration enumSpecs = specVector.elements();
		
		boolean first = true;
		while ( enumSpecs.hasMoreElements())
		{
			ColumnSpec cs = (ColumnSpec) enumSpecs.nextElement();
			Rectangle r = th.getHeaderRect( cs.col);
			
			if ( first)
			{
				// The header is shifted so that its first visible pixel lines up with the first
				// column piece on this page.
				xstart = cs.isClip ? r.x + cs.xStart : r.x;
				first = false;
			}
			width += cs.isClip ? cs.width : r.width;
		}
		
		debug( "Printing Header, Page " + pageIndex + " -> x = " + xstart + ", width = " + width );
				
		// Y is offset mHeaderHeight.  Add a pixel for the grid border
		g2d.translate( -xstart + 1, mHeaderHeight + 1);

		// Rectangle
		Rectangle thRect = new Rectangle( xstart, 0, width, th.getSize().height);
		
		g2d.clip( thRect);
		renderComponent( th, g2d);
						
		// Restore
		g2d.setTransform( orig);
		g2d.setClip( origClip);
	}

	protected void printTable( Graphics2D g2d, PageFormat pageFormat, int pageIndex)
	{
		int x = 0;
		int y = 0;
		
		boolean printVLines = mTable.getShowVerticalLines();
		boolean printHLines = mTable.getShowHorizontalLines();
		
		AffineTransform orig = g2d.getTransform();
		Shape origClip = g2d.getClip();
				
		int columnIndex = getColumnIndex( pageIndex);
		Enumeration columnSpecs = ((Vector) mColumnBreaks.get( columnIndex)).elements();
		Vector rowSpecs = (Vector) mRowBreaks.get( getRowIndex( pageIndex));
			
		// Start below the header and the table header, one pixel in for the grid border
		int tHeight = mTable.getTableHeader().getSize().height;
		g2d.translate( 1, mHeaderHeight + tHeight + 1);
		
		AffineTransform oXform = g2d.getTransform();
		
		// So, iterate over the columns (resetting Y) and then over the rows
		// printing into Graphics
		int lastWidth = 0;
		while ( columnSpecs.hasMoreElements())
		{
			ColumnSpec s = (ColumnSpec) columnSpecs.nextElement();

			Enumeration enumRowSpecs = rowSpecs.elements();
			y = 0;
			
			// Rows
			while ( enumRowSpecs.hasMoreElements())
			{
				RowSpec r = (RowSpec)enumRowSpecs.nextElement();
				Rectangle bounds = mTable.getCellRect( r.row, s.col, true);
				
				Rectangle bb = mTable.getCellRect( r.row, s.col, false);
				
				// Get the renderer for the cell
				TableCellRenderer renderer = mTable.getCellRenderer( r.row, s.col);
				Object value = mTable.getModel().getValueAt( r.row, s.col);
				Component c = renderer.getTableCellRendererComponent(
					mTable, value, false, false, r.row, s.col);
				
				// Move by y - however, reset as we go onto the 
				// next column because we translate x
				g2d.translate( 0, y);

				AffineTransform origTransform = null;
				Shape cellClip = g2d.getClip();
				
				// Do we need a clip?
				boolean doClip = ( s.isClip || r.isClip);
				if ( doClip)
					origTransform = g2d.getTransform();

				int calcX = s.isClip ? s.xStart : 0;
				int calcY = r.isClip ? r.yStart : 0;
				int printWidth = s.isClip ? s.width : bounds.width;
				int printHeight = r.isClip ? r.height : bounds.height;

				// Set the clip
				if ( doClip)
				{
					// set clip
					g2d.translate( -calcX, -calcY);
					Rectangle rect = new Rectangle(calcX, calcY, printWidth, printHeight);
					g2d.clip( rect);
					
					// Paint the component
					mRendererPane.paintComponent( g2d, c, mTable, 0, 0, bb.width, bb.height, true);
					
					// Restore the transform
					g2d.setTransform( origTransform);
				}
				
				// Just paint the component
				else
				{
					// Paint the component
					mRendererPane.paintComponent( g2d, c, mTable, 0, 0, bb.width, bb.height, true);
				}
				
				// Are we printing the grids?
				debug( "Painting Clip (" + r.row + ", " + s.col + ")" );
				debug( "\tx = " + calcX);
				debug( "\ty = " + calcY);
				debug( "\twidth = " + printWidth);
				debug( "\theight = " + printHeight);
				debug( " ");

				g2d.setPaint( mTable.getGridColor());
				// The vertical line is drawn only on the piece that ends at the cell's right edge.
				// Example: 700 wide split at 300, only the piece with x 300 and width 400 gets it.
				if ( printVLines && ( calcX + printWidth == bounds.width))
				{
					debug( "\tDrawing Vertical Line at x = " + (printWidth - 1));
					g2d.drawLine( printWidth - 1, 0, printWidth - 1, printHeight - 1);
				}
				
				// The bottom line appears only on the piece that holds the cell's lower edge.
				if ( printHLines && ( calcY + printHeight == bounds.height))
				{
					debug( "\tDrawing Bottom Line at y = " + (printHeight - 1));
					g2d.drawLine( 0, printHeight - 1, printWidth - 1, printHeight - 1);
				}
				
				lastWidth = printWidth;
				// Each row is placed relative to the one before it, since the transform keeps all
				// earlier translates; y is the height of the previous piece.
				y = printHeight;

				if ( doClip)
					g2d.setTransform( origTransform);
				g2d.setClip( cellClip);
				
			} // while rows

			// Every row on a page gets the same column piece, so the last row's width is the
			// column advance.
			x += lastWidth;
			// The transform goes back to the top-left of the table body before moving right, which
			// resets the row offset.
			g2d.setTransform( oXform);

			g2d.translate( x, 0);
			debug( "\tMoving X = " + x);
			
		} // while cols

		// Restore
		g2d.setTransform( orig);
		g2d.setClip( origClip);
	}

	private int getColumnIndex( int page)
	{
		// Pages are ordered row-page first within each column page: with 3 row pages, page 4 is
		// column page 1, row page 1. paginate must have run and left at least one row page, or
		// this divides by zero.
		return page / mRowBreaks.size();
	}
	
	private int getRowIndex( int page)
	{
		// Row page for a page index; the pair with getColumnIndex covers every combination exactly
		// once, e.g. 2 column pages by 3 row pages give indices 0..5.
		return page % mRowBreaks.size();
	}
	
	// Paint without double buffering, then restore the previous setting
	private void renderComponent( JComponent component, Graphics2D g2d)
	{
		// Painting to the printer without double buffering; the earlier setting is restored
		// afterwards.
		boolean doubleBuffered = component.isDoubleBuffered();
		component.setDoubleBuffered( false);
		component.paint( g2d);
		component.setDoubleBuffered( doubleBuffered);
	}
	
	private void debug( String s) {}
}
