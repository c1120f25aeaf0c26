package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.Controller;

/**
 * Replaces the default property pages with the controller panel at index 0, except in debug mode.
 */
public class ControllerPropertyPage {
    /**
     * All work happens in the constructor; the object keeps no fields of its own.
     */
    public ControllerPropertyPage(Controller object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new ControllerPropertyPanel(object));
    }
}
