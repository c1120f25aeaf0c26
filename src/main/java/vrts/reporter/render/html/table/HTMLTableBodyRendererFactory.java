package vrts.reporter.render.html.table;

import vrts.reporter.render.core.AbstractRendererFactory;

/**
 *   <p>
 *
 *   Renderer factory for the HTML table Body rendering engine.
 *   <p>
 *
 *   This factory supplies the renderer class and the property set
 *   class for table bodys.
 *
 */

public class HTMLTableBodyRendererFactory extends AbstractRendererFactory {
    static Class bodyRendererClass;
    static Class tablePropertiesClass;

    
    /**
     *
     *  Constructor
     *
     */
    public HTMLTableBodyRendererFactory() {
        super();
    }
    
    
    /**
     * Returns the rendering engine (class) for a table
     * 
     */
    public Class getRendererClass() {
        // The class is looked up once and cached in a static field shared by all factories.
        if(bodyRendererClass == null)
            bodyRendererClass = loadClass("vrts.reporter.render.html.table.HTMLTableBodyRenderer");
        
        return bodyRendererClass;
    }
    
    
    /**
     * Returns the property set class for a table
     * 
     */
    
    public Class getPropertySetClass() {
        if(tablePropertiesClass == null)
            tablePropertiesClass = loadClass("vrts.reporter.body.table.TableProperties");
        
        return tablePropertiesClass;
    }
    
    
    public int getPropertySetAttributes() {
        return 4;
    }
    
    /**
     * A missing class becomes a NoClassDefFoundError, so callers never see a checked exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
