/*
 * Sets up the property pages for a node. Outside debug mode it removes every DefaultPropertyPage
 * from the container, then it inserts a NodePropertyPanel at index 0 so the node page comes first.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmNode;

public class NodePropertyPage {
	public NodePropertyPage(VmNode node,IPropertyPages m) {

		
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

		m.insertPropertyPage(new NodePropertyPanel(node), 0);
	}
}
