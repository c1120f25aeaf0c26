/*
 * Sets up the property dialog for a connection inside its constructor. Outside debug mode it
 * removes pages that are DefaultPropertyPage instances from the given set, then inserts a
 * ConnectionPropertyPanel at index 0. It makes no setApplyButtonFlags call.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmConnection;

public class ConnectionPropertyPage {

	// Constructor
	public ConnectionPropertyPage(VmConnection connection, IPropertyPages pages) {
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

		// create Connection's page
		pages.insertPropertyPage(new ConnectionPropertyPanel(connection), 0);
	}
}
