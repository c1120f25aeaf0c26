package vrts.reporter;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

import vrts.reporter.util.FontCache;
import vrts.reporter.util.IconCache;
import vrts.sig.l10n.JLocalization;

//--------------------------------------------------------------------
/**
 * A class to manage acces to resources used by this
 * package.
 **/
 /*----------------------------------------------------------------*/

public class Resources implements JLocalization {

    /** default for DEFAULT_LOCATION property */
    public static final String DEFAULT_LOCATION = "vrts.reporter";

    /** default for DEFAULT_NAME property */
    public static final String DEFAULT_NAME = "Reporter";

    /** the default locale */
    public static final java.util.Locale DEFAULT_LOCALE = java.util.Locale.getDefault();

    /** the bundle to use for default values */
    private static ResourceBundle defaultBundle;

    /** the bundle to use for looking up property values */
    private static ResourceBundle bundle;

    /** the current Locale */
    private static Locale currentLocale = DEFAULT_LOCALE;

    /** the current resource bundle location */
    private static String packageLocation = DEFAULT_LOCATION;

    /** the current resource bundle name */
    private static String bundleName = DEFAULT_NAME;

    /** the last exception thrown during an attempt to load a resource bundle */
    private static Exception lastBundleLoadError = null;

    /** a singleton instance */
    protected static Resources resources = new Resources();

    static {

        // The shared default bundle is loaded once when the class initializes; every later bundle
        // falls back to it for keys it lacks.
        try {

            defaultBundle = ResourceBundle.getBundle(DEFAULT_LOCATION + "." + DEFAULT_NAME);

        }
        catch(MissingResourceException e) {

            // A missing default bundle is rethrown, so class initialization fails and the class
            // cannot be used at all; other exceptions are only printed, which leaves defaultBundle
            // and bundle null.
            throw e;

        } catch (Exception e) {

            e.printStackTrace();
        }

        // Until setBundle succeeds, lookups go straight to the default bundle.
        bundle = defaultBundle;
    }

    //--------------------------------------------------------------------

      private Resources () {

      }

    //--------------------------------------------------------------------
    /**
     * Sets the bundle that this viewer uses for looking
     * up resources. If a key is not found in the given
     * bundle, the value from the default bundle is used.
     * @param newBundle the new ResourceBundle to use.
     **/

    public static void setBundle (ResourceBundle newBundle) {
        // Null is rejected here because InnerBundle would otherwise fail on the first lookup
        // rather than at the call.
        if (newBundle == null)
            throw new IllegalArgumentException
                ("newBundle must not be null");
        // The new bundle is wrapped so a key it lacks is looked up in defaultBundle through
        // ResourceBundle's parent chain instead of throwing MissingResourceException.
        bundle = new InnerBundle(newBundle, defaultBundle);
    }

    //--------------------------------------------------------------------
    /**
     * Retrieves the string for the given key
     * @param key the string key
     **/

    public static String getString(String key) {
        // Throws MissingResourceException if neither the current bundle nor the default bundle has
        // the key.
        return bundle.getString(key);
    }


    //--------------------------------------------------------------------
    /**
     * Convinience method to load a Font using
     * a nice value object key
     * @param key the string key
     **/

    public static Font getFont(String key) {


         Font font = null;

         // The bundle value is a font description that FontCache turns into a Font; a null result
         // is reported as a load failure.
         font = FontCache.getFont(getString(key));

         // Only the class's name goes into the error message.
         if (font == null)
             reportLoadError(Font.class.getName(), bundle.getString(key));

         return font;
    }

    //--------------------------------------------------------------------
    /**
     * Convinience method to load a Color using
     * a nice value object key
     * @param key the string key
     **/

   public static Color getColor(String key) {


         Color color = null;

         // Color.decode parses strings such as "#FF0000" or "0xFF0000" into red 255, green 0, blue
         // 0; it throws NumberFormatException on bad text and never returns null, so the check
         // below never reports anything.
         color = Color.decode(getString(key));

         if (color == null)
             reportLoadError(Color.class.getName(), bundle.getString(key));

         return color;
   }

   //--------------------------------------------------------------------
   /**
    * Convinience method to load a Icon using
    * a nice value object key
    * @param key the string key
    **/

  public static Icon getIcon(String key) {

        Icon icon = null;

        // The bundle value names an icon for IconCache; a null icon is reported as a
        // MissingResourceException that names IconCache as the type.
        icon = IconCache.getIcon(getString(key));

        if (icon == null)
            reportLoadError(IconCache.class.getName(), bundle.getString(key));

        return icon;
  }



    //--------------------------------------------------------------------
    /**
     * Throws a MissingResourceException describing the failed lookup.
     **/

    protected static void reportLoadError(String type, String resource) {

        // Always throws, so callers of getFont, getColor and getIcon never receive null from a
        // failed lookup.
        String msg = "Failed to load resource from " + type + " using the resource string " + resource;

        throw new MissingResourceException(msg, type, resource);
    }

