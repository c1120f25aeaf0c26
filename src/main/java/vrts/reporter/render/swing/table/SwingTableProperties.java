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

    static Class swingColumnPropertiesClass;
    static Class autoResizeModeClass;
    static Class rowHeightClass;


    /**
     * Registers value types for the column, resize mode and row height keys; class objects are
     * loaded lazily and cached statically.
     */
    protected void setRestrictions() {
        super.setRestrictions();

        setRestrictions(COLUMN, swingColumnPropertiesClass == null ?
        (swingColumnPropertiesClass = loadClass("vrts.reporter.render.swing.table.SwingColumnProperties"))
        :
        		swingColumnPropertiesClass,
        		13);
        
        setRestrictions(AUTO_RESIZE, autoResizeModeClass == null ?
        (autoResizeModeClass = loadClass("vrts.reporter.type.AutoResizeMode"))
        :
        		autoResizeModeClass,
        		1);
        
        setRestrictions(ROW_HEIGHT, rowHeightClass == null ? 
        		(rowHeightClass = loadClass("vrts.reporter.type.RowHeight"))
        		:
        			rowHeightClass);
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

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
