package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmTargetPortal;

/**
 * The TargetPortalPropertyPage is a dummy class that just includes
 * the TargetPortalPropertyPanel as the first page.
 */
public class TargetPortalPropertyPage {
    public TargetPortalPropertyPage(VmTargetPortal item, IPropertyPages pages) {
        // In debug mode the default tabs remain beside this panel.
        if (!Environment.getDebug()) {
            // remove the default tabs
            Enumeration e = pages.getPropertyPages();
            IPropertyPage propertyPage = null;
            // Removal during enumeration relies on IPropertyPages permitting it.
            while (e.hasMoreElements()) {
                propertyPage = (IPropertyPage) e.nextElement();
                if (propertyPage instanceof DefaultPropertyPage)
                    pages.removePropertyPage(propertyPage);
            }
        }
        // Index 0 makes this the first tab.
        pages.insertPropertyPage(new TargetPortalPropertyPanel(item), 0);
    }
}
