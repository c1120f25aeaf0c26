package vrts.ob.ci.utils;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import vrts.ob.ci.dom.IContainer;

/**
 * Stand-in for the server client's registry of the message catalogs that servers send: the stand-in
 * server sends none, so a catalog is the resource bundle of that name on the class path, or empty.
 */
public class CatalogRegistry {
    private static final CatalogRegistry INSTANCE = new CatalogRegistry();

    public static CatalogRegistry getInstance() {
        return INSTANCE;
    }

    public ResourceBundle getResourceBundle(IContainer container, String catalogId, Locale locale,
            String brand, int flags) {
        try {
            return ResourceBundle.getBundle(catalogId, locale);
        } catch (MissingResourceException | NullPointerException e) {
            return new ListResourceBundle() {
                protected Object[][] getContents() {
                    return new Object[0][];
                }
            };
        }
    }
}
