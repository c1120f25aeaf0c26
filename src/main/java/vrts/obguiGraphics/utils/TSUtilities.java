package vrts.obguiGraphics.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

import vrts.ob.ci.utils.logging.VEALogManager;

public class TSUtilities
{

    private Logger m_logger;

    public TSUtilities()
    {
        // Prints a notice when the log manager returns no logger for this name.
        m_logger = VEALogManager.getInstance().getLogger("vrts.ob.ci.utils");
        if (m_logger == null)
        {
            System.out.println("ObguiGraphics: logger is null");
        }
    }

    /**
     * This checks to see that the tom sawyers graphics library is installed in this machine running
     * the console. It is impossible to completely decide if this machine has the correct libraries.
     * We do what we can to give the user a heads up
     * 
     * @return true if ok, false if TS is not installed
     */
    public boolean isTSInstalled()
    {
        // Checks run only on Windows, SunOS and Linux. Any other platform, or a failure reading
        // os.name, returns true without looking for classes.
        boolean isWindows = false, isSolaris = false, isLinux = false;

        try
        {
            // os.name may be absent. The resulting exception is caught below and leaves every flag
            // false.
            String osName = System.getProperty("os.name");

            if (osName.indexOf("Windows") != -1)
                isWindows = true;
            if (osName.indexOf("SunOS") != -1)
                isSolaris = true;
            if (osName.indexOf("Linux") != -1)
                isLinux = true;
        }
        catch (Exception ex)
        {
            // if there is an exception we just proceed like nothing is wrong
        }

        if (isWindows || isSolaris || isLinux)
        {
            // A null result for this class is treated as the library being absent.
            Class tsClass = findtomsawyerclass("com.tomsawyer.drawing.TSPNode");

            if (tsClass == null)
            {
                m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                return false;
            }

            tsClass = findtomsawyerclass("com.tomsawyer.editor.TSEWindowState");

            if (tsClass == null)
            {
                m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                return false;
            }

            tsClass = findtomsawyerclass("com.tomsawyer.layout.TSRandomLayout");

            if (tsClass == null)
            {
                m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                return false;
            }

            tsClass = findtomsawyerclass("com.tomsawyer.jnilayout.TSSystem");

            if (tsClass == null)
            {
                m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                return false;
            }

            tsClass = findtomsawyerclass("com.tomsawyer.util.TSVersion");

            if (tsClass == null)
            {
                m_logger.log(Level.SEVERE, "One of the Tom Sawyer libraries missing");
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null instead of throwing when the class cannot be found, after logging at SEVERE.
     * Found classes are logged at FINE.
     */
    public Class findtomsawyerclass(String className)
    {
        Class cl = null;
        try
        {
            // A new loader is created for every lookup.
            findTSClass finder = new findTSClass(this);
            cl = finder.findMyClass(className);
            if (cl != null)
            {
                m_logger.log(Level.FINE, "TS: Found the TS class");
            }
            return cl;
        }
        catch (ClassNotFoundException ex)
        {
            if (m_logger.isLoggable(Level.SEVERE))
            {
                m_logger.log(Level.SEVERE, "TS: Tom Sawyers jars could not be found", ex);
            }
            return null;
        }

    }

    /**
     * Looks a class up through the parent loaders, as ClassLoader.loadClass does.
     */
    public static class findTSClass extends ClassLoader
    {
        private final TSUtilities owner;

        public findTSClass(TSUtilities owner)
        {
            this.owner = owner;
        }

        public Class findMyClass(String name) throws ClassNotFoundException
        {
            return loadClass(name);
        }
    }
}