    //--------------------------------------------------------------------
    /**
     * Get the singleton instance of this class.
     **/

   public static JLocalization getLocalization () {
      return resources;
   }

   /**
    * Synchronized on the singleton so concurrent setters do not interleave, but the static fields
    * it writes are also read without the lock.
    */
   protected synchronized void tryLoadingPackage() {

       // Cleared first so a successful load leaves lastBundleLoadFailed false.
       lastBundleLoadError = null;
       // Kept so a failed load can restore the bundle that was in use.
       ResourceBundle tempBundle = bundle;

       try {

           // An empty location means the name alone is the bundle's base name, for example
           // "Reporter" instead of "vrts.reporter.Reporter".
           String bundleLoc = bundleName;

           // only prepend location if location not empty string

           if (packageLocation.length() > 0)
               bundleLoc = packageLocation + "." + bundleName;

           // The located bundle is wrapped by setBundle, so the default bundle still backs keys it
           // lacks.
           setBundle(ResourceBundle.getBundle(bundleLoc, currentLocale));

       } catch(MissingResourceException e) {

           // put back old bundle
           bundle = tempBundle;
           // The failure is stored, not thrown; callers check getLastBundleLoadError or
           // lastBundleLoadFailed.
           lastBundleLoadError = e;
       }
   }

   /**
    * Set the resource bundle name. This must be in
    * the given RB location. If default locale resources do
    * not load, you can try setting back to DEFAULT_NAME
    **/

    public void setResourceBundleName(String name) {

        // Null falls back to DEFAULT_NAME; the reload happens at once, so a bad name leaves the
        // old bundle active and records the error.
        bundleName = name;

        // well, if name is null, guess its DEFAULT

        if (bundleName == null)
            bundleName = DEFAULT_NAME;

        tryLoadingPackage();
    }


    //--------------------------------------------------------------------
    /**
     * Sets the locale used to load the resource bundle.
     * @param locale the resource locale
     **/

    public void setLocale(Locale locale) {

        // Null falls back to the JVM default locale that was captured when the class was loaded.
        currentLocale = locale;

        // well, if current locale is null, guess its DEFAULT

        if (currentLocale == null)
            currentLocale = DEFAULT_LOCALE;

        tryLoadingPackage();
    }

    //--------------------------------------------------------------------
    /**
     * Sets the location of the resources to be used. By default
     * this is the DEFAULT_LOCATION package.
     * @param location a package name from where you can load
     * resources
     **/

    public void setResourceBundleLocation(String location) {
        // Null means DEFAULT_LOCATION, while an empty string is kept and makes the name a
        // top-level base name.
        packageLocation = location;

        // well, if location is null, guess its DEFAULT

        if (packageLocation == null)
            packageLocation = DEFAULT_LOCATION;

        tryLoadingPackage();
    }

    //--------------------------------------------------------------------
    /**
     * return the location of the resource bundle.
     **/

    public String getResourceBundleLocation() {
        return packageLocation;
    }

    //--------------------------------------------------------------------
    /**
     * return the locale.
     **/

    public Locale getLocale() {
        return currentLocale;
    }

    //--------------------------------------------------------------------
    /**
     * return the resource bundle name.
     **/

    public String getResourceBundleName() {
        return bundleName;
    }

    //--------------------------------------------------------------------
    /**
     * If the last try to load a package failed, then return
     * an exception that indicates what the error was. If the
     * package loaded ok then this method retuns null.
     * @see lastBundleLoadFailed
     **/

    public static Exception getLastBundleLoadError() {
        return lastBundleLoadError;
    }


    //--------------------------------------------------------------------
    /**
     * @return false if the last try to load a resource package
     * worked.
     * @see getLastBundleLoadError
     **/

    public static boolean lastBundleLoadFailed() {
        // True when the most recent tryLoadingPackage call failed; it stays true until a later
        // load succeeds.
        return (getLastBundleLoadError()!=null);
    }

    //--------------------------------------------------------------------

    protected static class InnerBundle extends ResourceBundle {

        ResourceBundle delegate;

        public InnerBundle (ResourceBundle delegate, ResourceBundle parent) {
            // The default bundle becomes the parent, so ResourceBundle.getObject falls back to it
            // whenever handleGetObject returns null.
            super.setParent(parent);
            this.delegate = delegate;
        }

        public Object handleGetObject (String key) {
            try {
                // Any failure in the delegate, including a missing key, is turned into null so the
                // parent bundle is consulted instead.
                return delegate.getObject(key);
            } catch (Exception ex) {
                return null;
            }
        }

        /**
         * Only the delegate's keys are listed; keys reachable only through the parent are left
         * out.
         */
        public Enumeration getKeys () {
            return delegate.getKeys();
        }
    }

}
