/*
 * Puts the portal-group panel first in the property dialog. Unless Environment.getDebug() is true,
 * the constructor walks the page list and removes each DefaultPropertyPage. It then always inserts
 * a new PGPropertyPanel for the group at index 0.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmPortalGroup;

/**
 * Property class for PortalGroup
 */

public class PGPropertyPage {

	public PGPropertyPage(VmPortalGroup portalGroup, IPropertyPages propertyPages) {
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
		propertyPages.insertPropertyPage(new PGPropertyPanel(portalGroup), 0);

	}
	

}
