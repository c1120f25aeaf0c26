package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmSubsystem;

/**
 * The SubsystemPropertyPage is a dummy class that just includes
 * the SubsystemPropertyPanel as the first page.
 */
public class SubsystemPropertyPage {
    public SubsystemPropertyPage(VmSubsystem item, IPropertyPages pages) {
        // In debug mode the default tabs stay alongside this panel.
        if (!Environment.getDebug()) {
            // remove the default tabs
            Enumeration e = pages.getPropertyPages();
            IPropertyPage propertyPage = null;
            // Pages are removed while enumerating, which relies on IPropertyPages allowing it.
            while (e.hasMoreElements()) {
                propertyPage = (IPropertyPage) e.nextElement();
                if (propertyPage instanceof DefaultPropertyPage)
                    pages.removePropertyPage(propertyPage);
            }
        }
        // Index 0 puts the subsystem panel first.
        pages.insertPropertyPage(new SubsystemPropertyPanel(item), 0);
    }
}
