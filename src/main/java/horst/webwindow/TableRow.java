/*
 * A table row view that accepts only cell views, delegates position and hit lookups to its cells,
 * and lays them out against the column widths in m_colWidths and the cell spacing of the parent
 * TableView. Layout is split into stages that share the table's rowHeights array:
 * layoutSingleRowCells places cells spanning one row, layoutMultiRowCells places row-spanning
 * cells and grows rows they overflow, and setCellHeights stretches cells to their rows and applies
 * vertical alignment. computeCellBorders copies the finished cell bounds into CellBorder
 * rectangles, which paint draws over the cells and move shifts along with them. The parent must be
 * a TableView, because initFromAtts casts it.
 */
package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Hashtable;

public class TableRow extends ContainerView {
	/**
	 * Indexed by column number; the layout methods read it up to each cell's m_endColumn, so it
	 * must be filled before layout.
	 */
	int m_colWidths[]; // col widths, in pixels, for layout only
	CellBorder m_cellBorders[]; // cell boundary rectangles, used only for painting
	Color m_bgColor;
	int m_valign;

	/**
	 * -1 means not computed; getMinimumSpan caches into m_minWidth, while getPreferredSpan only
	 * reads m_prefWidth.
	 */
	int m_prefWidth = -1;
	int m_prefHeight = -1;
	int m_minWidth = -1;
	int m_minHeight = -1;

	TableView m_tableView;


    public TableRow(Element elem, View parent, Document doc,
						   TextAtts atts, HTMLPane htmlPane) {
		super(elem, parent, doc, atts, htmlPane);
		initFromAtts();
    }

    protected void dereference() {
		super.dereference();
        m_tableView = null;
	}

    protected void initFromAtts() {
		Hashtable ht = m_elem.getAttributes();
		// The row's background falls back to the table's when the element has no bgcolor of its
		// own.
		m_tableView = (TableView) m_parent;
		m_bgColor = Util.setColorProperty(m_tableView.m_bgColor, "bgcolor",
										  ht);
		m_alignment = Util.setAlignmentProperty(false, 0,
												HTMLAttributes.ALIGN, ht);
		m_valign = Util.setAlignmentProperty(true, 5,
												HTMLAttributes.VALIGN, ht);
	}
    
    public boolean addChild(View child) {
		// only table cells (element types 4 and 5) belong in a row
		if(child.getElementType() != 4 &&
		   child.getElementType() != 5) {
			return false;
		}
		return super.addChild(child);
	}

    protected View modelToView(int pos) {
		// The row's own element range matches inclusively at both ends, but only when the element
		// is non-empty; otherwise the first child that maps the position wins.
		if(m_elem.m_len > 0 && pos >= m_elem.m_p0 &&
		   pos <= m_elem.m_p0 + m_elem.m_len ) {
			return this;
		}		
		for(int i=0; i<m_children.length; i++) {
			View view = m_children[i].modelToView(pos);
			if(view != null) {
				return view;
			}
		}
        return null;
    }
    
    protected View elementToView(Element elem) {
		if(m_elem == elem) return this;
		for(int i=0; i<m_children.length; i++) {
			View view = m_children[i].elementToView(elem);
			if(view != null) {
				return view;
			}
		}
        return null;
	}

    /**
     * Only children whose bounds contain the point are asked, and the first non-null answer is
     * returned; null when no child answers.
     */
    protected ModelInfo viewToModel(int x, int y) {
		ModelInfo info = null;
        for(int i=0; i<m_children.length; i++) {
			if(m_children[i].contains(x, y)) {
				info = (m_children[i]).viewToModel(x, y);
				if(info != null) {
					break;
				}
			}
		}
        return info;
    }
	
    /**
     * Returns the largest non-negative cell height, or -1 when no cell sets one; cell heights -1,
     * 30 and 20 give 30.
     */
    protected int getHeightSpec() {
		// compute "height" cell spec entry
		int height = -1;
		for(int i=0; i<m_children.length; i++) {
			final TableCell cell = (TableCell) m_children[i];
			if(cell.m_height >= 0) {
				height = Math.max(height, cell.m_height);
			}
		}
		return height;
	}

