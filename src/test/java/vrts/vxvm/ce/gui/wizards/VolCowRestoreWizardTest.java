/*
 * Drives the restore and snapback wizards on objects of the sample host through their own actions,
 * then checks the lines they print to standard output or the error they show. Most tests follow
 * one order: redirect System.out to a buffer, call opened to run the action on its own thread
 * until the modal wizard shows, click through pages in one invokeAndWait, then call dispatched for
 * an operation's callDispatch line. The other wizard tests of the package import opened, find and
 * dispatched. closeMessages dismisses messages a page raises, and errorShownOn reads the one shown
 * after a failed finish.
 */
package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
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
import vrts.onegui.vm.util.VTableSorter;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.EVReattachAction;
import vrts.vxvm.ce.gui.actions.VSSEVRestoreAction;
import vrts.vxvm.ce.gui.actions.VSSSqlRestoreAction;
import vrts.vxvm.ce.gui.actions.VolCowRestoreAction;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * The restores from the sample host's snapshot set files, as their actions open them. The
 * copy-on-write restore of Volume1: the wizard lists the host's snapshot set files, the volumes one
 * holds, and Finish sends the restore of the volume from that file to the stand-in server. The SQL
 * restore: the wizard reads the writer's answer for the set file of SalesDB and goes on to Finish.
 * The Enterprise Vault snapback sends the set file from the folder it lists, also after Update
 * rejected a folder typed in. A copy-on-write restore that fails at Finish shows the error.
 */
public class VolCowRestoreWizardTest {
    /**
     * Set once in open and read by every test of the class.
     */
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        // Only the parent container of the first object of that class is kept, as the host.
        host = ((IData) db.getObjects("VRTS_SystemGroup").elementAt(0)).getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    @Test(timeout = 60000)
    public void restoresTheVolumeFromTheSnapshotSetFileItLists() throws Exception {
        // The action gets the vol1 object wrapped in VmVolume.
        final VolCowRestoreAction action = new VolCowRestoreAction(new VmVolume(host.getObject(new VxObjID("vol1"))));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output goes to buf in UTF-8 until the finally block restores it, also when an assertion
        // fails.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VolCowRestoreWizard w = (VolCowRestoreWizard) opened(action, VolCowRestoreWizard.class);
            final String[] listed = new String[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    // The file table on page 2, filled after the first Next.
                    JTable files = (JTable) find(w.page2, JTable.class, null);
                    // Row count and first cell joined by a space, e.g. four rows whose first cell
                    // is Volume1-snapset.xml give "4 Volume1-snapset.xml".
                    listed[0] = files.getRowCount() + " " + files.getValueAt(0, 0);
                    files.setRowSelectionInterval(0, 0);
                    w.getControlBar().getNextButton().doClick();
                    ((AbstractButton) find(w.page3, AbstractButton.class, "Add All")).doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            assertEquals("4 Volume1-snapset.xml", listed[0]);
            // The line must name vol1 as its object and carry the full path of the chosen file,
            // followed by the volume list [vol1] left after Add All.
            String line = dispatched(buf, "operation=12005");
            assertTrue(line, line.startsWith("callDispatch object=vol1 "));
            assertTrue(line, line.contains(" XMLFileName=C:\\Snapshots\\Volume1-snapset.xml Volumeids=[vol1]"));
        } finally {
            System.setOut(stdout);
        }
    }

    @Test(timeout = 60000)
    public void sqlRestoreReadsTheWritersAnswerForTheChosenSetFile() throws Exception {
        VSSSqlRestoreAction action = new VSSSqlRestoreAction(new VmWriter(host.getObject(new VxObjID("writer-sql"))));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VSSSqlRestoreWizard w = (VSSSqlRestoreWizard) opened(action, VSSSqlRestoreWizard.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    // the fourth set file of the folder is SalesDB's, which holds one subcomponent
                    ((JTable) find(w.page2, JTable.class, null)).setRowSelectionInterval(3, 3);
                    // Two Next steps lead to the page where Finish is pressed.
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            // Read on the test thread after invokeAndWait returns; the name must be the chosen set
            // file's component.
            assertEquals("SalesDB", w.getComponentName());
            String line = dispatched(buf, "operation=12005");
            assertTrue(line, line.startsWith("callDispatch object=writer-sql "));
            // The chosen row's file must be sent with its full folder path.
            assertTrue(line, line.contains(" XMLFileName=C:\\Snapshots\\SalesDB-snapset.xml "));
        } finally {
            System.setOut(stdout);
        }
    }

