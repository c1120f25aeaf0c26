package vrts.ob.gui.extension;

import java.util.Enumeration;

import vrts.ob.gui.widgets.property.IPropertyPage;

/**
 * Stand-in for the host console's property sheet: the pages shown for an object, which plug-ins
 * add to and remove from, and the flags of its Apply and Cancel buttons.
 */
public interface IPropertyPages {
    Enumeration getPropertyPages();

    void insertPropertyPage(IPropertyPage page, int index);

    void removePropertyPage(IPropertyPage page);

    void setApplyButtonFlags(int flags);

    void setCancelButtonFlags(int flags);
}
