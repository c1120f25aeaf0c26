// Stand-in for the fennelix multi-column tree library's MlGrid: a grid of cells in heading, content and
// footer rows and columns (types 0, 1 and 2), set up through named settings as its callers do
// (setValues with MlResources: counts, cell settings for one cell, a range, a whole row or column
// type, or as the defaults of cells made later, widths, heights, simple headings and widths). It
// lays out and paints its cells, maps points to cells, keeps row and column selections, and
// reports a click on a cell (5014), a row selection (5016, 5005) and a double click (5017) to its
// MlGridListeners. Subclasses (MlTree) hook in through newRow, newCell, preLayout, the row value
// masks and setCellValuesResize. Cell editing, resizing by the mouse and the library's own scroll
// bars are not rebuilt: the grid is as large as its cells and scrolls in a Swing scroll pane.
package fennelix.mct;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.UIManager;

public class MlGrid extends MlPanel {

    public static final int HEADING = 0;
    public static final int CONTENT = 1;
    public static final int FOOTER = 2;

    public static final int SELECT_NONE = 0;
    public static final int SELECT_SINGLE_ROW = 1;
    public static final int SELECT_BROWSE_ROW = 2;
    public static final int SELECT_MULTIPLE_ROW = 3;
    public static final int SELECT_CELL = 4;

    // Setting numbers (the library's subclasses number theirs below 300).
    static final int R_ROWS = 300, R_COLUMNS = 301, R_HEADING_ROWS = 302, R_HEADING_COLUMNS = 303,
        R_FOOTER_ROWS = 304, R_FOOTER_COLUMNS = 305, R_LAYOUT_FROZEN = 306, R_SIMPLE_HEADINGS = 307,
        R_SIMPLE_WIDTHS = 308, R_SELECTION_POLICY = 309, R_BACKGROUND = 310, R_FOREGROUND = 311,
        R_BLANK_BACKGROUND = 312, R_SHADOW_THICKNESS = 313, R_HIGHLIGHT_ROW_MODE = 314,
        R_HIGHLIGHT_THICKNESS = 315, R_TOP_SHADOW = 316, R_BOTTOM_SHADOW = 317, R_SELECT_BACKGROUND = 318,
        R_SELECT_FOREGROUND = 319, R_IMMEDIATE_DRAW = 320;
    static final int R_ROW_TYPE = 350, R_COLUMN_TYPE = 351, R_ROW = 352, R_COLUMN = 353, R_ROW_START = 354,
        R_ROW_END = 355, R_COLUMN_START = 356, R_COLUMN_END = 357, R_CELL_DEFAULTS = 358,
        R_ROW_DEFAULTS = 359, R_COLUMN_DEFAULTS = 360;
    static final int R_ROW_HEIGHT = 400, R_ROW_USER_DATA = 401, R_COLUMN_WIDTH = 450;
    static final int R_CELL_STRING = 500, R_CELL_IMAGE = 501, R_CELL_BACKGROUND = 502, R_CELL_FOREGROUND = 503,
        R_CELL_FONT = 504, R_CELL_ALIGNMENT = 505, R_CELL_TYPE = 506, R_CELL_BORDER_TYPE = 507,
        R_CELL_BORDER_COLOR = 511, R_CELL_MARGIN = 515, R_CELL_COLUMN_SPAN = 519;

    private static final String[] SIDES = {"Left", "Right", "Top", "Bottom"};
    /** The cell value bits handed to setCellValuesResize, by cell setting number - 500. */
    private static final long[] CELL_BITS = {
        0x20000L, 0x100L, 0x1L, 0x2L, 0x80L, 0x4L, 0x8L,
        0x10L, 0x20L, 0x40L, 0x200L, 0x400L, 0x800L, 0x1000L, 0x2000L,
        0x4000L, 0x8000L, 0x10000L, 0x40000L, 0x80000L
    };
    private static final long ROW_HEIGHT_BIT = 1L;
    private static final long ROW_USER_DATA_BIT = 2L;

