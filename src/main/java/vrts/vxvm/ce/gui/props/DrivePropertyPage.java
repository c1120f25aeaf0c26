/*
 * Sets up a drive's property pages. Unless debug mode is on, it removes each DefaultPropertyPage
 * from the host's list, then inserts a DrivePropertyPanel for the drive at index 0 so it comes
 * first.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmDrive;

public class DrivePropertyPage {
    public DrivePropertyPage(VmDrive driveObj, IPropertyPages pages) {
	if (!Environment.getDebug()) {	
	    
	    Enumeration e = pages.getPropertyPages();
	    IPropertyPage page = null;
	    while (e.hasMoreElements()) {
		page = (IPropertyPage) e.nextElement();
		if (page instanceof DefaultPropertyPage) {
		    pages.removePropertyPage(page);
		}
	    }
	}
	
	DrivePropertyPanel panel = new DrivePropertyPanel(driveObj);
	pages.insertPropertyPage(panel, 0);
    }
}
