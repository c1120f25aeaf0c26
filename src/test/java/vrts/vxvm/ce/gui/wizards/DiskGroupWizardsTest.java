/*
 * Drives the create and split disk group wizards straight to Finish on the sample host and checks
 * the single operation line that appears on standard output. The host is opened once for the class
 * and the VxVM entry point initialized with it before any test builds an action or wizard. Each
 * test sets on the wizard what its disk page would hand on, then dispatchedBy captures System.out
 * while Finish runs and returns the first line starting with "callDispatch". The create test
 * builds its wizard directly; the split test lets the action open it.
 */
package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.IWizardPage;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGSplitAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Creating and splitting a disk group of the sample host: from the action through its wizard's
 * last page to the stand-in server.
 */
public class DiskGroupWizardsTest {
    /**
     * Shared by both tests; set once in open and only read afterwards.
     */
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        host = system.getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    /** The split action as the menu starts it, with the wizard it opens. */
    private static class SplitAction extends DGSplitAction {
        private static final long serialVersionUID = 1L;

        /**
         * Unlike the action in the create test, this one gets no wizard in its constructor.
         */
        SplitAction(VmDiskGroup dg) {
            super(dg);
        }

        /**
         * Gives the action's wizard field; the split test reads it only after
         * actionPerformed(null) has run.
         */
        DiskGroupSplitWizard wizard() {
            return wizard;
        }
    }

    @Test
    public void createFinishSendsTheNewGroupWithItsDisks() throws Exception {
        Vector disks = new Vector();
        disks.add(new VmDisk(host.getObject(new VxObjID("disk5"))));
        CreateDiskGroupAction action = new CreateDiskGroupAction(disks);
        // The wizard takes the action when built and the action takes the wizard just after, since
        // neither can be passed to the other before it exists.
        CreateDiskGroupWizard wizard = new CreateDiskGroupWizard(disks, action, true);
        action.setWizard(wizard);
        try {
            // what the disk page hands the wizard on Next
            wizard.setDisks(disks);
            wizard.setDGName("DynGroup3");
            wizard.setLDMType(false);

            // The expected line mirrors the setters above: disk5 as daids, the group name,
            // createdg=true and createldm=false from setLDMType(false).
            String line = dispatchedBy(wizard.tp);
            assertTrue(line, line.startsWith("callDispatch object=disk5 "));
            assertTrue(line, line.contains(" daids=[disk5]"));
            assertTrue(line, line.contains(" dgname=DynGroup3"));
            assertTrue(line, line.contains(" createdg=true"));
            assertTrue(line, line.contains(" createldm=false"));
        } finally {
            wizard.dispose();
        }
    }

    @Test
    public void splitFinishSendsTheChosenDisksAndTheNewGroupName() throws Exception {
        VmDiskGroup dg = new VmDiskGroup(host.getObject(new VxObjID("dg1")));
        SplitAction action = new SplitAction(dg);
        // A null event is enough here to make the action open its wizard as the menu would.
        action.actionPerformed(null);
        DiskGroupSplitWizard wizard = action.wizard();
        try {
            // what the disk page hands the wizard on Next
            Vector disks = new Vector();
            disks.add(new VmDisk(host.getObject(new VxObjID("disk2"))));
            wizard.setDisks(disks);
            wizard.setDGName("DynGroup3");
            wizard.setManual(false);

            // The split is sent against the source group dg1, so DynGroup1 appears both as the
            // object name and as dgname, while the new name goes in newdgname.
            String line = dispatchedBy(wizard.tp);
            assertTrue(line, line.contains("object=dg1 name=DynGroup1"));
            assertTrue(line, line.contains(" operation=2013"));
            assertTrue(line, line.contains(" dgname=DynGroup1"));
            assertTrue(line, line.contains(" newdgname=DynGroup3"));
            assertTrue(line, line.contains(" objects=[disk2]"));
            assertTrue(line, line.contains(" expand=false"));
        } finally {
            wizard.dispose();
        }
    }

    /** Presses Finish on the page and gives the operation the server received (the action runs it on a task of its own). */
    private static String dispatchedBy(IWizardPage page) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The autoflush UTF-8 stream lets the captured text be read back while Finish is still
        // running; the finally block puts the real stream back even if Finish throws.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            page.actOnFinish();
            // Polls at most 100 times at 50 ms, about five seconds, and stops as soon as
            // "callDispatch" shows up in the buffer.
            for (int i = 0; i < 100 && !buf.toString("UTF-8").contains("callDispatch"); i++) {
                Thread.sleep(50);
            }
        } finally {
            System.setOut(stdout);
        }
        // Splits on any line break; if no captured line starts with "callDispatch", the
        // AssertionError carries all the captured output.
        String[] lines = buf.toString("UTF-8").split("\\R");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("callDispatch")) {
                return lines[i];
            }
        }
        throw new AssertionError("nothing reached the server: " + buf.toString("UTF-8"));
    }
}
