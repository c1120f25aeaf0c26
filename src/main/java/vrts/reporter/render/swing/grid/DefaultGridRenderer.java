package vrts.reporter.render.swing.grid;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import vrts.reporter.body.grid.GridModel;
import vrts.reporter.cell.DataCell;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.render.swing.CellRendererFactory;
import vrts.reporter.render.swing.DefaultHyperlinkActivator;
import vrts.reporter.type.RowHeight;

/**
 * Renders a GridModel as a JTable, with tooltips, hyperlinks and column widths
 * sized to the cell contents.
 *
 * @see JTable
 * @see GridModel
 * @see DataCell
 */
public class DefaultGridRenderer extends JTable {
    // ************************************
    // Instance Variables
    // ************************************

    protected GridModel gModel;
    private FontMetrics fontMetrics;
    private DefaultHyperlinkActivator hyperlinkManager;
    private int frameWidth = 0;
    private int rowCount = 0;
    private final int baseRowHeight = getRowHeight();

    // ************************************
    // Constructors
    // ************************************

    /**
     * Constructs a new Grid Renderer that can be used to render a grid.
     */
    public DefaultGridRenderer() {
        super();
        setDefaultProperties();
        this.hyperlinkManager = new DefaultHyperlinkActivator(this);
        this.fontMetrics = getFontMetrics(getFont());
    }

    // ************************************
    // Public Instance Methods
    // ************************************

    /** Sets the grid to be rendered. */
    public void setModel(GridModel model) {
        super.setModel(model);

        // A null model fails this test, which clears gModel while the table still gets the model.
        if (model instanceof GridModel == false) {
            this.gModel = null;
            return;
        }

        this.gModel = model;
        // The grid is marked editable, which may route mouse clicks to cells so hyperlinks react.
        this.gModel.setIsEditable(true);
        determineRowHeight();

        setForeground(gModel.getProperties().getForeground());
        setBackground(gModel.getProperties().getBackground());

    }

    /**
     * Sets the row height from the model's properties, either as a number of
     * lines (a multiple of the initial row height) or in pixels.
     */
    private void determineRowHeight() {
        RowHeight rowHeight = gModel.getProperties().getRowHeight();
        int height = rowHeight.getHeight();
        // Units 1 means a count of lines: for example a 16 pixel row with height 3 becomes 48. Any
        // other unit is taken as pixels.
        switch (rowHeight.getUnits()) {
            case 1:
                super.setRowHeight(baseRowHeight * height);
                break;
            default:
                super.setRowHeight(height);
        }
    }

    /**
     * Overridden from JTable to apply our own cell rendering styles.
     */
    protected void createDefaultRenderers() {
        // JTable's constructor calls this before this class's fields are set, so the table may
        // still be missing here.
        if (defaultRenderersByColumnClass == null) {
            defaultRenderersByColumnClass = new Hashtable();
        } else {
            defaultRenderersByColumnClass.clear();
        }

        CellRendererFactory.installDefaultCellRenderers(this);
    }

    /**
     * Adds a ReportHyperlinkListener to this table.
     */
    public void addReportHyperlinkListener(ReportHyperlinkListener l) {
        hyperlinkManager.addReportHyperlinkListener(l);
    }

    /**
     * Removes a ReportHyperlinkListener from this table.
     */
    public void removeReportHyperlinkListener(ReportHyperlinkListener l) {
        hyperlinkManager.removeReportHyperlinkListener(l);
    }

    /**
     * Sets the default properties of a JTable.
     */
    private void setDefaultProperties() {
        setShowGrid(false);
        setRowSelectionAllowed(false);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    /**
     * Overriding JTable's method for tooltip
     */
    public String getToolTipText(MouseEvent e) {
        String tip = null;
        Point p = e.getPoint();
        // The cursor is reset on every hover and becomes a hand only over a link cell.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        int column = columnAtPoint(p);
        int row = rowAtPoint(p);

        if (column != -1 && row != -1) {
            Object obj = getModel().getValueAt(row, column);

            if (obj instanceof DataCell) {
                DataCell cell = (DataCell) obj;
                tip = cell.getToolTipText();

                if (cell.isLink()) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

                    // A link cell with no tooltip falls back to its hyperlink description.
                    if (tip == null) {
                        tip = cell.getReportHyperlinkEvent().getDescription();
                    }
                }
            }
        }

        if (tip == null) {
            tip = getToolTipText();
        }

        return tip;
    }

