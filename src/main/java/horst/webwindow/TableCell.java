package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.net.URL;
import java.util.Hashtable;

/**
 * Cell view that keeps its own bounds, including padding and border, apart from the container's
 * content bounds, and caches its preferred and minimum widths.
 */
public class TableCell extends ContainerView {

	public TableCell(Element elem, View parent, Document doc,
			TextAtts atts, HTMLPane pane) {

		super(elem, parent, doc, atts, pane);
		initFromAtts();
	}

	protected void dereference()
	{
		super.dereference();
		m_tableView = null;
		m_row = null;
	}

	protected void initFromAtts()
	{
		Hashtable atts = m_elem.getAttributes();

		m_cellPrefWidth = -1;
		m_cellMinWidth = -1;
		// The parent must be a TableRow, or this cast throws. The row supplies the table and the
		// default colour and alignments.
		m_row = (TableRow)m_parent;
		m_tableView = m_row.m_tableView;

		if (m_tableView == null)
			m_tableView = null;

		m_cellBounds = new Rectangle();

		m_widthAtt = (String)atts.get(HTMLAttributes.WIDTH);
		m_width = Util.setIntegerProperty(-1, HTMLAttributes.WIDTH, atts);
		m_height = Util.setIntegerProperty(-1, HTMLAttributes.HEIGHT, atts);
		m_bgColor = Util.setColorProperty(m_row.m_bgColor, "bgcolor", atts);

		m_colSpan = Util.setIntegerProperty(1, HTMLAttributes.COLSPAN, atts);
		m_rowSpan = Util.setIntegerProperty(1, HTMLAttributes.ROWSPAN, atts);
		m_background = (String)atts.get("background");

		// Spans below 1 are raised to 1, so an end row or column never comes before its start.
		m_colSpan = Math.max(1, m_colSpan);
		m_rowSpan = Math.max(1, m_rowSpan);

		switch (getElementType())
		{
		// Element type 4 defaults to alignment 1 and does not inherit the row's alignment.
		case 4: 
			m_alignment = Util.setAlignmentProperty
			(false, 1, HTMLAttributes.ALIGN, atts);
			break;
		default:
			m_alignment = Util.setAlignmentProperty
			(false, -1, HTMLAttributes.ALIGN, atts);
			// No alignment given: inherit the row's.
			if (m_alignment == -1)
				m_alignment = m_row.m_alignment;
			break;
		}

		m_valign = Util.setAlignmentProperty
		(true, -1, HTMLAttributes.VALIGN, atts);

		if (m_valign == -1)
			m_valign = m_row.m_valign;

		if (m_elem.isAttributeDefined(HTMLAttributes.NOWRAP))
			super.setCanWrap(false);
	}

	protected void loadResources()
	{
		// The image is loaded once. A background that gives no URL leaves the cell without an
		// image.
		if (m_background != null && m_bkgImage == null)
		{
			URL url = Util.getURL
			(
					m_doc.m_baseURL, m_background
					);
			if (url != null)
				m_bkgImage = Util.loadImage
				(
						m_pane,
						url
						);
		}
		super.loadResources();
	}

	/**
	 * After this, the next loadResources() reloads the image, because it checks for null.
	 */
	protected void flushResources()
	{
		if (m_bkgImage != null)
		{
			m_bkgImage.flush();
			m_bkgImage = null;
		}
	}

	public Rectangle getBounds()
	{
		return m_cellBounds;
	}

	protected void invalidate()
	{
		// Clearing the cached widths to -1 forces the span methods to measure again.
		m_cellPrefWidth = -1;
		m_cellMinWidth = -1;
		super.invalidate();
	}

	protected boolean isFloaterClearer()
	{
		return true;
	}

	protected boolean occupies(int row, int col)
	{
		return row >= m_startRow && row <= m_endRow
		&& col >= m_startColumn && col <= m_endColumn;
	}

	protected void setTableRows(int row)
	{
		m_startRow = row;
		// Both ends are inclusive: start row 2 with rowspan 3 gives end row 4.
		m_endRow = m_startRow + m_rowSpan - 1;
	}

	protected void setTableColumns(int col)
	{
		m_startColumn = col;
		m_endColumn = m_startColumn + m_colSpan - 1;
	}

	protected void paintFocusBox
	(
			Graphics g, Rectangle bounds
	)
	{
		// The focus box is skipped when the cell lies outside the area being painted.
		if (m_cellBounds.intersects(bounds))
			super.paintFocusBox(g, bounds);
	}

