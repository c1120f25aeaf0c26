package vrts.onegui.vm.widgets;

import java.awt.Image;
import java.util.Vector;

import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VIcons;
import vrts.onegui.vm.util.VTableModel;
import vrts.onegui.vm.util.VoConstants;

/**
 * Implementation of TableModel for VMatrix
 *
 */
public class VMatrixTableModel extends VTableModel {



    private static final long serialVersionUID = 1L;
    /**
     * Image to use as a substitution for a down arrow, which indicates
     * an expanded matrix node.
     */
    private Image downArrow;
    /**
     * Image to use as a substitution for a right arrow, which indicates
     * a matrix node with further nodes to expand.
     */
    private Image rightArrow;
    /**
     * Image to use as a substitution for a blank image, which indicates
     * a blank space in a row with no further nodes to expand.
     */
    private Image blankImage;
    /**
     * Default image for when no image was supplied to the constructor.
     */
    private Image defaultArrow;
    /**
     * columnshift stays 0 until the first addRow or insertRow; after that it skips the arrow
     * column, if any, and the title column.
     */
    private int columnshift       = 0;
    int numrows = 0;
    int numcols = 0;
    private boolean EXPANDABLE     = false;
    private String arrowColumnName = "*";
    private String titleColumnName = "Name";
    private Vector expanded_rows = new Vector();


    public VMatrixTableModel() {
	this(false, VoConstants.
	     guiLocalizedResource.getText("NAME_COLUMN_HEADER"));
    }

    public VMatrixTableModel(Image no_expansion_image,
			     String title_column_name) {
	this(false, no_expansion_image, title_column_name);
    }
    public VMatrixTableModel(boolean expansion, String title_column_name) {
	this(expansion, null, title_column_name);

    }

    /**
     * Constructor
     * @param expansion whether the rows can be expanded
     * @param no_expansion_image the image to be used to designate a folder with no children
     * @param title_column_name the name of the title column
     */
    public VMatrixTableModel(boolean expansion, Image no_expansion_image,
			     String title_column_name) {

	EXPANDABLE = expansion;

	titleColumnName = title_column_name;

	VIcons icons = new VIcons();
	defaultArrow = icons.DEFAULT_IMAGE_16.getImage();
	if (no_expansion_image == null) {
	    no_expansion_image = defaultArrow;
	}
	if(EXPANDABLE) {
	    downArrow  =  icons.MATRIX_DOWN_ARROW.getImage();
	    rightArrow =  icons.MATRIX_RIGHT_ARROW.getImage();
	    // The arrow column comes only when rows can expand; it takes index 0 and puts the title
	    // column at index 1.
	    addColumn(arrowColumnName, new Vector());
	}
	else {
	    // Without expansion, rightArrow holds the image for rows with no children.
	    rightArrow = no_expansion_image;
	}
	blankImage = icons.BLANK_IMAGE.getImage();
	addColumn(titleColumnName, new Vector());

    }

    /**
     * Set an image to be used in the case when there are no nodes to expand.
     * Defaults to the defaultArrow if not called
     * @param image to substitute in case there are no further nodes to expand
     */
    public void setNoExpansionImage(Image no_expansion_image) {
	//this overrides the value passed to the constructor
	rightArrow = no_expansion_image;
    }

    /**
     * Gets whether this table is designed for expandable rows/content or not
     *
     */
    public boolean getExpandable() {
	return EXPANDABLE;
    }

    /**
     * Gets the object that identifies the title column
     */
    public Object getTitleColumnIdentifier() {
	return titleColumnName;
    }

    /**
     * Gets the object that identifies the arrow name column
     */
    public Object getArrowColumnIdentifier() {
	return arrowColumnName;
    }

    // implements javax.swing.table.TableModel

    public Object getValueAt(int row, int column) {
	return super.getValueAt(row, column);
    }

    public void setValueAt(Object value, int row, int column) {
	super.setValueAt(value, row, column);
    }

    /**
     * The internal data structures store the title and arrow cells
     * in a row as though they were part of a single column.
     * This method is used to set data in the content columns only.
     * @param column index of the content column
     */
    public void setContentCell(Object value, int row, int column) {
	// Content columns are shifted past the arrow and title cells; before any row is added the
	// shift is 0, so the call writes to the raw column.
	super.setValueAt(value, row, column + columnshift);
    }

