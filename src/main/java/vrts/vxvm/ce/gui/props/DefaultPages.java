package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;

/**
 * Shared step of the property pages that show one panel: outside debug mode the default pages
 * are removed, and the object's own panel is placed first.
 */
final class DefaultPages {

    private DefaultPages() {
    }

    /**
     * Only DefaultPropertyPage instances are removed; pages of other types stay. In debug mode
     * every page stays.
     */
    static void replaceWith(IPropertyPages pages, IPropertyPage panel) {
        if (!Environment.getDebug()) {
            Enumeration e = pages.getPropertyPages();
            while (e.hasMoreElements()) {
                IPropertyPage page = (IPropertyPage) e.nextElement();
                if (page instanceof DefaultPropertyPage)
                    pages.removePropertyPage(page);
            }
        }
        // Index 0 puts the panel ahead of every page that remains, in debug mode as well.
        pages.insertPropertyPage(panel, 0);
    }
}
