package vrts.reporter.render.core;

/**
 * An enumeration of the available Reporter Display Managers.
 */
public class RenderingManagerEnum {
    
    /**
     * Each constant holds a fully qualified class name; toString returns it, so it can be passed
     * to class loading by name.
     */
    public final static RenderingManagerEnum SWING_MANAGER = new RenderingManagerEnum( "vrts.reporter.render.swing.DisplayManager" );
    public final static RenderingManagerEnum HTML_MANAGER = new RenderingManagerEnum( "vrts.reporter.render.html.HTMLDisplayManager" );
    
    private String m_ClassName = null;
    
    /**
     * Define a static enumerated value, along with it's manager class
     * name.
     */
    private RenderingManagerEnum( String className ) {
        m_ClassName = className;
    }
    
    /**
     * Individual enumerated values will return the managers class name.
     */
    public String toString() {
        return m_ClassName;
    }

}
