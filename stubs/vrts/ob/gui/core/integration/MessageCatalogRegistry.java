package vrts.ob.gui.core.integration;

/**
 * Stand-in for the host console framework's MessageCatalogRegistry.
 */
public class MessageCatalogRegistry  {
}
