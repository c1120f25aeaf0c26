/*
 * Creates renderers of the class a subclass names, taking those that implement Reusable from a
 * shared pool and building the rest with the no-argument constructor. dispose returns Reusable
 * renderers to that pool and ignores the rest, so renderers from createRenderer should go back
 * through dispose. Property sets default to DefaultPropertySet with no attributes.
 */
package vrts.reporter.render.core;

import vrts.reporter.util.PoolManager;
import vrts.reporter.util.Reusable;

public abstract class AbstractRendererFactory implements RendererFactory {

    /**
     * Static, so one pool is shared by every factory instance and subclass.
     */
    private static PoolManager m_PoolMan = PoolManager.getSharedInstance();

    //------------------------------------------
    // Renderer factory API
    //------------------------------------------
    @Override
    public ReportRenderer createRenderer() {
        Class reusableClass = null;
        Class rendererClass = getRendererClass();
        boolean reusable = (reusableClass = Reusable.class).isAssignableFrom(rendererClass);
        ReportRenderer theRenderer = null;

        // reusable renderers come from the shared pool
        if (reusable)
            theRenderer = (ReportRenderer)m_PoolMan.checkOut(getRendererClass());
        else {
            try {
                theRenderer = (ReportRenderer) rendererClass.newInstance();
            } catch (Exception e) {
                // A construction failure is printed and null is returned.
                e.printStackTrace();
            }
        }

        return theRenderer;
    }

    @Override
    public void dispose(ReportRenderer renderer) {
        if (renderer instanceof Reusable)
            m_PoolMan.checkIn((Reusable) renderer);
    }

    @Override
    public Class getPropertySetClass() {
        return vrts.reporter.property.DefaultPropertySet.class;
    }

    @Override
    public int getPropertySetAttributes() {
        return 0;
    }

    public abstract Class getRendererClass();

}
