package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.dispatched;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.find;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.opened;

import java.awt.Component;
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

    /**
     * opened polls until the wizard shows and has no limit of its own; the timeout ends a test
     * that hangs there.
     */
    @Test(timeout = 60000)
    public void schedulerSendsTheEseUtilChoiceLeftOnTheBox() throws Exception {
        VSSSnapshotSchedulerAction action = new VSSSnapshotSchedulerAction(host.getObject(new VxObjID("writer-exch")));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Captured before the action starts, so lines printed from its thread are kept.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VSSSnapshotSchedulerWizard w = (VSSSnapshotSchedulerWizard) opened(action, VSSSnapshotSchedulerWizard.class);
            // The clicks run on the Swing event thread, and the test waits until all of them are
            // done.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    AbstractButton ese = (AbstractButton) find((Component) w.getCurrentPage(), AbstractButton.class, "Ese Util");
                    // ticked, Next, Back, unticked again
                    ese.doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getPreviousButton().doClick();
                    // The box is left unticked, so the line must not carry the ticked choice that
                    // the first Next passed on.
                    ese.doClick();
                    w.getControlBar().getNextButton().doClick();
                    // Three more Nexts reach the last page.
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            // The schedule is sent on a task of its own, so dispatched polls for it.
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
        // An array, so the runnable on the event thread can hand the index back to the assert made
        // off it.
        final int[] selected = new int[1];
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    JList databases = (JList) find((Component) w.getCurrentPage(), JList.class, null);
                    // After the selection is cleared, a new one must still hold: the index read
                    // back must be 0.
                    databases.clearSelection();
                    databases.setSelectedIndex(0);
                    selected[0] = databases.getSelectedIndex();
                }
            });
            assertEquals(0, selected[0]);
        } finally {
            // Disposed on the event thread, even when the assert fails.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.dispose();
                }
            });
        }
    }
}
