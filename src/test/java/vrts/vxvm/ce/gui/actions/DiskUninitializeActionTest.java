/*
 * Runs the uninitialize action on disk14 of the Solaris host and checks that answering Yes puts
 * that disk's dispatch, with operation 1006, into the captured standard output. A Swing timer
 * polls every 100 ms for a showing dialog with a Yes button and clicks it. Because the timer runs
 * on the event thread, it keeps firing while the action's modal dialog waits inside invokeAndWait.
 * The output stream and the timer are restored in a finally block.
 */
package vrts.vxvm.ce.gui.actions;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Uninitializing one disk of the Solaris host (opens a window): Yes on the confirmation sends the
 * disk's remove.
 */
public class DiskUninitializeActionTest {

    @Test
    public void aDiskConfirmedIsRemoved() throws Exception {
        Database db = Database.open("stubs/data/solhost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        Environment.setParentFrame(new VBaseFrame());
        VmDisk disk = new VmDisk(system.getParentContainer().getObject(new VxObjID("disk14")));
        final DiskUninitializeAction action = new DiskUninitializeAction(disk);
        // Yes on the confirmation once it shows
        final Timer yes = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    // Only showing dialogs are searched, so a confirmation that has already closed
                    // is not clicked again.
                    JButton button = windows[i] instanceof JDialog && windows[i].isShowing()
                            ? button((Container) windows[i], "Yes") : null;
                    if (button != null) {
                        button.doClick();
                    }
                }
            }
        });
        yes.start();
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // Autoflush in UTF-8, read back with the same encoding once the action returns.
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    action.actionPerformed(null);
                }
            });
        } finally {
            System.setOut(stdout);
            yes.stop();
        }
        String out = buf.toString("UTF-8");
        // Both parts must be present. The trailing space after disk14 stops a longer name such as
        // disk140 from matching, and the whole output serves as the failure message.
        assertTrue(out, out.contains("callDispatch object=disk14 ") && out.contains(" operation=1006"));
    }

    /** The button of the given text under the container, depth first. */
    private static JButton button(Container parent, String text) {
        // Each child is matched before its descendants are searched; null comes back when no
        // button has the text.
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JButton && text.equals(((JButton) children[i]).getText())) {
                return (JButton) children[i];
            }
            if (children[i] instanceof Container) {
                JButton found = button((Container) children[i], text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