    protected boolean occupies(int row, int col) {
		for(int i=0; i<m_children.length; i++) {
			if(((TableCell)m_children[i]).occupies(row, col)) {
				return true;
			}
		}
        return false;
	}
	
    protected TableCell getCell(int n) {
		// Out-of-range indexes and a row with no children give null instead of an exception.
		if(m_children != null && n < m_children.length) {
			return (TableCell) m_children[n];
		}
        return null;
	}

    /**
     * Relies on cells being ordered by column: the scan stops at the first cell starting at n or
     * reaching past it. Only a cell starting at n with no colspan is returned, so with cells on
     * columns 0..0 and 1..2, n=1 and n=2 both give null.
     */
    protected TableCell getTableColumn(int n) {
		TableCell tc = null;
		for(int i=0; i<m_children.length; i++) {
			final TableCell cell = (TableCell) m_children[i];
			if(cell == null) {
				continue;
			} else if(cell.m_startColumn == n) {
				if(cell.m_endColumn == cell.m_startColumn) { // no colspans
					tc = cell;
				}
				break;
			} else if(cell.m_endColumn >= n) {
				break;
			}
		}
        return tc;
	}

    protected int getBiggestRowSpan() {
		// Starts at 1, so an empty row still reports a span of one.
		int maxspan = 1;
		for(int i=0; i<m_children.length; i++) {
			final TableCell tc = (TableCell) m_children[i];
			maxspan = Math.max(maxspan, tc.m_rowSpan);
		}
        return maxspan;
	}

	protected void paintCellBorders(Graphics g) {
		// Nothing is drawn before computeCellBorders has run or when the table has no border.
		if(m_cellBorders == null || m_tableView.m_borderSize <= 0) return;
		CellBorder r;

		Color oldColor = g.getColor();
		for(int i=0; i<m_cellBorders.length; i++) {
			r = m_cellBorders[i];
			if(r != null && r.bPaint) {
				/* dark lines on top and left, bright on bottom and right */
				g.setColor(Util.m_darkColor);
				// The -1 offsets keep each line inside the width by height rectangle.
				g.drawLine(r.x,            r.y,
						   r.x+r.width-1,  r.y); 
				g.drawLine(r.x,            r.y,
						   r.x,            r.y+r.height-1);
				g.setColor(Util.m_brightColor);
				g.drawLine(r.x,            r.y+r.height-1,
						   r.x+r.width-1,  r.y+r.height-1);
				g.drawLine(r.x+r.width-1,  r.y,
						   r.x+r.width-1,  r.y+r.height-1);
			}
		}
		g.setColor(oldColor);
	}
    
    protected void paintFocusBox(Graphics g, Rectangle tempRect) {
	}

	public void paint(Graphics g, Rectangle clipRect) {
		for(int i=0; i<m_children.length; i++) {
			m_children[i].paint(g, clipRect);
		}
		// Borders are painted after all children so cell content can't cover them.
		paintCellBorders(g);
	}

	protected int getPreferredSpan(int axis) {
		// Axis 1 is the width here; other axes report 0. Width is the children's preferred widths
		// plus one spacing between neighbours: 50, 60, 70 with spacing 2 give 184.
		if(axis == 1) {
			if(m_prefWidth != -1) {
				return m_prefWidth;
			}
			int sum = 0;
			for(int i=0; i<m_children.length; i++) {
				sum += m_children[i].getPreferredSpan(1);
			}
			sum += (m_children.length - 1) * m_tableView.m_cellSpacing;
			
			return sum;
		} else {
			return 0;
		}
	}

	protected int getMinimumSpan(int axis) {
		if(axis == 1) {
			if(m_minWidth != -1) {
				return m_minWidth;
			}
			int sum = 0;
			for(int i=0; i<m_children.length; i++) {
				sum += m_children[i].getMinimumSpan(1);
			}
			sum += (m_children.length - 1) * m_tableView.m_cellSpacing;
			// The sum is cached, so later calls return it without asking the children again.
			m_minWidth = sum;
			return m_minWidth;
		} else {
			return 0;
		}
	}

