package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * Replaces the default property pages for a VmWriter with a WriterPropertyPanel placed first; in
 * debug mode the default pages are kept.
 */
public class WriterPropertyPage
{ 
    /*
     * to contain all ui info to display properties for VmWriter
     * @param vmWriter           VmWriter           the writer to be displayed
     * @param pages              IPropertyPages     property page collection    
     */
     public WriterPropertyPage(VmWriter vmWriter, IPropertyPages pages) {
		WriterPropertyPanel panel = null;
		
		if (!Environment.getDebug()) {
		    // The loop removes pages while enumerating the same collection; whether that is
		    // allowed depends on the IPropertyPages implementation.
		    for (Enumeration e = pages.getPropertyPages();
				 e.hasMoreElements(); ) 
		    {
				IPropertyPage page = (IPropertyPage) e.nextElement();
				if (page instanceof DefaultPropertyPage)
					pages.removePropertyPage(page);
		    }
		}

		pages.insertPropertyPage(new WriterPropertyPanel(vmWriter), 0);
    }

}
