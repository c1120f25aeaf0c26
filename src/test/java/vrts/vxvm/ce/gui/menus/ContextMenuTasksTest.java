/*
 * Builds the popup menus that the plug-in's menu factories make for volumes, disks and a disk
 * group of the sample host. Each test picks an item's action by its class and calls the action's
 * working method directly, then checks the operations printed to standard output. Each test makes
 * its own selection vector and popup. Setup opens the data file once and initializes the plug-in
 * over the host container before any factory runs. The rename test opens a real dialog on the
 * Swing event thread, and the disk usage test runs over a copy of the data file with one value
 * changed.
 */
package vrts.vxvm.ce.gui.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.common.ui.frame.VBaseFrame;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.DGRenameAction;
import vrts.vxvm.ce.gui.actions.DiskDetachAction;
import vrts.vxvm.ce.gui.actions.DiskUsageAction;
import vrts.vxvm.ce.gui.actions.VolDeleteAction;
import vrts.vxvm.ce.gui.actions.VolReclaimAboreAction;
import vrts.vxvm.ce.gui.dgtasks.VmRenameDiskGroupDialog;
import vrts.vxvm.ce.gui.disktasks.VmDiskUsageDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Tasks of the volume plug-in's context menus on the sample host: the menu is built as the plug-in
 * builds it for a selection, and the item's action sends its operations to the stand-in server
 * (the confirmation step, a window, is left out).
 */
public class ContextMenuTasksTest {
    /**
     * Container of the sample host; every test looks up its objects here by id.
     */
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        host = system.getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    /**
     * Looks up an object of the shared host by its id string.
     */
    private static IData object(String id) throws Exception {
        return host.getObject(new VxObjID(id));
    }

