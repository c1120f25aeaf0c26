package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Replaces the default property pages with the task panel at index 0, except in debug mode.
 */
public class TaskPropertyPage {
    /**
     * Only the constructor does anything; it adds the panel and keeps no state.
     */
    public TaskPropertyPage(VmProgress object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new TaskPropertyPanel(object));
    }
}
