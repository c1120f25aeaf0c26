package horst.webwindow;

import horst.webwindow.parser.HTMLAttributes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * TableView
 *
 * Class to handle table layout painting.
 */
public class TableView extends BlockView {

    private final static int PREFWIDTH = 0, MINWIDTH = 1, LAYOUT = 2;

    View[]
            m_topCaptions,
            m_bottomCaptions;

    boolean m_hasSingleCell[];
    int
            m_prefColWidths[],
            m_minColWidths[],
            m_colWidths[],
            m_colSpecWidths[],
            m_rowHeightSpecs[];
    float m_pctColWidths[];

    boolean
            m_bHavePctColumns,
            m_bPrefMinColsComputed = false;

    Rectangle m_tableBorder = new Rectangle();
    float m_pctValue;
    Color m_bgColor;
    int
            m_nColumns,
            m_nRows,
            m_nDefinedRows,
            m_cellPadding,
            m_cellSpacing,
            m_borderSize,
            m_width,
            m_height;

    boolean bStart = false;

    /** Construct a new TableView. */
    public TableView(Element elem, View parent, Document doc, TextAtts atts, HTMLPane pane) {
        super(elem, parent, doc, atts, pane);
        initFromAtts();
    }

    /**
     * Initializes attributes.
     */
    protected void initFromAtts() {
        Hashtable table = m_elem.getAttributes();
        if (table != null) {
            // Default border size if none is specified is zero
            String borderAtt = (String) table.get(HTMLAttributes.BORDER);
            if (borderAtt == null)
                m_borderSize = 0;
            else
                m_borderSize =
                        Util.setIntegerProperty(
                                1,
                                HTMLAttributes.BORDER,
                                table);
        }

        m_bgColor =
                Util.setColorProperty(
                        null,
                        "bgcolor",
                        table);

        m_height =
                Util.setIntegerProperty(
                        -1,
                        HTMLAttributes.HEIGHT,
                        table);
        m_width =
                Util.setIntegerProperty(
                        -1,
                        HTMLAttributes.WIDTH,
                        table);

        m_pctValue = -1;

        if (m_width == -1) {
            m_pctValue =
                    Util.setPercentageProperty(
                            -1,
                            HTMLAttributes.WIDTH,
                            table);
        }

        m_cellPadding =
                Util.setIntegerProperty(
                        1,
                        HTMLAttributes.CELLPADDING,
                        table);
        m_cellSpacing =
                Util.setIntegerProperty(
                        1,
                        HTMLAttributes.CELLSPACING,
                        table);

        m_alignment = Util.setAlignmentProperty(
                false,
                -1,
                HTMLAttributes.ALIGN,
                table);

        int hspace = Util.setIntegerProperty(
                0,
                HTMLAttributes.HSPACE,
                table);
        int vspace = Util.setIntegerProperty(
                0,
                HTMLAttributes.VSPACE,
                table);
        // Table have only hspace and vspace
        setInsets(vspace, hspace, vspace, hspace);
    }

    /**
     * Initialize child Views from the Element passed to the constructor.
     * This creates a view to represent each of the children of the
     * Element that was passed in.
     * Subclasses can specialize this to delay initialization, or
     * to create different views based upon content type.
     */
    protected void init() {
        // The table structure is set up only on the first init so that repeated init calls do not
        // rebuild the column and row data.
        if (!m_bInitialized)
            initTableStuff();
        super.init();
        m_bInitialized = true;
    }

    /**
     * 'Ennrich' the table with caption and row info.
     */
    void initTableStuff() {
        bStart = true;
        m_topCaptions = new View[0];
        m_bottomCaptions = new View[0];
        // Record the row count before any row-span rows are added; initCellColumnRowValues must
        // run first because the column and row specs are sized from m_nColumns and m_nRows.
        m_nDefinedRows = m_children.length;
        initCellColumnRowValues();
        initColumnSpecs();
        initRowSpecs();
        notifyBorderSize();
    }

    /**
     * Adds a view to the collection if possible.  If impossible (due to type
     * mismatch, say) the method returns false. Note that if true
     * is returned, it is guaranteed that the Element has been
     * successfully added to the collection; however if false is
     * returned, this not 100% guaranteed.
     */
    public boolean addChild(View child) {
        // Only children of element type 3 are accepted; anything else is rejected without being
        // added.
        if (child.getElementType() != 3)
            return false;
        return super.addChild(child);
    }

    /**
     * Check whether table generates set region or not.
     */
    protected boolean isSelfContained() {
        return true;
    }

    protected boolean isFloater() {
        // Alignment values 0 and 2 make the table float, while value 1 centers it during layout.
        return (m_alignment == 0 || m_alignment == 2);
    }

