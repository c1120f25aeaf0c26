/*
 * Asks the plug-in to add its tabs for an object to a view store seeded with a table view, and
 * takes the content panel whose table view is the alert view. The test builds the tab for disk1
 * first, then for the enclosures folder. It fires a view-shown event for the second tab and reads
 * the header's label texts, which must name Enclosures and not Harddisk1. Setup opens the sample
 * host and initializes the plug-in over the whole database once.
 */
package vrts.vxvm.ce.gui.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.isis.ISISTableView;
import vrts.vxvm.ce.VxVmEntryPoint;

/**
 * The header panel above a tab of the sample host, as the console shows the tab: it names the
 * object selected now, not one selected before.
 */
public class TabHeaderTest {
    /**
     * The sample host's database, used both to initialize the plug-in and to look up objects.
     */
    private static Database db;
    /**
     * Plug-in instance shared by both tab builds, so the second build follows the first on the
     * same instance.
     */
    private static VxVmEntryPoint plugin;

    @BeforeClass
    public static void open() throws Exception {
        db = Database.open("stubs/data/samplehost.txt");
        plugin = new VxVmEntryPoint();
        plugin.init(new Environment(db));
    }

    /** The Alerts tab the plug-in puts in the console's view store for the object. */
    private static ContentPanel alertsTabFor(String id) throws Exception {
        IData object = db.getObject(new VxObjID(id));
        final Vector store = new Vector();
        // The store starts with the host's table view before the plug-in adds its own tabs.
        store.addElement(new ISISTableView(object));
        plugin.updateViews(object, new IViewStore() {
            // Enumerates a clone, so views added or removed while the enumeration is walked do not
            // disturb it.
            public Enumeration getViews() { return ((Vector) store.clone()).elements(); }
            public void add(IView view) { store.addElement(view); }
            public void remove(IView view) { store.removeElement(view); }
        });
        // Takes the first ContentPanel whose table view is a VmAlertView; if there is none, the
        // test fails.
        for (int i = 0; i < store.size(); i++) {
            if (store.elementAt(i) instanceof ContentPanel
                    && ((ContentPanel) store.elementAt(i)).getTableView() instanceof VmAlertView) {
                return (ContentPanel) store.elementAt(i);
            }
        }
        throw new AssertionError("no Alerts tab for " + id);
    }

    private static String texts(Component c) {
        // Joins label texts depth first, each followed by " | ".
        String s = c instanceof JLabel ? ((JLabel) c).getText() + " | " : "";
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            s += texts(children[i]);
        }
        return s;
    }

    @Test
    public void theEnclosuresFolderAlertsTabNamesTheFolderNotTheDiskShownBefore() throws Exception {
        // The disk1 tab is built and dropped first, so a disk has been selected before the folder.
        alertsTabFor("disk1");
        ContentPanel tab = alertsTabFor("group-enclosures");
        // The header is read after the view-shown event, which is the point at which the console
        // shows the tab.
        EventInfrastructure.getEventInfrastructure().fireViewShown(tab);
        String header = texts(tab.getInfoPanel());
        assertTrue(header, header.contains("Enclosures"));
        assertFalse(header, header.contains("Harddisk1"));
    }
}
