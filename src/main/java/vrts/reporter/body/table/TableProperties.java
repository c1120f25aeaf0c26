package vrts.reporter.body.table;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.LinkedPropertySet;
import vrts.reporter.type.AutoResizeMode;
import vrts.reporter.type.IntegerArray;
import vrts.reporter.type.RowHeight;

/** 
 * TableProperties describe the appearance of a JTable. 
 */

public class TableProperties extends LinkedPropertySet {
    // Top-level property names.
    public static final String	COLUMN			= "Column";
    public static final String 	ALLOW_REORDERING 	= "allowReordering";
    public static final String 	ALLOW_SORTING 		= "allowSorting";
    public static final String 	INVERT			= "invert";
    public static final String 	SHOW_GRID 		= "showGrid";
    public static final String	COLUMN_ORDER		= "columnOrder";
    public static final String 	AUTO_RESIZE 		= "autoResizeMode";
    public static final String	ROW_HEIGHT		= "rowHeight";

    /**
     * Initialize the PropertySet with default values.  
     * Subclasses should override this method to initialize their fields.
     */
    protected void initialize() {
	// INVERT, SHOW_GRID, COLUMN_ORDER and ROW_HEIGHT get no default here. Their getters cast the
	// stored value, and getInvert, getShowGrid and getColumnOrder dereference it, so those
	// properties must resolve to a value before they are read.
	setProperty(ALLOW_REORDERING,	Boolean.FALSE);
	setProperty(ALLOW_SORTING,	Boolean.TRUE);
	setProperty(AUTO_RESIZE,	AutoResizeMode.OFF);
    }

    /**
     * Initialize the restriction of each property.
     * Override this to provide type information for custom properties.
     */
    protected void setRestrictions() {
	// COLUMN holds ColumnProperties and is read back as an indexed property. ROW_HEIGHT uses the
	// overload without the third argument.
	setRestrictions(COLUMN,			ColumnProperties.class,	13);
	setRestrictions(ALLOW_REORDERING,	Boolean.class, 		9);
	setRestrictions(ALLOW_SORTING,		Boolean.class, 		9);
	setRestrictions(INVERT,			Boolean.class, 		9);
	setRestrictions(SHOW_GRID,		Boolean.class, 		9);
	setRestrictions(COLUMN_ORDER,		IntegerArray.class, 	8);
	setRestrictions(AUTO_RESIZE,		AutoResizeMode.class,	1);
	setRestrictions(ROW_HEIGHT,		RowHeight.class);
    }

    /**
     * Return the ColumnProperties for a particular column.  
     */
    public ColumnProperties getColumnProperties(int index) {
	// The cast relies on the COLUMN restriction, so stored entries must be ColumnProperties.
	return (ColumnProperties)getIndexedProperty(COLUMN, index);
    }
        
    /**
     * Return an array of all the ColumnProperties.  
     */
    public ColumnProperties[] getColumnProperties() {
        // This array cast fails with ClassCastException unless the returned array's runtime type
        // is ColumnProperties[]. An Object[] holding ColumnProperties is not enough.
        return (ColumnProperties[])getIndexedPropertyArray(COLUMN);
    }

    /**
     * Return true if the columns are reorderable.  
     */
    public boolean getAllowReordering() {
	return ((Boolean)getProperty(ALLOW_REORDERING)).booleanValue();
    }
        
    /**
     * Return the row height property.  
     */
    public RowHeight getRowHeight() {
	return (RowHeight)getProperty(ROW_HEIGHT);
    }
        
    /**
     * Return true if the table is sortable.  
     */
    public boolean getAllowSorting() {
	return ((Boolean)getProperty(ALLOW_SORTING)).booleanValue();
    }
        
    /**
     * Return true if the table should display in inverted mode (columns as rows).  
     */
    public boolean getInvert() {
	return ((Boolean)getProperty(INVERT)).booleanValue();
    }
        
    /**
     * Return a list of column indexes that specify the order of the display columns.  
     */
    public int[] getColumnOrder() {
	return ((IntegerArray)getProperty(COLUMN_ORDER)).getArray();
    }
    
    /**
     * Return true if lines are drawn between the cells.  
     */
    public boolean getShowGrid() {
	return ((Boolean)getProperty(SHOW_GRID)).booleanValue();
    }
        
    /**
     * Return the auto-resize mode property.  
     * See {@link javax.swing.JTable#setAutoResizeMode setAutoResizeMode} for
     * a description of the values of this property.
     */
    public int getAutoResizeMode() {
	// The int is in the form JTable.setAutoResizeMode accepts.
	return ((AutoResizeMode)getProperty(AUTO_RESIZE)).getResizeMode();
    }

    /**
     * Return an instance of this object.  This method should be over-ridden by concrete sub-classes.
     */
    public DefaultPropertySet newInstance() {
	// Subclasses that do not override this get a plain TableProperties back.
	return new TableProperties();
    }

}
