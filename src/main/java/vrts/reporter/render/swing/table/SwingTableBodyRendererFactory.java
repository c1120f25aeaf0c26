package vrts.reporter.render.swing.table;

import vrts.reporter.render.core.AbstractRendererFactory;

/**
 * Resolves renderer and property classes by name once and caches them in static fields.
 */
public class SwingTableBodyRendererFactory extends AbstractRendererFactory {

    static Class tableBodyRendererClass;
    static Class swingTablePropertiesClass;

    public Class getRendererClass() {
        return (tableBodyRendererClass == null) ?
                (tableBodyRendererClass = loadClass("vrts.reporter.render.swing.table.TableBodyRenderer")) :
                tableBodyRendererClass;
    }

    public Class getPropertySetClass() {
        return (swingTablePropertiesClass == null) ?
                (swingTablePropertiesClass =
                        loadClass("vrts.reporter.render.swing.table.SwingTableProperties")) :
                swingTablePropertiesClass;
    }

    public int getPropertySetAttributes() {
        // Returns a fixed attribute code of 4.
        return 4;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // A missing class becomes a linkage error rather than a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
