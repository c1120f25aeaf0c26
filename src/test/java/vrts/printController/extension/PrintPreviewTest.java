/*
 * Opens the host console on the sample data on the event thread and finds the Print Preview action
 * in its File menu. The first test selects Volumes and builds a PrintPreviewDialog for the
 * action's printable. It checks the table spans several pages and the page label is right, then
 * paints the first page into an image and counts lines of text by scanning pixel rows. The second
 * test brings Details to the front with nothing selected and checks the printable's title. Errors
 * thrown on the event thread are collected and rethrown on the test thread, and windows are
 * disposed at the end.
 */
package vrts.printController.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import vrts.advancedPrint.table.TableSelectionPrinter;
import vrts.ob.ci.dom.Database;
import vrts.ob.gui.core.Console;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.frame.IFrame;
import vrts.obguiPrint.extension.IPrintable;

/**
 * Job: Print Preview of the File menu, as the print plug-in adds it in the console on the sample
 * host, for the table of the host's volumes: the preview lays the table onto pages and draws them.
 */
public class PrintPreviewTest {

    /**
     * The 60 second timeout fails the test rather than letting a stuck event thread hang the run.
     */
    @Test(timeout = 60000)
    public void previewOfTheVolumesTableDrawsItsPages() throws Exception {
        final Environment env = new Environment(Database.open("stubs/data/samplehost.txt"));
        // One-element arrays carry the console and dialog out of the Runnable so the finally block
        // can dispose them.
        final JFrame[] console = new JFrame[1];
        final PrintPreviewDialog[] preview = new PrintPreviewDialog[1];
        final List errors = new ArrayList();
        // All Swing work runs on the event dispatch thread; invokeAndWait blocks until it is done.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Throwable is caught so assertion errors raised here reach the test thread as
                // they are, instead of wrapped by invokeAndWait.
                try {
                    // the host console (its constructor is the host's own, not public)
                    Constructor c = Console.class.getDeclaredConstructor(Environment.class);
                    // The constructor is not public, so reflection must make it accessible before
                    // newInstance.
                    c.setAccessible(true);
                    console[0] = (JFrame) c.newInstance(env);
                    console[0].setVisible(true);
                    // Selecting the Volumes node first brings the volumes table to the front,
                    // which the enabled check below depends on.
                    select(console[0], "Volumes");

                    PrintPreviewAction action = (PrintPreviewAction) fileMenuAction(console[0], PrintPreviewAction.class);
                    assertTrue("Print Preview is enabled for the volumes table", action.isEnabled());
                    // what the action shows (modal): the preview of the manager's printable
                    IPrintable printable = action.mActionMgr.getPrintable();
                    assertNotNull(printable);
                    // The dialog is built directly instead of performing the action, whose modal
                    // show would block this invokeAndWait.
                    preview[0] = new PrintPreviewDialog(console[0], printable);
                } catch (Throwable t) {
                    errors.add(t);
                }
            }
        });
        try {
            if (!errors.isEmpty()) {
                // The first collected error is rethrown, with itself as the cause, to keep its
                // stack trace.
                throw new AssertionError(errors.get(0).toString(), (Throwable) errors.get(0));
            }
            PrintPreviewDialog dialog = preview[0];
            // the 13 columns of the volumes are wider than a page: they go on several pages
            int pages = dialog.mDoc.getNumberOfPages();
            assertTrue("pages: " + pages, pages > 1);
            // Only the {0} placeholder of the resource pattern is filled, with the page count; the
            // label must match the result exactly.
            assertEquals(PrintControllerResource.getString("msgfmt.preview.pageOf").replace("{0}", String.valueOf(pages)),
                    dialog.mPageOfLabel.getText());

            // the canvas draws the first page: the title, the column header, a line for each of the
            // nine volumes and the footer, lines of text apart from one another
            PrintPreviewCanvas canvas = dialog.mCanvas;
            // The canvas is never shown, so it is given its preferred size before painting into an
            // image of that size.
            canvas.setSize(canvas.getPreferredSize());
            BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
            canvas.paint(image.getGraphics());
            int lines = 0;
            int gap = 2;
            for (int y = 0; y < image.getHeight(); y++) {
                int dark = 0;
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    // A pixel is dark when the mean of its red, green and blue is below 128: black
                    // averages 0 and white 255.
                    if (((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3 < 128) {
                        dark++;
                    }
                }
                // text, not the paper's edge or the border drawn across the page
                boolean text = dark > 10 && dark < image.getWidth() / 2;
                // gap starts at 2, so text on the very first row counts. After that, a line counts
                // only after at least two non-text rows.
                if (text && gap >= 2) {
                    lines++;
                }
                // Rows text, text, blank, text count one line, because the gap was 1. Rows text,
                // blank, blank, text count two.
                gap = text ? 0 : gap + 1;
            }
            // Twelve lines: the title, the column header, nine volume rows and the footer.
            assertEquals("lines of text on the page", 12, lines);
        } finally {
            // Disposal runs on the event thread in finally, skipping any window that was never
            // created.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    if (preview[0] != null) {
                        preview[0].dispose();
                    }
                    if (console[0] != null) {
                        console[0].dispose();
                    }
                }
            });
        }
    }

    @Test(timeout = 60000)
    public void aTableWithNoSelectionIsTitledWithItsView() throws Exception {
        final Environment env = new Environment(Database.open("stubs/data/samplehost.txt"));
        final JFrame[] console = new JFrame[1];
        final Object[] title = new Object[1];
        final List errors = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    Constructor c = Console.class.getDeclaredConstructor(Environment.class);
                    c.setAccessible(true);
                    console[0] = (JFrame) c.newInstance(env);
                    console[0].setVisible(true);
                    // the host's Details table in front, nothing selected in the window
                    JTabbedPane views = (JTabbedPane) all(console[0].getContentPane(), JTabbedPane.class).get(0);
                    views.setSelectedIndex(views.indexOfTab("Details"));
                    ((IFrame) console[0]).getSelectionContext().setContext(null);
                    PrintPreviewAction action = (PrintPreviewAction) fileMenuAction(console[0], PrintPreviewAction.class);
                    // The printable must be a TableSelectionPrinter here, or the cast fails and
                    // the error is collected.
                    title[0] = ((TableSelectionPrinter) action.mActionMgr.getPrintable()).getTitle();
                } catch (Throwable t) {
                    errors.add(t);
                } finally {
                    if (console[0] != null) {
                        // This test needs nothing after the title is read, so the console is
                        // disposed on the event thread right away.
                        console[0].dispose();
                    }
                }
            }
        });
        if (!errors.isEmpty()) {
            throw new AssertionError(errors.get(0).toString(), (Throwable) errors.get(0));
        }
        assertEquals("Details", title[0]);
    }

    /** Selects the tree node named so: the console shows its views, the first one in front. */
    private static void select(JFrame console, String node) {
        // The first JTree found under the content pane is taken as the console's object tree.
        JTree tree = (JTree) all(console.getContentPane(), JTree.class).get(0);
        // Preorder walk from the root. The first node whose text equals the name is selected; if
        // none matches, nothing is selected and nothing is reported.
        Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) nodes.nextElement();
            if (n.toString().equals(node)) {
                tree.setSelectionPath(new TreePath(n.getPath()));
                break;
            }
        }
    }

    private static Object fileMenuAction(JFrame console, Class kind) {
        // The File menu is taken to be the first menu of the bar.
        JMenu file = console.getJMenuBar().getMenu(0);
        for (int i = 0; i < file.getItemCount(); i++) {
            JMenuItem item = file.getItem(i);
            // getItem gives null for separators and other entries that are not menu items, so they
            // are skipped.
            if (item != null && kind.isInstance(item.getAction())) {
                return item.getAction();
            }
        }
        // Fails with the class name if no File menu item carries an action of that kind.
        throw new AssertionError("no " + kind.getName() + " in the File menu");
    }

    private static List all(Component c, Class type) {
        List found = new ArrayList();
        // The component itself is included, and results follow depth-first preorder, so index 0 is
        // the outermost match.
        if (type.isInstance(c)) {
            found.add(c);
        }
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++) {
                found.addAll(all(children[i], type));
            }
        }
        return found;
    }
}