    /** Puts the grid's settings into m (the tree's map holds them too). */
    static void addGridResources(MlResourceMap m) {
        int I = MlResourceMap.T_INT, B = MlResourceMap.T_BOOLEAN, C = MlResourceMap.T_COLOR,
            S = MlResourceMap.T_STRING;
        m.add("rows", R_ROWS, I);
        m.add("columns", R_COLUMNS, I);
        m.add("headingRows", R_HEADING_ROWS, I);
        m.add("headingColumns", R_HEADING_COLUMNS, I);
        m.add("footerRows", R_FOOTER_ROWS, I);
        m.add("footerColumns", R_FOOTER_COLUMNS, I);
        m.add("layoutFrozen", R_LAYOUT_FROZEN, B);
        m.add("simpleHeadings", R_SIMPLE_HEADINGS, S);
        m.add("simpleWidths", R_SIMPLE_WIDTHS, S);
        m.add("selectionPolicy", R_SELECTION_POLICY, I);
        m.add("background", R_BACKGROUND, C);
        m.add("foreground", R_FOREGROUND, C);
        m.add("blankBackground", R_BLANK_BACKGROUND, C);
        m.add("shadowThickness", R_SHADOW_THICKNESS, I);
        m.add("highlightRowMode", R_HIGHLIGHT_ROW_MODE, B);
        m.add("highlightThickness", R_HIGHLIGHT_THICKNESS, I);
        m.add("topShadowColor", R_TOP_SHADOW, C);
        m.add("bottomShadowColor", R_BOTTOM_SHADOW, C);
        m.add("selectBackground", R_SELECT_BACKGROUND, C);
        m.add("selectForeground", R_SELECT_FOREGROUND, C);
        m.add("immediateDraw", R_IMMEDIATE_DRAW, B);
        m.add("rowType", R_ROW_TYPE, I);
        m.add("columnType", R_COLUMN_TYPE, I);
        m.add("row", R_ROW, I);
        m.add("column", R_COLUMN, I);
        m.add("rowRangeStart", R_ROW_START, I);
        m.add("rowRangeEnd", R_ROW_END, I);
        m.add("columnRangeStart", R_COLUMN_START, I);
        m.add("columnRangeEnd", R_COLUMN_END, I);
        m.add("cellDefaults", R_CELL_DEFAULTS, B);
        m.add("rowDefaults", R_ROW_DEFAULTS, B);
        m.add("columnDefaults", R_COLUMN_DEFAULTS, B);
        m.add("rowHeight", R_ROW_HEIGHT, I);
        m.add("rowUserData", R_ROW_USER_DATA, MlResourceMap.T_OBJECT);
        m.add("columnWidth", R_COLUMN_WIDTH, I);
        m.add("cellString", R_CELL_STRING, S);
        m.add("cellImage", R_CELL_IMAGE, MlResourceMap.T_IMAGE);
        m.add("cellBackground", R_CELL_BACKGROUND, C);
        m.add("cellForeground", R_CELL_FOREGROUND, C);
        m.add("cellFont", R_CELL_FONT, MlResourceMap.T_FONT);
        m.add("cellAlignment", R_CELL_ALIGNMENT, I);
        m.add("cellType", R_CELL_TYPE, I);
        for (int i = 0; i < 4; i++) {
            m.add("cell" + SIDES[i] + "BorderType", R_CELL_BORDER_TYPE + i, I);
            m.add("cell" + SIDES[i] + "BorderColor", R_CELL_BORDER_COLOR + i, C);
            m.add("cell" + SIDES[i] + "Margin", R_CELL_MARGIN + i, I);
        }
        m.add("cellColumnSpan", R_CELL_COLUMN_SPAN, I);
        m.addConstant("HEADING", HEADING);
        m.addConstant("CONTENT", CONTENT);
        m.addConstant("FOOTER", FOOTER);
        m.addConstant("SELECT_NONE", SELECT_NONE);
        m.addConstant("SELECT_SINGLE_ROW", SELECT_SINGLE_ROW);
        m.addConstant("SELECT_BROWSE_ROW", SELECT_BROWSE_ROW);
        m.addConstant("SELECT_MULTIPLE_ROW", SELECT_MULTIPLE_ROW);
        m.addConstant("SELECT_CELL", SELECT_CELL);
        m.addConstant("STRING_CELL", MlGridCellValues.STRING_CELL);
        m.addConstant("ICON_CELL", MlGridCellValues.ICON_CELL);
        m.addConstant("IMAGE_CELL", MlGridCellValues.IMAGE_CELL);
        m.addConstant("BORDER_NONE", MlGridCellValues.BORDER_NONE);
        m.addConstant("BORDER_LINE", MlGridCellValues.BORDER_LINE);
        m.addConstant("ALIGNMENT_LEFT", MlUtil.ALIGNMENT_LEFT);
        m.addConstant("ALIGNMENT_CENTER", MlUtil.ALIGNMENT_CENTER);
        m.addConstant("ALIGNMENT_RIGHT", MlUtil.ALIGNMENT_RIGHT);
        m.addConstant("ALIGNMENT_TOP_LEFT", MlUtil.ALIGNMENT_TOP_LEFT);
        m.addConstant("ALIGNMENT_TOP", MlUtil.ALIGNMENT_TOP);
        m.addConstant("ALIGNMENT_TOP_RIGHT", MlUtil.ALIGNMENT_TOP_RIGHT);
        m.addConstant("ALIGNMENT_BOTTOM_LEFT", MlUtil.ALIGNMENT_BOTTOM_LEFT);
        m.addConstant("ALIGNMENT_BOTTOM", MlUtil.ALIGNMENT_BOTTOM);
        m.addConstant("ALIGNMENT_BOTTOM_RIGHT", MlUtil.ALIGNMENT_BOTTOM_RIGHT);
    }

    private static MlResourceMap _gridResMap;

    private static synchronized MlResourceMap gridResourceMap() {
        if (_gridResMap == null) {
            _gridResMap = new MlResourceMap();
            addGridResources(_gridResMap);
        }
        return _gridResMap;
    }

    /** All rows and columns, heading first, then content, then footer. */
    protected List _rowArray = new ArrayList();
    protected List _colArray = new ArrayList();
    protected int _headingRowCount;
    protected int _rowCount;
    protected int _footerRowCount;
    protected int _headingColCount;
    protected int _colCount;
    protected int _footerColCount;
    protected boolean _layoutFrozen;
    protected boolean _immediateDraw = true;
    /** Set when rows may have been shown or hidden; preLayout clears it. */
    protected boolean _vertVisChangedHint;
    protected MlGridCellValues _defCellValues = new MlGridCellValues();
    protected MlGridRowValues _defRowValues = new MlGridRowValues();
    /** Defaults of new cells by row and column type. */
    protected MlGridCellValues[][] _typeDefaults = new MlGridCellValues[3][3];
    protected int _selectionPolicy = SELECT_BROWSE_ROW;
    protected Color _blankBackground;
    protected Color _selectBackground;
    protected Color _selectForeground;
    protected Set _selectedColumns = new HashSet();
    protected MlGridListener _gridListener;

