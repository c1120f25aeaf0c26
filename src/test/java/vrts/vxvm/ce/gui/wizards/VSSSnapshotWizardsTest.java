/*
 * Opens the snapshot wizards on objects of the sample host and checks what they send or show. Two
 * tests open a wizard through its own action with the shared opened helper and drive it on the
 * Swing event thread; the scheduler test also captures standard output and waits for the
 * operation=14001 line. The four failure tests build each wizard by reflection over an action
 * whose doOperation throws. They then trigger its finish step and read, through errorShownOn, the
 * message dialog that appears, which that helper also closes.
 */
package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.dispatched;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.find;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.opened;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.VSSSnapshotSchedulerAction;
import vrts.vxvm.ce.gui.actions.VSSSqlSnapshotAction;
import vrts.vxvm.ce.gui.actions.VmDefaultTaskAction;
import vrts.vxvm.ce.gui.actions.VmIAction;

/**
 * The VSS snapshot wizards on the sample host's Exchange and SQL writers, as their actions open
 * them: the Exchange scheduler sends the Ese Util choice the user left on the box, and the SQL
 * snapshot's database list takes a cleared selection. When the snapshot call fails at Finish, each
 * snapshot wizard shows the error before it closes.
 */
public class VSSSnapshotWizardsTest {
    /**
     * The host container, set once in open and shared by every test of the class.
     */
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        // Only the parent container of the first object of that class is kept.
        host = ((IData) db.getObjects("VRTS_SystemGroup").elementAt(0)).getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    @Test(timeout = 60000)
    public void schedulerSendsTheEseUtilChoiceLeftOnTheBox() throws Exception {
        VSSSnapshotSchedulerAction action = new VSSSnapshotSchedulerAction(host.getObject(new VxObjID("writer-exch")));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output goes to buf, autoflushed in UTF-8, until the finally block puts the real stream
        // back.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VSSSnapshotSchedulerWizard w = (VSSSnapshotSchedulerWizard) opened(action, VSSSnapshotSchedulerWizard.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    // Looked up on the page shown after the first Next; the button is matched by
                    // its exact text.
                    AbstractButton ese = (AbstractButton) find((Component) w.getCurrentPage(), AbstractButton.class, "Ese Util");
                    // ticked, Next, Back, unticked again
                    ese.doClick();
                    // Leaving the page and returning before unticking checks that Finish sends the
                    // state left on the box, not the state seen when the page was first left.
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getPreviousButton().doClick();
                    ese.doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getNextButton().doClick();
                    // Three more Next steps reach the last page before Finish.
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            String line = dispatched(buf, "operation=14001");
            assertTrue(line, line.startsWith("callDispatch object=writer-exch "));
            // The box, unticked in the end, must arrive as CheckConsistency=false.
            assertTrue(line, line.contains(" CheckConsistency=false "));
        } finally {
            System.setOut(stdout);
        }
    }

    @Test(timeout = 60000)
    public void sqlSnapshotTakesAClearedDatabaseSelection() throws Exception {
        VSSSqlSnapshotAction action = new VSSSqlSnapshotAction(host.getObject(new VxObjID("inst-sql")));
        // The wizard is still open after the test body, so the finally block disposes it on the
        // event thread; that also ends the blocked setVisible on the opener thread.
        final VSSSqlSnapshotWizard w = (VSSSqlSnapshotWizard) opened(action, VSSSqlSnapshotWizard.class);
        final int[] selected = new int[1];
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    JList databases = (JList) find((Component) w.getCurrentPage(), JList.class, null);
                    // Clearing first and then selecting index 0 must give 0, not the -1 of an
                    // empty selection.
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

    @Test(timeout = 60000)
    public void cowSnapshotShowsAFailedSnapshot() throws Exception {
        // Built on comp-sg1; page3's actOnFinish is called directly rather than through the Finish
        // button.
        final VSSCowSnapshotWizard w = (VSSCowSnapshotWizard) openFailing(VSSCowSnapshotWizard.class, "comp-sg1");
        // The expected text has the form of Throwable.toString for the XError that openFailing
        // builds with "refused".
        assertEquals("vrts.ob.ci.utils.XError: refused", errorShownOn(new Runnable() {
            public void run() {
                w.page3.actOnFinish();
            }
        }));
    }

    @Test(timeout = 60000)
    public void snapshotShowsAFailedSnapshot() throws Exception {
        final VSSSnapshotWizard w = (VSSSnapshotWizard) openFailing(VSSSnapshotWizard.class, "writer-exch");
        assertEquals("vrts.ob.ci.utils.XError: refused", errorShownOn(new Runnable() {
            public void run() {
                // This wizard is walked through three Next steps and its Finish button.
                w.getControlBar().getNextButton().doClick();
                w.getControlBar().getNextButton().doClick();
                w.getControlBar().getNextButton().doClick();
                w.getControlBar().getFinishButton().doClick();
            }
        }));
    }

    @Test(timeout = 60000)
    public void sqlCowSnapshotShowsAFailedSnapshot() throws Exception {
        final VSSSqlCowSnapshotWizard w = (VSSSqlCowSnapshotWizard) openFailing(VSSSqlCowSnapshotWizard.class, "comp-sales");
        assertEquals("vrts.ob.ci.utils.XError: refused", errorShownOn(new Runnable() {
            public void run() {
                w.page3.actOnFinish();
            }
        }));
    }

    @Test(timeout = 60000)
    public void sqlSnapshotShowsAFailedSnapshot() throws Exception {
        final VSSSqlSnapshotWizard w = (VSSSqlSnapshotWizard) openFailing(VSSSqlSnapshotWizard.class, "comp-sales");
        assertEquals("vrts.ob.ci.utils.XError: refused", errorShownOn(new Runnable() {
            public void run() {
                // Here the finish step belongs to page4.
                w.page4.actOnFinish();
            }
        }));
    }

    /** The wizard of the type on the object, opened by an action whose snapshot call fails. */
    private static Window openFailing(final Class type, String id) throws Exception {
        final IData obj = host.getObject(new VxObjID(id));
        // Every wizard built on this action fails at the snapshot call, because its doOperation
        // always throws the same XError.
        final VmDefaultTaskAction failing = new VmDefaultTaskAction() {
            public OperationResponse doOperation() throws XError {
                throw new XError(5, "refused");
            }
        };
        // The listener builds the wizard by reflection and shows it; setVisible blocks there, on
        // the opener's thread, for as long as the modal wizard is open.
        return opened(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    ((Wizard) type.getConstructor(VmIAction.class, IData.class).newInstance(failing, obj)).setVisible(true);
                } catch (Exception x) {
                    // A type without a public (VmIAction, IData) constructor fails here on the
                    // opener thread, so opened keeps waiting until the test's 60-second timeout.
                    throw new RuntimeException(x);
                }
            }
        }, type);
    }

    /** The error message that shows after finish runs (and is closed), or null if none shows. */
    private static String errorShownOn(Runnable finish) throws Exception {
        // invokeLater, not invokeAndWait: a modal message shown by finish would hold the event
        // thread's call until the dialog goes, and only this thread can close it.
        SwingUtilities.invokeLater(finish);
        // Up to 100 polls of 50 ms, about five seconds, before giving up with null.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                // Windows that are not showing are skipped; find looks for a JOptionPane anywhere
                // in each window's component tree.
                JOptionPane pane = windows[j].isShowing() ? (JOptionPane) find(windows[j], JOptionPane.class, null) : null;
                if (pane != null) {
                    // Disposing the window ends the modal message, so the finish step can go on.
                    windows[j].dispose();
                    // String.valueOf turns the message object into text, and a null message into
                    // "null".
                    return String.valueOf(pane.getMessage());
                }
            }
        }
        return null;
    }
}
