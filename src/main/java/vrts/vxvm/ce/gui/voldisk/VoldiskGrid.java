/*
 * Shows disks as rows and volumes as columns of a matrix, placing an image in each cell where a
 * disk holds part of a volume. startTables builds the VoldiskTables and data model that drive the
 * grid, then paints the cells from its subdisk and disk lists. Rows and columns are added, renamed
 * and removed through the methods below, most grid changes taken under the AWT tree lock and then
 * the shared update lock. Disk rows can expand into subdisk rows, which are queued one by one and
 * inserted as a batch. A per-row expanded flag and a list of painted cells are kept in step as
 * rows shift. Clicks and right clicks turn grid positions into selected objects and a popup menu
 * built from the matching client extension.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import fennelix.mct.MlGridEvent;
import fennelix.mct.MlGridPos;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.utils.Actions;
import vrts.ob.gui.utils.MenuUtility;
import vrts.onegui.vm.image.VColorSubstituteFilter;
import vrts.onegui.vm.image.VImageUtil;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.util.VIcons;
import vrts.onegui.vm.util.VUpdateLock;
import vrts.onegui.vm.widgets.VMatrix;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VoldiskGrid extends VMatrix
        implements KeyListener, ActionListener {
    private static final long serialVersionUID = 1L;
    private VoldiskTables tables;
    private VoldiskData vold_data;
    /**
     * One Boolean per grid row, true while that disk row is expanded; entries are inserted and
     * removed alongside the grid's own rows, so a row index reads the same entry in both.
     */
    private Vector expanded_rows = new Vector();
    private Image defaultImage = null, greenImage = null;
    private VHashMap vup = VPreferences.getUserPreferences(VxVmCommon.appname);
    private int maxDiskSize = 0;  //.length of the biggest disk name
    private VmObjectSelection selection;
    Color background = SystemColor.control, foreground = SystemColor.controlText;
    /**
     * Parallel lists indexed by the column number passed to addColumn: the vertical-text heading
     * image and its title string.
     */
    private Vector columnImages = new Vector();
    /**
     * RowColumnImage entries recording which content cells carry an image and which one; lookups
     * scan linearly and take the first match, and prepareToExpand and prepareToCollapse shift
     * their row numbers as rows come and go.
     */
    private Vector rowcolumnImage = new Vector();
    private Vector columnStrings = new Vector(); // Vertical Column Header
    private Image downArrow, rightArrow, blankImage;
    /**
     * Gates expand and collapse from a heading click; nothing in this class changes it from true.
     */
    private boolean showSubdisks = true;
    /**
     * Picks the cell image: the low-I/O image while statistics are monitored, otherwise the green
     * bullet.
     */
    public boolean bStatMonitoring = true;
    boolean initContentBorders = false;
    /**
     * Pending subdisk names, each followed by a newline, with their count in rowCount; filled by
     * addExpansionRow and emptied by addAllExpandedRows.
     */
    StringBuffer sdBuffer = new StringBuffer();
    int rowCount = 0;
    /**
     * Column whose heading image is currently drawn highlighted, or -1 when none is.
     */
    int selectedColumn = -1;

    /**
     * Of the arguments only the selection is kept; the grid starts with two heading columns and no
     * data until startTables is called.
     */
    public VoldiskGrid(VmObject vm, Vector vd, VoMenu vvgm, VmObjectSelection os) {
        super(true, "Disks");

        VIcons icons = new VIcons();
        selection = os;
        // The field initializer already fetched the preferences; this retries once in case that
        // returned null, since gridHeadingFont is read from them for every heading image.
        if (vup == null) {
            vup = VPreferences.getUserPreferences(VxVmCommon.appname);
        }
        this.setBackground(SystemColor.control);
        this.setForeground(SystemColor.controlText);

        //use superclass methods to do initialization
        initGridAttributes();

        //turn off immediate drawing
        setImmediateDraw(false);
        // The arrow images mark collapsed (right) and expanded (down) disk rows in heading column
        // 0; the blank image clears content cells and fills the indented subdisk rows.
        defaultImage = VxVmImages.LOW_IO.getImage();
        greenImage = icons.GREEN_BULLET.getImage();
        rightArrow = icons.MATRIX_RIGHT_ARROW.getImage();
        blankImage = icons.BLANK_IMAGE.getImage();
        downArrow = icons.MATRIX_DOWN_ARROW.getImage();
        setHeadingColumns(2); // arrow icon column and disk name column
        setVisible(true);
        setColumnAttributes();
    }

    public void configureMatrix() {
        super.configureMatrix();
    }

    /**
     * Builds the tables for the given object list, passing this grid so they can drive its rows
     * and columns, then keeps their data model for selection and expansion lookups.
     */
    public VoldiskTables startTables(VmObject vvgo, Vector objs, boolean bStatMonitoring) {
        this.bStatMonitoring = bStatMonitoring;
        tables = new VoldiskTables(vvgo, this, objs, this.bStatMonitoring);
        vold_data = tables.getData();
        // Must come after tables is assigned: updateRowColumnImage returns at once while tables is
        // null.
        updateRowColumnImage(vold_data.volumes_tab, vold_data.disks_tab);
        return tables;
    }

    /**
     * Returns the green bullet image whatever bStatMonitoring holds; setContent uses defaultImage
     * instead while monitoring.
     */
    public Image getDefaultImage() {
        return greenImage;
    }

    public VoldiskTables getTables() {
        return tables;
    }

    /**
     * Key events are accepted but ignored.
     */
    public void keyTyped(KeyEvent ke) {
    }

    public void keyPressed(KeyEvent ke) {
    }

    public void keyReleased(KeyEvent ke) {
    }

    /**
     * Inserts a single disk row at the given index, marks it collapsed with the right arrow,
     * writes the name into the heading and draws its content borders, then inserts a false flag
     * into expanded_rows.
     */
    public void addPrimaryRow(String rowName, int row) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                addRows(1, row, 1);
                setColumnAttributes();
                // The row header width follows the longest name seen so far; it never shrinks when
                // rows are deleted.
                maxDiskSize = Math.max(maxDiskSize, rowName.length());
                setHeaderIconCell(rightArrow, row, 0);
                setStrings(1, row, 0, 1, rowName);
                setRowHeaderContentWidth(maxDiskSize);
                setContentRowBorders(row);
            }
        }
        // The flag goes in after the grid row so both lists grow at the same index.
        addExpanded(row);
    }

    // Add Expansion rows
    public void addExpansionRow(String rowName, int row) {
        // Does not touch the grid: the name is only queued, and the rows appear when
        // addAllExpandedRows runs. Each call inserts a false flag at row + 1, so after three calls
        // for disk row 4, indices 5 to 7 hold the new flags and the old row 5 flag has moved to 8.
        rowCount++;
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                maxDiskSize = Math.max(maxDiskSize, rowName.length());
                sdBuffer.append(rowName);
                sdBuffer.append("\n");
            }
        }
        addExpanded(row + 1);
    }

    /*
    ** Update the expanded_rows Vector after a row has been added
    */
    public void addExpanded(int row) {
        // When row is at or past the end the flag is appended, so its index is size() rather than
        // row; with 3 flags and row 5 it lands at index 3.
        if (expanded_rows.size() <= row)
            expanded_rows.addElement(new Boolean(false));
        else
            expanded_rows.insertElementAt(new Boolean(false), row);

    }

    /**
     * Inserts every queued subdisk row as one batch below disk row row, styles the heading and
     * content cells, fills in the names and empties the queue. It needs at least one prior
     * addExpansionRow: with an empty buffer lastIndex is -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public void addAllExpandedRows(int row) {
        synchronized (getTreeLock()) {

            synchronized (VUpdateLock.getVUpdateLock()) {
                String temp;
                int lastIndex;
                int rows = row + 1;

                // rowCount rows go in right after the disk row; with row 4 and rowCount 3 they
                // occupy rows 5 to 7.
                addRows(1, rows, rowCount);
                setHeadingColumns(2);
                setRowHeaderContentWidth(maxDiskSize);

                temp = sdBuffer.toString();
                lastIndex = temp.length() - 1;

                // Set the borders and alignment of heading column zero
                res.clear();
                res.add("columnType", "HEADING");
                res.add("column", 0);
                res.add("cellAlignment", "ALIGNMENT_RIGHT");
                res.add("cellType", 2);
                res.add("cellTopBorderType", "BORDER_LINE");
                res.add("cellLeftBorderType", "BORDER_LINE");
                res.add("cellBottomBorderType", "BORDER_LINE");

                // The first setValues applies these heading attributes to column 0; the same set
                // is passed again with columnDefaults added, so the values also act as the column
                // defaults.
                this.setValues(res);
                res.add("columnDefaults", true);
                this.setValues(res);

                // Indent the expansion rows with a left margin of 20
                res.clear();
                res.add("columnType", "HEADING");
                res.add("cellType", 2);
                res.add("column", 0);
                // Same example: rowRangeStart 5 and rowRangeEnd 5 + 3 - 1 = 7 cover exactly the
                // inserted rows.
                res.add("rowRangeStart", rows);
                res.add("rowRangeEnd", rows + rowCount - 1);
                res.add("cellImage", blankImage);
                res.add("cellLeftMargin", 20);

                this.setValues(res);

                res.clear();
                res.add("columnType", "HEADING");
                res.add("column", 1);
                // gridHeadingFont comes from the user preferences, so vup must not be null here.
                res.add("cellFont", (Font) vup.get("gridHeadingFont"));
                res.add("cellBackground", SystemColor.control);
                res.add("cellAlignment", "ALIGNMENT_LEFT");
                res.add("cellType", 0);
                res.add("cellLeftBorderType", "BORDER_NONE");
                res.add("cellTopBorderType", "BORDER_LINE");
                res.add("cellRightBorderType", "BORDER_LINE");
                res.add("cellBottomBorderType", "BORDER_LINE");
                this.setValues(res);
                res.add("columnDefaults", true);
                this.setValues(res);
                SystemColor black = SystemColor.controlText;
                // Set the content borders of the rows as straight lines
                res.clear();
                res.add("cellRightBorderType", "BORDER_LINE");
                res.add("cellBottomBorderType", "BORDER_LINE");
                res.add("cellBottomBorderColor", black);
                res.add("cellRightBorderColor", black);
                res.add("columnType", "CONTENT");
                res.add("rowType", "CONTENT");
                res.add("cellType", "IMAGE_CELL");
                this.setValues(res);
                // Repeating the border set with cellDefaults makes the same lines serve as the
                // content-cell defaults.
                res.add("cellDefaults", true);
                this.setValues(res);

                // Fill the expansion rows, dropping the trailing line break
                setStrings(1, row + 1, 0, 1, temp.substring(0, lastIndex));

                // Resetting both lets the next disk's expansion start from an empty queue;
                // leftover names would otherwise be inserted under the wrong disk.
                rowCount = 0;
                sdBuffer.setLength(0);
            }
        }
    }

    /**
     * Removes one grid row and its expanded flag, keeping the two indexed alike.
     */
    public void deleteRow(int row) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                deleteRows(1, row, 1);
                expanded_rows.removeElementAt(row);
            }
        }
    }

    /**
     * Identical steps to deleteRow.
     */
    public void deleteExpandedRow(int row) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                deleteRows(1, row, 1);
                expanded_rows.removeElementAt(row);
            }
        }
    }

    /**
     * Thin aliases: addCol, delRow, chgRow1, chgRow2 and chgCol forward to addColumn, deleteRow,
     * changeRowTitle and changeColumnLabel.
     */
    public void addCol(String title, int col) {
        this.addColumn(title, col);
    }

    public void delRow(int row) {
        this.deleteRow(row);
    }

    public void chgRow1(String title, int row) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                changeRowTitle(title, row);
            }
        }
    }

    public void chgRow2(String title, int row) {
        this.chgRow1(title, row);
    }

    public void chgCol(String title, int col) {
        changeColumnLabel(col, title);
    }

    /**
     * Replaces a column's label by dropping the stored image and title and building new ones;
     * throws ArrayIndexOutOfBoundsException when col has no label.
     */
    public void setColumnName(int col, String str) {
        deleteColumnLabel(col);
        addColumnLabel(col, str);
    }

    /*
    ** change the title of row
    */
    public void changeRowTitle(String title, int row) {
        // Writes the title only into the name heading column of that row; the arrow icon in column
        // 0 is left as it is.
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                res.clear();
                res.add("columnType", "HEADING");
                res.add("column", 1);                   // i = 1 means the Heading Column after Icon column
                res.add("row", row);
                res.add("cellString", title);
                this.setValues(res);
            }
        }
    }

    public void addColumn(String title, int column) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                addColumns(1, column, 1);
                // After inserting the column, borders are drawn on every row's cell in it; a null
                // title adds no entry to columnImages or columnStrings.
                setContentColumnBorders(column);
                if (title != null) {
                    addColumnLabel(column, title);
                }
            }
        }
    }

    /*
    ** deletes a column from a grid
    */
    public void deleteColumn(int col) {
        // Removes the grid column and then its label entries; the label removal throws when the
        // index is past the end of the label lists.
        deleteColumns(1, col, 1);
        deleteColumnLabel(col);
    }

    /**
     * Paints the mode image into a content cell and records it: a new entry when the cell has
     * none, otherwise an update, which is skipped when the recorded image is null.
     */
    protected void setContent(int row, int col) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                Image im;
                if (bStatMonitoring)
                    im = defaultImage;
                else
                    im = greenImage;
                setIconCell(im, row, col);
                if (isRowColumnImageExist(row, col) == false) {
                    RowColumnImage rci = new RowColumnImage(im, row, col);
                    rowcolumnImage.addElement(rci);
                } else if (getRowColumnImage(row, col) != null) {
                    setRowColumnImage(im, row, col);
                }
            }
        }
    }

    /**
     * Sets an image into a heading cell, such as the arrow in column 0; unlike setIconCell it
     * takes only this object's monitor, not the tree and update locks.
     */
    public synchronized void setHeaderIconCell(Image i, int row, int column) {
        res.clear();
        res.add("columnType", "HEADING");
        res.add("row", row);
        res.add("column", column);
        res.add("cellType", "IMAGE_CELL");
        res.add("cellImage", i);

        this.setValues(res);
    }

    /**
     * Content-cell image setter used by every painting path here; the tree and update locks are
     * monitors and so reentrant, so callers already holding them do not block on them again.
     */
    public synchronized void setIconCell(Image i, int row, int column) {
        res.clear();
        res.add("row", row);
        res.add("column", column);
        res.add("cellType", "IMAGE_CELL");
        res.add("cellImage", i);
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                this.setValues(res);
            }
        }
    }

    /**
     * Sets the image of a content cell, or clears the cell when the image is null.
     */
    public void setContent(Image i, int row, int col) {
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                if (i != null) {
                    setIconCell(i, row, col);
                }
                else {
                    clearContent(row, col);
                }
                // The entry records i even when it is null, so a cleared cell still counts as
                // existing for isRowColumnImageExist.
                if (isRowColumnImageExist(row, col) == false) {
                    RowColumnImage rci = new RowColumnImage(i, row, col);
                    rowcolumnImage.addElement(rci);
                } else {
                    setRowColumnImage(i, row, col);
                }
            }
        }
    }

    /*
    **
    ** we need to add row to the rowcolumnImage if a disk has been expanded.
    */
    public void prepareToExpand(int row) {
        // Moves down by one every entry whose compareRow(row) is positive, so recorded images
        // follow their cells once a row is inserted; entries for which it is zero or negative stay
        // put.
        for (int i = 0; i < rowcolumnImage.size(); i++) {
            RowColumnImage rci = (RowColumnImage) rowcolumnImage.elementAt(i);
            if (rci != null) {
                if (rci.compareRow(row) > 0) {
                    rci.row++;
                }
            }
        }
    }

    /*
    **
    ** we need to remove row to the rowcolumnImage if a disk has been contracted.
    */
    public void prepareToCollapse(int row) {
        // Removes at most one entry, the first for which compareRow(row) is zero, then moves up by
        // one every entry whose compareRow(row) is positive.
        for (int j = 0; j < rowcolumnImage.size(); j++) {
            RowColumnImage rci = (RowColumnImage) rowcolumnImage.elementAt(j);
            if (rci != null) {
                if (rci.compareRow(row) == 0) {
                    rowcolumnImage.removeElementAt(j);
                    break;
                }
            }
        }
        for (int i = 0; i < rowcolumnImage.size(); i++) {
            RowColumnImage rci = (RowColumnImage) rowcolumnImage.elementAt(i);
            if (rci != null) {
                if (rci.compareRow(row) > 0) {
                    rci.row--;
                }
            }
        }
    }

    /*
    ** update image
    ** rebuilds the cell images from the subdisks and the volumes on the disks
    */
    public void updateRowColumnImage(VoldVector vvva, VoldVector vvvd) {
        // Rebuilds rowcolumnImage: a cell is marked where a subdisk's row (its index in vvvd)
        // meets its volume's column (its index in vvva), and where a disk in filtered_Disks has a
        // volume in vvva. Existing entries are reused and new ones painted at once; volumes
        // missing from vvva (index -1) are skipped.
        VmSubdisk vVmSubdisk = null;
        VmVolume vVmVolume = null;
        Vector sets = new Vector();
        int rowIndex = -1;
        int columnIndex = -1;
        VmDisk ddmobj = null;
        Image im;
        if (tables == null)
            return;
        Vector filtered_Disks = tables.filtered_Disks;
        Vector vSubDisks = tables.vSubDisks;
        if (bStatMonitoring)
            im = defaultImage;
        else
            im = greenImage;
        for (int i = 0; i < vSubDisks.size(); i++) {
            vVmSubdisk = (VmSubdisk) vSubDisks.elementAt(i);
            if (vvvd.containsId(vVmSubdisk.getId())) {
                rowIndex = vvvd.indexOfId(vVmSubdisk.getId());
                vVmVolume = vVmSubdisk.getVolume();
                if (vVmVolume != null) {
                    columnIndex = vvva.indexOfId(vVmVolume.getId());
                    if (columnIndex > -1) {
                        RowColumnImage rci = getRowColumnEntry(rowIndex,
                                columnIndex);
                        if (rci == null) {
                            rci = new RowColumnImage(im, rowIndex, columnIndex);
                            setIconCell(im, rowIndex, columnIndex);
                        }
                        sets.addElement(rci);
                    }
                }
            }
        }
        for (int i = 0; i < filtered_Disks.size(); i++) {
            ddmobj = (VmDisk) filtered_Disks.elementAt(i);
            if (vvvd.containsId(ddmobj.getId())) {
                rowIndex = vvvd.indexOfId(ddmobj.getId());
                Vector volumes = ddmobj.getVolumesOnDisk();
                for (int j = 0; j < volumes.size(); j++) {
                    vVmVolume = (VmVolume) volumes.elementAt(j);
                    if (vVmVolume != null) {
                        columnIndex = vvva.indexOfId(vVmVolume.getId());
                        if (columnIndex > -1) {
                            RowColumnImage rci = getRowColumnEntry(rowIndex,
                                    columnIndex);
                            if (rci == null) {
                                rci = new RowColumnImage(im, rowIndex,
                                        columnIndex);
                                setIconCell(im, rowIndex, columnIndex);
                            }
                            sets.addElement(rci);
                        }
                    }
                }
            }
        }

        //now update the rowcolumnImage
        rowcolumnImage.removeAllElements();
        // Entries reached by neither loop are dropped from the list, and a cell reached by both
        // loops, or new in both, is added more than once. Each kept entry is reset to the current
        // mode image and repainted, so switching bStatMonitoring and calling this refreshes all
        // marked cells.
        for (int i = 0; i < sets.size(); i++) {
            RowColumnImage rci = (RowColumnImage) sets.elementAt(i);
            rci.setImage(im);
            setIconCell(im, rci.row, rci.column);
            rowcolumnImage.addElement(rci);
        }
    }

    /**
     * Returns the first entry for the cell, or null; null list slots are skipped here and in the
     * three lookups below.
     */
    public RowColumnImage getRowColumnEntry(int row, int col) {
        for (int i = 0; i < rowcolumnImage.size(); i++) {
            RowColumnImage rci = (RowColumnImage) rowcolumnImage.elementAt(i);
            if (rci != null) {
                if (rci.compareRowColumn(row, col)) {
                    return rci;
                }
            }
        }
        return null;
    }

    /**
     * Changes only the first matching entry's image and does not repaint; callers paint the cell
     * themselves.
     */
    public void setRowColumnImage(Image im, int row, int col) {
        for (int i = 0; i < rowcolumnImage.size(); i++) {
            RowColumnImage rci = (RowColumnImage) rowcolumnImage.elementAt(i);
            if (rci != null) {
                if (rci.compareRowColumn(row, col)) {
                    rci.setImage(im);
                    break;
                }
            }
        }
    }

    public Image getRowColumnImage(int row, int col) {
        for (int i = 0; i < rowcolumnImage.size(); i++) {
            RowColumnImage rci = (RowColumnImage) rowcolumnImage.elementAt(i);
            if (rci != null) {
                if (rci.compareRowColumn(row, col)) {
                    return rci.getImage();
                }
            }
        }
        return null;
    }

    public boolean isRowColumnImageExist(int row, int col) {
        for (int i = 0; i < rowcolumnImage.size(); i++) {
            RowColumnImage rci = (RowColumnImage) rowcolumnImage.elementAt(i);
            if (rci != null) {
                if (rci.compareRowColumn(row, col)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clearing paints the blank image rather than removing the cell's image attribute.
     */
    public void clearContent(int row, int col) {
        setIconCell(blankImage, row, col);
    }

    //////////////////////////////////////////////////
    ////  vertical header column support
    //

    public void setContentCellBorders(int row, int column) {
        // Draws the right and bottom edges of one content cell in the control text color.
        SystemColor black = SystemColor.controlText;

        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                res.clear();
                // draw straight lines in the text color
                res.add("cellRightBorderType", "BORDER_LINE");
                res.add("cellBottomBorderType", "BORDER_LINE");
                res.add("cellBottomBorderColor", black);
                res.add("cellRightBorderColor", black);

                res.add("row", row);
                res.add("column", column);
                res.add("cellType", "IMAGE_CELL");
                this.setValues(res);
            }
        }
    }

    /**
     * Builds a vertical text image of the label in the preference heading font, drawn in the
     * control text color on the control background.
     */
    private Image getImage(String l) {
        return VImageUtil.createVerticalTextImage(this, l, (Font) vup.get("gridHeadingFont"),
                SystemColor.control, SystemColor.controlText);
    }


    /*
    ** changes the column header label to text
    ** if there is no such column, will raise exception
    */
    private void changeColumnLabel(int col, String text) {
        // Same steps as setColumnName; the order matters, since adding first would insert a second
        // entry and push the old one to col + 1.
        deleteColumnLabel(col);
        addColumnLabel(col, text);
    }


    /*
    ** insert a column label for a specified column
    */
    private void addColumnLabel(int column, String title) {
        // Inserting at column shifts later labels up by one, matching a column inserted at the
        // same index.
        Image title_image = getImage(title);
        columnImages.insertElementAt(title_image, column);
        columnStrings.insertElementAt(title, column);
        setColumnImage(title_image, column);
    }


    /*
    ** delete the column label for the specified column
    ** will raise exception if there is no such column
    */
    private void deleteColumnLabel(int column) {
        columnImages.removeElementAt(column);
        columnStrings.removeElementAt(column);
    }


    /*
    ** puts border on the content row if there is a column
    ** specified will not do so on the heading column
    */
    private void setContentRowBorders(int row) {
        // Gives the new row a bordered cell in each of the getNumColumns columns.
        int cols = getNumColumns();
        for (int i = 0; i < cols; i++) {
            setContentCellBorders(row, i);
        }
    }


    /*
    ** set the content column borders
    */
    private void setContentColumnBorders(int column) {
        // Gives the new column a bordered cell in each of the getNumRows rows.
        int rows = getNumRows();
        for (int i = 0; i < rows; i++) {
            setContentCellBorders(i, column);
        }
    }


    /*
    ** sets an image at the column heading for the specified column
    */
    public synchronized void setColumnImage(Image im, int col) {
        // Puts the label image in heading row 0 of the column, bottom-aligned with a bottom margin
        // of 2 and boxed on all four sides.
        synchronized (getTreeLock()) {
            synchronized (VUpdateLock.getVUpdateLock()) {
                res.clear();
                res.add("row", 0);
                res.add("rowType", "HEADING");
                res.add("column", col);
                res.add("cellType", "IMAGE_CELL");
                res.add("cellAlignment", "ALIGNMENT_BOTTOM");
                res.add("cellBottomMargin", 2);
                res.add("cellTopMargin", 0);
                res.add("cellBackground", SystemColor.control);
                res.add("cellLeftBorderType", "BORDER_LINE");
                res.add("cellTopBorderType", "BORDER_LINE");
                res.add("cellBottomBorderType", "BORDER_LINE");
                res.add("cellRightBorderType", "BORDER_LINE");
                res.add("cellImage", im);

                this.setValues(res);
            }
        }
    }

    public void setContent(int pos, int row, int col) {
        // ignore position !!!!
        setContent(row, col);
    }

    public boolean getShowVerticalLines() {
        return true;
    }

    public boolean isStatMonitoring() {
        return bStatMonitoring;
    }

    /**
     * Handles a click on a content cell: highlights its row, its column and the column's heading
     * image. Shift keeps earlier row and column highlights, but the object selection is cleared
     * either way and nothing is added to it.
     */
    public void selectCell(MlGridEvent grev) {

        MouseEvent mevt = (MouseEvent) grev.getOriginalEvent();
        if (!mevt.isShiftDown()) {
            this.deselectAllRows(false);
            this.deselectAllColumns(false);
        }

        // The old heading is restored before the new one is inverted, so only one heading image
        // shows highlighted.
        if (selectedColumn != -1) {
            selectImageHeadingCell(selectedColumn, false, null);
        }

        selection.clearSelection();

        this.selectRow(grev.row, false);
        this.selectColumn(grev.column, false);
        this.selectedColumn = grev.column;
        this.selectImageHeadingCell(grev.column, true, null);
    }

    public void selectRowHeaderCell(MlGridEvent grev) {
        // The top-left corner cell is ignored.
        if (grev.column == 0 && grev.row == 0) {
            return;
        }

        MouseEvent mevt = (MouseEvent) grev.getOriginalEvent();
        boolean isShiftDown = mevt.isShiftDown();
        // Heading columns 0 and 1 come before the volume columns, so grid column 3 maps to volume
        // column 1.
        int cid = grev.column - 2;
        // The heading cells above the arrow icon and disk name columns hold no volume.
        if (cid < 0)
            return;

        // Without shift the previous column and object selection are replaced; with shift the
        // volume is added to them. Rows are always deselected.
        if (!isShiftDown)
            this.deselectAllColumns(false);
        this.deselectAllRows(false);

        if (selectedColumn != -1) {
            selectImageHeadingCell(selectedColumn, false, null);
        }

        this.selectColumn(cid, false);
        this.selectedColumn = cid;
        this.selectImageHeadingCell(cid, true, null);

        VmObject sobj = vold_data.getPropsFromColumn(grev.column - 2);
        if (!isShiftDown)
            selection.clearSelection();
        selection.addSelection(sobj);
    }

    /**
     * Handles a click in a row heading. A hit reported as column -2 toggles the disk's expanded
     * state from expanded_rows; any other hit selects the row. Unless showSubdisks ends the toggle
     * early, the row's object, when there is one, then replaces or joins the selection depending
     * on shift.
     */
    public void selectColumnHeaderCell(MlGridEvent grev) {
        MouseEvent mevt = (MouseEvent) grev.getOriginalEvent();
        boolean isShiftDown = mevt.isShiftDown();
        if (!isShiftDown)
            deselectAllRows(false);
        deselectAllColumns(false);

        if (selectedColumn != -1) {
            selectImageHeadingCell(selectedColumn, false, null);
        }

        if (grev.column == -2) {
            // hit in the disk heading area
            if (showSubdisks == false)
                return;

            // expanded_rows must hold a flag at grev.row, which needs it to stay in step with the
            // grid rows.
            boolean bool = ((Boolean) expanded_rows.elementAt(grev.row)).booleanValue();
            if (bool) {
                collapseDisk(grev.row);
            } else {
                expandDisk(grev.row);
            }
        } else {
            if (selectedColumn >= 0)
                this.selectImageHeadingCell(selectedColumn, false, null);
            this.selectRow(grev.row, false);
        }

        VmObject sobj = vold_data.getPropsFromRow(grev.row);
        if (sobj != null) {
            if (!isShiftDown)
                selection.clearSelection();
            selection.addSelection(sobj);
        }
    }


    public void expandAllDisks() {
        // size() is re-read on each pass, so rows added while expanding are also visited; isADisk
        // skips rows that are not disks.
        for (int i = 0; i < expanded_rows.size(); i++) {
            Boolean bool = (Boolean) expanded_rows.elementAt(i);
            if (vold_data.isADisk(i) && !bool.booleanValue()) {
                expandDisk(i);
            }
        }
    }

    private void expandDisk(int row) {
        // Proceeds only when vold_data.isDiskExpanded(row) returns true. The down arrow is set
        // before expanding and the flag turns true only when vold_data.expandDisk reports success,
        // so on failure the arrow shows down while the flag stays false.
        if (vold_data.isDiskExpanded(row) == false)
            return;
        setHeaderIconCell(this.downArrow, row, 0);
        if (vold_data.expandDisk(row)) {
            expanded_rows.setElementAt(new Boolean(true), row);
        }
    }


    public void collapseAllDisks() {
        // Same scan as expandAllDisks, collapsing each disk row whose flag is true.
        for (int i = 0; i < expanded_rows.size(); i++) {
            Boolean bool = (Boolean) expanded_rows.elementAt(i);
            if (vold_data.isADisk(i) && (bool.booleanValue() == true)) {
                collapseDisk(i);
            }
        }
    }

    private void collapseDisk(int row) {
        // The right arrow is set first; the flag clears only when vold_data.collapseDisk succeeds.
        setHeaderIconCell(this.rightArrow, row, 0);
        if (vold_data.collapseDisk(row)) {
            expanded_rows.setElementAt(new Boolean(false), row);
        }
    }

    ////////////////////////////////////////////////
    //  image header column support
    //

    private void selectImageHeadingCell(int col, boolean whichState, Color bgColor) {
        // Redraws a column heading as highlighted (whichState true) or plain by passing the text
        // color and the background to the filter in one order or the other; a null bgColor means
        // the window color. Columns past columnImages, and null images, are left unchanged.
        if (col >= columnImages.size()) {
            return;
        }

        Color background, foreground;

        if (bgColor == null)
            background = SystemColor.window;
        else
            background = bgColor;
        foreground = SystemColor.controlText;

        VColorSubstituteFilter cf = new VColorSubstituteFilter();
        if (whichState)
            cf.setSubstituteColor(foreground, background);
        else
            cf.setSubstituteColor(background, foreground);

        Image im = (Image) columnImages.elementAt(col);
        if (im == null) {
            return;
        }
        // The filtered copy is shown but never stored back, so columnImages keeps the original and
        // repeated toggles never stack filters.
        Image nim =
                createImage(new FilteredImageSource(im.getSource(), cf));


        setColumnImage(nim, col);
        im = null;
    }


    ////////////////////////////////////////////////
    //  popup menu support
    //

    /**
     * to do anything with the right mouse button
     */
    protected void mouse3Down(MouseEvent me) {
        // Opens the popup on a button-3 press only when the press is the popup trigger;
        // mouseReleased handles the release case.
        if (me.isPopupTrigger())
            doPopup(me);
    }

    /**
     * the mouse was released, pop-up the popupmenu
     */
    public void mouseReleased(MouseEvent mouseevent) {
        int mask = InputEvent.BUTTON3_MASK;
        int mods = mouseevent.getModifiers();
        // Both the button-3 modifier and the popup-trigger flag are required.
        if ((mods & mask) == mask && mouseevent.isPopupTrigger()) {
            doPopup(mouseevent);
        }
    }

    /**
     * update popupmenu, show it right at the mouse point
     */
    private void doPopup(MouseEvent mouseevent) {
        // get which part user clicked
        MlGridPos gpo = XYToRowColumn(mouseevent.getX(), mouseevent.getY());
        // get vm objects
        if (gpo == null)
            return;

        VmObject obj = null;
        int col = -1;
        int row = -1;
        // Only heading cells open a menu: columnType 0 with a non-zero rowType is the row heading,
        // rowType 0 with a non-zero columnType the column heading; any other position returns with
        // no menu.
        if (gpo.columnType == 0 && gpo.rowType != 0) {
            // right click in row header
            obj = vold_data.getPropsFromRow(gpo.row);
            row = gpo.row;
            deselectAllRows(false);
            deselectAllColumns(false);

            if (selectedColumn > -1) {
                selectImageHeadingCell(selectedColumn, false, null);
            }
            // A row right click drops any column highlight and leaves selectedColumn at -1.
            selectedColumn = -1;
            selectRow(row, false);
        } else if (gpo.rowType == 0 && gpo.columnType != 0) {
            // right click in column header
            obj = vold_data.getPropsFromColumn(gpo.column);
            col = gpo.column;
            deselectAllRows(false);
            deselectAllColumns(false);

            if (selectedColumn > -1) {
                selectImageHeadingCell(selectedColumn, false, null);
            }
            selectColumn(col, false);
            selectedColumn = col;
            selectImageHeadingCell(col, true, null);
        } else {
            return;
        }

        // With no object for the position there is no menu and the object selection is untouched,
        // though the grid highlight already made stays.
        if (obj == null)
            return;

        selection.clearSelection();
        selection.addSelection(obj);

        // The selection was just reduced to obj, so element 0 of its IData vector is taken as that
        // object.
        JPopupMenu jpopupmenu = getCustomizedPopupMenu((IData) selection.getSelectionIdataVector().elementAt(0));
        Point po = MenuUtility.getDesiredPopupMenuLocation(mouseevent, jpopupmenu);
        jpopupmenu.show(this, po.x, po.y);
    }

    /**
     * updates popup menu
     */
    protected JPopupMenu getCustomizedPopupMenu(IData ido) {
        // Builds a fresh menu on each call: the object's client extension, if any, adds its items,
        // then a Properties item bound to Actions.getPropertyAction is always appended. An
        // exception from the extension is swallowed, reported only when Bug.DEBUGWARN is set, and
        // leaves whatever items were already added.
        Integrator integrator = vrts.ob.gui.core.integration.Integrator.getInstance();
        JPopupMenu jpopupmenu;

        jpopupmenu = new JPopupMenu();
        try {
            IClientExtension extension = integrator.getClientExtension(ido);
            if (extension != null) {
                IMenuCustomizer imen = extension.getMenuHandler(ido);
                if (imen != null) {
                    imen.updatePopupMenu(ido, jpopupmenu);
                }
            }
        } catch (Exception e) {
            if (Bug.DEBUGWARN) {
                Bug.warn("Error updating object menu");
                Bug.stackTrace(e);
            }

        }
        // The separator goes in only when more than one item is present, so a menu with zero or
        // one extension item gets none.
        if (jpopupmenu.getComponentCount() > 1) {
            jpopupmenu.addSeparator();
        }
        JMenuItem jmenuitem = new JMenuItem(Actions.getPropertyAction(ido));
        jmenuitem.setEnabled(true);
        jmenuitem.setText(VxVmCommon.resource.getText("PROP_MENU_ITEM"));
        jpopupmenu.add(jmenuitem);

        return jpopupmenu;
    }

    public void actionPerformed(ActionEvent e) {
        // Only turns on the parent frame's wait cursor; nothing here turns it off.
        VGuiUtil.getVFrameParent(this).setWaitCursor(true);
    }

    /**
     * Releases the column titles, the selection and the tables. It must be the last call, since
     * selection handling, expansion and popups dereference vold_data or selection afterwards.
     */
    public void cleanup() {
        if (columnStrings != null)
            columnStrings.removeAllElements();
        if (selection != null)
            selection = null;
        if (tables != null) {
            tables.cleanup();
            tables = null;
        }
        vold_data = null;
    }
}