    public int getColumnShift() {
	return columnshift;
    }

    /**
     * Substitutes the arrow image with the 'pointing down'
     * image (to indicate it is to be expanded
     */
    void setArrowCellExpanded(int row) {
	// Column 0 holds the arrow only in expandable tables; otherwise these methods do nothing, so
	// the title in column 0 is left alone.
	if (EXPANDABLE) super.setValueAt(downArrow, row, 0);
    }
    /**
     * Substitutes the arrow image with the 'pointing right'
     * image (to indicate further nodes not expanded
     */
    void setArrowCellCollapsed(int row) {
	if (EXPANDABLE) {
	    super.setValueAt(rightArrow, row, 0);
	}
    }
    /**
     * Sets the arrow image in the zero column of the row.
     */
    public void setArrowCell(int row, Image arrow) {
	super.setValueAt(arrow, row, 0);
    }

    /**
     * Sets the title cell of this row to the specified name.
     * Should be done whenever a row is first created.
     */
    public void setRowTitle(String name, int row) {
	super.setValueAt(name, row, EXPANDABLE ? 1 : 0);
    }

    /**
     * Add a new row at the bottom of the grid
     */
    public void addRow(String name) {
	Vector rowVector = new Vector(getColumnCount());
	if (EXPANDABLE) rowVector.addElement(rightArrow); // initially collapsed
	rowVector.addElement(name);       // name column

	columnshift = EXPANDABLE ? 2 : 1;

	super.addRow(rowVector);
	addToExpandedRows(getRowCount() - 1);
    }

    public void addExpansionRow(String name, int row) {
    }

    /**
     * Add a new row into the specified row index.
     */
    public void insertRow(int row, String name) {

	Vector rowVector = new Vector(getColumnCount());
	if (EXPANDABLE) rowVector.addElement(blankImage); // initially has no children
	rowVector.addElement(name);       // name column

	columnshift = EXPANDABLE ? 2 : 1;
	// Inserted rows start with the blank image (if expandable) and collapsed, like added rows.
	super.insertRow(row, rowVector);
	addToExpandedRows(row);
    }

    /**
     * Tells whether this table row is expanded.
     */
    public boolean getRowExpansionState(int forRow) {
	return ((Boolean)expanded_rows.elementAt(forRow)).booleanValue();
    }

    /**
     * Expand a row: sets the expanded arrow and
     * records the expansion state.
     */
    public void expandRow(int row) {
	setArrowCellExpanded(row);
	expanded_rows.setElementAt(new Boolean(true), row);
    }

    private void addToExpandedRows (int row) {
	// A row at or past the end is appended; a row inside the list is inserted, which moves the
	// states below it down.
	if (expanded_rows.size() <= row)
	    expanded_rows.addElement(new Boolean(false));
	else
	    expanded_rows.insertElementAt(new Boolean(false), row);
    }

    /**
     * Collapse a row: sets the collapsed arrow and
     * records the expansion state.
     */
    public void collapseRow(int row) {
	setArrowCellCollapsed(row);
	expanded_rows.setElementAt(new Boolean(false), row);
    }

    /**
     * Removes the row and its expansion state.
     */
    public void deleteRow(int row) {
	removeRow(row);
	expanded_rows.removeElementAt(row);
    }

    /**
     * Removes an expanded row and its expansion state.
     */
    public void deleteExpandedRow(int row) {
	removeRow(row);
	expanded_rows.removeElementAt(row);
    }

    /**
     * Dumps the table data through VoBug (for testing)
     */
    protected void printData() {
	int rows = dataVector.size();
	int cols = columnIdentifiers.size();
	Vector tvec;
	StringBuffer tmpb = new StringBuffer();
	for (int i = 0; i < rows; i++) {
	    tvec = dataVector.elementAt(i);
	    tmpb.append("Row ").append(i).append(": ");
	    for (int j = 0; j < cols; j++) {
		tmpb.append("\t").append(tvec.elementAt(j));
	    }
	    tmpb.append("\n");
	}
	VoBug.cjt(tmpb.toString());
    }
}
