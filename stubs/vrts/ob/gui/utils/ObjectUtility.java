package vrts.ob.gui.utils;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's selection: the object last selected in the host's
 * navigation tree or in a view.
 */
public class ObjectUtility {
    private static IData selectedObject;

    public static IData getSelectedObject() {
        return selectedObject;
    }

    public static void setSelectedObject(IData data) {
        selectedObject = data;
    }
}
