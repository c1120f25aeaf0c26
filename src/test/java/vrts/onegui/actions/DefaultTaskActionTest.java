/*
 * Opens the sample host database and runs a disk group rename asynchronously twice, each run
 * giving a finished task object. The two tasks are set on one DefaultTaskAction with a completion
 * message, and the first is removed before the second is set. Meanwhile a background thread
 * disposes and counts every showing JDialog, so message dialogs cannot block the test; a count of
 * two shows that both completions were handled.
 */
package vrts.onegui.actions;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JDialog;

import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.util.objects.VISISProgress;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupRename;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * A task completes and is removed; the next task set on the same action has its completion
 * handled too (its completion message is shown).
 */
public class DefaultTaskActionTest {

    @Test
    public void aNewTaskAfterARemovedOneIsHandled() throws Exception {
        // The first VRTS_SystemGroup object in the sample data is the system whose disk groups are
        // renamed.
        IData system = (IData) Database.open("stubs/data/samplehost.txt")
                .getObjects("VRTS_SystemGroup").elementAt(0);
        // A one-element array lets the closer thread count the dialogs it closes.
        final int[] shown = new int[1];
        Thread closer = new Thread() {
            public void run() {
                // Scans every 50 ms until interrupted: an interrupt during sleep ends the thread
                // through the catch, otherwise the isInterrupted check does.
                while (!isInterrupted()) {
                    Window[] ws = Window.getWindows();
                    for (int i = 0; i < ws.length; i++) {
                        if (ws[i] instanceof JDialog && ws[i].isShowing()) {
                            // Each showing dialog is counted once and disposed, so it no longer
                            // shows at the next scan.
                            shown[0]++;
                            ws[i].dispose();
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        closer.start();
        DefaultTaskAction action = new DefaultTaskAction("Format");
        action.setCompletionMessage("done");
        try {
            VISISProgress first = finishedTask(system);
            action.setTask(first);
            // The first task's ID is passed to removed to detach it before the second task is set
            // on the same action.
            action.removed(first.getId(), null);
            action.setTask(finishedTask(system));
        } finally {
            // The interrupt sits in finally, so the closer stops even when a task step throws.
            closer.interrupt();
        }
        // One completion dialog per task gives two.
        assertEquals(2, shown[0]);
    }

    /** The finished task the stand-in server hands back for an asynchronous operation. */
    private static VISISProgress finishedTask(IData system) throws Exception {
        // The first disk group of the system is the one renamed to Sales.
        Vector dgs = VmObjectFactory.getDiskGroups(system);
        VmDiskGroupRename rename = new VmDiskGroupRename((VmDiskGroup) dgs.elementAt(0));
        rename.setAsynchronous(true);
        rename.setNewname("Sales");
        PrintStream stdout = System.out;
        // Standard output goes to a discarded buffer during doOperation and is restored in
        // finally, even if the operation throws.
        System.setOut(new PrintStream(new ByteArrayOutputStream()));
        try {
            rename.doOperation();
        } finally {
            System.setOut(stdout);
        }
        // getTaskObject gives the task the asynchronous operation produced.
        return rename.getTaskObject();
    }
}
