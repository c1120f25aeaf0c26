package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Replaces the default property pages with the volume panel at index 0, except in debug mode.
 */
public class VolPropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public VolPropertyPage(VmVolume object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new VolumePropertyPanel(object));
    }
}
