package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmTarget;

/**
 * Replaces the default property pages for a VmTarget with a single TargetPropertyPanel placed
 * first; the constructor does its work as a side effect on the page collection.
 */
public class TargetPropertyPage
{ 
    /*
     * to contain all ui info to display properties for VmTarget
     * @param vmTarget           VmTarget           the vm target to be displayed
     * @param pages              IPropertyPages     property page collection    
     */
     public TargetPropertyPage(VmTarget vmTarget, IPropertyPages pages) {
		TargetPropertyPanel panel = null;
		
		// Default pages are kept when debug mode is on, so the raw properties stay visible next to
		// the custom panel.
		if (!Environment.getDebug()) {
		    for (Enumeration e = pages.getPropertyPages();
				 e.hasMoreElements(); ) 
		    {
				IPropertyPage page = (IPropertyPage) e.nextElement();
				if (page instanceof DefaultPropertyPage)
					pages.removePropertyPage(page);
		    }
		}

		// Index 0 makes this panel the first page shown.
		pages.insertPropertyPage(new TargetPropertyPanel(vmTarget), 0);
    }

}
