/*
 * Starts one console over the sample host's database on the event thread before all tests and
 * disposes it after, so every test shares that console and whatever tree selection and preferences
 * the previous test left. The helper all walks the component hierarchy depth-first, and the other
 * helpers use it to find the tree, tabbed pane, tables, menu items, check boxes and buttons.
 * select and table drive the tree and tabs inside invokeAndWait. click posts with invokeLater and
 * shown polls the window list, because a menu item or Run button may open a modal dialog that
 * holds the event thread. The tests read table cells, the popup menu path, stored preference
 * values and the windows the task assistant opens.
 */
package vrts.ob.gui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.common.assistant.TaskAssistant;
import vrts.ob.gui.utils.I18NUtility;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.assistant.ObjectSelectionDialog;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;

/**
 * The console started on the sample host: the volume plug-in names the tree's objects and gives
 * a selected volume its tabs, whose tables show that volume; a right-clicked row gives its object's popup menu.
 */
public class ConsoleTest {
    /**
     * Built in start and disposed in close; select and click read it, and every Swing call on it
     * runs inside invokeAndWait or invokeLater.
     */
    private static Console console;

    @BeforeClass
    public static void start() throws Exception {
        // The database is opened on the test thread; only the Console construction is handed to
        // the event thread.
        final Environment env = new Environment(Database.open("stubs/data/samplehost.txt"));
        // invokeAndWait returns only after run finishes, so console is assigned before any test
        // runs; a constructor exception reaches setup as an InvocationTargetException and fails
        // the class.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                console = new Console(env);
            }
        });
    }

    @AfterClass
    public static void close() throws Exception {
        // Disposal runs on the event thread and also releases the window the popup test made
        // visible.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                console.dispose();
            }
        });
    }

    /** Adds to found the components of that type in c, c too; the start's test finds its windows' parts so. */
    static List all(Component c, Class type, List found) {
        // The root itself counts, and the walk is parent before children, so callers taking get(0)
        // get the first match in preorder, e.g. the outermost JTabbedPane.
        if (type.isInstance(c)) {
            found.add(c);
        }
        // A JMenu's items sit in its popup menu, not among its own children, which is why click
        // starts from each menu's getPopupMenu.
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                all(children[i], type, found);
            }
        }
        // Returns the list it was given, so a caller can pass one list to gather matches from
        // several roots, as click does across menus.
        return found;
    }

    /** Selects the tree node the plug-in names so and its named tab, and answers the tab's table. */
    private static JTable table(final String node, final String tab) throws Exception {
        // A one-element array carries the table out of the anonymous Runnable, which can only
        // capture final locals.
        final JTable[] table = new JTable[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JTabbedPane tabs = select(node);
                // indexOfTab gives -1 when no tab has that title; the assertion turns that into a
                // failure naming tab and node instead of an index error from getComponentAt.
                int index = tabs.indexOfTab(tab);
                assertTrue(tab + " tab of " + node, index >= 0);
                tabs.setSelectedIndex(index);
                // The first JTable in preorder under the tab's component is taken; a tab without
                // one makes get(0) throw, reported to the caller through invokeAndWait.
                table[0] = (JTable) all(tabs.getComponentAt(index), JTable.class, new ArrayList()).get(0);
            }
        });
        return table[0];
    }

    /** The first column of the named tab's table of the tree node. */
    private static String[] select(String node, String tab) throws Exception {
        JTable table = table(node, tab);
        String[] names = new String[table.getRowCount()];
        for (int i = 0; i < names.length; i++) {
            // String.valueOf turns a null cell into "null" instead of throwing; with zero rows the
            // array is empty and String.join gives "", as the Volumes alerts check expects.
            names[i] = String.valueOf(table.getValueAt(i, 0));
        }
        return names;
    }

    /** Selects the tree node the plug-in names so, and answers the views' tabs. */
    private static JTabbedPane select(String node) {
        JTree tree = (JTree) all(console.getContentPane(), JTree.class, new ArrayList()).get(0);
        // Walks the whole tree model in preorder and matches each node's toString against the
        // display text, e.g. "Volume1 (E:)"; the root must be a DefaultMutableTreeNode or the cast
        // fails.
        Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodes.nextElement();
            // The first match wins; when nothing matches, the selection is left as it was and the
            // returned tabs still belong to the previously selected object.
            if (n.toString().equals(node)) {
                tree.setSelectionPath(new TreePath(n.getPath()));
                break;
            }
        }
        // The tabbed pane is looked up after the selection, so it is whichever JTabbedPane comes
        // first in preorder once the new node's views are in place.
        return (JTabbedPane) all(console.getContentPane(), JTabbedPane.class, new ArrayList()).get(0);
    }

    @Test
    public void aSelectedVolumeShowsThePluginsTabsForThatVolume() throws Exception {
        // Tab titles come from the plug-in's resources, so the checks hold for whatever text those
        // resources give.
        String subdisks = VxVmCommon.resource.getText("Tab_SUBDISKS");
        // Volume1 has one subdisk, so the joined first column is just "Disk1-01"; Volume2 then
        // gives two rows joined by a comma.
        assertEquals("Disk1-01", String.join(",", select("Volume1 (E:)", subdisks)));
        // the plug-in keeps its tabs from one volume to the next: they show the volume now selected
        assertEquals("Disk1-02,Disk2-01", String.join(",", select("Volume2 (F:)", subdisks)));
        assertEquals("Harddisk1,Harddisk2",
                String.join(",", select("Volume2 (F:)", VxVmCommon.resource.getText("Tab_DISKS"))));
    }

    @Test
    public void theAlertsTabsListTheAlertsUnderTheObjectSelectedNow() throws Exception {
        // Volumes has no alerts, so zero rows join to ""; the single alert on Harddisk1 appears on
        // the disk, on its parent Disks and on the root samplehost.
        String alerts = VxVmCommon.resource.getText("Tab_Alerts");
        assertEquals("", String.join(",", select("Volumes", alerts)));
        assertEquals("Alert on Harddisk1", String.join(",", select("Harddisk1", alerts)));
        assertEquals("Alert on Harddisk1", String.join(",", select("Disks", alerts)));
        assertEquals("Alert on Harddisk1", String.join(",", select("samplehost", alerts)));
    }

    @Test
    public void aRightClickedRowSelectsItsObjectAndGivesItsPopupMenu() throws Exception {
        // The mirrors tab of Volume3 is selected through the tree first; the press below lands in
        // row 1, column 1 of its table.
        final JTable table = table("Volume3 (G:)", VxVmCommon.resource.getText("Tab_MIRRORS"));
        final List items = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Showing the window in the same event-thread call as the press makes sure the
                // window is visible before the event is dispatched.
                console.setVisible(true); // a popup opens on a shown window
                // A point 5 pixels inside the cell at row 1, column 1 lies within row 1, so the
                // table's mouse handling selects that row before the popup is built.
                Rectangle cell = table.getCellRect(1, 1, true);
                // A MOUSE_PRESSED with popupTrigger true and BUTTON3 is a right press;
                // dispatchEvent delivers it to the table's listeners synchronously on this thread.
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                        cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
                // The popup the press opened is the first element of the default
                // MenuSelectionManager's path, and its sub-elements are the items; an empty path
                // leaves items empty, so the final assertion fails and prints [].
                MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
                MenuElement[] shown = path.length == 0 ? new MenuElement[0] : path[0].getSubElements();
                for (int i = 0; i < shown.length; i++) {
                    items.add(((JMenuItem) shown[i]).getText());
                }
                // Clearing the path closes the popup so it does not stay open into later tests.
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }
        });
        // The row header, indexed by the selected view row, gives the row's IData; a selected row
        // of -1 would make elementAt throw, so this also checks that the right press selected a
        // row.
        IData plex = (IData) ((ObTableModel) table.getModel()).getRowHeader().elementAt(table.getSelectedRow());
        // Row 1 of Volume3's mirrors must be the plex the Integrator names Volume3-02.
        assertEquals("Volume3-02", Integrator.getInstance().getDisplayName(plex));
        assertTrue(String.valueOf(items), items.contains(VxVmCommon.resource.getText("RENAME_PLEX_ID")));
    }

    /** Clicks the item of the console's menu bar; later, since the window it opens may be modal. */
    private static void click(final String item) {
        // An exception in here is not reported to the test thread: a missing item only means no
        // window opens, and shown then fails once it runs out of tries.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                List items = new ArrayList();
                // Items from every menu go into one list, gathered from each menu's popup menu.
                for (int i = 0; i < console.getJMenuBar().getMenuCount(); i++) {
                    all(console.getJMenuBar().getMenu(i).getPopupMenu(), JMenuItem.class, items);
                }
                for (int i = 0; i < items.size(); i++) {
                    // Every item whose text equals the argument exactly is clicked, not just the
                    // first, so "Preferences..." must include its dots.
                    if (item.equals(((JMenuItem) items.get(i)).getText())) {
                        ((JMenuItem) items.get(i)).doClick();
                    }
                }
            }
        });
    }

    /**
     * Polls Window.getWindows up to 100 times, 100 ms apart (about ten seconds), from the test
     * thread, and returns the first showing window of the type. A matching window that was already
     * showing is returned as well.
     */
    private static Window shown(Class type) throws Exception {
        for (int tries = 0; tries < 100; tries++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (type.isInstance(windows[i]) && windows[i].isShowing()) {
                    return windows[i];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getName() + " shown");
    }

    /**
     * Searches the window's whole hierarchy for a JButton with exactly this text, taking the first
     * in preorder; if none matches, the test fails.
     */
    private static JButton button(Window window, String text) {
        List buttons = all(window, JButton.class, new ArrayList());
        for (int i = 0; i < buttons.size(); i++) {
            if (text.equals(((JButton) buttons.get(i)).getText())) {
                return (JButton) buttons.get(i);
            }
        }
        throw new AssertionError("no " + text + " button");
    }

    /** Opens Preferences, clicks the page's box of that text and presses OK; answers whether it was on. */
    private static boolean toggle(final String text) throws Exception {
        // click posts the menu action and returns at once; shown then waits for a showing JDialog,
        // which is the Preferences window it opens.
        click("Preferences...");
        final Window dialog = shown(JDialog.class);
        // was carries the box's state from the event thread back to the caller.
        final boolean[] was = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List boxes = all(dialog, JCheckBox.class, new ArrayList());
                for (int i = 0; i < boxes.size(); i++) {
                    JCheckBox box = (JCheckBox) boxes.get(i);
                    // Every box with this exact text is read and clicked; if none matches, was
                    // stays false and OK closes the dialog with nothing changed.
                    if (box.getText().equals(text)) {
                        was[0] = box.isSelected();
                        box.doClick();
                    }
                }
                // OK is pressed in the same event-thread call, after the box click, so the dialog
                // closes with the changed box before the vup values are read.
                button(dialog, I18NUtility.getOKString()).doClick();
            }
        });
        // Returns the state from before the click, so true means the box was on and is now off.
        return was[0];
    }

    @Test
    public void aChoiceOnThePluginsPreferencePageIsKeptAndUsed() throws Exception {
        final String diskView = VxVmCommon.resource.getText("Tab_DISKVIEW");
        String diskViewTab = VxVmCommon.resource.getText("VmGeneralPreferencePage_DISK_VIEW_TAB");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Disks starts with a disk view tab. Selecting Volumes afterwards makes the later
                // Disks selection a fresh one.
                assertTrue(select("Disks").indexOfTab(diskView) >= 0);
                select("Volumes");
            }
        });
        // The box was on, so this toggle turns it off and the choice is stored as Boolean.FALSE
        // under showDiskViewInTab in VxVmCommon.vup.
        assertTrue(toggle(diskViewTab));
        assertEquals(Boolean.FALSE, VxVmCommon.vup.get("showDiskViewInTab"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the plug-in gives the next selection no disk view
                assertEquals(-1, select("Disks").indexOfTab(diskView));
            }
        });
        // the page shows the choice kept; turned back on for the other tests
        assertFalse(toggle(diskViewTab));
        // The second toggle found the box off and turned it on, so the stored value is TRUE again.
        assertEquals(Boolean.TRUE, VxVmCommon.vup.get("showDiskViewInTab"));
        // the dialogs read the page's choices (the file system plug-in starts on this host too)
        String infoPanel = VxVmCommon.resource.getText("VmGeneralPreferencePage_DLG_INFOPANEL");
        String modal = VxVmCommon.resource.getText("VmGeneralPreferencePage_TASK_DIALOGS_MODAL");
        // The info panel box starts on, so one toggle turns it off. The modal box's starting state
        // is not assumed: wasModal records it, and the stored taskDialogsModal must be its
        // opposite.
        assertTrue(toggle(infoPanel));
        boolean wasModal = toggle(modal);
        assertEquals(Boolean.FALSE, VGuiGlobals.vup.get("showDialogInfoPanel"));
        assertEquals(Boolean.valueOf(!wasModal), VGuiGlobals.vup.get("taskDialogsModal"));
        // Toggling both boxes once more puts them back in their starting states for the tests that
        // share this console.
        toggle(infoPanel);
        toggle(modal);
    }

    @Test
    public void theTaskAssistantRunsNewVolumeIntoTheCreateVolumeWizard() throws Exception {
        // The menu item text is written out literally here, not taken from resources.
        click("Task Assistant");
        final Window assistant = shown(TaskAssistant.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The first JList in the assistant holds the task titles; they are compared with
                // getString, not getText.
                JList tasks = (JList) all(assistant, JList.class, new ArrayList()).get(0);
                List titles = new ArrayList();
                for (int i = 0; i < tasks.getModel().getSize(); i++) {
                    titles.add(tasks.getModel().getElementAt(i));
                }
                assertTrue(titles.toString(), titles.contains(VxVmCommon.resource.getString("TX_TASK_TITLE_DELETE_VOL")));
                tasks.setSelectedIndex(titles.indexOf(VxVmCommon.resource.getString("TX_TASK_TITLE_CREATE_VOL")));
            }
        });
        // Run goes through invokeLater because the selection dialog it leads to may be modal and
        // would keep an invokeAndWait from returning.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button(assistant, "Run").doClick();
            }
        });
        // the plug-in asks for the disk group first
        final Window choose = shown(ObjectSelectionDialog.class);
        // Row 0 of the dialog's first list, the first object offered, is chosen.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JList) all(choose, JList.class, new ArrayList()).get(0)).setSelectedIndex(0);
            }
        });
        // The first JButton in the dialog's preorder is clicked, posted later because the wizard
        // it opens may be modal.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((JButton) all(choose, JButton.class, new ArrayList()).get(0)).doClick();
            }
        });
        // Reaching a showing CreateVolumeWizard is the pass condition; otherwise shown throws
        // after about ten seconds.
        final Window wizard = shown(CreateVolumeWizard.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Both windows are disposed on the event thread so they do not stay open during
                // later tests.
                wizard.dispose();
                assistant.dispose();
            }
        });
    }
}
