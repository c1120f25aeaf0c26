// Stand-in for the host console framework: I18NUtility (what it does: see the class comment).
package vrts.ob.gui.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.utils.CatalogRegistry;
import vrts.ob.gui.core.Environment;

/**
 * Stand-in for the host console's string lookup: the host's own strings (the bundle
 * vrts/ob/gui/utils/HostStrings.properties beside this class), strings of a bundle a plug-in
 * hands in, and server strings, looked up in the message catalog of the provider that made the
 * object. A key that is not found is returned as it is.
 */
public class I18NUtility {
    private static ResourceBundle hostStrings;

    private static synchronized ResourceBundle getHostStrings() {
        if (hostStrings == null) {
            try {
                hostStrings = ResourceBundle.getBundle("vrts.ob.gui.utils.HostStrings", getLoadedLocale());
            } catch (MissingResourceException e) {
                hostStrings = null;
            }
        }
        return hostStrings;
    }

    public static Locale getLoadedLocale() {
        return Environment.getCurrentLocale();
    }

    public static String getLocalString(String key) {
        return find(key, getHostStrings());
    }

    private static String find(String key, ResourceBundle bundle) {
        if (bundle != null && key != null) {
            try {
                return bundle.getString(key);
            } catch (MissingResourceException e) {
            }
        }
        return key;
    }

    public static String getLocalString(String key, PropertyResourceBundle bundle) {
        return find(key, bundle);
    }

    /** The mnemonic that the bundle gives for the key: the first character of its text, or 0. */
    public static char getMnemonic(String key, PropertyResourceBundle bundle) {
        return mnemonic(key, bundle);
    }

    public static char getMnemonic(String key) {
        return mnemonic(key, getHostStrings());
    }

    private static char mnemonic(String key, ResourceBundle bundle) {
        String text = find(key, bundle);
        return text == null || text.length() == 0 || text.equals(key) ? 0 : text.charAt(0);
    }

    public static String getOKString() {
        return getLocalString("BTN.OK");
    }

    public static String getCancelString() {
        return getLocalString("BTN.CANCEL");
    }

    /** The server string for the key, from the catalog of the provider that made the object. */
    public static String lookup(String key, IData data, Locale locale, String brand) {
        if (key == null || data == null) {
            return key;
        }
        Provider provider = data.getCreatorProvider();
        if (provider == null) {
            return key;
        }
        ResourceBundle bundle = CatalogRegistry.getInstance().getResourceBundle(data.getParentContainer(),
                provider.getMessageCatalogId(), locale == null ? getLoadedLocale() : locale, brand, 1);
        return find(key, bundle);
    }

    public static String lookup(String key, IData data) {
        return lookup(key, data, getLoadedLocale(), null);
    }

    /** The text of a server string. */
    public static String lookup(I18N text, IContainer container, Locale locale, String brand) {
        return text == null ? null : text.getMessageString();
    }

    public static String lookup(I18N text, IContainer container) {
        return lookup(text, container, getLoadedLocale(), null);
    }
}
