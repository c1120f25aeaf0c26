package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.VSSSnapshotSchedulerAction;
import vrts.vxvm.ce.gui.actions.VSSSqlSnapshotAction;

/**
 * The VSS snapshot wizards on the sample host's Exchange and SQL writers, as their actions open
 * them: the Exchange scheduler sends the Ese Util choice the user left on the box, and the SQL
 * snapshot's database list takes a cleared selection.
 */
public class VSSSnapshotWizardsTest {
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        host = ((IData) db.getObjects("VRTS_SystemGroup").elementAt(0)).getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    @Test(timeout = 60000)
    public void schedulerSendsTheEseUtilChoiceLeftOnTheBox() throws Exception {
        VSSSnapshotSchedulerAction action = new VSSSnapshotSchedulerAction(host.getObject(new VxObjID("writer-exch")));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VSSSnapshotSchedulerWizard w = (VSSSnapshotSchedulerWizard) opened(action, VSSSnapshotSchedulerWizard.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    AbstractButton ese = (AbstractButton) find((Component) w.getCurrentPage(), AbstractButton.class, "Ese Util");
                    // ticked, Next, Back, unticked again
                    ese.doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getPreviousButton().doClick();
                    ese.doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            String line = dispatched(buf, "operation=14001");
            assertTrue(line, line.startsWith("callDispatch object=writer-exch "));
            assertTrue(line, line.contains(" CheckConsistency=false "));
        } finally {
            System.setOut(stdout);
        }
    }

    @Test(timeout = 60000)
    public void sqlSnapshotTakesAClearedDatabaseSelection() throws Exception {
        VSSSqlSnapshotAction action = new VSSSqlSnapshotAction(host.getObject(new VxObjID("inst-sql")));
        final VSSSqlSnapshotWizard w = (VSSSqlSnapshotWizard) opened(action, VSSSqlSnapshotWizard.class);
        final int[] selected = new int[1];
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    JList databases = (JList) find((Component) w.getCurrentPage(), JList.class, null);
                    databases.clearSelection();
                    databases.setSelectedIndex(0);
                    selected[0] = databases.getSelectedIndex();
                }
            });
            assertEquals(0, selected[0]);
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.dispose();
                }
            });
        }
    }

    /** The wizard of the type that the action opens, once it shows (it is modal: it opens on a thread of its own). */
    private static Window opened(final ActionListener action, Class type) throws Exception {
        new Thread(new Runnable() {
            public void run() {
                action.actionPerformed(null);
            }
        }).start();
        while (true) {
            Thread.sleep(50);
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (type.isInstance(windows[i]) && windows[i].isShowing()) {
                    return windows[i];
                }
            }
        }
    }

    /** The first component of the type (with the text, for a button) in the container. */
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

    /** The operation line that the server printed (the scheduling runs on a task of its own). */
    private static String dispatched(ByteArrayOutputStream buf, String operation) throws Exception {
        for (int i = 0; i < 100; i++) {
            String[] lines = buf.toString("UTF-8").split("\\R");
            for (int j = 0; j < lines.length; j++) {
                if (lines[j].startsWith("callDispatch") && lines[j].contains(" " + operation + " ")) {
                    return lines[j];
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + operation + " reached the server: " + buf.toString("UTF-8"));
    }
}
