package vrts.ob.gui.core.integration;

import java.util.ResourceBundle;

import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.utils.CatalogRegistry;
import vrts.ob.gui.core.Environment;

/**
 * Stand-in for the host console's message catalogs: the catalog of a server provider, in the
 * console's locale.
 */
public class MessageCatalogRegistry {
    private static final MessageCatalogRegistry instance = new MessageCatalogRegistry();

    public static MessageCatalogRegistry getMessageCatalogRegistry() {
        return instance;
    }

    public ResourceBundle getResourceBundle(Provider provider) {
        return CatalogRegistry.getInstance().getResourceBundle(provider.getParentContainer(),
                provider.getMessageCatalogId(), Environment.getCurrentLocale(), null, 1);
    }
}
