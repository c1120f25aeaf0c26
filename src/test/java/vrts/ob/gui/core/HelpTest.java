/*
 * Builds a console over the sample host, opens the Rename Volume dialog for vol1 through its
 * action, clicks the dialog's Help button, and checks that the page the help viewer loads has the
 * dialog's title as its HTML title. Setup and the click run in one invokeAndWait call on the event
 * thread. The page is read on the test thread after polling for its URL, and the finally block
 * disposes the viewer window, the dialog and the console on the event thread whatever the outcome.
 */
package vrts.ob.gui.core;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.InputStream;
import java.awt.Window;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.help.viewer.VxHTMLWindow;
import vrts.help.viewer.VxHelpViewer;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRenameVolumeDialog;
import vrts.vxvm.ce.gui.actions.VolRenameAction;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** In the console, a dialog's Help button opens the help viewer on that dialog's own page. */
public class HelpTest {

    /**
     * Depth-first search returning the first component of the type whose button text equals text,
     * or any of the type when text is null; with text given, a match of the type must be an
     * AbstractButton or the cast throws.
     */
    private static Component find(Component c, Class type, String text) {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
            return c;
        }
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            Component found = find(children[i], type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The 60-second timeout bounds the URL polling below, which has no limit of its own.
     */
    @Test(timeout = 60000)
    public void renameVolumeHelpShowsTheRenameVolumePage() throws Exception {
        final Environment env = new Environment(Database.open("stubs/data/samplehost.txt"));
        final Console[] console = new Console[1];
        final Window[] dialog = new Window[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    console[0] = new Console(env); // registers the plug-ins' help sets with the viewer
                    Vector volumes = new Vector();
                    // vol1 is looked up by object ID in the environment's container and wrapped as
                    // a volume object for the action's list.
                    volumes.add(VmObjectFactory.createVolume(env.getContainer().getObject(new VxObjID("vol1"))));
                    new VolRenameAction(volumes).actionPerformed(null); // the volume menu's Rename Volume
                } catch (Exception e) {
                    // Checked exceptions cannot leave run, so they are rethrown unchecked, and
                    // invokeAndWait reports them as an InvocationTargetException.
                    throw new RuntimeException(e);
                }
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    // The last showing VmRenameVolumeDialog in the window list is kept; with none,
                    // the Help lookup yields null and doClick throws.
                    if (windows[i] instanceof VmRenameVolumeDialog && windows[i].isShowing()) {
                        dialog[0] = windows[i];
                    }
                }
                ((AbstractButton) find(dialog[0], AbstractButton.class, "Help")).doClick();
            }
        });
        try {
            // null as the text makes the first VxHTMLWindow in the viewer window's hierarchy
            // match, whatever it shows.
            VxHTMLWindow page = (VxHTMLWindow) find(VxHelpViewer.getInstance().getViewerWindow(), VxHTMLWindow.class, null);
            while (page.getURL() == null) { // the page loads on a thread of its own
                Thread.sleep(100);
            }
            // The whole content at the page's URL is read and decoded as UTF-8 before the stream
            // is closed.
            InputStream in = page.getURL().openStream();
            String html = new String(in.readAllBytes(), "utf-8");
            in.close();
            String title = VxVmCommon.resource.getText("VmRenameVolumeDialog_TITLE");
            // The failure message includes the URL and the full HTML, so a wrong page shows up in
            // the report.
            assertTrue(page.getURL() + ": " + html, html.contains("<title>" + title + "</title>"));
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    VxHelpViewer.getInstance().getViewerWindow().dispose();
                    dialog[0].dispose();
                    console[0].dispose();
                }
            });
        }
    }
}
