/*
 * Gives the reporting framework the classes for HTML chart bodies: the HTMLChartBodyRenderer
 * renderer and the HTMLChartProperties property set. Each class is looked up by name on first
 * request and kept in a static field.
 */
package vrts.reporter.render.html.chart;

import vrts.reporter.render.core.AbstractRendererFactory;

public class HTMLChartBodyRendererFactory extends AbstractRendererFactory {
    
    /*
     * Need to be static so only one class per process
     */
    static Class rendererClass = null;
    static Class propertiesClass = null;
    
    public HTMLChartBodyRendererFactory() {
        super();
    }
    
    /**
     * The lookup runs only while the static field is null, so later calls in the same process
     * reuse the loaded class.
     */
    public Class getRendererClass() {
        if(rendererClass == null) {
            rendererClass = loadClass("vrts.reporter.render.html.chart.HTMLChartBodyRenderer");
        }
        return rendererClass;
    }
    
    public Class getPropertySetClass() {
        if(propertiesClass == null) {
            propertiesClass = loadClass("vrts.reporter.render.html.chart.HTMLChartProperties");
        }
        return propertiesClass;
    }
    
    public int getPropertySetAttributes() {
        return 16;
    }

    /*
     * Returns the class with the specified name
     */
    static Class loadClass(String name) {
        // A missing class surfaces as NoClassDefFoundError, an unchecked error, so callers never
        // have to handle ClassNotFoundException.
        try {
            return Class.forName(name);
        }catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
    
}