    @Test(timeout = 60000)
    public void evSnapbackKeepsTheListedFolderWhenUpdateRejectsATypedOne() throws Exception {
        EVReattachAction action = new EVReattachAction(host.getObject(new VxObjID("app-ev")));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final EVSnapbackWizard w = (EVSnapbackWizard) opened(action, EVSnapbackWizard.class);
            // Started before the clicks: the rejected folder raises a modal message inside the
            // invokeAndWait below, and only this background closer can dismiss it so the clicks
            // can go on.
            closeMessages(w);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    // no such folder here: the page refuses it with a message
                    ((JTextField) find(w.page2, JTextField.class, null)).setText("C:\\NoSuchFolder");
                    ((AbstractButton) find(w.page2, AbstractButton.class, null)).doClick();
                    // The table must still list the earlier folder's files after the rejection.
                    JTable files = (JTable) find(w.page2, JTable.class, null);
                    // Selects by name, not by row index; if several rows match, the last one wins,
                    // and if none matches no row is selected.
                    for (int i = 0; i < files.getRowCount(); i++) {
                        if ("EnterpriseVault-snapset.xml".equals(files.getValueAt(i, 0))) {
                            files.setRowSelectionInterval(i, i);
                        }
                    }
                    w.getControlBar().getNextButton().doClick();
                }
            });
            // The test waits for the operation=12007 line after Next before it uses page 3.
            String query = dispatched(buf, "operation=12007");
            // endsWith, because XMLFileName is the last field of this line, so the whole path must
            // be the listed folder's file.
            assertTrue(query, query.endsWith(" XMLFileName=C:\\Snapshots\\EnterpriseVault-snapset.xml"));
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    ((JList) find(w.page3, JList.class, null)).setSelectedIndex(0);
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            String line = dispatched(buf, "operation=12008");
            // The later operation=12008 line must carry the same file.
            assertTrue(line, line.contains(" XMLFileName=C:\\Snapshots\\EnterpriseVault-snapset.xml "));
        } finally {
            System.setOut(stdout);
        }
    }

    @Test(timeout = 60000)
    public void evRestoreQueriesTheFileShownInTheRowAfterASort() throws Exception {
        VSSEVRestoreAction action = new VSSEVRestoreAction(host.getObject(new VxObjID("app-ev")));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VSSEVRestoreWizard w = (VSSEVRestoreWizard) opened(action, VSSEVRestoreWizard.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    JTable files = (JTable) find(w.page2, JTable.class, null);
                    // by name: EnterpriseVault-snapset.xml first, then by name backwards: Volume1-snapset.xml
                    ((VTableSorter) files.getModel()).sortByColumn(0, true);
                    // Row 0 of the ascending view; Next and then Previous leave one query behind
                    // before the second choice.
                    files.setRowSelectionInterval(0, 0);
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getPreviousButton().doClick();
                    ((VTableSorter) files.getModel()).sortByColumn(0, false);
                    // After the descending sort, the query must name the file that view row 0
                    // shows, which requires the selection to be mapped through the sorter.
                    files.setRowSelectionInterval(0, 0);
                    w.getControlBar().getNextButton().doClick();
                }
            });
            // The whole buffer is searched, not dispatched, which returns the first matching line
            // and so would give the query made after the first sort.
            String sent = buf.toString("UTF-8");
            assertTrue(sent, sent.contains(" operation=12007 WriterName=EnterpriseVault XMLFileName=C:\\Snapshots\\Volume1-snapset.xml"));
        } finally {
            System.setOut(stdout);
        }
    }

    @Test(timeout = 60000)
    public void sqlRestoreWithoutLogsAfterGoingBackFromOneWithLogsSendsNoLogs() throws Exception {
        VSSSqlRestoreAction action = new VSSSqlRestoreAction(new VmWriter(host.getObject(new VxObjID("writer-sql"))));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VSSSqlRestoreWizard w = (VSSSqlRestoreWizard) opened(action, VSSSqlRestoreWizard.class);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    ((JTable) find(w.page2, JTable.class, null)).setRowSelectionInterval(3, 3);
                    w.getControlBar().getNextButton().doClick();
                    ((AbstractButton) find(w.page3, AbstractButton.class, "Recovery with logs (online)")).doClick();
                    ((JTextField) find(w.page3, JTextField.class, null)).setText("C:\\Logs\\SalesDB.trn");
                    ((AbstractButton) find(w.page3, AbstractButton.class, "Add")).doClick();
                    // Next and then Previous leave page 3 with a log file already added before the
                    // choice without logs.
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getPreviousButton().doClick();
                    ((AbstractButton) find(w.page3, AbstractButton.class, "Recovery (online)")).doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            String line = dispatched(buf, "operation=12005");
            assertTrue(line, line.contains(" XMLFileName=C:\\Snapshots\\SalesDB-snapset.xml "));
            // No LogFileNames field may remain from the earlier choice with logs.
            assertFalse(line, line.contains("LogFileNames"));
        } finally {
            System.setOut(stdout);
        }
    }


    @Test(timeout = 60000)
    public void aRejectedDirectoryLeavesTheRestoreOnTheListedFilesDirectory() throws Exception {
        final VolCowRestoreAction action = new VolCowRestoreAction(new VmVolume(host.getObject(new VxObjID("vol1"))));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VolCowRestoreWizard w = (VolCowRestoreWizard) opened(action, VolCowRestoreWizard.class);
            // Dismisses the refusal of C:\Elsewhere, which would otherwise block the event thread
            // inside invokeAndWait.
            closeMessages(w);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    // no such folder here: the page refuses it with a message
                    ((JTextField) find(w.page2, JTextField.class, null)).setText("C:\\Elsewhere");
                    ((AbstractButton) find(w.page2, AbstractButton.class, "Update Directory")).doClick();
                    ((JTable) find(w.page2, JTable.class, null)).setRowSelectionInterval(0, 0);
                    w.getControlBar().getNextButton().doClick();
                    ((AbstractButton) find(w.page3, AbstractButton.class, "Add All")).doClick();
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            String line = dispatched(buf, "operation=12005");
            // The set file still comes from C:\Snapshots, the folder listed before the rejected
            // update.
            assertTrue(line, line.contains(" XMLFileName=C:\\Snapshots\\Volume1-snapset.xml Volumeids=[vol1]"));
        } finally {
            System.setOut(stdout);
        }
    }


    @Test(timeout = 60000)
    public void aFailedRestoreIsShown() throws Exception {
        // An anonymous subclass whose doOperation always throws, so Finish fails after the pages
        // are walked as usual.
        final VolCowRestoreAction action = new VolCowRestoreAction(new VmVolume(host.getObject(new VxObjID("vol1")))) {
            public OperationResponse doOperation() throws XError {
                throw new XError(5, "refused");
            }
        };
        final VolCowRestoreWizard w = (VolCowRestoreWizard) opened(action, VolCowRestoreWizard.class);
        // errorShownOn runs the walk itself on the event thread, so this test needs no
        // invokeAndWait of its own.
        assertEquals("vrts.ob.ci.utils.XError: refused", errorShownOn(new Runnable() {
            public void run() {
                w.getControlBar().getNextButton().doClick();
                ((JTable) find(w.page2, JTable.class, null)).setRowSelectionInterval(0, 0);
                w.getControlBar().getNextButton().doClick();
                ((AbstractButton) find(w.page3, AbstractButton.class, "Add All")).doClick();
                w.getControlBar().getNextButton().doClick();
                w.getControlBar().getFinishButton().doClick();
            }
        }));
    }

    /** The error message that shows after finish runs (and is closed), or null if none shows. */
    static String errorShownOn(Runnable finish) throws Exception {
        // Posted with invokeLater, so this thread stays free to find and close a modal message
        // that finish raises.
        SwingUtilities.invokeLater(finish);
        // 100 polls of 50 ms, about five seconds, before null is returned.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            Window[] windows = Window.getWindows();
            for (int j = 0; j < windows.length; j++) {
                JOptionPane pane = windows[j].isShowing() ? (JOptionPane) find(windows[j], JOptionPane.class, null) : null;
                if (pane != null) {
                    // Disposing the message's window releases the event thread, so finish can
                    // complete.
                    windows[j].dispose();
                    return String.valueOf(pane.getMessage());
                }
            }
        }
        return null;
    }

    /** Closes each message that the wizard shows over itself, until it closes. */
    private static void closeMessages(final Window wizard) {
        // The loop runs only while the wizard shows; started before the wizard is showing, it
        // would end at once, so callers start it after opened.
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (wizard.isShowing()) {
                    Window[] windows = Window.getWindows();
                    for (int i = 0; i < windows.length; i++) {
                        // Every showing JDialog other than the wizard is disposed, whatever it
                        // contains.
                        if (windows[i] instanceof JDialog && windows[i] != wizard && windows[i].isShowing()) {
                            windows[i].dispose();
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop.
                        return;
                    }
                }
            }
        });
        // A daemon, so a closer that is still looping never keeps the JVM running.
        t.setDaemon(true);
        t.start();
    }

    /** The wizard of the type that the action opens, once it shows (it is modal: it opens on a thread of its own). */
    static Window opened(final ActionListener action, Class type) throws Exception {
        // The action runs on a new thread because showing a modal wizard blocks until the wizard
        // closes; the event passed to it is null.
        new Thread(new Runnable() {
            public void run() {
                action.actionPerformed(null);
            }
        }).start();
        // Polls every 50 ms with no limit of its own; the caller's test timeout ends a wait for a
        // window that never shows.
        while (true) {
            Thread.sleep(50);
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                // The first showing window of the type wins.
                if (type.isInstance(windows[i]) && windows[i].isShowing()) {
                    return windows[i];
                }
            }
        }
    }

    /** The first component of the type (with the text, for a button) in the container. */
    static Component find(Component c, Class type, String text) {
        // A non-null text is compared with AbstractButton.getText, so it may only be given with a
        // button type; a component that matches the type but not the text still has its children
        // searched.
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
            return c;
        }
        // Depth-first in each container's component order, and the first hit wins, e.g. find(page,
        // JTable.class, null) returns the page's first table.
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            Component found = find(children[i], type, text);
            if (found != null) {
                return found;
            }
        }
        // null when nothing in the tree matches.
        return null;
    }

    /** The operation line that the server printed (a restore or schedule runs on a task of its own). */
    static String dispatched(ByteArrayOutputStream buf, String operation) throws Exception {
        for (int i = 0; i < 100; i++) {
            // The buffer is decoded again on each pass, in the UTF-8 it was written in, and split
            // on any line break.
            String[] lines = buf.toString("UTF-8").split("\\R");
            for (int j = 0; j < lines.length; j++) {
                // The operation must stand between spaces: " operation=12005 " matches
                // "callDispatch object=vol1 operation=12005 XMLFileName=...", but not a line that
                // ends with operation=12005.
                if (lines[j].startsWith("callDispatch") && lines[j].contains(" " + operation + " ")) {
                    return lines[j];
                }
            }
            Thread.sleep(50);
        }
        // After about five seconds without a match, the failure message carries everything
        // captured, so what was sent instead can be read.
        throw new AssertionError("no " + operation + " reached the server: " + buf.toString("UTF-8"));
    }
}
