/*
 * Sets up the property dialog for a component inside the constructor. Outside debug mode it
 * removes pages that are DefaultPropertyPage instances from the given set. It then inserts a
 * ComponentPropertyPanel first and sets the apply-button flags to 1, logging through Bug.log
 * before and after.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.util.Bug;
import vrts.vxvm.util.objects2.VmComponent;

public class ComponentPropertyPage {

	// Constructor
	public ComponentPropertyPage(VmComponent component, IPropertyPages pages) {
		Bug.log("++++ ComponentPropertyPage = " + component);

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

		Bug.log("++++ ComponentPropertyPage ");
		// create Component's page
		pages.insertPropertyPage(new ComponentPropertyPanel(component), 0);

		pages.setApplyButtonFlags(1);
	}
}
