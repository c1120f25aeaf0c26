package vrts.reporter.render.swing;

import vrts.reporter.body.BodyProperties;
import vrts.reporter.property.DefaultPropertySet;

/**
 * A set of properties suitable for rendering a body in Swing
 * 
 *
 */
public class SwingBodyProperties extends BodyProperties {
    
    // Cached class for the rendering manager restrictions..
    static Class swingDisplayManagerClass;
    
    public SwingBodyProperties() {
        super();
    }
    
    public void setRestrictions() {
	super.setRestrictions();
	// The class object is looked up by name on first use and then cached in a static field.
	super.setRRERendererRestrictions(
					 swingDisplayManagerClass == null ?
					   (swingDisplayManagerClass = classForName("vrts.reporter.render.swing.SwingDisplayManager")) :
					     swingDisplayManagerClass
					);
    }
    
    
    public void initialize() {
        // empty method
    }
    
    /**
     * Returns an instance of this type of property set,
     * so both defaults and restrictions apply
     * 
     */
     
     protected DefaultPropertySet newInstance() {
        return new SwingBodyProperties();
     }
     
     static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    // A missing class is rethrown as an Error, so the caller does not have to catch a checked
	    // exception.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }    

}
