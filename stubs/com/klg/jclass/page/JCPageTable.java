// Stand-in for the JClass page layout library's JCPageTable: a table of cells, each a frame of its
// column's width that text and images are laid into; printed into a flow row by row, as high as
// each row's fullest cell, with its heading rows repeated at the top of each new frame.
package com.klg.jclass.page;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class JCPageTable {

    public static final int ALIGN_LEFT = 2;
    public static final int ALIGN_RIGHT = 3;
    public static final int ALIGN_CENTER = 4;

    /** Space between a cell's border and its contents, in points. */
    protected static final double PAD = 2;

    protected JCDocument document;
    protected double[] widths;
    protected List rows = new ArrayList();
    protected int alignment = ALIGN_LEFT;
    protected Color background;
    protected Color borderColor = Color.gray;
    protected JCPageTable headers;

    /** A cell of the table. */
    public class Cell {
        protected int row;
        protected int column;
        protected JCFrame frame;
        protected Color background;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
            frame = new JCFrame(null, 0, 0, Math.max(1, widths[column] - 2 * PAD), 1e7);
        }

        public JCFrame getFrame() {
            return frame;
        }

        public int getRowNumber() {
            return row;
        }

        public int getColumnNumber() {
            return column;
        }

        public void setBackgroundColor(Color c) {
            background = c;
        }
    }

    /** A table with one column for each width (JCUnit.Measure) of the list. */
    public JCPageTable(JCDocument document, List columnWidths) {
        this.document = document;
        widths = new double[columnWidths.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = ((JCUnit.Measure) columnWidths.get(i)).getAs(JCUnit.POINTS);
        }
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBackgroundColor(Color c) {
        background = c;
    }

    public JCPageTable getHeaders() {
        return headers;
    }

    /** Makes the table of heading rows (same columns), printed above the rows on every frame. */
    public JCPageTable createHeaders() {
        List w = new ArrayList();
        for (int i = 0; i < widths.length; i++) {
            w.add(new JCUnit.Measure(JCUnit.POINTS, widths[i]));
        }
        headers = new JCPageTable(document, w);
        return headers;
    }

    /** The cell, made (with the rows before it) when it isn't there yet. */
    public Cell getCell(int row, int column) {
        while (rows.size() <= row) {
            Cell[] r = new Cell[widths.length];
            for (int c = 0; c < r.length; c++) {
                r[c] = new Cell(rows.size(), c);
            }
            rows.add(r);
        }
        return ((Cell[]) rows.get(row))[column];
    }

    protected double width() {
        double w = 0;
        for (int i = 0; i < widths.length; i++) {
            w += widths[i];
        }
        return w;
    }

    protected double rowHeight(int r) {
        Cell[] row = (Cell[]) rows.get(r);
        double h = 0;
        for (int c = 0; c < row.length; c++) {
            row[c].frame.flushLine();
            h = Math.max(h, row[c].frame.getContentHeight());
        }
        return Math.max(h, 4) + 2 * PAD;
    }

    /** Places row r at (x, y) of frame f. */
    protected void placeRow(JCFrame f, int r, double x, double y, double h) {
        Cell[] row = (Cell[]) rows.get(r);
        double cx = x;
        for (int c = 0; c < row.length; c++) {
            Color bg = row[c].background != null ? row[c].background : background;
            if (bg != null) {
                f.addFill(cx, y, widths[c], h, bg, false);
            }
            f.placeBlock(row[c].frame.items, cx + PAD, y + PAD);
            f.addFill(cx, y, widths[c], h, borderColor, true);
            cx += widths[c];
        }
    }

    /** Places the heading rows at the top of the frame's free space; returns their height. */
    protected double placeHeaders(JCFrame f, double x) {
        if (headers == null) {
            return 0;
        }
        double used = 0;
        for (int r = 0; r < headers.rows.size(); r++) {
            double h = headers.rowHeight(r);
            headers.placeRow(f, r, x, f.curY + used, h);
            used += h;
        }
        f.curY += used;
        return used;
    }

    /** Lays the rows into the flow's frames. */
    void layout(JCFlow flow) {
        JCFrame f = flow.getCurrentFrame();
        f.flushLine();
        f = flow.getCurrentFrame();
        double x = alignment == ALIGN_CENTER ? Math.max(0, (f.width - width()) / 2)
                 : alignment == ALIGN_RIGHT ? Math.max(0, f.width - width()) : 0;
        boolean headed = false;
        for (int r = 0; r < rows.size(); r++) {
            double h = rowHeight(r);
            double need = h + (headed ? 0 : headersHeight());
            if (f.curY + need > f.height + 0.5 && !f.isEmpty()) {
                f = flow.nextFrame();
                headed = false;
            }
            if (!headed) {
                placeHeaders(f, x);
                headed = true;
            }
            placeRow(f, r, x, f.curY, h);
            f.curY += h;
        }
        if (!headed) {
            placeHeaders(f, x);
        }
    }

    protected double headersHeight() {
        if (headers == null) {
            return 0;
        }
        double h = 0;
        for (int r = 0; r < headers.rows.size(); r++) {
            h += headers.rowHeight(r);
        }
        return h;
    }
}