    /**
     * Maps an Element to a View. If this View corresponds
     * to the Element, it returns this View. If it does not,
     * it returns null.
     */
    protected View elementToView(Element elem) {
        if (m_elem == elem) return this;
        int i;
        View v;
        for (i = 0; i < m_children.length; i++) {
            v = m_children[i].elementToView(elem);
            if (v != null) return v;
        }
        for (i = 0; i < m_topCaptions.length; i++) {
            v = m_topCaptions[i].elementToView(elem);
            if (v != null) return v;
        }
        for (i = 0; i < m_bottomCaptions.length; i++) {
            v = m_bottomCaptions[i].elementToView(elem);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Maps a position in the document model to a View.
     * If this View corresponds
     * to the position, it returns this View. If it does not,
     * it returns null.
     */
    protected View modelToView(int pos) {
        // A position matches this table only when its element has a nonzero length and the
        // position lies within p0..p0+len, both ends included.
        if (m_elem.m_len > 0 &&
                pos >= m_elem.m_p0 &&
                pos <= m_elem.m_p0 + m_elem.m_len) {
            return this;
        }
        int i;
        View v;
        for (i = 0; i < m_children.length; i++) {
            v = m_children[i].modelToView(pos);
            if (v != null) return v;
        }
        for (i = 0; i < m_topCaptions.length; i++) {
            v = m_topCaptions[i].modelToView(pos);
            if (v != null) return v;
        }
        for (i = 0; i < m_bottomCaptions.length; i++) {
            v = m_bottomCaptions[i].modelToView(pos);
            if (v != null) return v;
        }
        return null;
    }

    protected ModelInfo viewToModel(int x, int y) {
        if (!m_bounds.contains(x, y)) return null;
        ModelInfo res = null;
        for (int i = 0; i < m_children.length; i++) {
            res = m_children[i].viewToModel(x, y);
            if (res != null) break;
        }
        if (res == null) {
            for (int i = 0; i < m_topCaptions.length; i++) {
                res = m_topCaptions[i].viewToModel(x, y);
                if (res != null) break;
            }
        }
        if (res == null) {
            for (int i = 0; i < m_bottomCaptions.length; i++) {
                res = m_bottomCaptions[i].viewToModel(x, y);
                if (res != null) break;
            }
        }
        // A point inside the table that no row or caption claims still maps to the table itself,
        // never to null.
        if (res == null) res = new ModelInfo(this);
        return res;
    }

    /**
     * Load resources of all children.
     */
    protected void loadResources() {
        for (int i = 0; i < m_children.length; i++) {
            m_children[i].loadResources();
        }
        for (int i = 0; i < m_topCaptions.length; i++) {
            m_topCaptions[i].loadResources();
        }
        for (int i = 0; i < m_bottomCaptions.length; i++) {
            m_bottomCaptions[i].loadResources();
        }
    }

    /**
     * Fill m_rowHeightSpecs with the height attributes defined for the
     * rows.
     */
    private void initRowSpecs() {
        m_rowHeightSpecs = new int[m_nRows];
        int i;
        TableRow tr;
        for (i = 0; i < m_nRows; i++) {
            // Rows created only by row spans have no TableRow, so their height spec stays -1.
            if (i < m_children.length) {
                tr = (TableRow) m_children[i];
                m_rowHeightSpecs[i] = tr.getHeightSpec();
            } else {
                m_rowHeightSpecs[i] = -1;
            }
        }
    }

    /**
     * Set the column widths requested by cell specifications, if any.
     * Entries for non spec widths remain at -1.
     */
    private void initColumnSpecs() {
        int i, j;
        TableCell tc;

        m_colSpecWidths = new int[m_nColumns];

        for (i = 0; i < m_colSpecWidths.length; i++) {
            m_colSpecWidths[i] = -1;
        }

        m_pctColWidths = new float[m_nColumns];

        for (i = 0; i < m_pctColWidths.length; i++) {
            m_pctColWidths[i] = -1;
        }

        // Search per column for each spec width.
        // This forces us to search across each row
        // in which a row span column is represented
        // for each column, i.e., nColumns * nRows.
        for (i = 0; i < m_nColumns; i++) {
            for (j = 0; j < m_children.length; j++) {
                tc = ((TableRow) m_children[j]).getTableColumn(i);
                if (tc != null) {
                    String strWidth = tc.m_widthAtt;
                    if (strWidth != null) {
                        int nPct = strWidth.indexOf("%");
                        // A percentage needs at least one digit before the '%'; a value like "%"
                        // or "0%" is ignored. Only values from 1 to 100 count, so "50%" is stored
                        // as 0.5.
                        if (nPct > 0) {
                            Integer pct = Util.getInteger(strWidth.substring(0, nPct));
                            if (pct != null &&
                                    pct.intValue() > 0 &&
                                    pct.intValue() <= 100) {
                                m_pctColWidths[i] = (float) pct.intValue() / (float) 100;
                                m_bHavePctColumns = true;
                            }
                        } else {
                            // get maximum cell width that has been specified
                            m_colSpecWidths[i] = Math.max(m_colSpecWidths[i], tc.m_width);
                        }
                    }
                }
            }
        }
    }


    // Notify column cells about border size and make them drawing
    // border line, if necessary.
    protected void notifyBorderSize() {
        boolean bHasBorder = m_borderSize > 0;
        for (int i = 0; i < m_children.length; i++) {
            TableRow tr = (TableRow) m_children[i];
            for (int j = 0; j < tr.m_children.length; j++) {
                TableCell tc = (TableCell) tr.m_children[j];
                // Cells draw only a one-pixel border when the table has any border, whatever the
                // table's own border size is.
                tc.m_borderSize = bHasBorder ? 1 : 0;
            }
        }
    }


    protected TableRow getRow(int i) {
        if (i < m_children.length) {
            return (TableRow) m_children[i];
        } else {
            return null;
        }
    }

    // Return true if out-of-order column has spanned down through and
    // is occupied by a row span cell.

    private boolean columnOccupied(Vector occupiedColumns, int row, int column) {
        for (Enumeration e = occupiedColumns.elements(); e.hasMoreElements(); ) {
            RowSpanColumns rsc = (RowSpanColumns) e.nextElement();
            if (row <= rsc.endRow) {
                for (int i = 0; i < rsc.columns.length; i++) {
                    if (rsc.columns[i] == column)
                        return true;
                }
            }
        }
        return false;
    }


    /**
     * Collect the row span columns that still reach the given row.
     */

    private void removeInvalidOccupiedColumns(Vector occupiedColumns, int row) {
        Vector retained = new Vector();
        for (Enumeration e = occupiedColumns.elements(); e.hasMoreElements(); ) {
            RowSpanColumns rsc = (RowSpanColumns) e.nextElement();
            if (row <= rsc.endRow)
                retained.addElement(rsc);
        }
        // Reassigning the parameter changes only the local reference, so the caller's vector keeps
        // every entry; expired spans are skipped because columnOccupied tests row <= endRow
        // itself.
        occupiedColumns = retained;
    }


    /**
     * Set the start/endRow for cells (for centering) and the start column
     * position for non row span cells (for column widths). Also compute
     * the number of columns and effective number of rows.
     * Rows and columns begin with zero (e.g. like array indices).
     * Must be called after m_children is defined.
     */

    private void initCellColumnRowValues() {
        // This is a little hairy because row span cells offset
        // adjacent column positions in subsequent rows.
        if (m_children == null)
            return;
        int nRowCount = m_children.length, i, j,
                nRowSpan, nCellCount, nLastColumnPosition = 0;

        TableCell tc;
        TableRow tr;
        RowSpanColumns rsc;

        Object o;
        Vector occupiedColumns = new Vector();

        m_nColumns = 0;
        m_nRows = nRowCount;
        for (i = 0; i < nRowCount; i++) {
            // The column count is the widest row seen so far, measured as the column position
            // after its last cell; the last row is folded in after the loop.
            m_nColumns = Math.max(m_nColumns, nLastColumnPosition);
            nLastColumnPosition = 0;
            removeInvalidOccupiedColumns(occupiedColumns, i);
            tr = (TableRow) m_children[i];
            nRowSpan = tr.getBiggestRowSpan();
            // Row spans can reach past the last defined row, so m_nRows can exceed
            // m_children.length; arrays sized by m_nRows hold those extra rows.
            m_nRows = Math.max(m_nRows, i + nRowSpan);
            for (j = 0, nCellCount = tr.m_children.length; j < nCellCount; j++) {
                // Skip columns still held by a row span cell from an earlier row. Example: a cell
                // in row 0 with rowspan 2 at column 0 makes the first cell of row 1 start at
                // column 1.
                while (columnOccupied(occupiedColumns, i, nLastColumnPosition)) {
                    nLastColumnPosition++;
                }
                tc = tr.getCell(j);
                tc.setTableColumns(nLastColumnPosition);
                // The next cell starts after every column this cell spans, so colspan 3 at column
                // 2 moves the next start to column 5.
                nLastColumnPosition += tc.m_colSpan;
                tc.setTableRows(i);
                // Only cells spanning more than one row reserve columns in later rows, covering
                // every column from m_startColumn for the cell's colspan, up to and including
                // m_endRow.
                if (tc.m_rowSpan > 1) {
                    rsc = new RowSpanColumns();
                    rsc.columns = new int[tc.m_colSpan];
                    int nStart = tc.m_startColumn;
                    for (int x = 0; x < rsc.columns.length; x++) {
                        rsc.columns[x] = nStart + x;
                    }
                    rsc.endRow = tc.m_endRow;
                    occupiedColumns.addElement(rsc);
                }
            }
        }
        m_nColumns = Math.max(m_nColumns, nLastColumnPosition);
    }


    protected void paintFocusBox(Graphics g, Rectangle clipRect) {
        // Default implementation does nothing.
    }

    private void paintBorder(Graphics g) {
        Color saved = g.getColor();
        int xExtent;
        int yExtent;
        int i;
        int x = m_tableBorder.x + m_insets.left;
        int y = m_tableBorder.y + m_insets.top;
        // The extra -1 lets the right and bottom edges fall on the last pixel inside the rectangle
        // rather than one past it.
        int xDim = m_tableBorder.width - 1 - (m_insets.left + m_insets.right);
        int yDim = m_tableBorder.height - 1 - (m_insets.bottom + m_insets.top);

        g.setColor(Util.m_brightColor);

        // Each pass draws one pixel further inward, so a border size of 3 draws three nested
        // lines: bright on the top and left, dark on the bottom and right.
        for (i = 0; i < m_borderSize; i++) {
            xExtent = x + xDim;
            yExtent = y + yDim;
            g.drawLine(x + i, y + i, xExtent - i, y + i);
            g.drawLine(x + i, y + i, x + i, yExtent - i);
        }

        g.setColor(Util.m_darkColor);

        for (i = 0; i < m_borderSize; i++) {
            xExtent = x + xDim;
            yExtent = y + yDim;
            g.drawLine(x + i, yExtent - i, xExtent - i, yExtent - i);
            g.drawLine(xExtent - i, y + i, xExtent - i, yExtent - i);
        }
        g.setColor(saved);
    }

    private void paintBackground(Graphics g) {
        if (m_bgColor != null && m_bounds != null) {
            Color saved = g.getColor();
            if (m_pane.m_highcontrast)
                g.setColor(SystemColor.window);
            else
                g.setColor(m_bgColor);
            g.fillRect(m_bounds.x,
                    m_bounds.y,
                    m_bounds.width,
                    m_bounds.height);
            g.setColor(saved);
        }
    }

    /**
     * Renders TableView.
     */
    public void paint(Graphics g, Rectangle clipRect) {
        if (!m_bounds.intersects(clipRect))
            return;
        paintBackground(g);
        int i;
        for (i = 0; i < m_topCaptions.length; i++) {
            m_topCaptions[i].paint(g, clipRect);
        }
        for (i = 0; i < m_bottomCaptions.length; i++) {
            m_bottomCaptions[i].paint(g, clipRect);
        }
        for (i = 0; i < m_children.length; i++) {
            m_children[i].paint(g, clipRect);
        }
        paintBorder(g);
    }

    protected void invalidate() {
        m_bPrefMinColsComputed = false;
        super.invalidate();
    }

    /**
     * Do table layout
     */
    protected Rectangle layout(int x, int y, int avail, LayoutInfo info) {
        m_bounds.setBounds(x, y, 0, 0);
        int left = x + m_insets.left,
                top = y + m_insets.top,
                saveAvail;
        // The left margin from the layout info is also taken off the available width.
        avail -= (m_insets.left + m_insets.right + info.leftMargin);
        saveAvail = avail;
        // saveAvail keeps the value that may be negative for percentage and centering math, while
        // avail is clamped at zero.
        avail = Math.max(0, avail);

        if (m_width != -1) {
            avail = m_width;
        } else if (m_pctValue > 0 && m_pctValue <= 1.0) {
            // A percentage width is taken from the space available to the table. Example: 600
            // available at 0.5 gives 300.
            avail = (int) ((float) saveAvail * m_pctValue);
        }

        // Determine actual usable width by substracting
        // outside/inside borders and cell spacings.
        avail -= 2 * m_borderSize;
        int saveCellSpacing = m_cellSpacing;

        // compute the available width for column content
        int availWidth = Math.max(0, avail - ((m_nColumns - 1) * m_cellSpacing +
                (2 * m_cellSpacing)));

        // Preferred and minimum widths are cached until invalidate clears the flag, so this step
        // is cheap on relayout.
        computePrefMinWidths();

        // get column widths
        m_colWidths = layoutColumns(availWidth, LAYOUT);

        // check table width specification and adjust columns if
        // necessary.
        checkWidthSpecification(availWidth);

        // layout rows
        m_bounds = layoutRows(left + m_borderSize + saveCellSpacing,
                top + m_borderSize + saveCellSpacing,
                availWidth, info);
        // add insets and border
        m_bounds.x = x;
        m_bounds.y = y;
        m_bounds.width += (2 * m_borderSize) +
                m_insets.left + m_insets.right;
        m_bounds.height += (2 * m_borderSize) +
                m_insets.top + m_insets.bottom;

        // compute internal table border; rectangle enclosing column contents
        m_tableBorder.x = m_bounds.x;
        m_tableBorder.y = m_bounds.y;
        m_tableBorder.width = m_bounds.width;
        m_tableBorder.height = m_bounds.height;

        // Layout top captions
        Rectangle bounds = layoutCaptions(x, y, m_bounds.width, m_topCaptions);
        m_bounds.height += bounds.height;
        m_bounds.width = Math.max(m_bounds.width, bounds.width);
        // Top captions are laid out after the rows, so the rows are pushed down by the caption
        // height.
        if (bounds.height > 0 && m_children.length > 0)
            moveRows(bounds.height, (TableRow) m_children[0]);
        m_tableBorder.y += bounds.height;

        // Layout bottom captions
        bounds = layoutCaptions(x, m_bounds.y + m_bounds.height,
                m_bounds.width, m_bottomCaptions);
        m_bounds.height += bounds.height;

        // Center the table if necessary
        if (m_alignment == 1) {
            // Centering uses saveAvail, the width before any table width was applied, so the table
            // is centered within the space it was offered.
            int rightAdjust = saveAvail - m_bounds.width;
            if (rightAdjust > 0)
                move(rightAdjust / 2, 0, true);
        }
        return m_bounds;
    }


    // Layout top and bottom captions. Note these could get
    // absurdly wide, and we live with that. The rolling is vertical
    // and the max width of all the elements is the one we return.

    Rectangle layoutCaptions(int x, int y, int avail, View[] captions) {
        Rectangle bounds = new Rectangle(x, y, 0, 0);
        int left = x, top = y;
        LayoutInfo info;
        Rectangle r;
        for (int i = 0; i < captions.length; i++) {
            info = new LayoutInfo();
            r = captions[i].layout(left, top, avail, info);
            top += r.height;
            bounds.width = Math.max(bounds.width, r.width);
        }
        bounds.height = top - y;
        return bounds;
    }


    // Give excess space back to columns, as much as available or
    // requested. Rule for round-off errors is elements get 1 more pixel
    // and the last item gets the rest (so total requested can differ
    // from total distributed).

    int[] distributeSpace(int colWidths[], int startColumnIndex,
                          int endColumnIndex, int totalSpaceAvailable) {
        int[] suggestedAmounts, resultArray;

        int i, j, numberOfColumns = endColumnIndex - startColumnIndex + 1;

        // lowerbound elements must receive preferred column width
        // unless the upperbound is exceeded.
        int preferredSum = 0, currentSum = 0;
        boolean allColumnsHaveSingleCells = true;

        for (i = startColumnIndex; i <= endColumnIndex; i++) {
            preferredSum += m_prefColWidths[i];
            currentSum += colWidths[i];
            if (!m_hasSingleCell[i]) allColumnsHaveSingleCells = false;
        }
        // If the spanned columns can all reach their preferred widths, grant each single-cell
        // column what it is missing and spread any leftover evenly. Otherwise spread everything
        // evenly.
        if (currentSum + totalSpaceAvailable >= preferredSum) {
            // suggest preferred width amounts
            suggestedAmounts = new int[numberOfColumns];

            for (i = startColumnIndex, j = 0; i <= endColumnIndex; i++, j++) {
                if (m_hasSingleCell[i]) {
                    suggestedAmounts[j] = m_prefColWidths[i] - colWidths[i];
                } else {
                    // -1 implies the prefColWidth[i] for the column
                    // was specified on a multi-span cell and cannot
                    // be trusted for distribution.
                    suggestedAmounts[j] = -1;
                }
            }
            // try to even out remaining space based on suggestions
            int actual;
            int remainingSpace = totalSpaceAvailable;
            for (i = startColumnIndex, j = 0; i <= endColumnIndex; i++, j++) {
                // Columns marked -1 (no single cell) and columns already at or above preferred
                // width get nothing here.
                if (suggestedAmounts[j] > 0) {
                    actual = Math.min(suggestedAmounts[j], Math.max(0, remainingSpace));
                    colWidths[i] += actual;
                    remainingSpace -= actual;
                }
            }
            // If there is still remainingSpace left, distribute the
            // remainder evenly.
            if (remainingSpace > 0) {
                colWidths = doEvenDistribution(colWidths, startColumnIndex,
                        endColumnIndex, remainingSpace);
            }
            resultArray = colWidths;
        } else {
            // can't give out preferred widths
            resultArray = doEvenDistribution(colWidths, startColumnIndex,
                    endColumnIndex, totalSpaceAvailable);
        }
        return resultArray;
    }

    // Distribute the columnar space in proportion to each element's
    // preferred width versus the total table preferred width.

    boolean doWeightedDistribution(int[] columnWidths, int startColumnIndex,
                                   int endColumnIndex, int remainingSpace) {
        int spaceToAdd, i, numberOfColumns = endColumnIndex - startColumnIndex + 1;
        // The weights use the preferred width sum of all columns, not just the spanned ones; the
        // last spanned column takes whatever is left, so the whole amount is given out.
        int columnSum = getColumnSum(m_prefColWidths);
        double ratio;
        int extra = remainingSpace, givenSpace = 0;

        for (i = startColumnIndex; i <= endColumnIndex; i++) {
            if (i == endColumnIndex) {
                spaceToAdd = extra - givenSpace;
            } else {
                // If every preferred width is zero this divides 0 by 0, and the NaN ratio turns
                // into a zero grant, so the last column receives all the space.
                ratio = m_prefColWidths[i] / (double) columnSum;
                spaceToAdd = (int) (ratio * (double) extra);
            }
            columnWidths[i] += spaceToAdd;
            givenSpace += spaceToAdd;
        }
        return givenSpace == extra;
    }

    // Distribute remainder space, first up to the preferred widths,
    // then evenly beginning with the first column.

    int[]
    doEvenDistribution(int[] columnWidths, int startColumnIndex,
                       int endColumnIndex, int remainingSpace) {
        int[] amountRemaining;

        int i, j, k,
                spaceToAdd = 0,
                columnsPreferredNotMet,
                suggestedGrant,
                lastGrant, currentGrant, spaceLeft,

                numberOfColumns = endColumnIndex - startColumnIndex + 1;

        while (true) {
            columnsPreferredNotMet = 0;
            amountRemaining = new int[numberOfColumns];
            for (i = startColumnIndex, j = 0; i <= endColumnIndex; i++, j++) {
                amountRemaining[j] = m_prefColWidths[i] - columnWidths[i];
                if (amountRemaining[j] > 0) columnsPreferredNotMet++;
            }

            if (columnsPreferredNotMet <= 0) {
                // When fewer pixels remain than there are columns, the first remainingSpace
                // columns each get one pixel. Example: 2 pixels over 5 columns widen columns 0 and
                // 1.
                if (remainingSpace < numberOfColumns) {
                    for (k = startColumnIndex; k < startColumnIndex + remainingSpace; k++) {
                        columnWidths[k]++;
                    }
                    // totally full.
                    remainingSpace = 0;
                    // round-off assignment.
                } else {
                    spaceLeft = remainingSpace;
                    // Each column gets an equal share and the last column gets the rest. Example:
                    // 10 pixels over 3 columns gives 3, 3 and 4.
                    currentGrant = remainingSpace / numberOfColumns;
                    lastGrant = 0;
                    for (i = 0, k = startColumnIndex; i < numberOfColumns; i++, k++) {
                        if (i == numberOfColumns - 1)
                            spaceToAdd = spaceLeft - lastGrant;
                        else
                            spaceToAdd = currentGrant;
                        columnWidths[k] += spaceToAdd;
                        lastGrant += spaceToAdd;
                        remainingSpace -= spaceToAdd;
                    }
                }
            } else {
                // Columns below their preferred width are filled first, each by at most an equal
                // share; the grant is at least 1 so the loop always makes progress.
                suggestedGrant = Math.max(1, remainingSpace / columnsPreferredNotMet);
                // first allocate excess
                for (i = 0, k = startColumnIndex;
                     i < numberOfColumns && remainingSpace > 0; i++, k++) {
                    if (amountRemaining[i] > 0) {
                        if (amountRemaining[i] > suggestedGrant) {
                            spaceToAdd = suggestedGrant;
                            remainingSpace -= spaceToAdd;
                            columnWidths[k] += spaceToAdd;
                        } else {
                            spaceToAdd = amountRemaining[i];
                            remainingSpace -= spaceToAdd;
                            columnWidths[k] += spaceToAdd;
                        }
                    }
                }
            }
            // The loop repeats until all the space is given out; each pass either fills columns
            // toward their preferred widths or spreads the rest evenly.
            if (remainingSpace > 0) continue;
            else break;
        }
        return columnWidths;
    }

    /**
     * Compute preferred and minimum widths for text content. This must
     * be done early to set up the preferred column widths.
     */
    private void computePrefMinWidths() {

        if (m_bPrefMinColsComputed)
            return;

        m_bPrefMinColsComputed = true;

        m_hasSingleCell = new boolean[m_nColumns];
        m_prefColWidths = new int[m_nColumns];
        m_minColWidths = new int[m_nColumns];

        int j;
        int nCols = m_nColumns;
        int nRows = m_children.length;

        for (int i = 0; i < nCols; i++) {
            boolean bSingle = false;
            for (j = 0; j < nRows; j++) {
                // getTableColumn returns only cells that start in column i, so a column's widths
                // come from those cells and the spanning cells are handled below.
                TableCell tc = ((TableRow) m_children[j]).getTableColumn(i);
                if (tc != null) {
                    m_prefColWidths[i] = Math.max(m_prefColWidths[i],
                            tc.getPreferredSpan(1));
                    m_minColWidths[i] = Math.max(m_minColWidths[i],
                            tc.getMinimumSpan(1));
                    bSingle = true;
                }
            }
            m_hasSingleCell[i] = bSingle;
        }

        // Search for column span cells.
        for (int x = 0; x < m_children.length; x++) {
            TableRow tr = (TableRow) m_children[x];
            for (int z = 0; z < tr.m_children.length; z++) {
                TableCell tc = (TableCell) tr.m_children[z];
                if (tc != null && tc.m_colSpan > 1) {
                    int nMinimum = tc.getMinimumSpan(1);
                    int nPreferred =
                            tc.getPreferredSpan(1);
                    int nMinColumns = 0,
                            nPrefColumns = 0,
                            nStartColumn = tc.m_startColumn,
                            nEndColumn = tc.m_endColumn;
                    // Spans that run past the last column are cut off at the column count.
                    for (int k = nStartColumn;
                         k <= nEndColumn && k < m_minColWidths.length; k++) {
                        nMinColumns += m_minColWidths[k];
                        nPrefColumns += m_prefColWidths[k];
                    }
                    // Only the minimum widths are widened for spanning cells; preferred widths for
                    // spanned columns are summed but left unchanged.
                    if (nMinColumns < nMinimum) {
                        doWeightedDistribution
                                (m_minColWidths, nStartColumn,
                                        nEndColumn, nMinimum - nMinColumns);
                    }
                }
            }
        }
    }

    /**
     * Compute column widths for a layout, either from the percentage
     * specifications or from the preferred and minimum widths.
     */
    private int[] layoutColumns(int availWidth, int method) {
        // Any percentage width on a cell switches the whole table to percentage layout.
        if (m_bHavePctColumns)
            return computePercentColumnWidths(availWidth);
        else
            return computeColumnWidths(availWidth, LAYOUT);
    }

    /**
     * Will start with the preferred (or minimum) width of each column,
     * then widen the columns until the column span cells have been
     * satisfied.
     */
    private int[] computeColumnWidths(int availWidth, int methodLayout) {
        int colWidths[], i, row, col, newAvail, colCount;
        TableCell tc;
        int startColumn, endColumn, currentWidth, getWidth;

        colWidths = new int[m_nColumns];

        // In LAYOUT mode, the first pass tries preferred widths and is kept if they fit. The
        // second pass starts from the minimum widths and spreads the space that is left.
        for (i = 0; i < 2; i++) {
            if (methodLayout == PREFWIDTH) {
                colWidths = Util.clone(m_prefColWidths);
            } else if (methodLayout == MINWIDTH) {
                colWidths = Util.clone(m_minColWidths);
            } else {
                if (i == 0)
                    colWidths = Util.clone(m_prefColWidths);
                else
                    colWidths = Util.clone(m_minColWidths);
            }

            for (row = 0; row < m_children.length; row++) {
                View[] viewKids = ((TableRow) m_children[row]).m_children;

                for (col = 0, colCount = viewKids.length; col < colCount; col++) {
                    tc = (TableCell) viewKids[col];
                    if (tc.m_colSpan > 1) {
                        startColumn = tc.m_startColumn;
                        endColumn = tc.m_endColumn;
                        currentWidth = 0;
                        for (int z = startColumn; z <= endColumn; z++) {
                            currentWidth += colWidths[z];
                        }
                        getWidth = 0;
                        if (methodLayout == MINWIDTH) {
                            getWidth = tc.getMinimumSpan(1);
                        } else if (methodLayout == PREFWIDTH) {
                            getWidth = tc.getPreferredSpan(1);
                        } else {
                            if (i == 0)
                                getWidth = tc.getPreferredSpan(1);
                            else
                                getWidth = tc.getMinimumSpan(1);
                        }
                        // A spanning cell wider than its columns widens them by the shortfall.
                        if (getWidth > currentWidth) {
                            colWidths = distributeSpace
                                    (colWidths, startColumn,
                                            endColumn, getWidth - currentWidth);
                        }
                    }
                }
            }
            if (methodLayout == PREFWIDTH || methodLayout == MINWIDTH) {
                return colWidths;
            } else {
                // Preferred widths win when their sum fits; otherwise the minimum-based pass runs
                // next.
                if (i == 0 && getColumnSum(colWidths) <= availWidth) {
                    return colWidths;
                }
            }
        }

        newAvail = availWidth - getColumnSum(colWidths);
        // Space left after the minimum widths goes to the columns, first toward their preferred
        // widths.
        if (newAvail > 0)
            colWidths = distributeSpace
                    (colWidths, 0, colWidths.length - 1, newAvail);
        return colWidths;
    }

    /**
     * Compute and return percentage widths. We currently add
     * additional space to the sum of percentages if they don't or
     * can't add up to 100%.
     */
    private int[] computePercentColumnWidths(int availWidth) {

        int i, j, layoutWidth;
        int[] colWidths;
        float[] percentages;

        float sum = 0;
        int unassigned = 0;

        percentages = new float[m_pctColWidths.length];
        for (i = 0; i < percentages.length; i++) {
            percentages[i] = m_pctColWidths[i];
            if (percentages[i] > 0)
                sum += percentages[i];
            else
                unassigned++;
        }

        float excess = 1.0f - sum;

        colWidths = new int[m_nColumns];
        for (i = 0; i < m_nColumns; i++)
            colWidths[i] = Math.max(m_colSpecWidths[i], m_minColWidths[i]);

        // Determine minimum size needed
        layoutWidth = computeRequiredLayoutWidth(percentages, sum, m_minColWidths);

        // This is a slight catch here. When the user puts in a width
        // on the table itself rather than some percentage
        // that must be broken down across column, it ends up being
        // the basis upon which the percentage columns are computed.
        // When this is the case, we therefore need to check if
        // this isn't a better size than the 'required' width.

        int nTargetWidth;

        nTargetWidth = availWidth;
        // A fixed or percentage table width raises the layout width to that target. Without one,
        // preferred widths raise it, but never past the target.
        if (m_width != -1 || (m_pctValue > 0 && m_pctValue <= 1.0)) {
            if (m_width != -1)
                nTargetWidth = m_width;
            else
                nTargetWidth = (int) (m_pctValue * availWidth);
            if (layoutWidth < nTargetWidth) {
                layoutWidth = nTargetWidth;
            }
        }

        if (layoutWidth < nTargetWidth) {
            layoutWidth = computeRequiredLayoutWidth(percentages, sum, m_prefColWidths);
            if (layoutWidth > nTargetWidth) {
                layoutWidth = nTargetWidth;
            }
        }

        if (layoutWidth <= availWidth) {
            int excessLeftToDistribute, sumWidth;
            sumWidth = 0;
            for (i = 0; i < percentages.length; i++) {
                if (percentages[i] > 0) {
                    // Percentage columns get their share of layoutWidth. Example: 0.25 of 400 is
                    // 100.
                    colWidths[i] = (int) ((float) layoutWidth * percentages[i]);
                    sumWidth += colWidths[i];
                }
            }
            excessLeftToDistribute = Math.max(0, layoutWidth - sumWidth);
            // loop for multiple passes to distribute remainder
            // (up to out-of-percentage column's requested space)
            while (unassigned > 0 && excessLeftToDistribute > 0) {
                boolean bSpaceAvailable = false;
                for (j = 0; j < m_nColumns; j++) {
                    if ((percentages[j] <= 0 && m_colSpecWidths[j] == -1) ||
                            colWidths[j] < m_colSpecWidths[j]) {
                        bSpaceAvailable = true;
                        break;
                    }
                }
                if (!bSpaceAvailable) break;

                for (i = 0; i < percentages.length && excessLeftToDistribute > 0; i++) {
                    if (percentages[i] <= 0) {
                        colWidths[i]++;
                        excessLeftToDistribute--;
                    }
                }
            }
            int realSize = getColumnSum(colWidths);
            int totalExcess = realSize - layoutWidth;
            if (totalExcess > 0) {
                boolean bAllMinimum = allMinimum(colWidths);
                boolean bAllSpecWidths = allSpecWidths(colWidths);
                // Too wide: take one pixel at a time from spec columns above both their spec and
                // minimum, then from any column above its minimum, until the excess is gone or all
                // columns are at minimum.
                while (!bAllMinimum && totalExcess > 0) {
                    for (i = 0; i < colWidths.length && totalExcess > 0; i++) {
                        if (bAllSpecWidths) {
                            if (colWidths[i] > m_minColWidths[i]) {
                                colWidths[i]--;
                                totalExcess--;
                            }
                        } else {
                            if (m_colSpecWidths[i] != -1 &&
                                    colWidths[i] > m_minColWidths[i] && colWidths[i] > m_colSpecWidths[i]) {
                                colWidths[i]--;
                                totalExcess--;
                            }
                        }
                    }
                    bAllMinimum = allMinimum(colWidths);
                    if (!bAllSpecWidths)
                        bAllSpecWidths = allSpecWidths(colWidths);
                }
            } else {
                totalExcess = Math.abs(totalExcess);
                // Give the space still missing to the percentage columns,
                // one pixel at a time.
                while (totalExcess > 0) {
                    for (j = 0; j < percentages.length && totalExcess > 0; j++) {
                        if (percentages[j] > 0) {
                            colWidths[j]++;
                            totalExcess--;
                        }
                    }
                }
            }
            return colWidths;
        } else {
            for (i = 0; i < percentages.length; i++) {
                if (percentages[i] > 0) {
                    // When the needed width is more than is available, percentages are applied to
                    // availWidth, but never below a column's minimum.
                    int newSize = (int) ((float) availWidth * percentages[i]);
                    colWidths[i] = Math.max(m_minColWidths[i], newSize);
                } else {
                    colWidths[i] = Math.max(m_colSpecWidths[i], m_minColWidths[i]);
                }
            }
            int newSize = getColumnSum(colWidths);
            int totalExcess = newSize - availWidth;
            if (totalExcess < 0) {
                int totalRemaining = Math.abs(totalExcess);
                while (unassigned > 0 && totalRemaining > 0) {
                    for (j = 0; j < percentages.length; j++) {
                        if (percentages[j] <= 0) {
                            colWidths[j]++;
                            totalRemaining--;
                        }
                    }
                }
            } else {
                boolean bAllMinimum = allMinimum(colWidths);
                boolean bAllSpecWidths = allSpecWidths(colWidths);
                while (!bAllMinimum && totalExcess > 0) {
                    for (i = 0; i < colWidths.length && totalExcess > 0; i++) {
                        if (bAllSpecWidths) {
                            if (colWidths[i] > m_minColWidths[i]) {
                                colWidths[i]--;
                                totalExcess--;
                            }
                        } else {
                            if (m_colSpecWidths[i] != -1 && colWidths[i] > m_colSpecWidths[i]) {
                                colWidths[i]--;
                                totalExcess--;
                            }
                        }
                    }
                    bAllMinimum = allMinimum(colWidths);
                    if (!bAllSpecWidths)
                        bAllSpecWidths = allSpecWidths(colWidths);
                }
            }
        }
        return colWidths;
    }

    // Figure out min layout size of renderable region.

    private int computeRequiredLayoutWidth
            (float[] percentages, float sum, int[] minColWidths) {
        int maxWidth = 0, unassignedWidth = 0;
        float unAssigned = 1.0f - sum;

        for (int i = 0; i < percentages.length; i++) {
            if (percentages[i] > 0) {
                // A percentage column needs a table at least minWidth/pct wide. Example: a 30
                // pixel minimum at 0.2 needs 150.
                maxWidth = Math.max((int) ((float) minColWidths[i] / percentages[i]), maxWidth);
            } else {
                unassignedWidth += minColWidths[i];
            }
        }
        int unassignedSize = 0;
        if (unAssigned > 0)
            unassignedSize = (int) ((float) unassignedWidth / unAssigned);
        return Math.max(maxWidth, unassignedSize);
    }


    private boolean allMinimum(int[] colWidths) {
        boolean bAllMinimum = true;
        for (int i = 0; i < colWidths.length; i++) {
            if (colWidths[i] > m_minColWidths[i]) {
                bAllMinimum = false;
                break;
            }
        }
        return bAllMinimum;
    }

    private boolean allSpecWidths(int[] colWidths) {
        boolean bAllSpecWidths = true;
        for (int i = 0; i < colWidths.length; i++) {
            if (m_colSpecWidths[i] != -1
                    && colWidths[i] > m_minColWidths[i]
                    && colWidths[i] > m_colSpecWidths[i]) {
                bAllSpecWidths = false;
                break;
            }
        }
        return bAllSpecWidths;
    }

    // Lay out the rows and return the bounds of the row area.

    private Rectangle layoutRows(int x, int y, int availWidth, LayoutInfo kit) {
        int left = x, top = y, i,
                bottomAdjust = 0, extraPerRow = 0, rowHeights[],
                rowCount = 0, k;

        Rectangle bounds;
        TableRow tk;

        rowHeights = new int[m_nRows];
        for (i = 0; i < m_nRows; i++) {
            rowHeights[i] = 0;
        }

        // Do single row layout first; the row-span cells are laid out
        // after the row heights of the ordinary rows are known.
        for (i = 0; i < m_children.length; i++) {
            tk = (TableRow) m_children[i];
            tk.m_colWidths = m_colWidths;
            // Rows laid out here give their height to rowHeights; rows with zero height add no
            // cell spacing.
            bounds = tk.layoutSingleRowCells(left, top, availWidth, kit);
            rowHeights[i] = bounds.height;
            if (bounds.height != 0) {
                rowCount++;
                top += bounds.height + m_cellSpacing;
            }
        }

        // Then lay out the multi row cells, updating the rowHeights array.
        top = y;
        for (i = 0; i < m_children.length; i++) {
            tk = (TableRow) m_children[i];
            // Row-span cells may grow the heights of rows they cover, so the array is replaced by
            // the one the row returns.
            rowHeights = tk.layoutMultiRowCells(left, top, availWidth,
                    rowHeights, kit);
            rowCount++;
            top += rowHeights[i] + m_cellSpacing;
        }

        // If HEIGHT is specified, adjust (add) the heights of each row
        // in a round robin fashion until we reach the specified height.
        // If the height specification is less than what is needed to
        // fit the cell contents, expansion is ignored.

        if (m_height != -1) {
            int rowTotal = 0;

            for (k = 0; k < rowHeights.length; k++) {
                rowTotal += rowHeights[k];
                if (rowHeights[k] > 0 && m_cellSpacing > 0)
                    rowTotal += m_cellSpacing;
            }

            int newHeights[] = new int[rowHeights.length];

            if (m_nRows > 0) {
                // Rows grow one pixel at a time in turn until the total reaches the HEIGHT value;
                // a HEIGHT smaller than the content is ignored.
                while (m_height > rowTotal) {
                    for (k = 0; k < rowHeights.length; k++) {
                        rowHeights[k]++;
                        // save extra heights as we cumulate them
                        newHeights[k]++;
                        rowTotal++;
                        if (rowTotal >= m_height)
                            break;
                    }
                }
            }

            // Transfer the extra height amounts back into the current rows
            // as they are represented and adjust lower rows as we go
            for (k = 0; k < m_children.length && k < newHeights.length; k++) {
                if (newHeights[k] > 0) {
                    ((TableRow) m_children[k]).increaseHeight(newHeights[k]);
                    // Each grown row pushes down every row below it by its extra height.
                    if (k + 1 < m_children.length)
                        moveRows(newHeights[k], (TableRow) m_children[k + 1]);
                }
            }
        }

        // Now set the cell heights.
        for (i = 0; i < m_children.length; i++) {
            tk = (TableRow) m_children[i];
            rowHeights = tk.setCellHeights(rowHeights, kit);
        }

        // Now do the table bounds setting. This is the actual bounds
        // of it's internal rows, regardless of whether they were laid
        // out or not.
        m_bounds.setBounds(x, y, 0, m_cellSpacing);
        for (i = 0; i < rowHeights.length; i++) {
            m_bounds.height += rowHeights[i];
            if (rowHeights[i] > 0 && m_cellSpacing > 0)
                m_bounds.height += m_cellSpacing;
        }
        for (i = 0; i < m_children.length; i++) {
            tk = (TableRow) m_children[i];
            tk.computeCellBorders();
            m_bounds.width = Math.max(m_bounds.width, tk.getBounds().width);
        }
        m_bounds.width += (2 * m_cellSpacing);
        return m_bounds;
    }



    // Increase the heights of cells in previous rows that span down
    // into the given row.

    protected void increasePreviousCellHeights(TableRow tr, int modAmount) {
        int rowPos, x, i;
        TableCell tc;
        for (rowPos = 0; rowPos < m_children.length; rowPos++) {
            // If tr is not a child, rowPos ends at m_children.length and every cell reaching that
            // position is widened.
            if ((TableRow) m_children[rowPos] == tr)
                break;
        }

        for (i = 0; i <= rowPos - 1; i++) {
            tr = (TableRow) m_children[i];
            int cellCount = tr.m_children.length;
            for (x = 0; x < cellCount; x++) {
                tc = (TableCell) tr.m_children[x];
                // Only cells in earlier rows whose span covers rowPos are grown.
                if (rowPos >= tc.m_startRow &&
                        rowPos <= tc.m_endRow) {
                    tc.increaseHeight(modAmount);
                }
            }
        }
    }

    //
    // Adjust the row height of the requested row and move
    // the rows below it.
    //

    protected void increaseRowHeight(int rowPos, int expandAmount) {

        if (rowPos >= m_children.length)
            return;

        ((TableRow) m_children[rowPos]).increaseHeight(expandAmount);

        // adjust lower rows
        for (int k = rowPos + 1; k < m_children.length; k++) {
            ((TableRow) m_children[k]).move(0, expandAmount, true);
        }
    }


    // Perform relocation of rows from the requested row.

    protected void moveRows(int moveAmount, TableRow startMoveRow) {
        int i;

        for (i = 0; i < m_children.length; i++) {
            if (startMoveRow == (TableRow) m_children[i]) {
                break;
            }
        }

        // If the start row is not found, i equals the child count and no row moves.
        for (int z = i; z < m_children.length; z++) {
            ((TableRow) m_children[z]).move(0, moveAmount, true);
        }
    }

    /**
     * Check specification widths and expand to meet totalwidth of
     * column areas.
     */
    private void checkWidthSpecification(int availWidth) {
        int unallocated = 0,
                contentWidth = 0,
                allocated,
                firstColumn;

        if (m_width != -1) {
            contentWidth = getColumnSum(m_colWidths);
            allocated = m_width - 2 * m_borderSize;
            // The border and all cell spacings are taken from the fixed width, matching the space
            // layout gives the columns.
            allocated -= (2 * m_cellSpacing + ((m_nColumns - 1) * m_cellSpacing));
            if (allocated > contentWidth)
                unallocated = allocated - contentWidth;
        } else if (m_pctValue > 0 && m_pctValue <= 1.0) {
            contentWidth = getColumnSum(m_colWidths);
            unallocated = Math.max(0, availWidth - contentWidth);
        }
        if (unallocated > 0) {
            int balance = 0, total;
            for (firstColumn = 0; firstColumn < m_colWidths.length; firstColumn++) {
                // Spare width is spread in proportion to current widths, with the last column
                // taking the rounding rest. Example: 20 over widths 30 and 10 gives 15 and 5.
                if (firstColumn == m_colWidths.length - 1)
                    total = unallocated - balance;
                else
                    total = (int) (((double) m_colWidths[firstColumn] /
                            (double) contentWidth) * (double) unallocated);
                m_colWidths[firstColumn] += total;
                balance += total;
            }
        }
    }

    private int getColumnSum(int[] adjstColWidths) {
        int totalSum = 0;
        for (int i = 0; i < adjstColWidths.length; i++) {
            totalSum += adjstColWidths[i];
        }
        return totalSum;
    }

    protected int getPreferredSpan(int axis) {

        int sum = 0, i;
        if (axis == 1) {
            if (m_prefWidth != -1)
                return m_prefWidth;
            computePrefMinWidths();
            int[] prefWidth = computeColumnWidths(0, PREFWIDTH);
            for (i = 0; i < prefWidth.length; i++) {
                sum += prefWidth[i];
            }
            // The preferred width adds spacing between columns, spacing at both edges, and the
            // border on both sides.
            sum += (m_cellSpacing * (m_nColumns - 1)) +
                    ((m_borderSize * 2) + (m_cellSpacing * 2));
            if (m_width != -1 && m_width > 0) {
                int nSaveSum = sum, nWidth = m_width, nMinimum = getMinimumSpan(1);
                // A fixed width wins only when it is below the preferred width and not below the
                // minimum; otherwise the minimum is used.
                if (nSaveSum > nWidth && nWidth >= nMinimum)
                    sum = nWidth;
                else
                    sum = nMinimum;
            }
        }
        return sum;
    }

    public int getMinimumSpan(int axis) {
        int sum = 0, i;
        if (axis == 1) {
            if (m_minWidth != -1)
                return m_minWidth;
            computePrefMinWidths();
            int[] colWidths = computeColumnWidths(0, MINWIDTH);
            for (i = 0; i < colWidths.length; i++) {
                sum += colWidths[i];
            }
            sum += ((m_borderSize * 2) + (2 * m_cellSpacing));
            // A fixed width larger than the content minimum becomes the minimum.
            if (m_width != -1 && m_width > sum)
                sum = m_width;
        }
        return sum;
    }

    public void move(int x, int y, boolean relative) {
        for (int i = 0; i < m_children.length; i++) {
            m_children[i].move(x, y, relative);
        }
        m_bounds.x += x;
        m_bounds.y += y;
        m_tableBorder.x += x;
        m_tableBorder.y += y;
    }

    /**
     * Break table into pieces between rows.
     */
    protected int pageBreakAdjust(LayoutInfo kit) {
        int totalAdjust = 0;
        for (int i = 0; i < m_children.length; i++) {
            int adjust = m_children[i].pageBreakAdjust(kit);
            // A page-break shift of one row pushes every later row down by the same amount; the
            // table grows by the total.
            if (adjust > 0 && i != m_children.length - 1) {
                // move subsequent rows.
                for (int x = i + 1; x < m_children.length; x++) {
                    m_children[x].move(0, adjust, true);
                }
            }
            totalAdjust += adjust;
        }
        m_bounds.height += totalAdjust;
        return totalAdjust;
    }

    class RowSpanColumns {
        /**
         * Columns held by a row span cell, checked up to and including endRow.
         */
        int[] columns;
        int endRow;
    }
}
