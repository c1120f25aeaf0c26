/*
 * Replaces the stock property pages for a schedule: unless the environment is in debug mode, every
 * DefaultPropertyPage is removed from the supplied set, and then a SchedulePropertyPanel is
 * inserted at index 0 so it is shown first.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vxvm.util.objects2.VmSchedule;

public class SchedulePropertyPage {

    public SchedulePropertyPage(VmSchedule schedule, IPropertyPages pages) {
        if (!Environment.getDebug()) {
			Enumeration ppe = pages.getPropertyPages();
			IPropertyPage page = null;
			while (ppe.hasMoreElements()) {
		        page = (IPropertyPage)ppe.nextElement();
		        if (page instanceof DefaultPropertyPage)
		            pages.removePropertyPage(page);
			}
		}
        SchedulePropertyPanel ppanel =
                                      new SchedulePropertyPanel(schedule);

        // Index 0 puts the schedule page ahead of any pages left in the set.
        pages.insertPropertyPage(ppanel, 0);
    }
}
