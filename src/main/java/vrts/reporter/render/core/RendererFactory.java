package vrts.reporter.render.core;

/**
 * This declares the responsibilities of a Factory that generates
 * renderers for a specific manager type.  This allows managers to
 * control/schedule renderer contenton based on their own specific
 * needs.
 */
public interface RendererFactory {
 
    /**
     * Returns a renderer
     */
    public ReportRenderer createRenderer();
    
    /**
     * Disposes of a renderer that previously had been
     * acquired.  This method is merely a hint to the factory
     * in that production of renderers can be re-used.
     */
    public void dispose(ReportRenderer renderer);
    
    /**
     * Returns the PropertySet class that this factory interacts
     * with.
     */
    public Class getPropertySetClass();
    
    /**
     * Returns additional property attribute requirements for use when 
     * reviewing property values
     */
    public int getPropertySetAttributes();
    
}
