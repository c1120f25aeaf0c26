/*
 * Adds a row-height setting to the grid properties, registered as a RowHeight restriction after
 * the inherited ones. newInstance yields this subclass, so instances made through it carry the
 * extra property.
 */
package vrts.reporter.render.swing.grid;

import vrts.reporter.body.grid.GridProperties;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.type.RowHeight;

public class SwingGridProperties extends GridProperties {

    public static final String ROW_HEIGHT = "rowHeight";
    public static final RowHeight DEFAULT_ROW_HEIGHT = new RowHeight("15P");

    protected void initialize() {
    }

    public void setRestrictions() {
	super.setRestrictions();
	// The inherited restrictions are applied before the row-height one is added.
	setRestrictions(ROW_HEIGHT, RowHeight.class, 1);
    }

    /**
     * The cast fails if the stored value is not a RowHeight.
     */
    public RowHeight getRowHeight() {
	return (RowHeight)getProperty(ROW_HEIGHT);
    }

    protected DefaultPropertySet newInstance() {
	return new SwingGridProperties();
    }

}
