package vrts.reporter.render.core;

import java.util.Enumeration;
import java.util.Hashtable;

import vrts.reporter.Reporter;

/**
 * A utility class to facilitate the use of renderers by
 * display managers via the RendererFactory interface.
 * This utility will insure that resources allocated for a rendering
 * session can be freed without requiring functional awareness
 * of the resources being used.
 */
public class RendererAssistant {

    /**
     * The Renderer Manager class for which we will obtain renderers.
     */
    private Class m_MgrClass = null;

    /**
     * A mapping of active renderers to the factories that allocated them.
     */
    private Hashtable m_ActiveRenderers = new Hashtable(4);

    /**
     * Create a new RenderAssistant Object.
     * 
     * @param manager
     *            The BaseRenderingManager, specific to a particular output type
     *            such as SWING or HTML, for which we will obtain renderers.
     */
    public RendererAssistant(BaseRenderingManager manager) {
        // Uses the runtime class of the manager, so subclasses of a manager look up factories
        // under their own class, not the base one.
        this(manager.getClass());
    }

    /**
     * Create a new RenderAssistant Object.
     * 
     * @param mgrClass
     *            The display Manager class for which we will obtain renderers.
     */
    public RendererAssistant(Class mgrClass) {
        m_MgrClass = mgrClass;
    }

    /**
     * Find the renderer factory for the specified class, and use it
     * to obtain a renderer.
     * 
     * @param renderer
     *            The string that identifies the factory/renderer we need to
     *            retrieve
     */
    public ReportRenderer createRenderer(String renderer) {

        // get the renderer factory registered for this type of object
        RendererFactory fact = Reporter.getRendererFactory(m_MgrClass, // display
                                                                       // manager
                renderer);

        // Returns null when no factory is registered for this manager and name; nothing is stored
        // in that case.
        return createAndStoreRenderer(fact);
    }

    /**
     * Find the renderer factory for the specified class, and use it
     * to obtain a renderer.
     * 
     * @param renderTarget
     *            An object which determines the chosen rendering method for the
     *            table cell
     */
    public ReportRenderer createCellRenderer(Object renderTarget) {
        Class cellClass = null;
        // A null target yields a null class, which is still passed on to the factory lookup.
        if (renderTarget != null) {
            cellClass = renderTarget.getClass();
        }
        return this.createCellRenderer(cellClass);
    }

    /**
     * Find the renderer factory for the specified class, and use it
     * to obtain a renderer.
     * 
     * @param type
     *            The class for which we must obtain a renderer
     */
    public ReportRenderer createCellRenderer(Class type) {
        // get the renderer factory registered for this type of object
        RendererFactory fact = Reporter.getCellRendererFactory(m_MgrClass, // display
                                                                           // manager
                type);

        return createAndStoreRenderer(fact);
    }

    /**
     * Creates the requested renderer, if available, and adds it to the group
     * of active renderers.
     * 
     * @param factory
     *            The factory used to create the renderer.
     * @return The renderer, or <code>null</code> if no renderer was found.
     */
    private ReportRenderer createAndStoreRenderer(RendererFactory factory) {
        ReportRenderer newRenderer = null;

        // A missing factory is not an error here; the caller gets null and must check it.
        if (factory != null) {
            // create the renderer
            newRenderer = factory.createRenderer();

            // add to our list of active renderers
            m_ActiveRenderers.put(newRenderer, factory);

        }

        return newRenderer;
    }

    /**
     * This method disposes of all active, assisted renderers, regardless
     * of their specific function.
     */
    public void freeAll() {

        ReportRenderer renderer;

        // iterate and dispose each renderer
        Enumeration en = m_ActiveRenderers.keys();
        // Disposal goes through the factory that created each renderer, so a renderer is never
        // returned to a different factory.
        while (en.hasMoreElements()) {
            renderer = (ReportRenderer) en.nextElement();
            RendererFactory factory = (RendererFactory) m_ActiveRenderers.get(renderer);
            factory.dispose(renderer);
        }

        // Cleared after the loop so the map is not modified while it is being enumerated; calling
        // freeAll twice disposes nothing the second time.
        m_ActiveRenderers.clear();
    }

    /**
     * Returns the factory that was used to obtain a given renderer.
     * 
     * @param renderer
     *            The renderer for which the creating factory is needed.
     */
    public RendererFactory getRendererFactory(ReportRenderer renderer) {
        // Returns null for a renderer not created through this assistant or already released by
        // freeAll.
        return (RendererFactory) m_ActiveRenderers.get(renderer);
    }

}
