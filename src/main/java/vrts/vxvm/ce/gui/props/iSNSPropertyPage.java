package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmiSNS;

/**
 * Replaces the default property pages for a VmiSNS with an iSNSPropertyPanel placed first, unless
 * debug mode keeps the default pages.
 */
public class iSNSPropertyPage
{ 
    /*
     * to contain all ui info to display properties for VmiSNS
     * @param visns            VmiSNS           the visns to be displayed
     * @param pages            IPropertyPages   property page collection    
     */
     public iSNSPropertyPage(VmiSNS visns,
    		 						IPropertyPages pages) {
		iSNSPropertyPanel panel = null;
		
		if (!Environment.getDebug()) {
		    for (Enumeration e = pages.getPropertyPages();
				 e.hasMoreElements(); ) 
		    {
				IPropertyPage page = (IPropertyPage) e.nextElement();
				if (page instanceof DefaultPropertyPage)
					pages.removePropertyPage(page);
		    }
		}

		// Index 0 makes the iSNS panel the first page shown.
		pages.insertPropertyPage(new iSNSPropertyPanel(visns), 0);
    }

}
