package vrts.ob.gui.core.event;

import java.awt.Component;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.INavigationView;
import vrts.ob.gui.isis.ISISNavigationalView;
import vrts.ob.gui.utils.ObjectUtility;

/**
 * Stand-in for the host console's event helper: tells the host of changes a plug-in made. A
 * changed list of children refills the object's nodes in the navigation tree; an object
 * selected in a plug-in's component becomes the host's selected object.
 */
public class EventHelper {
    public static void updateForChildChange(IData data) {
        INavigationView view = Environment.getCurrentSkinObject().getNavigationalView();
        if (view instanceof ISISNavigationalView) {
            ((ISISNavigationalView) view).reloadChildren(data);
        }
    }

    public static void updateComponents(Component source, IData data, int selectionType) {
        ObjectUtility.setSelectedObject(data);
    }
}
