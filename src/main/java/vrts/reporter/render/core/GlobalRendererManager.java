package vrts.reporter.render.core;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class manages all sub rendering environments and their
 * respective implementations. Contains references to all
 * registered RRE managers and their factories.
 */
public class GlobalRendererManager {

    /**
     * Keyed by manager class, so registering the same class again replaces the earlier
     * registration.
     */
    private Hashtable m_ManagerTable = new Hashtable(4);
    private static GlobalRendererManager m_Instance = null;

    //------------------------------------------
    // constructors
    //------------------------------------------
    private GlobalRendererManager() {}

    //------------------------------------------
    // static methods
    //------------------------------------------

    /**
     * If the Shared Instance has not yet been created,
     * it will be created and returned. If it has already been
     * created, it will be returned.
     * @return The shared instance of this class.
     */
    public static synchronized GlobalRendererManager getSharedInstance() {
        // Creation is lazy; the synchronized method makes sure only one instance is ever built.
        if (m_Instance == null)
            m_Instance = new GlobalRendererManager();
        return m_Instance;
    }

    public synchronized RendererFactoryManager getRendererManager(Class rreManager) {
        RendererFactoryManager rm = null;

        RRERegistration registration = getRRERegistration(rreManager);

        if (registration != null)
            rm = registration.getRendererManager();

        return rm;
    }

    /**
     * Convenience method.
     * @see getRRERegistration
     */
    public boolean isRenderingEnvironmentRegistered(Class managerClass) {
        return getRRERegistration(managerClass) != null;
    }

    public RRERegistration getRRERegistration(Class managerClass) {
        // Null is rejected because Hashtable cannot take a null key.
        if (managerClass == null)
            throw new IllegalArgumentException("rreManagerClass cannot be null.");
        return (RRERegistration) this.m_ManagerTable.get(managerClass);
    }

    /**
     * Convenience method for registering RREs.
     * @see registerRenderingEnvironment
     */
    public void registerRenderingEnvironment(String id, Class renderingClass, Class propSet) throws RendererRegistrationException {
        registerRenderingEnvironment(new RRERegistration(id, renderingClass, propSet));
    }

    /**
     * Initialize a sub rendering environment registration and add it
     * to the built-in management tables.
     * @param registration The registration to initialize and store.
     */
    public synchronized void registerRenderingEnvironment(RRERegistration registration) throws RendererRegistrationException {
        if (registration == null)
            throw new IllegalArgumentException("RRERegistration cannot be null.");
        // Initialization runs before storing, so a failing registration is never added to the
        // table.
        registration.initialize();
        this.m_ManagerTable.put(registration.getManagerClass(), registration);
    }

    /**
     * Returns a copy of the rendering registrations.
     */
    public synchronized RRERegistration[] getRenderingEnvironmentRegistry() {

        // The array is sized from the table while holding the lock, so the count matches the keys
        // enumerated.
        RRERegistration[] rres = new RRERegistration[this.m_ManagerTable.size()];
        Enumeration mgrClasses = this.m_ManagerTable.keys();
        for(int i = 0;mgrClasses.hasMoreElements(); i++) {
            Class mgrClass = (Class)mgrClasses.nextElement();
            rres[i] = this.getRRERegistration(mgrClass);
        }

        return rres;

    }

}
