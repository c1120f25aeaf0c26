/*
 * Stand-in for the host console framework's I18NUtility (vrts.ob.common.i18n): finds the text
 * of a message in the message catalog of the server provider that made an object.
 */
package vrts.ob.common.i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.utils.CatalogRegistry;

public class I18NUtility
{
    private I18NUtility()
    {
    }

    /**
     * The text under the key in the catalog of the provider that made the object, in the given
     * locale and brand; the key itself where the catalog has no such text.
     */
    public static String lookup(String key, IData data, Locale locale, String brand)
    {
        Provider provider = data.getCreatorProvider();
        if (provider == null) {
            return key;
        }
        ResourceBundle bundle = CatalogRegistry.getInstance().getResourceBundle(
                provider.getParentContainer(), provider.getMessageCatalogId(), locale, brand, 1);
        if (bundle == null) {
            return key;
        }
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** The text of a localized server value; the server's I18N values carry their own text. */
    public static String lookup(I18N message, IContainer container, Locale locale, String brand)
    {
        return message.getMessageString();
    }
}
