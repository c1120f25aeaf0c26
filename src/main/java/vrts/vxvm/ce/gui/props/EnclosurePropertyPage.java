package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.Enclosure;

/**
 * Replaces the default property pages with the enclosure panel at index 0, except in debug mode.
 */
public class EnclosurePropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public EnclosurePropertyPage(Enclosure object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new EnclosurePropertyPanel(object));
    }
}