	public void paint
	(
			Graphics g, Rectangle bounds
	)
	{
		if (m_cellBounds.intersects(bounds))
		{
			// Draw background color.
			if (m_bgColor != null)
			{
				Color old = g.getColor();
				// High-contrast mode replaces the cell colour with the system window colour. The
				// old colour is restored afterwards.
				if (m_pane.m_highcontrast)
					g.setColor(SystemColor.window);
				else
					g.setColor(m_bgColor);
				g.fillRect(
						m_cellBounds.x,
						m_cellBounds.y,
						m_cellBounds.width,
						m_cellBounds.height
						);
				g.setColor(old);
			}

			if (m_bkgImage != null)
			{
				g.drawImage
				(
						m_bkgImage,
						m_bounds.x,
						m_bounds.y,
						m_bounds.width,
						m_bounds.height,
						null /* ImageObserver */
				);
			}

			super.paint
			(
					g, bounds
					);
		}
	}

	protected int checkWidthHeightAttributes
	(
			int axis, int currentExtent
	)
	{
		// Axis 1 is width. The given width or height can only enlarge the extent, never shrink it.
		if (axis == 1)
		{
			// Make the extent at least the specified cell width.
			if (m_width != -1)
				if (m_width > currentExtent)
					currentExtent = m_width;
		}
		else
		{
			if (m_height != -1)
				if (m_height > currentExtent)
					currentExtent = m_height;
		}

		return currentExtent;
	}

	protected int getPreferredSpan
	(
			int axis
	)
	{
		if (axis == 1)
		{
			if (m_cellPrefWidth != -1)
				return m_cellPrefWidth;

			// Padding and border count on both sides: padding 2 and border 1 give 6.
			int leftMargin = 2 * m_tableView.m_cellPadding + 2 * m_borderSize;
			int pref = leftMargin + super.getPreferredSpan(1);

			if (m_width > 0)
			{
				if (m_width >= pref)
					pref = m_width;
				else
				{
					// Contents are wider than the specified width: allow wrapping.
					reset();
					// With wrapping on, the preferred width is the larger of the given width and
					// the wrapped minimum. Width 100, margin 6 and content minimum 120 give 126.
					if (!m_bCanWrap)
						setCanWrap(true);

					int minWidth = super.getMinimumSpan(1) + leftMargin;
					if (minWidth <= m_width)
						pref = m_width;
					else
						pref = minWidth;
				}
			}

			m_cellPrefWidth = pref;
			return m_cellPrefWidth;
		}
		else
		{
			if (m_prefHeight != -1)
				return m_prefHeight;

			int leftMargin = 2 * m_tableView.m_cellPadding + 2 * m_borderSize;
			int height;
			if (m_height >= 0)
				height = m_height;
			else
				height = super.getPreferredSpan(axis);
			m_prefHeight = height;

			return m_prefHeight;
		}
	}

	protected int getMinimumSpan
	(
			int axis
	)
	{
		if (axis == 1)
		{
			if (m_cellMinWidth != -1)
				return m_cellMinWidth;

			int leftMargin =
				2 * m_tableView.m_cellPadding + 2 * m_borderSize;
			m_cellMinWidth = leftMargin;
			m_cellMinWidth += super.getMinimumSpan(1);
			// A nowrap cell wider than its specified width is measured
			// with wrapping enabled.
			if (!m_bCanWrap && m_width != -1 && m_cellMinWidth > m_width)
			{
				// The minimum is measured with wrapping on, and then nowrap is restored for
				// layout.
				reset();
				setCanWrap(true);
				m_cellMinWidth = leftMargin;
				m_cellMinWidth += super.getMinimumSpan(1);
				setCanWrap(false);
			}

			return m_cellMinWidth;
		}
		else
		{
			if (m_minHeight != -1)
				return m_minHeight;

			int leftMargin = 2 * m_tableView.m_cellPadding + 2 * m_borderSize;
			int height;
			if (m_height >= 0)
				height = m_height;
			else
				height = super.getMinimumSpan(axis);
			m_minHeight = height;

			return m_minHeight;
		}
	}


	/**
	 * Lays out each of its component views within a given area.
	 */
	protected Rectangle layout
	(
			int x, int y, int width, LayoutInfo info
	)
	{
		// Note that we're not laying this cell out into the full
		// allocation that is originally allocated to it.  The full
		// allocation contains the cell spacing and cell padding, if any.
		// So, we have to subtract the total space so that our children
		// get the exact amount they want.  We also have to translate
		// the x, y coordinates accordingly because we're not
		// rendering at (x, y).
		int innerX = x + m_tableView.m_cellPadding + m_borderSize;
		int innerY = y + m_tableView.m_cellPadding + m_borderSize;
		// Clamped at 0 so that padding and border larger than the allocation never give a negative
		// width.
		int innerWidth = Math.max(0, width - 2 * m_tableView.m_cellPadding - 2 * m_borderSize);


		// The pagination flag and a copy of the page break are restored after the child layout, so
		// the caller's info is unchanged.
		boolean bPaginate = info.bPaginate;
		// No pagination within table cells.
		Rectangle pageBreak = new Rectangle( info.pageBreak);

		info.bPaginate = false;

		super.layout(innerX, innerY, innerWidth, info);

		info.bPaginate = bPaginate;
		info.pageBreak = pageBreak;

		m_cellBounds.x = x;
		m_cellBounds.y = y;
		m_cellBounds.width = width;
		m_cellBounds.height = 0;
		computeCellHeight();
		return m_cellBounds;
	}

