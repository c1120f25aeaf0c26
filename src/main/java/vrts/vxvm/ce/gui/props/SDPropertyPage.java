package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Replaces the default property pages with the subdisk panel at index 0, except in debug mode.
 */
public class SDPropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public SDPropertyPage(VmSubdisk object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new SDPropertyPanel(object));
    }
}
