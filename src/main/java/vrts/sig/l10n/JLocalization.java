/*
 * Declares a contract holding a locale plus a resource bundle location and name, each as a setter
 * and getter pair, with no behavior of its own.
 */
package vrts.sig.l10n;

import java.util.Locale;

public interface JLocalization {

    public void setLocale(Locale locale);

    public Locale getLocale();

    public void setResourceBundleLocation(String location);

    public String getResourceBundleLocation();

    public void setResourceBundleName(String name);

    public String getResourceBundleName();

}