    /**
     * Cells spanning several rows are skipped here and placed by layoutMultiRowCells. A cell's x
     * is left plus the widths and spacings of all earlier columns, and its width covers its
     * columns plus the spacings inside them: colWidths {40,60,80}, spacing 2, columns 1..2 give x
     * = left+42 and width 142.
     */
    protected Rectangle layoutSingleRowCells(int left, int top, int width, 
											 LayoutInfo info) {
		// lay out the cells of the row that don't span multiple rows
		setBounds(left, top, 0, 0); // for convenience while still laying out
		final int spacing = m_tableView.m_cellSpacing;
		final int start = left;
		int actualWidth = 0;
		int maxHeight = 0;
		final int nCols = m_tableView.m_nColumns;

		for(int i=0; i<m_children.length; i++) {
			final TableCell cell = (TableCell) m_children[i];
			if(cell.m_rowSpan > 1) {
				continue;
			}
			final int colSpan = cell.m_colSpan;
			final int startCol = cell.m_startColumn;
			final int endCol = cell.m_endColumn;
			int cellWidth = 0;
			int first = left;
			for(int n=0; n<startCol; n++) {
				first += m_colWidths[n] + spacing;
			}
			for(int n=startCol; n<=endCol; n++) {
				cellWidth += m_colWidths[n];
			}
			if(colSpan > 1) {
				cellWidth += (colSpan - 1) * spacing;
			}
			
			LayoutInfo info2 = new LayoutInfo();
			// Single-row cells are laid out without pagination; the info argument isn't consulted.
			info2.bPaginate = false;
			Rectangle r = cell.layout(first, top, cellWidth, info2);
			actualWidth += r.width;
			// Spacing follows every cell except one ending in the table's last column.
			if(endCol != nCols - 1) {
				actualWidth += spacing;
			}
			cellWidth = Math.max(cellWidth, r.width);
			if(cell.m_rowSpan == 1) {
				maxHeight = Math.max(maxHeight, r.height);
			}
		}
		// The row is as tall as its tallest single-row cell.
		setBounds(left, top, actualWidth, maxHeight);
		return m_bounds;
	}

    protected int[] layoutMultiRowCells(int left, int top, int width, 
										int rowHeights[], LayoutInfo info) {
		// layout multi row cells, and see whether any of their row heights 
		// must be adjusted as a result
		Rectangle r = null;
		final int spacing = m_tableView.m_cellSpacing;
		final int start = left;
		int actualWidth = 0;

		for(int i=0; i<m_children.length; i++) {
			final TableCell cell = (TableCell) m_children[i];
			if(cell.m_rowSpan < 2) {
				continue;
			}
			final int colSpan = cell.m_colSpan;
			final int startCol = cell.m_startColumn;
			final int endCol = cell.m_endColumn;
			int cellWidth = 0;
			int first = left;
			for(int n=0; n<startCol; n++) {
				first += m_colWidths[n] + spacing;
			}
			for(int n=startCol; n<=endCol; n++) {
				cellWidth += m_colWidths[n];
			}
			if(colSpan > 1) {
				cellWidth += (colSpan - 1) * spacing;
			}

			LayoutInfo info2 = new LayoutInfo();
			// Unlike single-row cells, spanning cells inherit the caller's pagination settings.
			info2.bPaginate = info.bPaginate;
			info2.pageBreak = info.pageBreak;
			r = cell.layout(first, top, cellWidth, info2);
			
			// now make sure height is consistent with row heights
			// available (from multi-layout sizing computation)
			final int startRow = cell.m_startRow;
			final int endRow = cell.m_endRow;
			int height = 0;
			for(int n=startRow; n<=endRow; n++) {
				height += rowHeights[n];
			}
			if(cell.m_rowSpan > 1) {
				// start by adding spacing
				final int nRowsDefined = m_tableView.m_nDefinedRows;
				if(startRow < (nRowsDefined - 1) && endRow >= (nRowsDefined-1)){
					int defRows = nRowsDefined - startRow;
					if(defRows > 0 && spacing > 0) {
						height += (defRows - 1) * spacing;
					}
				} else {
					if(spacing > 0) {
						height += (cell.m_rowSpan - 1) * spacing;
					}
				}
			}
			// The shortfall is handed out one pixel per row in turns, updating both the table and
			// the local array. While bTryAgain is set, rows with a fixed height spec that is
			// already reached are skipped; when no row without a spec or below its spec remains,
			// every spanned row grows. With excess 3 over rows whose specs are -1 and 20 (height
			// 20), all 3 pixels go to the first row.
			if(height < r.height) { /* must increase row heights */
				boolean bTryAgain = true;
				int excess = r.height - height;
				final int[] specs = m_tableView.m_rowHeightSpecs;
				while(excess > 0) {
					for(int n=startRow; n<=endRow && excess > 0; n++) {
						if(bTryAgain && specs[n] >= 0 && 
						   !(specs[n] > 0 && specs[n] > rowHeights[n])) {
							continue;
						}
						m_tableView.increaseRowHeight(n, 1);
						rowHeights[n]++;
						excess--;
					}
					bTryAgain = false;
					for(int n=startRow; n<=endRow && excess > 0; n++) {
						if(specs[n] < 0 || specs[n] > 0 && 
						   specs[n] > rowHeights[n]) {
							bTryAgain = true;
							break;
						}
					}
				}
			}	
		}
		// set my row height
		int rowHeight = 0;
		// The row finds its own index among the table's children to pick its height; it stays 0 if
		// the row isn't found.
		final View[] rows = m_tableView.m_children;
		for(int i=0; i<rows.length; i++) {
			if((TableRow) rows[i] == this) {
				rowHeight = rowHeights[i];
				break;
			}
		}
		m_bounds.height = rowHeight;
		// also see if I can now adjust my row width to be exact
		int rowWidth = 0;
		for(int i=0; i<m_colWidths.length; i++) {
			rowWidth += m_colWidths[i];
			if(i != m_colWidths.length - 1) {
				rowWidth += spacing;
			}
		}
		m_bounds.width = rowWidth;
		
		return rowHeights;
	}

