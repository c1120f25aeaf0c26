/*
 * Keeps renderer factories and nested managers as properties of a DefaultPropertySet, keyed by
 * string id. Registering stores a value under an id, and the getters cast it back to the expected
 * type.
 */
package vrts.reporter.render.core;

import java.util.Enumeration;

import vrts.reporter.property.DefaultPropertySet;

/**
 * A class that maintains a list of Renderer Factories and which
 * renderer classes they interact with.
 */
public class RendererFactoryManager extends DefaultPropertySet {
    
    public RendererFactoryManager() {
        super.setAutoHierarchy( true );
    }
    
    public void registerRendererFactory( String id, RendererFactory renderer ) {
        super.setProperty( id, renderer );
    }
    
    public void registerRendererManager( String id, RendererFactoryManager mgr ) {
        super.setProperty( id, mgr );
    }
    
    
    
    /**
     * The cast throws ClassCastException if the id holds a nested manager rather than a factory.
     */
    public RendererFactory getRendererFactory( String id ) {
       return (RendererFactory)super.getProperty( id );
    }
    
    public RendererFactoryManager getRendererManager( String id ) {
        return (RendererFactoryManager)super.getProperty( id );
    }
    
    public Enumeration getRendererIDs() {
        return super.getKeys();
    }
    
    /**
     * Returns this subclass, so any set the base class creates through this method is itself a
     * RendererFactoryManager.
     */
    protected DefaultPropertySet newInstance() {
        return new RendererFactoryManager();
    }
    
}
