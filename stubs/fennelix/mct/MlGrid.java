// Stand-in for the fennelix multi-column tree library's MlGrid: a grid of cells in heading, content
// and footer rows and columns, set up through named settings (setValues with MlResources) as its
// callers do: counts ("rows", "columns", "headingRows", "headingColumns", ...), cell settings
// ("cellString", "cellImage", "cellBackground", "cellForeground", "cellFont", "cellAlignment",
// margins, border types and colours) for one cell, a row or column range, or as defaults
// ("cellDefaults", "columnDefaults", "rowDefaults"), sizes ("simpleWidths", "columnWidth",
// "rowHeight"), "simpleHeadings", and "layoutFrozen". It paints the cells, maps points to cells, and
// reports a click on a cell (5014) and a double click (5017) to its MlGridListeners. Cell editing,
// column resizing by the mouse and the library's own scroll bars are not rebuilt.
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MlGrid extends MlPanel {

    public static final int HEADING = 0;
    public static final int CONTENT = 1;
    public static final int FOOTER = 2;

    /** A cell's settings; unset ones (null, -1) come from the defaults. */
    protected static class Cell implements Cloneable {
        String string;
        Image image;
        Color background;
        Color foreground;
        Font font;
        String alignment;
        Map borders = new HashMap();
        int leftMargin = -1;
        int rightMargin = -1;
        int topMargin = -1;
        int bottomMargin = -1;
        Object type;
        int columnSpan = 0;

        Cell copy() {
            try {
                Cell c = (Cell) clone();
                c.borders = new HashMap(borders);
                return c;
            } catch (CloneNotSupportedException e) {
                throw new InternalError();
            }
        }
    }

    protected int[] rowCounts = {0, 0, 0};
    protected int[] columnCounts = {0, 0, 0};
    /** Cells by "rowType,row,columnType,column". */
    protected Map cells = new HashMap();
    /** Default cells by "rowType,columnType,column" (column -1: the whole column type). */
    protected Map defaults = new HashMap();
    protected Map columnWidths = new HashMap();
    protected Map rowHeights = new HashMap();
    protected boolean layoutFrozen = false;
    protected boolean immediateDraw = true;
    protected String selectionPolicy = "SELECT_BROWSE_ROW";
    protected Color blankBackground;
    protected int selectedRow = -1;
    protected List gridListeners = new ArrayList();

    public MlGrid() {
        setOpaque(true);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void addMlGridListener(MlGridListener l) {
        if (l != null && !gridListeners.contains(l)) {
            gridListeners.add(l);
        }
    }

    public void removeMlGridListener(MlGridListener l) {
        gridListeners.remove(l);
    }

    protected void notifyGridEvent(int id, int rowType, int row, int columnType, int column, AWTEvent source) {
        MlGridEvent e = new MlGridEvent(this, id, rowType, row, columnType, column, source, null);
        List copy = new ArrayList(gridListeners);
        for (int i = 0; i < copy.size(); i++) {
            ((MlGridListener) copy.get(i)).onGridEvent(e);
        }
    }

    public void setImmediateDraw(boolean b) {
        immediateDraw = b;
    }

    public void setHeadingColumns(int n) {
        columnCounts[HEADING] = Math.max(0, n);
        changed();
    }

    public void setHeadingRows(int n) {
        rowCounts[HEADING] = Math.max(0, n);
        changed();
    }

    public void setValue(String name, Object value) {
        MlResources r = new MlResources();
        r.add(name, value);
        setValues(r);
    }

    public void setValue(String name, int value) {
        setValue(name, Integer.valueOf(value));
    }

    public void setValue(String name, boolean value) {
        setValue(name, Boolean.valueOf(value));
    }

    /** The grid-wide setting name: "rows", "columns", "headingRows", ... as an Integer. */
    public Object getValue(String name) {
        if ("rows".equals(name)) {
            return Integer.valueOf(rowCounts[CONTENT]);
        }
        if ("columns".equals(name)) {
            return Integer.valueOf(columnCounts[CONTENT]);
        }
        if ("headingRows".equals(name)) {
            return Integer.valueOf(rowCounts[HEADING]);
        }
        if ("headingColumns".equals(name)) {
            return Integer.valueOf(columnCounts[HEADING]);
        }
        if ("footerRows".equals(name)) {
            return Integer.valueOf(rowCounts[FOOTER]);
        }
        if ("footerColumns".equals(name)) {
            return Integer.valueOf(columnCounts[FOOTER]);
        }
        if ("layoutFrozen".equals(name)) {
            return Boolean.valueOf(layoutFrozen);
        }
        return null;
    }

    /** A setting of content column col: "columnWidth" (pixels). */
    public Object getColumnValue(int col, String name) {
        if ("columnWidth".equals(name)) {
            return Integer.valueOf(columnWidth(CONTENT, col));
        }
        return null;
    }

    private static int intOf(Object v, int dflt) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                return Integer.parseInt(((String) v).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
        return dflt;
    }

    private static int typeOf(Object v) {
        if ("HEADING".equals(v)) {
            return HEADING;
        }
        if ("FOOTER".equals(v)) {
            return FOOTER;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        return CONTENT;
    }

    private static Color colorOf(Object v) {
        if (v instanceof Color) {
            return (Color) v;
        }
        if (v instanceof String) {
            try {
                return Color.decode((String) v);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Applies the settings, as described at the top of this file. */
    public synchronized void setValues(MlResources res) {
        Object v;
        if ((v = res.get("layoutFrozen")) != null) {
            layoutFrozen = Boolean.TRUE.equals(v);
        }
        if ((v = res.get("selectionPolicy")) != null) {
            selectionPolicy = v.toString();
        }
        if ((v = res.get("background")) != null && colorOf(v) != null) {
            setBackground(colorOf(v));
        }
        if ((v = res.get("blankBackground")) != null) {
            blankBackground = colorOf(v);
        }
        if ((v = res.get("headingRows")) != null) {
            rowCounts[HEADING] = intOf(v, 0);
        }
        if ((v = res.get("headingColumns")) != null) {
            columnCounts[HEADING] = intOf(v, 0);
        }
        if ((v = res.get("footerRows")) != null) {
            rowCounts[FOOTER] = intOf(v, 0);
        }
        if ((v = res.get("footerColumns")) != null) {
            columnCounts[FOOTER] = intOf(v, 0);
        }
        if ((v = res.get("rows")) != null) {
            rowCounts[CONTENT] = intOf(v, 0);
        }
        if ((v = res.get("columns")) != null) {
            columnCounts[CONTENT] = intOf(v, 0);
        }
        int rowType = typeOf(res.get("rowType"));
        int colType = typeOf(res.get("columnType"));
        Object rowV = res.get("row");
        Object colV = res.get("column");
        if ((v = res.get("simpleWidths")) != null) {
            setSimpleWidths(v.toString());
        }
        if ((v = res.get("simpleHeadings")) != null) {
            setSimpleHeadings(v.toString());
        }
        if ((v = res.get("columnWidth")) != null && colV != null) {
            columnWidths.put(colType + "," + intOf(colV, 0), Integer.valueOf(intOf(v, 0)));
        }
        if ((v = res.get("rowHeight")) != null && rowV != null) {
            rowHeights.put(rowType + "," + intOf(rowV, 0), Integer.valueOf(intOf(v, 0)));
        }
        Cell settings = cellSettings(res);
        if (settings != null) {
            if (Boolean.TRUE.equals(res.get("cellDefaults")) || Boolean.TRUE.equals(res.get("columnDefaults"))
                    || Boolean.TRUE.equals(res.get("rowDefaults"))) {
                String key = rowType + "," + colType + "," + (colV != null ? intOf(colV, 0) : -1);
                Cell d = (Cell) defaults.get(key);
                defaults.put(key, merge(d != null ? d : new Cell(), settings));
            } else {
                int r0 = rowV != null ? intOf(rowV, 0) : intOf(res.get("rowRangeStart"), -1);
                int r1 = rowV != null ? r0 : intOf(res.get("rowRangeEnd"), r0);
                int c0 = colV != null ? intOf(colV, 0) : intOf(res.get("columnRangeStart"), -1);
                int c1 = colV != null ? c0 : intOf(res.get("columnRangeEnd"), c0);
                if (r0 < 0) {
                    r0 = 0;
                    r1 = rowCounts[rowType] - 1;
                }
                if (c0 < 0) {
                    c0 = 0;
                    c1 = columnCounts[colType] - 1;
                }
                for (int r = r0; r <= r1; r++) {
                    for (int c = c0; c <= c1; c++) {
                        String key = rowType + "," + r + "," + colType + "," + c;
                        Cell cell = (Cell) cells.get(key);
                        cells.put(key, merge(cell != null ? cell : new Cell(), settings));
                    }
                }
            }
        }
        changed();
    }

    /** The cell settings among res, or null when it has none. */
    private Cell cellSettings(MlResources res) {
        Cell c = new Cell();
        boolean any = false;
        for (int i = 0; i < res.getCount(); i++) {
            MlResource r = res.getResource(i);
            String n = r.name;
            Object v = r.value;
            if (!n.startsWith("cell")) {
                continue;
            }
            any = true;
            if (n.equals("cellString")) {
                c.string = v == null ? "" : v.toString();
            } else if (n.equals("cellImage")) {
                c.image = (Image) v;
                if (v == null) {
                    c.image = null;
                }
            } else if (n.equals("cellBackground")) {
                c.background = colorOf(v);
            } else if (n.equals("cellForeground")) {
                c.foreground = colorOf(v);
            } else if (n.equals("cellFont")) {
                c.font = (Font) v;
            } else if (n.equals("cellAlignment")) {
                c.alignment = String.valueOf(v);
            } else if (n.equals("cellLeftMargin")) {
                c.leftMargin = intOf(v, -1);
            } else if (n.equals("cellRightMargin")) {
                c.rightMargin = intOf(v, -1);
            } else if (n.equals("cellTopMargin")) {
                c.topMargin = intOf(v, -1);
            } else if (n.equals("cellBottomMargin")) {
                c.bottomMargin = intOf(v, -1);
            } else if (n.equals("cellType")) {
                c.type = v;
            } else if (n.equals("cellColumnSpan")) {
                c.columnSpan = intOf(v, 0);
            } else if (n.endsWith("BorderType") || n.endsWith("BorderColor")) {
                c.borders.put(n, v);
            } else if (n.equals("cellDefaults")) {
                any = res.getCount() > 1;
            }
        }
        return any ? c : null;
    }

    /** base with the settings that s makes. */
    private static Cell merge(Cell base, Cell s) {
        Cell c = base.copy();
        if (s.string != null) {
            c.string = s.string;
        }
        if (s.image != null) {
            c.image = s.image;
        }
        if (s.background != null) {
            c.background = s.background;
        }
        if (s.foreground != null) {
            c.foreground = s.foreground;
        }
        if (s.font != null) {
            c.font = s.font;
        }
        if (s.alignment != null) {
            c.alignment = s.alignment;
        }
        if (s.leftMargin >= 0) {
            c.leftMargin = s.leftMargin;
        }
        if (s.rightMargin >= 0) {
            c.rightMargin = s.rightMargin;
        }
        if (s.topMargin >= 0) {
            c.topMargin = s.topMargin;
        }
        if (s.bottomMargin >= 0) {
            c.bottomMargin = s.bottomMargin;
        }
        if (s.type != null) {
            c.type = s.type;
        }
        c.borders.putAll(s.borders);
        return c;
    }

    /** The settings of a cell, its own over its column's defaults over its type's. */
    protected Cell effectiveCell(int rowType, int row, int colType, int col) {
        Cell c = new Cell();
        Cell d = (Cell) defaults.get(rowType + "," + colType + ",-1");
        if (d != null) {
            c = merge(c, d);
        }
        d = (Cell) defaults.get(rowType + "," + colType + "," + col);
        if (d != null) {
            c = merge(c, d);
        }
        d = (Cell) cells.get(rowType + "," + row + "," + colType + "," + col);
        if (d != null) {
            c = merge(c, d);
        }
        return c;
    }

    /** "a|b|c": the strings of the first heading row, one a column from the first heading column on. */
    protected void setSimpleHeadings(String s) {
        String[] parts = s.split("\\|", -1);
        if (rowCounts[HEADING] == 0) {
            rowCounts[HEADING] = 1;
        }
        for (int i = 0; i < parts.length; i++) {
            int[] tc = columnAt(i);
            if (tc == null) {
                break;
            }
            String key = HEADING + ",0," + tc[0] + "," + tc[1];
            Cell cell = (Cell) cells.get(key);
            cell = cell != null ? cell.copy() : new Cell();
            cell.string = parts[i];
            cells.put(key, cell);
        }
    }

    /** "18p 10c ...": widths in pixels (p) or characters (c), one a column from the first on. */
    protected void setSimpleWidths(String s) {
        String[] parts = s.trim().split("\\s+");
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12));
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (p.length() == 0) {
                continue;
            }
            int[] tc = columnAt(i);
            if (tc == null) {
                break;
            }
            int w;
            try {
                if (p.endsWith("c")) {
                    w = Integer.parseInt(p.substring(0, p.length() - 1)) * fm.charWidth('0') + 4;
                } else if (p.endsWith("p")) {
                    w = Integer.parseInt(p.substring(0, p.length() - 1));
                } else {
                    w = Integer.parseInt(p) * fm.charWidth('0') + 4;
                }
            } catch (NumberFormatException e) {
                continue;
            }
            columnWidths.put(tc[0] + "," + tc[1], Integer.valueOf(w));
        }
    }

    /** The type and position of the i'th column counting all types in order, or null. */
    private int[] columnAt(int i) {
        for (int t = 0; t < 3; t++) {
            if (i < columnCounts[t]) {
                return new int[] {t, i};
            }
            i -= columnCounts[t];
        }
        return null;
    }

    protected int columnWidth(int type, int col) {
        Integer w = (Integer) columnWidths.get(type + "," + col);
        return w != null ? w.intValue() : 80;
    }

    protected int rowHeight(int type, int row) {
        Integer h = (Integer) rowHeights.get(type + "," + row);
        if (h != null) {
            return h.intValue();
        }
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12));
        int height = fm.getHeight() + 4;
        for (int t = 0; t < 3; t++) {
            for (int c = 0; c < columnCounts[t]; c++) {
                Cell cell = (Cell) cells.get(type + "," + row + "," + t + "," + c);
                if (cell != null && cell.image != null) {
                    Cell e = effectiveCell(type, row, t, c);
                    height = Math.max(height, cell.image.getHeight(this) + Math.max(0, e.topMargin)
                                      + Math.max(0, e.bottomMargin) + 2);
                }
            }
        }
        return height;
    }

    /** The bounds of the cell. */
    public Rectangle rowColumnToXY(int rowType, int row, int colType, int col, boolean clip) {
        int x = 0;
        for (int t = 0; t < colType; t++) {
            for (int c = 0; c < columnCounts[t]; c++) {
                x += columnWidth(t, c);
            }
        }
        for (int c = 0; c < col; c++) {
            x += columnWidth(colType, c);
        }
        int y = 0;
        for (int t = 0; t < rowType; t++) {
            for (int r = 0; r < rowCounts[t]; r++) {
                y += rowHeight(t, r);
            }
        }
        for (int r = 0; r < row; r++) {
            y += rowHeight(rowType, r);
        }
        return new Rectangle(x, y, columnWidth(colType, col), rowHeight(rowType, row));
    }

    /** The cell at the point, or null when it is outside the cells. */
    public MlGridPos XYToRowColumn(int x, int y) {
        int rowType = -1;
        int row = -1;
        int top = 0;
        for (int t = 0; t < 3 && rowType < 0; t++) {
            for (int r = 0; r < rowCounts[t]; r++) {
                int h = rowHeight(t, r);
                if (y >= top && y < top + h) {
                    rowType = t;
                    row = r;
                    break;
                }
                top += h;
            }
        }
        int colType = -1;
        int col = -1;
        int left = 0;
        for (int t = 0; t < 3 && colType < 0; t++) {
            for (int c = 0; c < columnCounts[t]; c++) {
                int w = columnWidth(t, c);
                if (x >= left && x < left + w) {
                    colType = t;
                    col = c;
                    break;
                }
                left += w;
            }
        }
        if (rowType < 0 || colType < 0) {
            return null;
        }
        return new MlGridPos(rowType, row, colType, col);
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        int w = 0;
        for (int t = 0; t < 3; t++) {
            for (int c = 0; c < columnCounts[t]; c++) {
                w += columnWidth(t, c);
            }
        }
        int h = 0;
        for (int t = 0; t < 3; t++) {
            for (int r = 0; r < rowCounts[t]; r++) {
                h += rowHeight(t, r);
            }
        }
        return new Dimension(w + 1, h + 1);
    }

    protected void changed() {
        if (!layoutFrozen) {
            revalidate();
            repaint();
        }
    }

    /** Paints again now. */
    public void redrawAll() {
        repaint();
    }

    protected void paintComponent(Graphics g) {
        Color blank = blankBackground != null ? blankBackground : getBackground();
        g.setColor(blank);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int rt = 0; rt < 3; rt++) {
            for (int r = 0; r < rowCounts[rt]; r++) {
                for (int ct = 0; ct < 3; ct++) {
                    for (int c = 0; c < columnCounts[ct]; c++) {
                        Rectangle b = rowColumnToXY(rt, r, ct, c, false);
                        if (g.hitClip(b.x, b.y, b.width, b.height)) {
                            paintCell(g, effectiveCell(rt, r, ct, c), b, rt == CONTENT && r == selectedRow);
                        }
                    }
                }
            }
        }
    }

    protected void paintCell(Graphics g, Cell cell, Rectangle b, boolean selected) {
        Color bg = cell.background != null ? cell.background : getBackground();
        Color fg = cell.foreground != null ? cell.foreground : getForeground();
        if (selected && !"SELECT_NONE".equals(selectionPolicy)) {
            bg = javax.swing.UIManager.getColor("List.selectionBackground");
            fg = javax.swing.UIManager.getColor("List.selectionForeground");
        }
        if (bg != null) {
            g.setColor(bg);
            g.fillRect(b.x, b.y, b.width, b.height);
        }
        int left = b.x + Math.max(2, cell.leftMargin);
        int right = b.x + b.width - Math.max(2, cell.rightMargin);
        int top = b.y + Math.max(1, cell.topMargin);
        int bottom = b.y + b.height - Math.max(1, cell.bottomMargin);
        String align = cell.alignment != null ? cell.alignment : "ALIGNMENT_LEFT";
        int x = left;
        if (cell.image != null) {
            int iw = cell.image.getWidth(this);
            int ih = cell.image.getHeight(this);
            int ix = align.endsWith("RIGHT") ? right - iw : align.endsWith("CENTER") ? (left + right - iw) / 2 : left;
            int iy = align.endsWith("BOTTOM") ? bottom - ih : align.endsWith("TOP") ? top : (top + bottom - ih) / 2;
            g.drawImage(cell.image, ix, iy, this);
            x = ix + iw + 2;
        }
        if (cell.string != null && cell.string.length() > 0) {
            Font f = cell.font != null ? cell.font : getFont();
            if (f != null) {
                g.setFont(f);
            }
            FontMetrics fm = g.getFontMetrics();
            int sw = fm.stringWidth(cell.string);
            int sx = align.endsWith("RIGHT") ? right - sw : align.endsWith("CENTER") ? (left + right - sw) / 2 : x;
            int sy = align.endsWith("BOTTOM") ? bottom - fm.getDescent()
                   : align.endsWith("TOP") ? top + fm.getAscent() : (top + bottom + fm.getAscent() - fm.getDescent()) / 2;
            g.setColor(fg);
            Graphics cg = g.create(b.x, b.y, b.width, b.height);
            cg.translate(-b.x, -b.y);
            cg.drawString(cell.string, sx, sy);
            cg.dispose();
        }
        drawBorder(g, cell, "Left", b.x, b.y, b.x, b.y + b.height - 1);
        drawBorder(g, cell, "Top", b.x, b.y, b.x + b.width - 1, b.y);
        drawBorder(g, cell, "Right", b.x + b.width - 1, b.y, b.x + b.width - 1, b.y + b.height - 1);
        drawBorder(g, cell, "Bottom", b.x, b.y + b.height - 1, b.x + b.width - 1, b.y + b.height - 1);
    }

    private void drawBorder(Graphics g, Cell cell, String side, int x1, int y1, int x2, int y2) {
        Object type = cell.borders.get("cell" + side + "BorderType");
        if (type == null || !"BORDER_LINE".equals(type.toString())) {
            return;
        }
        Color c = colorOf(cell.borders.get("cell" + side + "BorderColor"));
        g.setColor(c != null ? c : Color.gray);
        g.drawLine(x1, y1, x2, y2);
    }

    /** A click selects the content row under it and reports the cell (5014); a double click activates it (5017). */
    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        if (e.getID() != MouseEvent.MOUSE_PRESSED || e.isConsumed()) {
            return;
        }
        MlGridPos pos = XYToRowColumn(e.getX(), e.getY());
        if (pos == null) {
            return;
        }
        if (pos.rowType == CONTENT && !"SELECT_NONE".equals(selectionPolicy)) {
            if (selectedRow >= 0 && selectedRow != pos.row) {
                notifyGridEvent(MlGridEvent.DESELECT_ROW, CONTENT, selectedRow, CONTENT, 0, e);
            }
            selectedRow = pos.row;
            notifyGridEvent(MlGridEvent.SELECT_ROW, CONTENT, pos.row, pos.columnType, pos.column, e);
            repaint();
        }
        notifyGridEvent(MlGridEvent.CELL_SELECT, pos.rowType, pos.row, pos.columnType, pos.column, e);
        if (e.getClickCount() == 2) {
            notifyGridEvent(MlGridEvent.ACTIVATE, pos.rowType, pos.row, pos.columnType, pos.column, e);
        }
    }
}
