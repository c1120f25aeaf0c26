package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmGap;

/**
 * Replaces the default property pages with the free space (gap) panel at index 0, except in debug mode.
 */
public class GapPropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public GapPropertyPage(VmGap object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new GapPropertyPanel(object));
    }
}
