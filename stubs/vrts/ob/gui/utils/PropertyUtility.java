package vrts.ob.gui.utils;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;

/**
 * Stand-in for the host console's property helper: the value of a property of an object.
 */
public class PropertyUtility {
    public static Object getPropertyValue(IData data, Property property) {
        return property == null ? null : property.getValue();
    }
}