	protected void computeCellBorders() {
		CellBorder r = null;
		// One border per cell, copied from the cell bounds at this moment, so it must run after
		// the cells are laid out.
		m_cellBorders = new CellBorder[m_children.length];
		final int spacing = m_tableView.m_cellSpacing;
		for(int i=0; i<m_children.length; i++) {
			r = new CellBorder(this);
			final TableCell cell = (TableCell) m_children[i];
			final Rectangle b = cell.getBounds();
			r.setBounds(b);
			m_cellBorders[i] = r;
			m_cellBorders[i].bPaint = false;
			View[] children = cell.m_children;
			for(int j=0; j<children.length; j++) {
				if(children[j].isDisplayableView()) {
					// paint only those rectangles around cells
					// that actually have something in them
					m_cellBorders[i].bPaint = true;
					break;
				}
			}
		}
	}

    /**
     * First pass stretches every cell to its row, or to its spanned rows plus spacing by the same
     * rule as layoutMultiRowCells; cells are never shrunk.
     */
    protected int[] setCellHeights(int rowHeights[], LayoutInfo info) {
		// increase cell heights based on row heights, too.
		for(int i=0; i<m_children.length; i++) {
			final TableCell cell = (TableCell)m_children[i];
			final Rectangle bounds = cell.getBounds();
			int b = bounds.height;
			if(cell.m_rowSpan > 1) {
				int height = 0;
				for(int n=cell.m_startRow; n<=cell.m_endRow; n++) {
					height += rowHeights[n];
				}
				// start by adding spacing
				final int spacing = m_tableView.m_cellSpacing;
				int defRows = 0, startRow = cell.m_startRow;
				int endRow = cell.m_endRow;
				final int nRowsDefined = m_tableView.m_nDefinedRows;
				if(startRow < (nRowsDefined - 1) && endRow >= (nRowsDefined-1)){
					defRows = nRowsDefined - startRow;
					if(defRows > 0 && spacing > 0) {
						height += (defRows - 1) * spacing;
					}
				} else {
					if(spacing > 0) {
						height += (cell.m_rowSpan - 1) * spacing;
					}
				}
				if (height > b) {
					cell.increaseHeight(height - b);
				}
			} else {
				int rowHeight = rowHeights[cell.m_startRow];
				if (rowHeight > b) {
					cell.increaseHeight(rowHeight - b);
				}
			}
		}

		// now adjust cell heights for vertical alignment,
		// calling all preceding cells to increase their heights
		// in order to keep their boundary with this cell at same y
		int[] maxIncreases = new int[rowHeights.length];
		int[] increases;
		int n;
		int maxHeight = 0;
		final TableView tv = m_tableView;
		for(int i=0; i<m_children.length; i++) {
			final TableCell cell = (TableCell) m_children[i];
			// A positive result means alignment grew the cell; earlier cells are grown to match,
			// and the growth is spread over the spanned rows one pixel at a time, so 5 over rows
			// 3..4 gives 3 and 2.
			final int increase = cell.doCellVerticalAlignment(info);
			Rectangle r = cell.getBounds();
			maxHeight = Math.max(maxHeight, r.height);
			
			if(increase > 0) {
				tv.increasePreviousCellHeights(this, increase);
				int remaining = increase;
				increases = new int[rowHeights.length];
				while(remaining > 0) {
					n = cell.m_startRow;
					while(n <= cell.m_endRow && remaining > 0) {
						remaining--;
						increases[n++]++;
					}
				}
				for(n=cell.m_startRow; n<=cell.m_endRow; n++) {
					// Per row the largest growth over all cells is kept rather than the sum, since
					// one row increase serves every cell in it.
					maxIncreases[n] = Math.max(maxIncreases[n], increases[n]);
				}
			}
		}
		for(int i=0; i<maxIncreases.length; i++) {
			if(maxIncreases[i] > 0) {
				rowHeights[i] += maxIncreases[i];
				// also move the rows further down in the table
				TableRow t = tv.getRow(i+1);
				if(t != null) {
					tv.moveRows(maxIncreases[i], t);
				}
			}
		}
		return rowHeights;
	}

