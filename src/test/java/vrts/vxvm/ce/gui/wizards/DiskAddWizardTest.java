package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.DiskAddAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Adding a disk of the sample host to a disk group: the wizard's disk check page takes the disks
 * the server checked, and Finish sends them to the group. An add that fails at Finish shows the
 * error.
 */
public class DiskAddWizardTest {
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        host = system.getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    /** The action as the disk group menu starts it, with the wizard it opens. */
    private static class AddAction extends DiskAddAction {
        private static final long serialVersionUID = 1L;

        AddAction(Vector disks) {
            super(disks);
            wizard = new DiskAddWizard(disks, this);
        }

        DiskAddWizard wizard() {
            return wizard;
        }
    }

    @Test
    public void finishAddsTheCheckedDisksToTheGroup() throws Exception {
        Vector disks = new Vector();
        disks.add(new VmDisk(host.getObject(new VxObjID("disk5"))));
        DiskAddWizard wizard = new AddAction(disks).wizard();
        try {
            // what the disk page hands the wizard on Next, then its disk check
            wizard.setNewDGFlag(false);
            wizard.setDiskGroupName("DynGroup1");
            wizard.setDiskGroup(new VmDiskGroup(host.getObject(new VxObjID("dg1"))));
            assertTrue(wizard.fillInfoTable());
            // the check page hands on the disks of the check's answer
            wizard.getPage("DiskAddInfoPage").actOnNext();

            String line = dispatchedBy(wizard.tp);
            assertTrue(line, line.startsWith("callDispatch object=disk5 "));
            assertTrue(line, line.contains(" operation=6003"));
            assertTrue(line, line.contains(" daids=[disk5]"));
            assertTrue(line, line.contains(" dgname=DynGroup1"));
            assertTrue(line, line.contains(" createdg=false"));
        } finally {
            wizard.dispose();
        }
    }

    @Test
    public void finishAddsTheDiskToANewGroupOnAHostWithoutAnEnabledGroup() throws Exception {
        // a host like the sample host, with its disk groups disabled
        String data = new String(Files.readAllBytes(Paths.get("stubs/data/samplehost.txt")), "UTF-8")
                .replace("host samplehost", "host nogroups").replace("bool disabled = false", "bool disabled = true");
        File file = File.createTempFile("nogroups", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes("UTF-8"));
        IContainer other = ((IData) Database.open(file.getPath()).getObjects("VRTS_SystemGroup").elementAt(0))
                .getParentContainer();
        // the web mode takes each object from its own host
        VISISCommon.setWeb(true);
        DiskAddWizard wizard = null;
        try {
            Vector disks = new Vector();
            disks.add(new VmDisk(other.getObject(new VxObjID("disk5"))));
            wizard = new AddAction(disks).wizard();
            // the name the new group dialog hands the disk page, then Next on it and on the check page
            DiskAddPage2 page = (DiskAddPage2) wizard.getPage("DiskAddPage2");
            page.setNewDGName("NewGroup");
            wizard.gotoPage(page.actOnNext());
            wizard.getCurrentPage().actOnNext();

            String line = dispatchedBy(wizard.tp);
            assertTrue(line, line.startsWith("callDispatch object=disk5 "));
            assertTrue(line, line.contains(" daids=[disk5]"));
            assertTrue(line, line.contains(" dgname=NewGroup"));
            assertTrue(line, line.contains(" createdg=true"));
        } finally {
            if (wizard != null) {
                wizard.dispose();
            }
            VISISCommon.setWeb(false);
        }
    }

    @Test(timeout = 60000)
    public void aFailedAddIsShown() throws Exception {
        Vector disks = new Vector();
        disks.add(new VmDisk(host.getObject(new VxObjID("disk5"))));
        final DiskAddWizard wizard = new AddAction(disks) {
            public OperationResponse doOperation() throws XError {
                throw new XError(5, "refused");
            }
        }.wizard();
        try {
            wizard.setNewDGFlag(false);
            wizard.setDiskGroupName("DynGroup1");
            wizard.setDiskGroup(new VmDiskGroup(host.getObject(new VxObjID("dg1"))));
            assertEquals("refused", VolCowRestoreWizardTest.errorShownOn(new Runnable() {
                public void run() {
                    wizard.tp.actOnFinish();
                }
            }));
        } finally {
            wizard.dispose();
        }
    }

    /** Presses Finish on the page and gives the operation the server received. */
    private static String dispatchedBy(DiskAddPage3 page) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            page.actOnFinish();
            for (int i = 0; i < 100 && !buf.toString("UTF-8").contains("operation=6003"); i++) {
                Thread.sleep(50);
            }
        } finally {
            System.setOut(stdout);
        }
        String[] lines = buf.toString("UTF-8").split("\\R");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].contains("operation=6003")) {
                return lines[i];
            }
        }
        throw new AssertionError("nothing reached the server: " + buf.toString("UTF-8"));
    }
}