    /**
     * Recalculates the column widths whenever the table data changes.
     */
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);

        // Widths are refitted after every model change because automatic resizing is turned off.
        setMinColumnSizes();
    }

    public Dimension getPreferredSize() {
        // Fills at least the parent's width, and is wider only when the columns need it; this
        // requires a parent.
        int w = getParent().getBounds().width;
        int h = super.getPreferredSize().width;
        return new Dimension(w > h ? w : h, super.getPreferredSize().height);
    }

    /**
     * Sets each column's minimum and preferred width to the width of its
     * widest data, capped at 400.
     */
    private void setMinColumnSizes() {
        if (getModel().getRowCount() <= 0) {
            return;
        }
        TableModel model;
        int cnt;

        model = getModel();
        cnt = model.getColumnCount();

        for (int colX = 0; colX < cnt; colX++) {

            TableColumn col = getColumnModel().getColumn(colX);
            // A column may shrink no narrower than its widest sampled text, capped at 400 pixels
            // so one long value cannot take over the table.
            int min = Math.min(400, calculateMaxColumnDataWidth(colX));
            col.setMinWidth(min);
            col.setPreferredWidth(min);
        }

    }

    /**
     * @return The width that the JTable needs to be in order for all of it's
     *         columns to be displayed at their min displayable widths.
     */
    private int getMinTableWidth() {
        if (getModel().getRowCount() <= 0) {
            return 0;
        }
        TableModel model;
        int colMargin;
        int currentTotalColWidth;
        int cnt;

        model = getModel();
        cnt = model.getColumnCount();
        currentTotalColWidth = 0;

        for (int colX = 0; colX < cnt; colX++) {

            TableColumn col = getColumnModel().getColumn(colX);
            currentTotalColWidth += col.getMinWidth();

        }

        colMargin = getColumnModel().getColumnMargin();

        // One column margin is added per column: for example three columns of 100 with a margin of
        // 1 give 303.
        return currentTotalColWidth + colMargin * cnt;

    }

    /**
     * @return The maximum width for column number "col" in this table as
     *         determined by looking at the text of a sample of the rows in
     *         that column.
     * @param col
     *            - The index of the column to calculate.
     */
    private int calculateMaxColumnDataWidth(int col) {
        TableModel model = getModel();
        int maxWidth = 0;
        int increment = 1;

        int cnt = model.getRowCount();

        // If there are fewer than 50 rows, then calculate the size of every
        // row in the table, otherwise only sample every n-th row.
        if (cnt <= 0) {
            // A table with no rows gets a default width of 75.
            return 75;
        }
        // Large tables are sampled to save time: every 2nd row from 50 rows, every 5th from 100,
        // every 10th from 500. Wider values in rows that are skipped are not measured.
        if (cnt < 50) {
            increment = 1;
        } else if (cnt >= 50 && cnt < 100) {
            increment = 2;
        } else if (cnt >= 100 && cnt < 500) {
            increment = 5;
        } else {
            increment = 10;
        }

        for (int rowX = 0; rowX < cnt; rowX += increment) {
            Object obj = getValueAt(rowX, col);
            if (obj == null) {
                continue;
            }
            String str = obj.toString();
            if (str != null) {

                // Multi-line values are measured one line at a time, so the longest line sets the
                // width.
                StringTokenizer st = new StringTokenizer(str, "\n");
                while (st.hasMoreTokens()) {

                    int w = fontMetrics.stringWidth(st.nextToken());
                    maxWidth = maxWidth > w ? maxWidth : w;
                }
            }

        }
        return maxWidth;
    }

}
