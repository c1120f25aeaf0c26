package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Replaces the default property pages with the object group panel at index 0, except in debug mode.
 */
public class VmGroupPropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public VmGroupPropertyPage(VmObject object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new VmGroupPropertyPanel(object));
    }
}
