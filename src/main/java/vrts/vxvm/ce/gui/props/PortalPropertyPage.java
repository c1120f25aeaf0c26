/*
 * Puts the portal panel first in the property dialog. Unless Environment.getDebug() is true, the
 * constructor removes each DefaultPropertyPage found in the page list. It then always inserts a
 * new PortalPropertyPanel for the portal at index 0.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmPortal;

/**
 * Property class for Portal
 */

public class PortalPropertyPage {

	public PortalPropertyPage(VmPortal portal, IPropertyPages propertyPages) {
		if (!Environment.getDebug()) {
			Enumeration elements = propertyPages.getPropertyPages();
			IPropertyPage pagePresent = null;
			while (elements.hasMoreElements()) {
				pagePresent = (IPropertyPage)elements.nextElement();
				if (pagePresent instanceof DefaultPropertyPage) {
					propertyPages.removePropertyPage(pagePresent);
				}
			}
		}
		propertyPages.insertPropertyPage(new PortalPropertyPanel(portal), 0);

	}
	

}
