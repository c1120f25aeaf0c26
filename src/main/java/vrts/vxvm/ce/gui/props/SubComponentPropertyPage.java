package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmSubComponent;

/**
 * The SubComponentPropertyPage is a dummy class that just includes
 * the SubComponentPropertyPanel as the first page.
 */
public class SubComponentPropertyPage {
    public SubComponentPropertyPage(VmSubComponent subc, IPropertyPages pages) {
        // In debug mode the default tabs are kept next to this panel.
        if (!Environment.getDebug()) {
            // remove the default tabs
            Enumeration e = pages.getPropertyPages();
            IPropertyPage propertyPage = null;
            // Removing pages while walking their enumeration relies on IPropertyPages tolerating
            // changes during iteration.
            while (e.hasMoreElements()) {
                propertyPage = (IPropertyPage) e.nextElement();
                if (propertyPage instanceof DefaultPropertyPage)
                    pages.removePropertyPage(propertyPage);
            }
        }
        // Index 0 makes the component panel the first tab.
        pages.insertPropertyPage(new SubComponentPropertyPanel(subc), 0);
    }
}
