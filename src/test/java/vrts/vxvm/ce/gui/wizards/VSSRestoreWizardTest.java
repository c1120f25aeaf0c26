/*
 * Drives the restore wizard of the sample host's writer-exch writer and the snapback wizard of its
 * app-ev object, then checks what they send or which page they move to. The first test captures
 * standard output, clicks through the wizard on the Swing event thread, and waits through the
 * shared dispatched helper for the operation=12005 line that Finish produces. The other two tests
 * build wizards and pages directly on the event thread and hand their results out through
 * one-element arrays. withProvider wraps an object in proxies so that its container serves a
 * provider service whose callDispatch throws while a shared flag is set, so one query can succeed
 * and the next fail.
 */
package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.dispatched;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.find;
import static vrts.vxvm.ce.gui.wizards.VolCowRestoreWizardTest.opened;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.VSSRestoreAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.util.objects2.VmWriter;

/**
 * The restore of the sample host's Exchange storage group from its snapshot set file: a restore to
 * the recovery storage group sends the path typed on the path page, and the volume page drops the
 * volumes of its last query when the query fails. The Enterprise Vault snapback stays on its file
 * page when the query of the chosen file fails.
 */
public class VSSRestoreWizardTest {
    /**
     * Set once in open and read by every test of the class for lookups by id.
     */
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        // The first object of that class is used only to reach its parent container, the host.
        host = ((IData) db.getObjects("VRTS_SystemGroup").elementAt(0)).getParentContainer();
        // Runs once per class, before any test builds an action or wizard on the host.
        new VxVmEntryPoint().init(new Environment(host));
    }

    @Test(timeout = 60000)
    public void restoreToTheRecoveryStorageGroupSendsThePathTypedForIt() throws Exception {
        VSSRestoreAction action = new VSSRestoreAction(new VmWriter(host.getObject(new VxObjID("writer-exch"))));
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Output goes to an autoflushing UTF-8 stream over buf so the dispatch line can be read
        // back; the finally block restores the real stream even when an assertion fails.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            final VSSRestoreWizard w = (VSSRestoreWizard) opened(action, VSSRestoreWizard.class);
            // All clicks run in one invokeAndWait, so the components are touched only on the event
            // thread and the test resumes only after Finish has been pressed.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    w.getControlBar().getNextButton().doClick();
                    // the storage group's set file; the box is offered for an Exchange 2007 set
                    ((JTable) find(w.page2, JTable.class, null)).setRowSelectionInterval(1, 1);
                    w.setCbRSGEnabled(true);
                    w.getControlBar().getNextButton().doClick();
                    ((AbstractButton) find(w.page3, AbstractButton.class, "Restore to the recovery storage group")).doClick();
                    w.getControlBar().getNextButton().doClick();
                    // the path page (page 3's Next goes straight to the summary)
                    w.gotoPage(VSSRestorePageRSGPath.PAGE_ID);
                    ((JTextField) find(w.pageRSGPath, JTextField.class, null)).setText("D:\\RSG");
                    // Next on the path page takes the typed D:\RSG, which Finish then sends.
                    w.getControlBar().getNextButton().doClick();
                    w.getControlBar().getFinishButton().doClick();
                }
            });
            // The operation may reach the server after Finish returns, so dispatched polls for up
            // to about five seconds.
            String line = dispatched(buf, "operation=12005");
            assertTrue(line, line.startsWith("callDispatch object=writer-exch "));
            // The radio choice must arrive as IsE12RSGSelect=true, and E12RSGPath must carry
            // exactly the text typed into the path field.
            assertTrue(line, line.contains(" IsE12RSGSelect=true "));
            assertTrue(line, line.contains(" E12RSGPath=D:\\RSG"));
        } finally {
            System.setOut(stdout);
        }
    }

    @Test(timeout = 60000)
    public void aFailedVolumeQueryLeavesNoVolumesOfTheQueryBefore() throws Exception {
        // A one-element array, so the handlers can see the flag change after the proxies are
        // built; false lets the first query through.
        final boolean[] refused = new boolean[1];
        final IData writer = withProvider(host.getObject(new VxObjID("writer-exch")), refused);
        // Holds the list size after the first and second build; arrays carry results out of the
        // Runnable, so the asserts run on the test thread.
        final int[] listed = new int[2];
        final Vector[] passed = new Vector[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Built with a null owner, with the state page 4 reads set by hand, so no earlier
                // page is needed.
                VSSRestoreWizard w = new VSSRestoreWizard(null, writer);
                w.setWriterName("Microsoft Exchange Writer");
                w.setXMLDirectory("C:\\Snapshots\\");
                w.setXMLfilename("FirstStorageGroup-snapset.xml");
                w.setComponentName("First Storage Group");
                w.setSelectedSubComponents(new Vector(Arrays.asList("Mailbox Database", "Transaction Logs")));
                VSSRestorePage4 page = new VSSRestorePage4(w, "VSSRestorePage3", "VSSRestorePage5", writer);
                // The ImageList found after the first build is kept, so the second count reads
                // this same list object.
                ImageList volumes = (ImageList) find(page.buildUI(), ImageList.class, null);
                listed[0] = volumes.getModel().getSize();
                // back, fewer subcomponents, and the provider refuses the query this time
                refused[0] = true;
                w.setSelectedSubComponents(new Vector(Arrays.asList("Mailbox Database")));
                // The second build meets the refusing provider; the later count of 0 holds only if
                // this build empties the list from the first build rather than leaving its one
                // volume.
                page.buildUI();
                listed[1] = volumes.getModel().getSize();
                // The wizard's own volume vector is checked as well, so no volume of the first
                // query is passed on.
                passed[0] = w.getVolumes();
                w.dispose();
            }
        });
        // One volume at first, then none in the list or in the wizard after the refused query.
        assertEquals(1, listed[0]);
        assertEquals(0, listed[1]);
        assertEquals(0, passed[0].size());
    }

    @Test(timeout = 60000)
    public void aFailedEVSnapbackQueryKeepsTheWizardOnTheFilePage() throws Exception {
        final boolean[] refused = new boolean[1];
        final IData ev = withProvider(host.getObject(new VxObjID("app-ev")), refused);
        final String[] next = new String[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                EVSnapbackWizard w = new EVSnapbackWizard(null, ev);
                ((JTable) find(w.page2.buildUI(), JTable.class, null)).setRowSelectionInterval(0, 0);
                // The refusal starts only after a row is chosen, so the failure falls on
                // actOnNext.
                refused[0] = true;
                next[0] = w.page2.actOnNext();
                w.dispose();
            }
        });
        // actOnNext returning page 2's own id means the wizard stays on the file page.
        assertEquals(EVSnapbackPage2.PAGE_ID, next[0]);
    }

    /**
     * The writer, its host seen through a stand-in whose VSS provider service refuses each
     * operation (with an error that carries no response) while refused[0] is set. The service has
     * an id of its own, as the object factory keeps one provider object an id.
     */
    private static IData withProvider(final IData writer, final boolean[] refused) throws Exception {
        // The three proxies share one container: the writer proxy and the provider proxy both
        // return it as their parent, and it lists the provider proxy as the only service object,
        // so a walk from the writer to its host's provider reaches the refusing one.
        final IContainer real = writer.getParentContainer();
        final IData realProvider = (IData) real.getObjects("veritas_vssprov_service").elementAt(0);
        // Filled only after the provider proxy exists, because each of the two proxies needs the
        // other; the provider's handler reads it at call time.
        final IContainer[] container = new IContainer[1];
        final IData provider = (IData) Proxy.newProxyInstance(IData.class.getClassLoader(), new Class[] { IData.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        // The flag is read on each call, so once refused[0] is set every later
                        // callDispatch fails, while earlier ones reached the real provider.
                        if (m.getName().equals("callDispatch") && refused[0]) {
                            throw new XError(0x80000001L, "The provider refused the query");
                        }
                        // An id derived from the writer's, e.g. vssprov-of-writer-exch for the
                        // writer-exch object.
                        if (m.getName().equals("getId")) {
                            return new VxObjID("vssprov-of-" + writer.getId());
                        }
                        // Every other method, including equals, hashCode and toString, which Proxy
                        // also routes here, goes to the real provider.
                        return m.getName().equals("getParentContainer") ? container[0] : call(realProvider, m, args);
                    }
                });
        container[0] = (IContainer) Proxy.newProxyInstance(IContainer.class.getClassLoader(), new Class[] { IContainer.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        // Only a lookup of the provider service class is answered with the
                        // provider proxy; args[0] is the class name asked for.
                        if (m.getName().equals("getObjects") && "veritas_vssprov_service".equals(args[0])) {
                            return new Vector(Arrays.asList(provider));
                        }
                        return call(real, m, args);
                    }
                });
        return (IData) Proxy.newProxyInstance(IData.class.getClassLoader(), new Class[] { IData.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        // The writer keeps its own id and data; only its parent is swapped.
                        return m.getName().equals("getParentContainer") ? container[0] : call(writer, m, args);
                    }
                });
    }

    private static Object call(Object target, Method m, Object[] args) throws Throwable {
        try {
            // Method.invoke wraps whatever the target throws in InvocationTargetException;
            // rethrowing the cause lets callers see the original exception, such as an XError, as
            // they would from the real object.
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
