package vrts.controlPanel.extension;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.IViewStore;

/**
 * Job: the control panel of the sample host shows its configlets as icons in its own view, and
 * keeps them out of the tree.
 */
public class ControlPanelExtensionTest {

    @Test
    public void configletsAreIconsOfTheViewAndNotChildrenInTheTree() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData controlPanel = db.getObject(new VxObjID("group-controlpanel"));
        final Vector views = new Vector();

        // The store writes straight into the local vector, so the views the extension adds or
        // removes can be counted after the call.
        new ControlPanelExtension().updateViews(controlPanel, new IViewStore() {
            public Enumeration getViews() {
                // Hands out a copy, so an extension that adds or removes views while walking the
                // enumeration does not change what it walks.
                return ((Vector) views.clone()).elements();
            }

            public void add(IView view) {
                views.add(view);
            }

            public void remove(IView view) {
                views.remove(view);
            }
        });
        assertEquals(1, views.size());
        // the rule manager's and the volume plug-in's eight configlets
        assertEquals(9, ((IView) views.elementAt(0)).getViewComponent().getComponentCount());
        assertEquals(JLabel.class, ((IView) views.elementAt(0)).getViewComponent().getComponent(0).getClass());

        // The tree's child list starts with one configlet, and the extension must take it out,
        // leaving the vector empty.
        Vector children = new Vector(Collections.singletonList(new VxObjID("configlet-rules")));
        new ControlPanelExtension().updateChildVector(controlPanel, children);
        assertEquals(0, children.size());
    }
}
