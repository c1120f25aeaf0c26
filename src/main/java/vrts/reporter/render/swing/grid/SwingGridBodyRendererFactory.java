package vrts.reporter.render.swing.grid;

import vrts.reporter.render.core.AbstractRendererFactory;

public class SwingGridBodyRendererFactory extends AbstractRendererFactory {

    public SwingGridBodyRendererFactory() {
    }
	
    static Class gridBodyRendererClass;
    /**
     * The class is looked up once and then cached in a static field.
     */
    public Class getRendererClass(){
	return (gridBodyRendererClass == null ? (gridBodyRendererClass = loadClass("vrts.reporter.render.swing.grid.GridBodyRenderer")) : gridBodyRendererClass);
    }

    static Class swingGridPropertiesClass;
    public Class getPropertySetClass() {
	return (swingGridPropertiesClass == null ? (swingGridPropertiesClass = loadClass("vrts.reporter.render.swing.grid.SwingGridProperties")) : swingGridPropertiesClass);
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError.
     */
    static Class loadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
