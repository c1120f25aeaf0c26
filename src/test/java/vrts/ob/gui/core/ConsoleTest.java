package vrts.ob.gui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.vxvm.ce.VxVmCommon;

/**
 * The console started on the sample host: the volume plug-in names the tree's objects and gives
 * a selected volume its tabs, whose tables show that volume.
 */
public class ConsoleTest {
    private static Console console;

    @BeforeClass
    public static void start() throws Exception {
        final Environment env = new Environment(Database.open("stubs/data/samplehost.txt"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                console = new Console(env);
            }
        });
    }

    @AfterClass
    public static void close() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                console.dispose();
            }
        });
    }

    private static List all(Component c, Class type, List found) {
        if (type.isInstance(c)) {
            found.add(c);
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                all(children[i], type, found);
            }
        }
        return found;
    }

    /** Selects the tree node the plug-in names so, and answers the first column of the named tab's table. */
    private static String[] select(final String node, final String tab) throws Exception {
        final List names = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JTree tree = (JTree) all(console.getContentPane(), JTree.class, new ArrayList()).get(0);
                Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
                while (nodes.hasMoreElements()) {
                    DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodes.nextElement();
                    if (n.toString().equals(node)) {
                        tree.setSelectionPath(new TreePath(n.getPath()));
                        break;
                    }
                }
                JTabbedPane tabs = (JTabbedPane) all(console.getContentPane(), JTabbedPane.class, new ArrayList()).get(0);
                int index = tabs.indexOfTab(tab);
                assertTrue(tab + " tab of " + node, index >= 0);
                tabs.setSelectedIndex(index);
                JTable table = (JTable) all(tabs.getComponentAt(index), JTable.class, new ArrayList()).get(0);
                for (int i = 0; i < table.getRowCount(); i++) {
                    names.add(String.valueOf(table.getValueAt(i, 0)));
                }
            }
        });
        return (String[]) names.toArray(new String[0]);
    }

    @Test
    public void aSelectedVolumeShowsThePluginsTabsForThatVolume() throws Exception {
        String subdisks = VxVmCommon.resource.getText("Tab_SUBDISKS");
        assertEquals("Disk1-01", String.join(",", select("Volume1 (E:)", subdisks)));
        // the plug-in keeps its tabs from one volume to the next: they show the volume now selected
        assertEquals("Disk1-02,Disk2-01", String.join(",", select("Volume2 (F:)", subdisks)));
        assertEquals("Harddisk1,Harddisk2",
                String.join(",", select("Volume2 (F:)", VxVmCommon.resource.getText("Tab_DISKS"))));
    }
}
