package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Replaces the default property pages with the plex panel at index 0, except in debug mode.
 */
public class PlexPropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public PlexPropertyPage(VmPlex object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new PlexPropertyPanel(object));
    }
}