    /** The action of the popup's item that runs the given kind of action. */
    private static Action item(JPopupMenu popup, Class kind) {
        // Only direct children of the popup are searched, so an item inside a submenu is not
        // found; the reclaim test locates its submenu first for that reason. The first item whose
        // action is an instance of kind wins. If no item matches, the test fails with an
        // AssertionError.
        Component[] items = popup.getComponents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof JMenuItem && kind.isInstance(((JMenuItem) items[i]).getAction())) {
                return ((JMenuItem) items[i]).getAction();
            }
        }
        throw new AssertionError("no " + kind.getName() + " item in the menu");
    }

    /** What the server received while the job ran, one operation a line. */
    private static String dispatched(Runnable job) throws Exception {
        // Standard output is replaced by a UTF-8 buffer with autoflush while job runs, and it is
        // restored in finally even if job throws. The returned text is everything printed in that
        // time.
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            job.run();
        } finally {
            System.setOut(stdout);
        }
        return buf.toString("UTF-8");
    }

    @Test
    public void deleteFromTheVolumeMenuDestroysEachClosedVolume() throws Exception {
        // vol1 and vol3 are selected together, so the menu is built for a two-volume selection.
        final Vector volumes = new Vector();
        volumes.add(VmObjectFactory.createVolume(object("vol1")));
        volumes.add(VmObjectFactory.createVolume(object("vol3")));
        JPopupMenu popup = new JPopupMenu();
        VolumeMenuFactory.addMenuItems(popup, volumes);
        final VolDeleteAction delete = (VolDeleteAction) item(popup, VolDeleteAction.class);
        // The delete item must be enabled for this selection before its method is called.
        assertTrue(delete.isEnabled());

        // deleteVolumes is called directly with the same vector the menu was built for.
        String out = dispatched(new Runnable() {
            public void run() {
                delete.deleteVolumes(volumes);
            }
        });
        // Each volume must get its own dispatch line, naming the volume's id and display name.
        assertTrue(out, out.contains("callDispatch object=vol1 name=Volume1 (E:) "
                + "interface={61678c9a-1dd2-11b2-9623-0800209ead9c} operation=6005"));
        assertTrue(out, out.contains("callDispatch object=vol3 name=Volume3 (G:) "
                + "interface={61678c9a-1dd2-11b2-9623-0800209ead9c} operation=6005"));
        // The word force must appear nowhere in the output.
        assertEquals(out, -1, out.indexOf("force"));
    }

    @Test
    public void detachFromTheDiskMenuSendsOneRequestForAllDisks() throws Exception {
        // disk1 and disk2 are selected together for one detach.
        final Vector disks = new Vector();
        disks.add(VmObjectFactory.createDisk(object("disk1")));
        disks.add(VmObjectFactory.createDisk(object("disk2")));
        JPopupMenu popup = new JPopupMenu();
        DiskMenuFactory.addMenuItems(popup, disks);
        final DiskDetachAction detach = (DiskDetachAction) item(popup, DiskDetachAction.class);
        assertNotNull(detach);

        String out = dispatched(new Runnable() {
            public void run() {
                detach.detachDisks(disks);
            }
        });
        // The trimmed output split on newlines must give exactly one line. Both disks go in a
        // single request addressed to disk1, the first selected, with both ids listed in daids.
        String[] lines = out.trim().split("\n");
        assertEquals(out, 1, lines.length);
        assertEquals("callDispatch object=disk1 name=Harddisk1 interface={61678c9a-1dd2-11b2-9623-0800209ead9c}"
                + " operation=1116 daids=[disk1, disk2]", lines[0].trim());
    }

    @Test
    public void reclaimAbortFromTheVolumeMenuCoversOnlyTheConfirmedVolumes() throws Exception {
        final Vector volumes = new Vector();
        volumes.add(VmObjectFactory.createVolume(object("vol1")));
        volumes.add(VmObjectFactory.createVolume(object("vol3")));
        JPopupMenu popup = new JPopupMenu();
        VolumeMenuFactory.addMenuItems(popup, volumes);
        // The reclaim abort item sits in a submenu, so each JMenu of the popup is scanned for an
        // item whose action is VolReclaimAboreAction. Null items are skipped. If several submenus
        // match, the last one is kept.
        JMenu tp = null;
        for (int i = 0; i < popup.getComponentCount(); i++) {
            if (popup.getComponent(i) instanceof JMenu) {
                JMenu menu = (JMenu) popup.getComponent(i);
                for (int j = 0; j < menu.getItemCount(); j++) {
                    if (menu.getItem(j) != null && menu.getItem(j).getAction() instanceof VolReclaimAboreAction) {
                        tp = menu;
                    }
                }
            }
        }
        assertNotNull("thin provisioning menu", tp);
        // item searches the submenu's own popup, where the action's item is a direct child.
        final VolReclaimAboreAction abort = (VolReclaimAboreAction) item(tp.getPopupMenu(), VolReclaimAboreAction.class);
        // Only vol3, the second selected volume, is passed as confirmed. The request must
        // therefore list vol3 alone, even though the menu was built for both volumes.
        final Vector confirmed = new Vector();
        confirmed.add(volumes.elementAt(1));

        String out = dispatched(new Runnable() {
            public void run() {
                try {
                    abort.doOperation(confirmed);
                } catch (Exception e) {
                    // doOperation declares checked exceptions, which Runnable.run cannot throw, so
                    // they are wrapped unchecked.
                    throw new RuntimeException(e);
                }
            }
        });
        // The request is addressed to the misc object rather than to the volume, and it names the
        // volumes in Objects.
        assertTrue(out, out.contains("callDispatch object=misc name=VxVM interface={61678c9a-1dd2-11b2-9623-0800209ead9c}"
                + " operation=6051 objType=VOLUME reclaimType=1 Objects=[vol3]"));
    }

    @Test
    public void renameDiskGroupOpensAtASizeThatHoldsItsFields() throws Exception {
        final Vector groups = new Vector();
        groups.add(VmObjectFactory.createDiskGroup(object("dg1")));
        final Window[] shown = new Window[1];
        // Menu building, the action and the window search all run on the event thread.
        // invokeAndWait returns only after they finish, so shown[0] is set before the assertions
        // read it.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // A console frame is installed as the parent frame before the action opens its
                // dialog.
                Environment.setParentFrame(new VBaseFrame("console", null, true));
                JPopupMenu popup = new JPopupMenu();
                DiskGroupMenuFactory.addMenuItems(popup, groups);
                item(popup, DGRenameAction.class).actionPerformed(null);
                // The action does not return its dialog, so it is looked for among all windows.
                // The last showing window of that class is kept.
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof VmRenameDiskGroupDialog && windows[i].isShowing()) {
                        shown[0] = windows[i];
                    }
                }
            }
        });
        assertNotNull("the dialog is shown", shown[0]);
        Container content = ((VmRenameDiskGroupDialog) shown[0]).getContentPane();
        // The content pane must be at least its preferred size in both dimensions, and its
        // preferred height must exceed 100 pixels.
        Dimension needed = content.getPreferredSize();
        assertTrue(content.getSize() + " holds " + needed,
                content.getWidth() >= needed.width && content.getHeight() >= needed.height);
        assertTrue(needed.height > 100);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                shown[0].dispose();
            }
        });
    }

    /** OK on the usage window of a disk reserved for manual use, left as it opened, changes nothing. */
    @Test
    public void diskUsageOfAReservedDiskLeftAsItIsSendsNothing() throws Exception {
        // the sample host with its second disk reserved
        String text = new String(Files.readAllBytes(new File("stubs/data/samplehost.txt").toPath()),
                StandardCharsets.UTF_8);
        // Edits the data text: the first "bool reserved = false" after disk2's object line must
        // lie before disk3's object line, so the change touches disk2 only. If it does not, the
        // assertion fails instead of editing another object.
        int disk2 = text.indexOf("object disk2\n");
        int reserved = text.indexOf("bool reserved = false", disk2);
        assertTrue(disk2 >= 0 && reserved > disk2 && reserved < text.indexOf("object disk3\n"));
        // A temporary copy that is deleted when the JVM exits; the shared sample file is left
        // unchanged.
        File data = File.createTempFile("reservedhost", ".txt");
        data.deleteOnExit();
        // Splices true in place of the one matched false value and keeps the rest of the text as
        // it was.
        Files.write(data.toPath(), (text.substring(0, reserved) + "bool reserved = true"
                + text.substring(reserved + "bool reserved = false".length())).getBytes(StandardCharsets.UTF_8));
        // A separate database is opened from the copy, so disk2 here is reserved while the shared
        // host's disk2 is not.
        IData system = (IData) Database.open(data.getPath()).getObjects("VRTS_SystemGroup").elementAt(0);
        final Vector disks = new Vector();
        disks.add(new VmDisk(system.getParentContainer().getObject(new VxObjID("disk2"))));
        final VmDiskUsageDialog[] dialog = new VmDiskUsageDialog[1];
        // Building the dialog may print; that output is captured and overwritten below, so only
        // what setDiskUsageOps prints is checked.
        String out = dispatched(new Runnable() {
            public void run() {
                dialog[0] = new VmDiskUsageDialog(new VBaseFrame(), disks, new DiskUsageAction(disks));
            }
        });
        try {
            out = dispatched(new Runnable() {
                public void run() {
                    // what OK runs
                    dialog[0].setDiskUsageOps();
                }
            });
            // Nothing but whitespace may be printed.
            assertEquals(out, "", out.trim());
        } finally {
            // Disposed in finally so the dialog is closed even when the assertion fails.
            dialog[0].dispose();
        }
    }
}
