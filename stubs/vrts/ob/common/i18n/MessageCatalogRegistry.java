/*
 * Stand-in for the host console framework's MessageCatalogRegistry (vrts.ob.common.i18n): hands
 * out the message catalog of a server provider in a locale and brand.
 */
package vrts.ob.common.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.utils.CatalogRegistry;

public class MessageCatalogRegistry
{
    private MessageCatalogRegistry()
    {
    }

    public static ResourceBundle getResourceBundle(Provider provider, Locale locale, String brand)
    {
        return CatalogRegistry.getInstance().getResourceBundle(provider.getParentContainer(),
                provider.getMessageCatalogId(), locale, brand, 1);
    }
}
