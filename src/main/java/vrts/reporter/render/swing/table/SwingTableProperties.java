package vrts.reporter.render.swing.table;

import vrts.reporter.body.table.TableProperties;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.type.AutoResizeMode;
import vrts.reporter.type.RowHeight;

public class SwingTableProperties extends TableProperties {

    // keys for the table properties:
    public static final String COLUMN = "Column";
    public static final String AUTO_RESIZE = "autoResizeMode";
    public static final String ROW_HEIGHT = "rowHeight";

    /**
     * Registers value types for the column, resize mode and row height keys.
     */
    protected void setRestrictions() {
        super.setRestrictions();

        setRestrictions(COLUMN, SwingColumnProperties.class,
        		13);
        
        setRestrictions(AUTO_RESIZE, AutoResizeMode.class,
        		1);
        
        setRestrictions(ROW_HEIGHT, RowHeight.class);
    }

    protected void initialize() {
    	
    }

    /**
     * Get default RowHeight
     */
    public RowHeight getRowHeight() {
        return (RowHeight) getProperty(ROW_HEIGHT);
    }

    /**
     * Get default auto resize mode value
     */
    public int getAutoResizeMode() {
        // Throws NullPointerException if no autoResizeMode is set.
        return ((AutoResizeMode) getProperty(AUTO_RESIZE)).getResizeMode();
    }

    /**
     * Returns an empty SwingTableProperties of the same type.
     */
    public DefaultPropertySet newInstance() {
        return new SwingTableProperties();
    }

}