	protected void computeCellHeight()
	{

		// Honour the cell height attribute only when it is greater than
		// the contents height.
		if (m_height != -1 && m_height - 2 * m_tableView.m_cellPadding > m_bounds.height)
		{
			m_cellBounds.height = m_height + 2 * m_borderSize;
		}
		else
			m_cellBounds.height = 2 * m_borderSize + 2 * m_tableView.m_cellPadding
			+ m_bounds.height;
	}

	protected void increaseHeight(int nHeight)
	{
		if (m_cellBounds != null)
			m_cellBounds.height += nHeight;
	}

	/**
	 * Aligns the contents vertically within the cell and, when paginating,
	 * adjusts the cell for the page break.
	 * @return The height added to the cell by the page break adjustment.
	 */
	protected int doCellVerticalAlignment(LayoutInfo layoutInfo)
	{
		int nPageHeight = 0;
		Rectangle origBounds = super.getBounds();
		if (m_cellBounds != null && origBounds != null)
		{
			int leftMargin = m_tableView.m_cellPadding;
			if (m_valign == 5)
			{
				// This is the slack inside padding and border. Valign 5 moves the contents down by
				// half of it, and 4 by all of it. A cell of 100 with padding 2, border 1 and
				// content 60 shifts 17 for valign 5.
				int n = m_cellBounds.height - 2 * leftMargin - 2 * m_borderSize;
				if (n > origBounds.height)
					super.move(0, (n - origBounds.height) / 2, true);
			}
			else if (m_valign == 4)
			{
				int n = m_cellBounds.height - 2 * leftMargin - 2 * m_borderSize;
				if (n > origBounds.height)
					super.move(0, n - origBounds.height, true);
			}
			if (layoutInfo.bPaginate)
			{
				// The cell never ends lower than before the break adjustment. The return value is
				// only the growth.
				layoutInfo.setPageBreak(m_cellBounds.y);
				nPageHeight = m_cellBounds.height;
				super.pageBreakAdjust(layoutInfo);
				m_cellBounds.height = 2 * m_borderSize + 2 * m_tableView.m_cellPadding
				+ m_bounds.height;
				if (nPageHeight > m_cellBounds.height)
					increaseHeight(nPageHeight - m_cellBounds.height);

				// Find here the height added.
				nPageHeight = m_cellBounds.height - nPageHeight;
			}
		}

		return nPageHeight;
	}

	protected void move
	(
			int xOffset, int yOffset, boolean bRigidTranslate
	)
	{
		if (m_cellBounds != null)
		{
			super.move(xOffset, yOffset, bRigidTranslate);
			// Move the cell bounds along with the contents.
			m_cellBounds.x += xOffset;
			m_cellBounds.y += yOffset;
		}
	}

	protected int pageBreakAdjust
	(
			LayoutInfo layoutInfo
	)
	{
		int origHeight = m_cellBounds.height;
		// Apply adjustments to the contents.
		int heightRemoved = super.pageBreakAdjust(layoutInfo);

		computeCellHeight();

		// computeCellHeight() may shrink the cell; the max() keeps
		// the cell at least as high as before.
		m_cellBounds.height = Math.max(origHeight, m_cellBounds.height);

		return heightRemoved;

	}

	// Package private for our row to see.
	TableRow m_row;

	// The table containing this cell.
	TableView m_tableView;

	// The starting and ending row this cell touches.
	int m_startRow, m_endRow;

	// The starting and ending column this cell touches.
	int m_startColumn, m_endColumn;

	// The row span at this cell.
	int m_rowSpan;

	// The column span at this cell.
	int m_colSpan;

	// The background color of the cell.
	Color m_bgColor;

	// The border size of the cell.
	int m_borderSize;

	// The background image.
	String m_background;
	Image m_bkgImage;

	// Our original width: we'd like to honour this if we can adjust.
	// Note that we only need to honour the width that is LARGER than
	// our contents, not the actual width.
	int m_width, m_height;

	String m_widthAtt;

	// The cell preffered width.
	int m_cellPrefWidth;

	// The cell min width.
	int m_cellMinWidth;

	// The vertical alignment.
	int m_valign;

	// Our cell bounds, including padding and border; kept separate
	// from the container's own bounds.
	Rectangle m_cellBounds;
}
