/*
 * Maps type names to renderer classes and builds a new instance on each getRenderer call;
 * subclasses decide through validate which classes may be registered.
 */
package vrts.reporter.render.core;

import java.util.Hashtable;

public abstract class AbstractBodyRendererFactory {
	
	private Hashtable typeToClass = new Hashtable();

	public Object getRenderer(String name) {
		Class renderClass = (Class)typeToClass.get(name);
		if (renderClass == null) {
			// An unregistered name throws Error rather than returning null.
			throw new Error("unknown type <" + name + ">");
		}
        
        Object obj = null;
        
        try {
            obj = renderClass.newInstance();
        } catch (Exception e) {
            System.err.println("Error caught getting renderer of type <" + name + ">\n" + e.getMessage());
            e.printStackTrace(System.err);
            // A failed instantiation is printed and yields null, so callers must handle a null
            // renderer.
            obj = null;
        }
        
        return obj;
	}

	public void register(String type, Class clazz) throws IllegalArgumentException {
        // Registering the same name again replaces the earlier class.
        if (validate(clazz))
            typeToClass.put(type, clazz);
        else 
            throw new IllegalArgumentException("Unsupported class type.");
	}
    
    protected abstract boolean validate(Class clazz);
    
}
