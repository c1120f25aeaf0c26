/*
 * Runs the disk reserve action on two disks of the sample host, the first wrapped so that each of
 * its callDispatch calls throws an error with a response. It checks that the refusal is reported,
 * that the second disk is still dispatched, and that the menu check box ends unchecked. A
 * background thread clicks Yes in any showing dialog that has that button, and counts and closes
 * every other dialog. Standard output is captured so the test can look for the second disk's
 * dispatch. The original output stream and the closer thread are restored in a finally block.
 */
package vrts.vxvm.ce.gui.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Reserving two disks of the sample host (opens windows): the server refuses the first; the
 * refusal is reported, the second disk is still reserved, and the check box shows the disks'
 * previous state.
 */
public class DiskReserveActionTest {

    @Test
    public void aRefusedDiskNeitherStopsTheOthersNorShowsAsReserved() throws Exception {
        IData system = (IData) Database.open("stubs/data/samplehost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        IContainer host = system.getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
        Environment.setParentFrame(new VBaseFrame());
        Vector disks = new Vector();
        // Only disk1 refuses and disk2 is the real object, so the later output check tells whether
        // the action went on past the failure.
        disks.add(new VmDisk(refusing(host.getObject(new VxObjID("disk1")))));
        disks.add(new VmDisk(host.getObject(new VxObjID("disk2"))));
        // the menu's check box, as the click left it
        final JCheckBoxMenuItem reserve = new JCheckBoxMenuItem("Reserve", true);
        final DiskReserveAction action = new DiskReserveAction(disks, reserve);
        // Yes on each confirmation, and each other dialog (the report) counted and closed
        final int[] reported = new int[1];
        Thread closer = new Thread() {
            public void run() {
                while (!isInterrupted()) {
                    Window[] ws = Window.getWindows();
                    for (int i = 0; i < ws.length; i++) {
                        if (ws[i] instanceof JDialog && ws[i].isShowing()) {
                            // A dialog counts as a confirmation only if a Yes button is found
                            // somewhere inside it; any other showing dialog is counted as a
                            // report.
                            final JButton yes = button((Container) ws[i], "Yes");
                            if (yes != null) {
                                // The click is posted to the event thread because Swing components
                                // are meant to be used from that thread.
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        yes.doClick();
                                    }
                                });
                            } else {
                                reported[0]++;
                                ws[i].dispose();
                            }
                        }
                    }
                    try {
                        // Polls every 100 ms. An interrupt during the sleep clears the flag that
                        // the loop tests, so returning here is what ends the thread.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        closer.start();
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // Autoflush in UTF-8, so each printed line reaches the buffer and is read back with
            // the same encoding.
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            // invokeAndWait blocks the test until the action returns, including any modal dialogs,
            // and the closer thread is what answers those dialogs.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    action.actionPerformed(null);
                }
            });
        } finally {
            System.setOut(stdout);
            // Interrupting in the finally block stops the closer even if the action throws, so it
            // cannot close windows in later tests.
            closer.interrupt();
        }
        String out = buf.toString("UTF-8");
        assertTrue("the refusal was not reported", reported[0] > 0);
        // The trailing space stops a longer name such as disk20 from matching disk2.
        assertTrue("the second disk was skipped: " + out, out.contains("callDispatch object=disk2 "));
        // The box was created checked, and it must end unchecked because one reservation failed.
        assertFalse("the check box shows the refused reservation", reserve.getState());
    }

    /** The button of the given text under the container, depth first. */
    private static JButton button(Container parent, String text) {
        // Each child is matched before its descendants are searched, so the first match in tree
        // order wins; the method returns null when no button has the text.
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

    /** The disk whose server refuses every operation, with the failed call's response. */
    private static IData refusing(final IData disk) {
        // A dynamic proxy over IData. callDispatch throws an XError carrying a one-entry response
        // vector, and every other method is forwarded to the real disk.
        return (IData) Proxy.newProxyInstance(IData.class.getClassLoader(), new Class[] { IData.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("callDispatch")) {
                            Vector response = new Vector();
                            response.add(new OperationResponse(1, new PropertySet(), null));
                            throw new XError(0xc0000001L, "refused", 0, response);
                        }
                        try {
                            return m.invoke(disk, args);
                        } catch (InvocationTargetException e) {
                            // Rethrows the disk's own exception instead of the reflection wrapper,
                            // so callers see what the real object threw.
                            throw e.getCause();
                        }
                    }
                });
    }
}
