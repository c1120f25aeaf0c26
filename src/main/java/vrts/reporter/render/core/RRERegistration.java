package vrts.reporter.render.core;

import vrts.reporter.property.RestrictedPropertySet;

public class RRERegistration {

    /**
     * Resolving the singleton here also creates it when this class is first loaded.
     */
    private static final GlobalRendererManager m_GlobalManager = GlobalRendererManager.getSharedInstance();

    private String m_ID = null;
    private Class m_ManagerClass = null;
    private Class m_PropsClass = null;
    private RendererFactoryManager m_RFManager = null;

    //------------------------------------------
    // Constructors
    //------------------------------------------
    protected RRERegistration(String id, Class rreClass, Class propsClass) {

        if (rreClass == null)
            throw new IllegalArgumentException("RRE Manager Class cannot be null");
        if (propsClass == null)
            throw new IllegalArgumentException("RRE Property Set cannot be null");
        // The manager class must implement BaseRenderingManager.
        if (!BaseRenderingManager.class.isAssignableFrom(rreClass))
            throw new IllegalArgumentException("RRE Manager Class must be instance of BaseRenderingManager.");
        // The property class must extend RestrictedPropertySet.
        if (!RestrictedPropertySet.class.isAssignableFrom(propsClass))
            throw new IllegalArgumentException("RRE Properties Class must be instance of RestrictedPropertySet.");
        // Nulls and type checks come first, so a bad class is reported even when the ID is also
        // bad.
        if (id == null || id.length() == 0)
            throw new IllegalArgumentException("RRE Name/ID must be non-zero length.");

        // handle initialization elsewhere
        this.m_ID = id;
        this.m_ManagerClass = rreClass;
        this.m_PropsClass = propsClass;

    }

    //------------------------------------------
    // initializing
    //------------------------------------------

    /**
     * Initializes the registration table for this rendering
     * environment: creates the manager instance and registers
     * its core and default renderer factories.
     */
    protected void initialize() throws RendererRegistrationException {
        Object manager = null;
        Object renderer = null;

        BaseRenderingManager mgr = null;
        try {
            // The manager needs a public no-argument constructor; any failure is wrapped as a
            // registration exception.
            mgr = (BaseRenderingManager)getManagerClass().newInstance();
        } catch (Exception e) {
            throw new RendererRegistrationException(e);
        }

        // initialize tables and factories
        m_RFManager = new RendererFactoryManager();

        // register core and default render factories
        registerRenderers(mgr, BaseRenderingManager.CORE_RENDERER_IDS);
        // Default IDs registered after the core ones replace core factories that share an ID.
        registerRenderers(mgr, mgr.getDefaultRendererIDs());

        // register core and default cell renderers + factories
        registerCellRenderers(mgr, BaseRenderingManager.CELL_RENDERER_IDS);
        registerCellRenderers(mgr, mgr.getDefaultCellRendererIDs());

    }

    private void registerRenderers(BaseRenderingManager mgr, String[] ids) throws RendererRegistrationException {
        if (ids == null)
            return;
        for (int i = 0; i < ids.length; i++) {
            RendererFactory factory = mgr.getDefaultRendererFactory(ids[i]);
            if (factory != null)
                this.m_RFManager.registerRendererFactory(ids[i], factory);
            else
                throw new RendererRegistrationException("Renderer ID [" + ids[i] +"]. Render factory cannot be null.");
        }
    }

    private void registerCellRenderers(BaseRenderingManager mgr, Class[] ids) throws RendererRegistrationException {
        if (ids == null)
            return;
        Class defaultRenderer = mgr.getDefaultCellRenderer();
        if (defaultRenderer == null)
            return;

        // The fallback key CELL.DEFAULT is written first, so per-class lookups that miss can fall
        // back to it.
        registerCellRenderer(null, defaultRenderer);
        for (int i=0; i < ids.length; i++) {
            defaultRenderer = mgr.getDefaultCellRenderer(ids[i]);
            if (defaultRenderer != null)
                registerCellRenderer(ids[i], defaultRenderer);
        }
    }

    //------------------------------------------
    // accessors
    //------------------------------------------

    public boolean isRegistered() {
        return m_RFManager != null;
    }

    public String getID() {
        return m_ID;
    }

    public Class getManagerClass() {
        return m_ManagerClass;
    }

    public Class getPropertiesClass() {
        return m_PropsClass;
    }
    /**
     * Each request returns a new one. Its the responsibility
     * of the caller to hang on to it.
     */
    public RestrictedPropertySet getProperties() throws Exception {
        // Every call builds a new instance; it needs a public no-argument constructor.
        return (RestrictedPropertySet)getPropertiesClass().newInstance();
    }

    //------------------------------------------
    // Renderer registration / lookup
    //------------------------------------------
    public void registerRendererFactory(String key, RendererFactory rf) {
        // Does nothing until initialize has run.
        if (this.m_RFManager != null)
            this.m_RFManager.registerRendererFactory(key, rf);
    }

    /**
     * Convenience method for adding cell renderers at runtime.
     * If the cell renderer has been mapped already, it will
     * be replaced with the new one. If the cell renderers set
     * has not been initialized, this method will perform no
     * operation.
     *
     */
    public void registerCellRenderer(Class cellRendererClass, Class targetRenderer) {
        registerRendererFactory(createCellRendererKey(cellRendererClass), new CellRendererFactory(targetRenderer));
    }

    public RendererFactory getRenderer(String id) {
        RendererFactory rf = null;
        if (this.m_RFManager != null)
            rf = this.m_RFManager.getRendererFactory(id);
        return rf;
    }

    /**
     * Falls back to the default cell renderer when none is
     * registered for the given class.
     */
    public RendererFactory getCellRenderer(Class rendererID) {
        RendererFactory rFactory = getRenderer(createCellRendererKey(rendererID));
        // A null rendererID already asked for the default key, so the lookup is not repeated.
        if (rFactory == null && rendererID != null)
            rFactory = getRenderer(createCellRendererKey(null));
        return rFactory;
    }

    private String createCellRendererKey(Class cellID) {
        StringBuffer buffer = new StringBuffer(BaseRenderingManager.ID_CELL);
        buffer.append('.');
        if (cellID == null)
            buffer.append(BaseRenderingManager.ID_DEFAULT);
        else
            buffer.append(new Integer(cellID.hashCode()));
        return buffer.toString();
    }

    public RendererFactoryManager getRendererManager() {
        return this.m_RFManager;
    }

    //------------------------------------------
    // inner classes
    //------------------------------------------

    public class CellRendererFactory extends AbstractRendererFactory {

        private Class m_Class = null;

        public CellRendererFactory(Class rClass) {
            m_Class = rClass;
        }

        public Class getRendererClass() {
            return m_Class;
        }

    }

}
