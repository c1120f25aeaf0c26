package vrts.reporter.render.html;

import vrts.reporter.render.core.AbstractRendererFactory;

/**
 * 
 * Factory for creating HTMLSidebarRenderer objects
 */
public class HTMLSidebarFactory extends AbstractRendererFactory {
    /**
     * Cached class object for the HTMLSidebarRenderer renderer
     */
    static Class rendererClass = null;

    /**
     * Cached class object for the SidebarProperties property set
     */
    static Class propertiesClass = null;

    public HTMLSidebarFactory() {
	super();
    }

    /**
     * Resolved once per class and cached in a static field; the unsynchronized check can let two
     * threads both load it, which yields the same class.
     */
    public Class getRendererClass() {
	if (rendererClass == null) {
            rendererClass = loadClass("vrts.reporter.render.html.HTMLSidebarRenderer");
        }
        return rendererClass;
    }

    /**
     * Same lazy static caching as the renderer class.
     */
    public Class getPropertySetClass() {
	if (propertiesClass == null) {
	    propertiesClass = loadClass("vrts.reporter.body.SidebarProperties");
	}
	    return propertiesClass;
    }

    /**
     * Returns the class with the specified name
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
