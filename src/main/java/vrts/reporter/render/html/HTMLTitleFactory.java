package vrts.reporter.render.html;

import vrts.reporter.render.core.AbstractRendererFactory;

/**
 * 
 * Factory for creating HTMLTitleRenderer objects
 */
public class HTMLTitleFactory extends AbstractRendererFactory {
    /**
     * Cached class object for the HTMLTitleRenderer renderer
     */
    static Class rendererClass = null;

    /**
     * Cached class object for the TitleProperties property set
     */
    static Class propertiesClass = null;

    /**
     * Create this Factory
     */
    public HTMLTitleFactory() {
	super();
    }

    /**
     * Lazily loaded and cached statically; resolution failures surface as NoClassDefFoundError.
     */
    public Class getRendererClass() {
	if (rendererClass == null) {
            rendererClass = loadClass("vrts.reporter.render.html.HTMLTitleRenderer");
        }
        return rendererClass;
    }


    public Class getPropertySetClass() {
	if (propertiesClass == null) {
	    propertiesClass = loadClass("vrts.reporter.title.TitleProperties");
	}
        return propertiesClass;
    }

    /**
     * This factory reports attribute value 1, while the chart body factory reports 16.
     */
    public int getPropertySetAttributes() {
        return 1;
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
