package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.Path;

/**
 * Replaces the default property pages with the path panel at index 0, except in debug mode.
 */
public class PathPropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public PathPropertyPage(Path object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new PathPropertyPanel(object));
    }
}
