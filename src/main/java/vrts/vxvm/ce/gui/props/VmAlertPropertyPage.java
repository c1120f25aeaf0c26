package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmAlert;

/**
 * Replaces the default property pages with the alert panel at index 0, except in debug mode.
 */
public class VmAlertPropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public VmAlertPropertyPage(VmAlert object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new VmAlertPropertyPanel(object));
    }
}