	/**
	 * Only single-row cells grow; the row height becomes the tallest of them, or 0 when there are
	 * none.
	 */
	protected Rectangle increaseHeight(int increase) {
		// only cells spanning a single row are grown
		int maxHeight = 0;
		for(int i=0; i<m_children.length; i++) {
			final TableCell cell = (TableCell) m_children[i];
			if(cell.m_rowSpan == 1) {
				cell.increaseHeight(increase);
				Rectangle b = cell.getBounds();
				maxHeight = Math.max(maxHeight, b.height);
			}
		}
		m_bounds.height = maxHeight;
		return m_bounds;
	}

    protected void move(int dx, int dy, boolean bRecurse) {
		for(int i=0; i<m_children.length; i++) {
			m_children[i].move(dx, dy, bRecurse);
		}
		// Borders are shifted with the cells so painting stays aligned without recomputing them.
		if(m_cellBorders != null) {
			for(int i=0; i<m_cellBorders.length; i++) {
				final CellBorder cb = m_cellBorders[i];
				cb.x += dx;
				cb.y += dy;
			}
		}
		m_bounds.x += dx;
		m_bounds.y += dy;
	}

    /**
     * Returns how many pixels the row grew, never negative. Row height 40 with cells ending at 40
     * and 55 grows the first cell by 15, sets the height to 55 and returns 15; borders are rebuilt
     * because cells changed size.
     */
    protected int pageBreakAdjust(LayoutInfo info) {
		final Rectangle r = new Rectangle(m_bounds);
		int maxHeight = 0;
		for(int i=0; i<m_children.length; i++) {
			final TableCell cell = (TableCell) m_children[i];
			cell.pageBreakAdjust(info);
			maxHeight = Math.max(maxHeight, cell.m_cellBounds.height);
		}
		// "synchronize" heights of cells again after pageBreakAdjust()
		for(int i=0; i<m_children.length; i++) {
			final TableCell cell = (TableCell) m_children[i];
			if(maxHeight > cell.m_cellBounds.height) {
				cell.increaseHeight(maxHeight - cell.m_cellBounds.height);
			}
		}
		m_bounds.height = Math.max(r.height, maxHeight);
		computeCellBorders();
		return Math.max(0, m_bounds.height - r.height);
	}
    
	
	/**
	 * A cell outline rectangle plus whether paintCellBorders should draw it.
	 */
	static class CellBorder extends Rectangle {
		private final TableRow owner;
		boolean bPaint;
		CellBorder(TableRow tr) {
			owner = tr;
		}
	}
}
