/*
 * Starts the console through Console.main on the sample host data, as on a command line, then
 * checks the showing Console frames on the event thread. shownHosts reads the host of each showing
 * console from its tree's root, and item fills an object's popup the way the plug-ins do. The
 * @After method resets the static debug flag and disposes every Console frame, so each test starts
 * with no console open. Both tests rely on that, since they take the first shown host.
 */
package vrts.ob.gui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.utils.Actions;
import vrts.ob.gui.views.tree.ObTreeNode;
import vrts.vxvm.ce.gui.actions.NodeConnectAction;
import vrts.vxvm.ce.gui.props.TargetPropertyPanel;

/**
 * The start as the README runs it: the host's debug switch from its command line, and the host's
 * connect action, which opens the server of a cluster node in a second window.
 */
public class ConsoleStartTest {

    /**
     * Environment.debug is static, and the -debug argument leaves it on; resetting it keeps the
     * switch from carrying into the next test.
     */
    @After
    public void close() throws Exception {
        Environment.debug = false;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof Console) {
                        f.dispose();
                    }
                }
            }
        });
    }

    /** The host each showing console window is on: its tree's root object. */
    private static List<IData> shownHosts() throws Exception {
        // Filled on the event thread and returned only after invokeAndWait has finished the loop.
        final List<IData> hosts = new ArrayList<IData>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof Console && f.isShowing()) {
                        // ConsoleTest.all collects components of the given type into the list; the
                        // first JTree found is taken as the console's object tree, and its root
                        // node's data object is the host.
                        JTree tree = (JTree) ConsoleTest.all(f, JTree.class, new ArrayList<Component>()).get(0);
                        hosts.add(((ObTreeNode) tree.getModel().getRoot()).getDataObject());
                    }
                }
            }
        });
        return hosts;
    }

    /** The item of the object's popup, as the plug-ins fill it, that runs the given kind of action. */
    private static JMenuItem item(IData object, Class<?> kind) {
        // Only top-level popup items are checked, not submenus; null when no item's action is of
        // that kind.
        JPopupMenu popup = new JPopupMenu();
        Integrator.getInstance().getClientExtension(object).getMenuHandler(object).updatePopupMenu(object, popup);
        for (Component c : popup.getComponents()) {
            if (c instanceof JMenuItem && kind.isInstance(((JMenuItem) c).getAction())) {
                return (JMenuItem) c;
            }
        }
        return null;
    }

    @Test
    public void theDebugSwitchKeepsTheHostsPageBesideAnISCSITargetsOwn() throws Exception {
        // The data file comes first and the -debug switch after it.
        Console.main(new String[] {"stubs/data/samplehost.txt", "-debug"});
        final IData target = shownHosts().get(0).getParentContainer().getObject(new VxObjID("tgt1"));
        // invokeLater leaves the test thread free to poll for the dialog; if the action opens a
        // modal dialog, it does not return until that dialog closes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Actions.getPropertyAction(target).actionPerformed(null);
            }
        });
        final List<Component> pages = new ArrayList<Component>();
        // Polls up to 50 times, 100 ms apart, about 5 seconds in all, until a showing dialog holds
        // a page; each dialog found is disposed after its pages are collected.
        for (int tries = 0; tries < 50 && pages.isEmpty(); tries++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            ConsoleTest.all(w, DefaultPropertyPage.class, pages);
                            ConsoleTest.all(w, TargetPropertyPanel.class, pages);
                            w.dispose();
                        }
                    }
                }
            });
        }
        // without the switch the target's page takes the host's default page away
        assertTrue(String.valueOf(pages), pages.get(0) instanceof DefaultPropertyPage);
        // Each window's DefaultPropertyPage instances are collected before its TargetPropertyPanel
        // instances, so with one dialog these asserts pass only when both kinds are present.
        assertTrue(String.valueOf(pages), pages.get(pages.size() - 1) instanceof TargetPropertyPanel);
    }

    @Test
    public void connectOnAClusterNodeOpensItsHostInASecondWindow() throws Exception {
        // Without -debug, so the @After reset only matters after the first test.
        Console.main(new String[] {"stubs/data/samplehost.txt"});
        // cnode2 is a cluster node object in the sample data, reached through the first console's
        // host container.
        IData node = shownHosts().get(0).getParentContainer().getObject(new VxObjID("cnode2"));
        final JMenuItem connect = item(node, NodeConnectAction.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // doClick(0) presses the item without the usual pressed delay, and the connect
                // action runs on the event thread.
                connect.doClick(0);
            }
        });
        TreeSet<String> hosts = new TreeSet<String>();
        // Collected into a TreeSet so the order of the windows does not matter: the sorted names
        // must be exactly nodeb and samplehost.
        for (IData host : shownHosts()) {
            hosts.add(host.getProperty("Name").getValue().toString());
        }
        assertEquals("[nodeb, samplehost]", hosts.toString());
    }
}
