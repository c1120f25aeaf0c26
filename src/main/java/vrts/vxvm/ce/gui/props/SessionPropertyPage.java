/*
 * Replaces the stock property pages for a session: outside debug mode every DefaultPropertyPage is
 * removed from the supplied set, then a SessionPropertyPanel is inserted at index 0 so it becomes
 * the first page.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmSession;

public class SessionPropertyPage {

    public SessionPropertyPage(VmSession session, IPropertyPages pages) {
		if (!Environment.getDebug()) {
			Enumeration ppe = pages.getPropertyPages();
			IPropertyPage page = null;
			while (ppe.hasMoreElements()) {
		        page = (IPropertyPage)ppe.nextElement();
		        if (page instanceof DefaultPropertyPage)
		            pages.removePropertyPage(page);
			}
		}
        SessionPropertyPanel ppanel =
                                      new SessionPropertyPanel(session);

        // Index 0 places the session page before any remaining pages.
        pages.insertPropertyPage(ppanel, 0);
    }
}
