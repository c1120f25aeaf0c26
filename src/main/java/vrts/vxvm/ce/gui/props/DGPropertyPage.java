package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Replaces the default property pages with the disk group panel at index 0, except in debug mode.
 */
public class DGPropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public DGPropertyPage(VmDiskGroup object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new DGPropertyPanel(object));
    }
}
