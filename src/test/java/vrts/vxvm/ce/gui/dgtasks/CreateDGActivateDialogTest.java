/*
 * Opens the activation dialog for disk group dg1 of the Solaris host, wrapped so that a
 * callDispatch given a set-activation object throws an error with a response. It then presses OK
 * and checks that the change was sent, that another dialog reported it, and that the activation
 * dialog is still visible. A background thread counts and disposes every other showing dialog, so
 * a modal report cannot block the OK call. The thread is interrupted and the dialog disposed in a
 * finally block.
 */
package vrts.vxvm.ce.gui.dgtasks;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.DGSetActivationAction;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;

/**
 * Activation mode of a disk group of the Solaris host (opens windows): the server refuses the
 * change, the refusal is reported, and OK leaves the dialog open.
 */
public class CreateDGActivateDialogTest {
    /** Set when the server refused the change. */
    private static boolean refused;

    @Test
    public void aRefusedActivationKeepsTheDialogOpen() throws Exception {
        IData system = (IData) Database.open("stubs/data/solhost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        Environment.setParentFrame(new VBaseFrame());
        // Only the dg1 object is wrapped, and the rest of the host stays as loaded from the file.
        final VmDiskGroup dg = new VmDiskGroup(refusing(system.getParentContainer().getObject(new VxObjID("dg1"))));
        final CreateDGActivateDialog[] dialog = new CreateDGActivateDialog[1];
        // dialog[0] is set before the closer thread starts, so the closer sees it and can skip it
        // by identity.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog[0] = new CreateDGActivateDialog(new VBaseFrame(), dg, new DGSetActivationAction(dg));
                dialog[0].setVisible(true);
            }
        });
        final int[] reported = new int[1];
        Thread closer = new Thread() {
            public void run() {
                while (!isInterrupted()) {
                    Window[] ws = Window.getWindows();
                    for (int i = 0; i < ws.length; i++) {
                        // Any other showing dialog counts as a report of the refusal.
                        if (ws[i] instanceof JDialog && ws[i] != dialog[0] && ws[i].isShowing()) {
                            reported[0]++;
                            ws[i].dispose();
                        }
                    }
                    try {
                        // An interrupt during the sleep clears the flag that the loop tests, so
                        // this return is what ends the thread.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        closer.start();
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // okAction is called directly with a null event, and invokeAndWait returns
                    // only once it has finished, including any report dialogs.
                    dialog[0].okAction(null);
                }
            });
            // The proxy sets refused before it throws, so a false value means no set-activation
            // dispatch took place.
            assertTrue("the change never reached the server", refused);
            assertTrue("the refusal was not reported", reported[0] > 0);
            assertTrue("the dialog closed as if the mode were set", dialog[0].isVisible());
        } finally {
            closer.interrupt();
            dialog[0].dispose();
        }
    }

    /** The disk group whose server refuses the activation change, with the failed call's response. */
    private static IData refusing(final IData dg) {
        return (IData) Proxy.newProxyInstance(IData.class.getClassLoader(), new Class[] { IData.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        // Other dispatches and every other method pass through to the real group,
                        // so only the activation change fails.
                        if (m.getName().equals("callDispatch") && args[0] instanceof VmDiskGroupSetactivation) {
                            refused = true;
                            Vector response = new Vector();
                            response.add(new OperationResponse(1, new PropertySet(), null));
                            throw new XError(0xc0000001L, "refused", 0, response);
                        }
                        try {
                            return m.invoke(dg, args);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflection wrapper so callers see the real group's own
                            // exception.
                            throw e.getCause();
                        }
                    }
                });
    }
}
