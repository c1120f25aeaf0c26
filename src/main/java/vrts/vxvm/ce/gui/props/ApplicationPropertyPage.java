/*
 * Sets up the property dialog for an application object inside the constructor: it edits the given
 * page set, then inserts an ApplicationPropertyPanel at index 0 so it comes first and sets the
 * apply-button flags to 1.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmApplicationObject;

public class ApplicationPropertyPage {

	// Constructor
	public ApplicationPropertyPage(VmApplicationObject node, IPropertyPages pages) {
		// In debug mode the default pages stay beside the new one.
		if (!Environment.getDebug()) {
			Enumeration propertyPages = pages.getPropertyPages();
			IPropertyPage page = null;
			while (propertyPages.hasMoreElements()) {
				page = (IPropertyPage) propertyPages.nextElement();
				if (page instanceof DefaultPropertyPage) {
					pages.removePropertyPage(page);
				}
			}
		}

		// create Application's page
		pages.insertPropertyPage(new ApplicationPropertyPanel(node), 0);
		pages.setApplyButtonFlags(1);
	}
}