    // The row settings being applied (see setRowValues).
    protected int _rowHeight;
    protected Object _rowUserData;

    public MlGrid() {
        _resourceMap = gridResourceMap();
        _selectBackground = UIManager.getColor("List.selectionBackground");
        _selectForeground = UIManager.getColor("List.selectionForeground");
        setOpaque(true);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    // ----- rows, columns, cells

    protected int rowTypeStart(int type) {
        return type == HEADING ? 0 : type == CONTENT ? _headingRowCount : _headingRowCount + _rowCount;
    }

    protected int colTypeStart(int type) {
        return type == HEADING ? 0 : type == CONTENT ? _headingColCount : _headingColCount + _colCount;
    }

    protected int rowTypeCount(int type) {
        return type == HEADING ? _headingRowCount : type == CONTENT ? _rowCount : _footerRowCount;
    }

    protected int colTypeCount(int type) {
        return type == HEADING ? _headingColCount : type == CONTENT ? _colCount : _footerColCount;
    }

    /** The type of the row at absolute position pos. */
    protected int rowPosToType(int pos) {
        return pos < _headingRowCount ? HEADING : pos < _headingRowCount + _rowCount ? CONTENT : FOOTER;
    }

    protected int colPosToType(int pos) {
        return pos < _headingColCount ? HEADING : pos < _headingColCount + _colCount ? CONTENT : FOOTER;
    }

    protected int rowPosToTypePos(int type, int pos) {
        return pos - rowTypeStart(type);
    }

    protected int colPosToTypePos(int type, int pos) {
        return pos - colTypeStart(type);
    }

    public MlGridRow getRow(int type, int pos) {
        if (pos < 0 || pos >= rowTypeCount(type)) {
            return null;
        }
        return (MlGridRow) _rowArray.get(rowTypeStart(type) + pos);
    }

    public MlGridColumn getColumn(int type, int pos) {
        if (pos < 0 || pos >= colTypeCount(type)) {
            return null;
        }
        return (MlGridColumn) _colArray.get(colTypeStart(type) + pos);
    }

    protected MlGridRow newRow() {
        return new MlGridRow(this, new MlGridRowValues(_defRowValues));
    }

    protected MlGridColumn newColumn() {
        return new MlGridColumn(this);
    }

    /** A new cell for absolute row and column, with its column's, its types' or the grid's defaults. */
    protected MlGridCell newCell(int row, int col) {
        MlGridCell cell = new MlGridCell();
        MlGridCellValues d = ((MlGridColumn) _colArray.get(col)).getDefaultCellValues();
        if (d == null) {
            d = _typeDefaults[rowPosToType(row)][colPosToType(col)];
        }
        cell.setValues(d != null ? d : _defCellValues);
        return cell;
    }

    private void setRowCount(int type, int n) {
        if (type == HEADING) {
            _headingRowCount = n;
        } else if (type == CONTENT) {
            _rowCount = n;
        } else {
            _footerRowCount = n;
        }
    }

    private void setColCount(int type, int n) {
        if (type == HEADING) {
            _headingColCount = n;
        } else if (type == CONTENT) {
            _colCount = n;
        } else {
            _footerColCount = n;
        }
    }

    private void renumber() {
        for (int i = 0; i < _rowArray.size(); i++) {
            ((MlGridRow) _rowArray.get(i)).pos = i;
        }
        for (int i = 0; i < _colArray.size(); i++) {
            ((MlGridColumn) _colArray.get(i)).pos = i;
        }
    }

    /** Adds count rows of the type at pos (-1 or past the end: at the end). */
    public synchronized void addRows(int type, int pos, int count) {
        if (count <= 0) {
            return;
        }
        int n = rowTypeCount(type);
        if (pos < 0 || pos > n) {
            pos = n;
        }
        int abs = rowTypeStart(type) + pos;
        for (int i = 0; i < count; i++) {
            _rowArray.add(abs + i, newRow());
        }
        setRowCount(type, n + count);
        renumber();
        for (int i = 0; i < count; i++) {
            MlGridRow r = (MlGridRow) _rowArray.get(abs + i);
            for (int c = 0; c < _colArray.size(); c++) {
                r.cells.add(newCell(abs + i, c));
            }
        }
        _vertVisChangedHint = true;
        changed();
    }

    public synchronized void deleteRows(int type, int pos, int count) {
        int n = rowTypeCount(type);
        if (pos < 0 || pos >= n || count <= 0) {
            return;
        }
        count = Math.min(count, n - pos);
        int abs = rowTypeStart(type) + pos;
        for (int i = 0; i < count; i++) {
            _rowArray.remove(abs);
        }
        setRowCount(type, n - count);
        renumber();
        _vertVisChangedHint = true;
        changed();
    }

    /** Adds count columns of the type at pos (-1 or past the end: at the end). */
    public synchronized void addColumns(int type, int pos, int count) {
        if (count <= 0) {
            return;
        }
        int n = colTypeCount(type);
        if (pos < 0 || pos > n) {
            pos = n;
        }
        int abs = colTypeStart(type) + pos;
        for (int i = 0; i < count; i++) {
            _colArray.add(abs + i, newColumn());
        }
        setColCount(type, n + count);
        renumber();
        for (int r = 0; r < _rowArray.size(); r++) {
            MlGridRow row = (MlGridRow) _rowArray.get(r);
            for (int i = 0; i < count; i++) {
                row.cells.add(abs + i, newCell(r, abs + i));
            }
        }
        changed();
    }

    public synchronized void deleteColumns(int type, int pos, int count) {
        int n = colTypeCount(type);
        if (pos < 0 || pos >= n || count <= 0) {
            return;
        }
        count = Math.min(count, n - pos);
        int abs = colTypeStart(type) + pos;
        for (int i = 0; i < count; i++) {
            _colArray.remove(abs);
            for (int r = 0; r < _rowArray.size(); r++) {
                ((MlGridRow) _rowArray.get(r)).cells.remove(abs);
            }
        }
        setColCount(type, n - count);
        renumber();
        _selectedColumns.clear();
        changed();
    }

    private void setRowTotal(int type, int n) {
        int have = rowTypeCount(type);
        if (n > have) {
            addRows(type, have, n - have);
        } else if (n < have) {
            deleteRows(type, n, have - n);
        }
    }

    private void setColTotal(int type, int n) {
        int have = colTypeCount(type);
        if (n > have) {
            addColumns(type, have, n - have);
        } else if (n < have) {
            deleteColumns(type, n, have - n);
        }
    }

    public void setHeadingColumns(int n) {
        setColTotal(HEADING, Math.max(0, n));
    }

    public void setImmediateDraw(boolean b) {
        _immediateDraw = b;
    }

    /** Sets the strings of successive cells from (row, col) on: s holds them separated by '|'. */
    public synchronized void setStrings(int rowType, int row, int colType, int col, String s) {
        MlGridRow r = getRow(rowType, row);
        if (r == null || s == null) {
            return;
        }
        String[] parts = s.split("\\|", -1);
        int abs = colTypeStart(colType) + col;
        for (int i = 0; i < parts.length && abs + i < _colArray.size(); i++) {
            MlGridCell cell = r.getCell(abs + i);
            cell.getValues().string = parts[i];
            setCellValuesResize(r, (MlGridColumn) _colArray.get(abs + i), cell, CELL_BITS[0]);
        }
        changed();
    }

    // ----- settings

    protected void setValuesConverted(MlResources to) {
        super.setValuesConverted(to);
        for (int i = 0; i < to.getCount(); i++) {
            MlResource re = to.getResource(i);
            if (re.applied || !re.converted) {
                continue;
            }
            int ival = re.value instanceof Integer ? ((Integer) re.value).intValue() : 0;
            boolean bval = Boolean.TRUE.equals(re.value);
            re.applied = true;
            switch (re.index) {
                case R_ROWS:
                    setRowTotal(CONTENT, Math.max(0, ival));
                    break;
                case R_COLUMNS:
                    setColTotal(CONTENT, Math.max(0, ival));
                    break;
                case R_HEADING_ROWS:
                    setRowTotal(HEADING, Math.max(0, ival));
                    break;
                case R_HEADING_COLUMNS:
                    setColTotal(HEADING, Math.max(0, ival));
                    break;
                case R_FOOTER_ROWS:
                    setRowTotal(FOOTER, Math.max(0, ival));
                    break;
                case R_FOOTER_COLUMNS:
                    setColTotal(FOOTER, Math.max(0, ival));
                    break;
                case R_LAYOUT_FROZEN:
                    _layoutFrozen = bval;
                    break;
                case R_SELECTION_POLICY:
                    _selectionPolicy = ival;
                    break;
                case R_BACKGROUND:
                    setBackground((Color) re.value);
                    break;
                case R_FOREGROUND:
                    setForeground((Color) re.value);
                    break;
                case R_BLANK_BACKGROUND:
                    _blankBackground = (Color) re.value;
                    break;
                case R_SELECT_BACKGROUND:
                    _selectBackground = (Color) re.value;
                    break;
                case R_SELECT_FOREGROUND:
                    _selectForeground = (Color) re.value;
                    break;
                case R_IMMEDIATE_DRAW:
                    _immediateDraw = bval;
                    break;
                case R_SHADOW_THICKNESS:
                case R_HIGHLIGHT_ROW_MODE:
                case R_HIGHLIGHT_THICKNESS:
                case R_TOP_SHADOW:
                case R_BOTTOM_SHADOW:
                    // 3D shadows and the focus highlight are not drawn.
                    break;
                default:
                    re.applied = false;
            }
        }
        setSubValues(to);
        for (int i = 0; i < to.getCount(); i++) {
            MlResource re = to.getResource(i);
            if (re.applied || !re.converted) {
                continue;
            }
            if (re.index == R_SIMPLE_HEADINGS) {
                setSimpleHeadings((String) re.value);
                re.applied = true;
            } else if (re.index == R_SIMPLE_WIDTHS) {
                setSimpleWidths((String) re.value);
                re.applied = true;
            }
        }
        changed();
    }

    /** The row value bits of the setting index, added to base. */
    protected long getRowValueMask(int index, long base) {
        switch (index) {
            case R_ROW_HEIGHT:
                return base | ROW_HEIGHT_BIT;
            case R_ROW_USER_DATA:
                return base | ROW_USER_DATA_BIT;
            default:
                return base;
        }
    }

    protected Object getRowValueByIndex(MlGridRow r, int index) {
        switch (index) {
            case R_ROW_HEIGHT:
                return Integer.valueOf(r.getValues().height);
            case R_ROW_USER_DATA:
                return r.getValues().userObject;
            default:
                return null;
        }
    }

    /** Sets the masked row values on rc (null: on the defaults of new rows); true when rc changed. */
    protected boolean setRowValues(MlGridRow rc, long mask) {
        MlGridRowValues v = rc == null ? _defRowValues : rc.getValues();
        boolean changed = false;
        if ((mask & ROW_HEIGHT_BIT) > 0 && v.height != _rowHeight) {
            v.height = _rowHeight;
            changed = true;
            _vertVisChangedHint = true;
            if (rc != null) {
                rc.heightChanged();
            }
        }
        if ((mask & ROW_USER_DATA_BIT) > 0) {
            v.userObject = _rowUserData;
        }
        return rc != null && changed;
    }

    /** Told that cell ce of row rm and column cm took the masked values; true when sizes changed. */
    protected boolean setCellValuesResize(MlGridRow rm, MlGridColumn cm, MlGridCell ce, long mask) {
        long sizeBits = CELL_BITS[R_CELL_STRING - 500] | CELL_BITS[R_CELL_IMAGE - 500] | CELL_BITS[R_CELL_FONT - 500]
            | CELL_BITS[R_CELL_MARGIN - 500] | CELL_BITS[R_CELL_MARGIN + 1 - 500]
            | CELL_BITS[R_CELL_MARGIN + 2 - 500] | CELL_BITS[R_CELL_MARGIN + 3 - 500];
        if ((mask & sizeBits) > 0) {
            rm.heightChanged();
            cm.widthChanged();
            return true;
        }
        return false;
    }

    /** Applies the row, column and cell settings of to, at the cells it names. */
    protected void setSubValues(MlResources to) {
        int rowType = CONTENT;
        int colType = CONTENT;
        int row = -1;
        int col = -1;
        int rowStart = -1;
        int rowEnd = -1;
        int colStart = -1;
        int colEnd = -1;
        boolean defaults = false;
        long rowMask = 0;
        long cellMask = 0;
        int colWidth = -1;
        MlGridCellValues staged = new MlGridCellValues();
        for (int i = 0; i < to.getCount(); i++) {
            MlResource re = to.getResource(i);
            if (re.applied || !re.converted) {
                continue;
            }
            int ival = re.value instanceof Integer ? ((Integer) re.value).intValue() : 0;
            long m = getRowValueMask(re.index, 0);
            if (m != 0) {
                rowMask |= m;
                if (re.index == R_ROW_HEIGHT) {
                    _rowHeight = ival;
                } else if (re.index == R_ROW_USER_DATA) {
                    _rowUserData = re.value;
                }
                re.applied = true;
                continue;
            }
            re.applied = true;
            switch (re.index) {
                case R_ROW_TYPE:
                    rowType = ival;
                    break;
                case R_COLUMN_TYPE:
                    colType = ival;
                    break;
                case R_ROW:
                    row = ival;
                    break;
                case R_COLUMN:
                    col = ival;
                    break;
                case R_ROW_START:
                    rowStart = ival;
                    break;
                case R_ROW_END:
                    rowEnd = ival;
                    break;
                case R_COLUMN_START:
                    colStart = ival;
                    break;
                case R_COLUMN_END:
                    colEnd = ival;
                    break;
                case R_CELL_DEFAULTS:
                case R_ROW_DEFAULTS:
                case R_COLUMN_DEFAULTS:
                    defaults |= Boolean.TRUE.equals(re.value);
                    break;
                case R_COLUMN_WIDTH:
                    colWidth = ival;
                    break;
                default:
                    if (re.index >= 500 && re.index < 500 + CELL_BITS.length) {
                        stage(staged, re);
                        cellMask |= CELL_BITS[re.index - 500];
                    } else {
                        re.applied = false;
                    }
            }
        }
        if (row >= 0) {
            rowStart = row;
            rowEnd = row;
        } else if (rowStart < 0) {
            rowStart = 0;
            rowEnd = rowTypeCount(rowType) - 1;
        } else if (rowEnd < rowStart) {
            rowEnd = rowStart;
        }
        if (col >= 0) {
            colStart = col;
            colEnd = col;
        } else if (colStart < 0) {
            colStart = 0;
            colEnd = colTypeCount(colType) - 1;
        } else if (colEnd < colStart) {
            colEnd = colStart;
        }
        rowEnd = Math.min(rowEnd, rowTypeCount(rowType) - 1);
        colEnd = Math.min(colEnd, colTypeCount(colType) - 1);
        if (rowMask != 0) {
            if (defaults) {
                setRowValues(null, rowMask);
            } else {
                for (int r = rowStart; r <= rowEnd; r++) {
                    setRowValues(getRow(rowType, r), rowMask);
                }
            }
        }
        if (colWidth >= 0) {
            int w = colWidth * charWidth() + 4;
            for (int c = colStart; c <= colEnd; c++) {
                MlGridColumn cm = getColumn(colType, c);
                cm.width = w;
                cm.widthChanged();
            }
        }
        if (cellMask == 0) {
            return;
        }
        if (defaults) {
            if (col >= 0) {
                MlGridColumn cm = getColumn(colType, col);
                if (cm != null) {
                    MlGridCellValues d = cm.getDefaultCellValues();
                    if (d == null) {
                        d = _typeDefaults[rowType][colType];
                    }
                    cm.setDefaultCellValues(merge(d != null ? d : _defCellValues, staged, cellMask));
                }
            } else {
                MlGridCellValues d = _typeDefaults[rowType][colType];
                _typeDefaults[rowType][colType] = merge(d != null ? d : _defCellValues, staged, cellMask);
                if (rowType == CONTENT && colType == CONTENT) {
                    _defCellValues = merge(_defCellValues, staged, cellMask);
                }
            }
            return;
        }
        for (int r = rowStart; r <= rowEnd; r++) {
            MlGridRow rm = getRow(rowType, r);
            for (int c = colStart; c <= colEnd; c++) {
                int abs = colTypeStart(colType) + c;
                MlGridCell ce = rm.getCell(abs);
                if (ce == null) {
                    continue;
                }
                ce.values = merge(ce.getValues(), staged, cellMask);
                setCellValuesResize(rm, (MlGridColumn) _colArray.get(abs), ce, cellMask);
            }
        }
    }

    private static void stage(MlGridCellValues v, MlResource re) {
        int ival = re.value instanceof Integer ? ((Integer) re.value).intValue() : 0;
        int i = re.index;
        if (i == R_CELL_STRING) {
            v.string = (String) re.value;
        } else if (i == R_CELL_IMAGE) {
            v.image = (java.awt.Image) re.value;
        } else if (i == R_CELL_BACKGROUND) {
            v.background = (Color) re.value;
        } else if (i == R_CELL_FOREGROUND) {
            v.foreground = (Color) re.value;
        } else if (i == R_CELL_FONT) {
            v.font = (java.awt.Font) re.value;
        } else if (i == R_CELL_ALIGNMENT) {
            v.alignment = ival;
        } else if (i == R_CELL_TYPE) {
            v.type = ival;
        } else if (i >= R_CELL_BORDER_TYPE && i < R_CELL_BORDER_TYPE + 4) {
            v.borderType[i - R_CELL_BORDER_TYPE] = ival;
        } else if (i >= R_CELL_BORDER_COLOR && i < R_CELL_BORDER_COLOR + 4) {
            v.borderColor[i - R_CELL_BORDER_COLOR] = (Color) re.value;
        } else if (i >= R_CELL_MARGIN && i < R_CELL_MARGIN + 4) {
            v.margin[i - R_CELL_MARGIN] = ival;
        } else if (i == R_CELL_COLUMN_SPAN) {
            v.columnSpan = ival;
        }
    }

    /** A copy of base with the values of s that mask names. */
    private static MlGridCellValues merge(MlGridCellValues base, MlGridCellValues s, long mask) {
        MlGridCellValues v = base.copy();
        for (int b = 0; b < CELL_BITS.length; b++) {
            if ((mask & CELL_BITS[b]) == 0) {
                continue;
            }
            int i = 500 + b;
            if (i == R_CELL_STRING) {
                v.string = s.string;
            } else if (i == R_CELL_IMAGE) {
                v.image = s.image;
            } else if (i == R_CELL_BACKGROUND) {
                v.background = s.background;
            } else if (i == R_CELL_FOREGROUND) {
                v.foreground = s.foreground;
            } else if (i == R_CELL_FONT) {
                v.font = s.font;
            } else if (i == R_CELL_ALIGNMENT) {
                v.alignment = s.alignment;
            } else if (i == R_CELL_TYPE) {
                v.type = s.type;
            } else if (i >= R_CELL_BORDER_TYPE && i < R_CELL_BORDER_TYPE + 4) {
                v.borderType[i - R_CELL_BORDER_TYPE] = s.borderType[i - R_CELL_BORDER_TYPE];
            } else if (i >= R_CELL_BORDER_COLOR && i < R_CELL_BORDER_COLOR + 4) {
                v.borderColor[i - R_CELL_BORDER_COLOR] = s.borderColor[i - R_CELL_BORDER_COLOR];
            } else if (i >= R_CELL_MARGIN && i < R_CELL_MARGIN + 4) {
                v.margin[i - R_CELL_MARGIN] = s.margin[i - R_CELL_MARGIN];
            } else if (i == R_CELL_COLUMN_SPAN) {
                v.columnSpan = s.columnSpan;
            }
        }
        return v;
    }

    /** "a|b|c": the strings of the first heading row's cells, from the first column on. */
    protected void setSimpleHeadings(String s) {
        if (_headingRowCount == 0) {
            addRows(HEADING, 0, 1);
        }
        MlGridRow r = (MlGridRow) _rowArray.get(0);
        String[] parts = s.split("\\|", -1);
        for (int i = 0; i < parts.length && i < _colArray.size(); i++) {
            r.getCell(i).getValues().string = parts[i];
            setCellValuesResize(r, (MlGridColumn) _colArray.get(i), r.getCell(i), CELL_BITS[0]);
        }
    }

    /** "18p 10c ...": the widths of the columns from the first on, in pixels (p) or characters (c). */
    protected void setSimpleWidths(String s) {
        String[] parts = s.trim().split("\\s+");
        for (int i = 0; i < parts.length && i < _colArray.size(); i++) {
            String p = parts[i];
            if (p.length() == 0) {
                continue;
            }
            try {
                MlGridColumn cm = (MlGridColumn) _colArray.get(i);
                if (p.endsWith("p")) {
                    cm.width = Integer.parseInt(p.substring(0, p.length() - 1));
                } else {
                    String n = p.endsWith("c") ? p.substring(0, p.length() - 1) : p;
                    cm.width = Integer.parseInt(n) * charWidth() + 4;
                }
                cm.widthChanged();
            } catch (NumberFormatException e) {
                warning("simpleWidths: bad width " + p);
            }
        }
    }

    private int charWidth() {
        return getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12)).charWidth('0');
    }

    public Object getValueByIndex(int index) {
        switch (index) {
            case R_ROWS:
                return Integer.valueOf(_rowCount);
            case R_COLUMNS:
                return Integer.valueOf(_colCount);
            case R_HEADING_ROWS:
                return Integer.valueOf(_headingRowCount);
            case R_HEADING_COLUMNS:
                return Integer.valueOf(_headingColCount);
            case R_FOOTER_ROWS:
                return Integer.valueOf(_footerRowCount);
            case R_FOOTER_COLUMNS:
                return Integer.valueOf(_footerColCount);
            case R_LAYOUT_FROZEN:
                return Boolean.valueOf(_layoutFrozen);
            case R_SELECTION_POLICY:
                return Integer.valueOf(_selectionPolicy);
            case R_BACKGROUND:
                return getBackground();
            case R_FOREGROUND:
                return getForeground();
            case R_BLANK_BACKGROUND:
                return _blankBackground;
            default:
                return super.getValueByIndex(index);
        }
    }

    /** A setting of content column col: "columnWidth" (in pixels). */
    public Object getColumnValue(int col, String name) {
        if ("columnWidth".equals(name)) {
            MlGridColumn cm = getColumn(CONTENT, col);
            return cm == null ? null : Integer.valueOf(columnPixelWidth(cm));
        }
        return null;
    }

    // ----- layout and painting

    /** Called before the grid is laid out; a subclass may change rows. True when forced and it did. */
    protected boolean preLayout(boolean force) {
        _vertVisChangedHint = false;
        return false;
    }

    protected void changed() {
        if (_layoutFrozen) {
            return;
        }
        revalidate();
        repaint();
    }

    /** Lays the grid out again (with the subclass' preLayout) and repaints it. */
    public void doLayout(int flags) {
        preLayout(false);
        for (int i = 0; i < _colArray.size(); i++) {
            ((MlGridColumn) _colArray.get(i)).widthChanged();
        }
        revalidate();
        repaint();
    }

    public void redrawAll() {
        repaint();
    }

    protected int lineHeight() {
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
        return fm.getHeight() + 4;
    }

    protected int rowPixelHeight(MlGridRow r) {
        if (r.getValues().height <= 0) {
            return 0;
        }
        if (r.pixelHeight < 0) {
            int h = r.getValues().height * lineHeight();
            for (int c = 0; c < r.cells.size(); c++) {
                h = Math.max(h, ((MlGridCell) r.cells.get(c)).getPreferredSize(this).height);
            }
            r.pixelHeight = h;
        }
        return r.pixelHeight;
    }

    protected int columnPixelWidth(MlGridColumn cm) {
        if (cm.width >= 0) {
            return cm.width;
        }
        if (cm.pixelWidth < 0) {
            int w = 20;
            for (int r = 0; r < _rowArray.size(); r++) {
                MlGridRow row = (MlGridRow) _rowArray.get(r);
                MlGridCell cell = row.getCell(cm.pos);
                if (cell != null && row.getValues().height > 0) {
                    w = Math.max(w, cell.getPreferredSize(this).width);
                }
            }
            cm.pixelWidth = w;
        }
        return cm.pixelWidth;
    }

    /** The bounds of the cell at (rowType, row, colType, col). */
    public Rectangle rowColumnToXY(int rowType, int row, int colType, int col, boolean clip) {
        int absRow = rowTypeStart(rowType) + row;
        int absCol = colTypeStart(colType) + col;
        if (absRow < 0 || absRow >= _rowArray.size() || absCol < 0 || absCol >= _colArray.size()) {
            return null;
        }
        int y = 0;
        for (int r = 0; r < absRow; r++) {
            y += rowPixelHeight((MlGridRow) _rowArray.get(r));
        }
        int x = 0;
        for (int c = 0; c < absCol; c++) {
            x += columnPixelWidth((MlGridColumn) _colArray.get(c));
        }
        return new Rectangle(x, y, columnPixelWidth((MlGridColumn) _colArray.get(absCol)),
                             rowPixelHeight((MlGridRow) _rowArray.get(absRow)));
    }

    /** The cell at (x, y) (positions within their types), or null outside the cells. */
    public MlGridPos XYToRowColumn(int x, int y) {
        if (_vertVisChangedHint) {
            preLayout(false);
        }
        int absRow = -1;
        int top = 0;
        for (int r = 0; r < _rowArray.size(); r++) {
            int h = rowPixelHeight((MlGridRow) _rowArray.get(r));
            if (y >= top && y < top + h) {
                absRow = r;
                break;
            }
            top += h;
        }
        int absCol = -1;
        int left = 0;
        for (int c = 0; c < _colArray.size(); c++) {
            int w = columnPixelWidth((MlGridColumn) _colArray.get(c));
            if (x >= left && x < left + w) {
                absCol = c;
                break;
            }
            left += w;
        }
        if (absRow < 0 || absCol < 0) {
            return null;
        }
        int rt = rowPosToType(absRow);
        int ct = colPosToType(absCol);
        return new MlGridPos(rt, rowPosToTypePos(rt, absRow), ct, colPosToTypePos(ct, absCol));
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        if (_vertVisChangedHint) {
            preLayout(false);
        }
        int w = 0;
        for (int c = 0; c < _colArray.size(); c++) {
            w += columnPixelWidth((MlGridColumn) _colArray.get(c));
        }
        int h = 0;
        for (int r = 0; r < _rowArray.size(); r++) {
            h += rowPixelHeight((MlGridRow) _rowArray.get(r));
        }
        return new Dimension(w + 1, h + 1);
    }

    public void drawView(Graphics g, Rectangle clip) {
        if (_vertVisChangedHint) {
            preLayout(false);
        }
        g.setColor(_blankBackground != null ? _blankBackground : getBackground());
        g.fillRect(clip.x, clip.y, clip.width, clip.height);
        int y = 0;
        for (int r = 0; r < _rowArray.size(); r++) {
            MlGridRow row = (MlGridRow) _rowArray.get(r);
            int h = rowPixelHeight(row);
            if (h == 0) {
                continue;
            }
            int x = 0;
            boolean rowSelected = rowPosToType(r) == CONTENT && row.getValues().selected;
            for (int c = 0; c < _colArray.size(); c++) {
                int w = columnPixelWidth((MlGridColumn) _colArray.get(c));
                Rectangle b = new Rectangle(x, y, w, h);
                MlGridCell cell = row.getCell(c);
                if (cell != null && b.intersects(clip)) {
                    boolean selected = rowSelected || (rowPosToType(r) == CONTENT && colPosToType(c) == CONTENT
                        && _selectedColumns.contains(Integer.valueOf(colPosToTypePos(CONTENT, c))));
                    cell.paint(g, b, this, r, c, selected);
                }
                x += w;
            }
            y += h;
        }
    }

    // ----- selection and events

    public synchronized void selectRow(int row, boolean notify) {
        MlGridRow r = getRow(CONTENT, row);
        if (r == null) {
            return;
        }
        if (_selectionPolicy == SELECT_SINGLE_ROW || _selectionPolicy == SELECT_BROWSE_ROW) {
            deselectAllRows(false);
        }
        r.getValues().selected = true;
        if (notify) {
            notifyEvent(MlGridEvent.SELECT_ROW, CONTENT, row, CONTENT, 0, null, null);
        }
        repaint();
    }

    public synchronized void deselectRow(int row, boolean notify) {
        MlGridRow r = getRow(CONTENT, row);
        if (r == null || !r.getValues().selected) {
            return;
        }
        r.getValues().selected = false;
        if (notify) {
            notifyEvent(MlGridEvent.DESELECT_ROW, CONTENT, row, CONTENT, 0, null, null);
        }
        repaint();
    }

    public synchronized void deselectAllRows(boolean notify) {
        for (int i = 0; i < _rowCount; i++) {
            deselectRow(i, notify);
        }
    }

    public synchronized boolean isRowSelected(int row) {
        MlGridRow r = getRow(CONTENT, row);
        return r != null && r.getValues().selected;
    }

    public synchronized void selectColumn(int col, boolean notify) {
        if (col >= 0 && col < _colCount) {
            _selectedColumns.add(Integer.valueOf(col));
            repaint();
        }
    }

    public synchronized void deselectAllColumns(boolean notify) {
        _selectedColumns.clear();
        repaint();
    }

    public synchronized void addMlGridListener(MlGridListener l) {
        _gridListener = MlEventMulticaster.add(_gridListener, l);
    }

    /** Sends an event of the cell (positions within their types) to the listeners, now. */
    protected void notifyEvent(int id, int rtype, int rpos, int ctype, int cpos, AWTEvent source, Object obj) {
        dispatchEvent(new MlGridEvent(this, id, rtype, rpos, ctype, cpos, source, obj));
    }

    protected void processEvent(AWTEvent e) {
        if (e instanceof MlGridEvent) {
            if (_gridListener != null) {
                _gridListener.onGridEvent((MlGridEvent) e);
            }
            return;
        }
        super.processEvent(e);
    }

    /**
     * A press selects the content row under it (unless the policy is SELECT_NONE) and reports the
     * cell; a double click reports it activated. As the callers read them, the event's column is
     * the absolute column in a heading row and counts from the first content column elsewhere.
     */
    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        if (e.getID() != MouseEvent.MOUSE_PRESSED || e.isConsumed()) {
            return;
        }
        MlGridPos pos = XYToRowColumn(e.getX(), e.getY());
        if (pos == null) {
            return;
        }
        int absCol = colTypeStart(pos.columnType) + pos.column;
        int col = pos.rowType == HEADING ? absCol : absCol - _headingColCount;
        if (pos.rowType == CONTENT && _selectionPolicy != SELECT_NONE) {
            boolean was = isRowSelected(pos.row);
            selectRow(pos.row, false);
            if (!was) {
                notifyEvent(MlGridEvent.SELECT_ROW, CONTENT, pos.row, pos.columnType, col, e, null);
            }
        }
        notifyEvent(MlGridEvent.CELL_SELECT, pos.rowType, pos.row, pos.columnType, col, e, null);
        if (e.getClickCount() == 2) {
            notifyEvent(MlGridEvent.ACTIVATE, pos.rowType, pos.row, pos.columnType, col, e, null);
        }
    }
}
