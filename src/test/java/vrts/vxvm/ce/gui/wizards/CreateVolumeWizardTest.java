package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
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
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * The New Volume wizard of a disk group of the sample host: built with all its pages, then Finish
 * sends the create, with the drive letter and format settings of its pages, to the stand-in server;
 * on the Solaris host, without them. A create that fails at Finish shows the error.
 */
public class CreateVolumeWizardTest {
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        host = system.getParentContainer();
        new VxVmEntryPoint().init(new Environment(host));
    }

    /** The action as the disk group menu starts it, with the wizard it opens. */
    private static class CreateVolAction extends DGCreateVolAction {
        private static final long serialVersionUID = 1L;

        CreateVolAction(VmDiskGroup dg) {
            super(dg);
            mode = true;
            wizard = new CreateVolumeWizard(dg, new Vector(), this);
        }

        CreateVolumeWizard wizard() {
            return wizard;
        }
    }

    @Test
    public void finishSendsTheVolumeWithItsDriveLetterAndFormat() throws Exception {
        VmDiskGroup dg = new VmDiskGroup(host.getObject(new VxObjID("dg1")));
        CreateVolumeWizard wizard = new CreateVolAction(dg).wizard();
        try {
            // what the layout page hands the wizard on Next
            wizard.setVolumeName("Volume4");
            wizard.setVolumeSizeString("204800");
            wizard.setVolumeLayout(VxVmCommon.VOL_CONCATENATED);
            wizard.setVolumeComment("");
            // the drive letter and format pages as they stand
            wizard.dlPathPage.actOnNext();
            wizard.fs.actOnNext();

            String line = dispatchedBy(wizard.getFinalPage());
            assertTrue(line, line.startsWith("callDispatch object=dg1 "));
            assertTrue(line, line.contains(" volname=Volume4"));
            assertTrue(line, line.contains(" size=204800"));
            assertTrue(line, line.contains(" createex=true"));
            // the first free letter after the floppies and the letters in use (C, E, F, G)
            assertTrue(line, line.contains(" assignin={DRIVE LETTER=D:}"));
            assertTrue(line, line.contains(" formatin={"));
        } finally {
            wizard.dispose();
        }
    }

    @Test
    public void finishSendsTheVolumeOnAHostOfAnotherOSType() throws Exception {
        IData system = (IData) Database.open("stubs/data/solhost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        // a run keeps its first host's OS type; the web mode reads it from each object's host
        VISISCommon.setWeb(true);
        CreateVolumeWizard wizard = null;
        try {
            wizard = new CreateVolAction(new VmDiskGroup(system.getParentContainer().getObject(new VxObjID("dg1")))).wizard();
            // Next on the welcome page and on the storage page, then what the layout page hands the wizard
            wizard.gotoPage(wizard.getPage("CreateVolumePage1").actOnNext());
            wizard.getCurrentPage().actOnNext();
            wizard.setVolumeName("Volume4");
            wizard.setVolumeSizeString("204800");
            wizard.setVolumeLayout(VxVmCommon.VOL_CONCATENATED);
            wizard.setVolumeComment("");

            String line = dispatchedBy(wizard.getFinalPage());
            assertTrue(line, line.startsWith("callDispatch object=dg1 name=DynGroup1 "));
            assertTrue(line, line.contains(" operation=2006"));
            assertTrue(line, line.contains(" volname=Volume4"));
            assertTrue(line, line.contains(" size=204800"));
            assertFalse(line, line.contains("createex"));
        } finally {
            if (wizard != null) {
                wizard.dispose();
            }
            // the sample host's OS type again for the run
            VISISCommon.getOSType(host.getObject(new VxObjID("dg1")));
            VISISCommon.setWeb(false);
        }
    }

    @Test(timeout = 60000)
    public void aFailedCreateIsShown() throws Exception {
        VmDiskGroup dg = new VmDiskGroup(host.getObject(new VxObjID("dg1")));
        final CreateVolumeWizard wizard = new CreateVolAction(dg) {
            public OperationResponse doOperation() throws XError {
                throw new XError(5, "refused");
            }
        }.wizard();
        try {
            wizard.setVolumeName("Volume4");
            wizard.setVolumeSizeString("204800");
            wizard.setVolumeLayout(VxVmCommon.VOL_CONCATENATED);
            wizard.setVolumeComment("");
            assertEquals("vrts.ob.ci.utils.XError: refused", VolCowRestoreWizardTest.errorShownOn(new Runnable() {
                public void run() {
                    wizard.getFinalPage().actOnFinish();
                }
            }));
        } finally {
            wizard.dispose();
        }
    }

    /** Presses Finish on the page and gives the operation the server received (the action runs it on a task of its own). */
    private static String dispatchedBy(CreateVolumePage3 page) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            page.actOnFinish();
            for (int i = 0; i < 100 && !buf.toString("UTF-8").contains("callDispatch"); i++) {
                Thread.sleep(50);
            }
        } finally {
            System.setOut(stdout);
        }
        String[] lines = buf.toString("UTF-8").split("\\R");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("callDispatch")) {
                return lines[i];
            }
        }
        throw new AssertionError("nothing reached the server: " + buf.toString("UTF-8"));
    }
}
