/*
 * Sets up the property pages for a multipath I/O path. Outside debug mode it removes every
 * DefaultPropertyPage from the container, then it inserts an MPIOPropertyPanel at index 0 so the
 * path page comes first.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.MpioPath;

public class MPIOPropertyPage {
	public MPIOPropertyPage(MpioPath path, IPropertyPages m) {
		
		if(Environment.getDebug()==false){
			Enumeration<IPropertyPage> propertyPages = m.getPropertyPages();
			
			IPropertyPage defaultPage = null;
			while(propertyPages.hasMoreElements()){
				IPropertyPage page = propertyPages.nextElement();
				if(page instanceof DefaultPropertyPage){
					m.removePropertyPage(page);
				}
			}

		}
		m.insertPropertyPage(new MPIOPropertyPanel(path), 0);
	}
}
