/*
 * Rebuilds an object's property dialog: outside debug mode it removes every DefaultPropertyPage,
 * then sets the apply-button flags and inserts an EVPropertyPanel for the data as the first page.
 */
package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;

public class EVPropertyPage {
    public EVPropertyPage(IData dc, IPropertyPages pp) {
        if (!Environment.getDebug()) {
            Enumeration pcs = pp.getPropertyPages();
            IPropertyPage fredpp = null;
            while (pcs.hasMoreElements()) {
                fredpp = (IPropertyPage) pcs.nextElement();
                if (fredpp instanceof DefaultPropertyPage) pp.removePropertyPage(fredpp);
            }
        }
        pp.setApplyButtonFlags(0x1);
        EVPropertyPanel fooProps = new EVPropertyPanel(dc);
        // Index 0 places the panel ahead of any pages left in the dialog.
        pp.insertPropertyPage(fooProps, 0);
    }
}
