/*
 * Makes the share-point panel the first page of the property dialog. Unless Environment.getDebug()
 * is true, the constructor removes each DefaultPropertyPage from the page list. It then always
 * inserts a new SPPropertyPanel for the share point at index 0.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmSharePointObject;

/**
 * Property class for SharePoints
 */

public class SPPropertyPage {

	public SPPropertyPage(VmSharePointObject sharepoint, IPropertyPages propertyPages) {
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
		propertyPages.insertPropertyPage(new SPPropertyPanel(sharepoint), 0);

	}
}
