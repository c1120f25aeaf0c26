package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmCdrom;

/**
 * Replaces the default property pages with the CD-ROM panel at index 0, except in debug mode.
 */
public class CdromPropertyPage {
    public CdromPropertyPage(VmCdrom object, IPropertyPages pages) {
        // All the work is done here; the object keeps nothing of the page or the panel.
        DefaultPages.replaceWith(pages, new CdromPropertyPanel(object));
    }
}
