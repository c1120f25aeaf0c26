package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmClusterNode;

/**
 * Replaces the default property pages with the cluster node panel at index 0, except in debug mode.
 */
public class ClusterNodePropertyPage {
    /**
     * All work happens in the constructor; the object keeps no fields of its own.
     */
    public ClusterNodePropertyPage(VmClusterNode object, IPropertyPages pages) {
        DefaultPages.replaceWith(pages, new ClusterNodePropertyPanel(object));
    }
}
