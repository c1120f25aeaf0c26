package vrts.reporter.render.swing;

import vrts.reporter.body.BodyProperties;
import vrts.reporter.property.DefaultPropertySet;

/**
 * A set of properties suitable for rendering a body in Swing
 * 
 *
 */
public class SwingBodyProperties extends BodyProperties {
    
    public SwingBodyProperties() {
        super();
    }
    
    public void setRestrictions() {
	super.setRestrictions();
	super.setRRERendererRestrictions(
					 SwingDisplayManager.class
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
     
}
