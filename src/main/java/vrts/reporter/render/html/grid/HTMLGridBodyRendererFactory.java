/*
 * Supplies the HTML grid body renderer class and the grid property-set class. Each is loaded by
 * name on first request and cached in a static field that all factory instances share.
 */
package vrts.reporter.render.html.grid;

import vrts.reporter.render.core.AbstractRendererFactory;

public class HTMLGridBodyRendererFactory
    extends AbstractRendererFactory{

    static Class rendererClass = null;
    static Class propertySetClass = null;

    public HTMLGridBodyRendererFactory(){
    }


    public Class getRendererClass(){
	if (rendererClass == null)
	    rendererClass = loadClass("vrts.reporter.render.html.grid.HTMLGridBodyRenderer");

	return rendererClass;
    }

    public Class getPropertySetClass(){
	if (propertySetClass == null)
	    propertySetClass = loadClass("vrts.reporter.body.grid.GridProperties");
	
	return propertySetClass;
    }


    static Class loadClass(String className){
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e){
	    // A missing class surfaces as an unchecked error, so callers need not catch
	    // ClassNotFoundException.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
