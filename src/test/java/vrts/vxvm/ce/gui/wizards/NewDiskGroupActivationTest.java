package vrts.vxvm.ce.gui.wizards;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Creating a disk group on the Solaris sample host: the server answers the create with the new
 * group, and the wizard sets the chosen activation mode on it.
 */
public class NewDiskGroupActivationTest {

    /** The client library keeps the OS type of the first host it is asked about: forget it around this host. */
    @Before
    @After
    public void forgetTheHostsOSType() throws Exception {
        // Reflection clears sys to null and osType to -1. Running this before and after the test
        // makes the Solaris host's type be read fresh and not carried into other test classes.
        for (String name : new String[] { "sys", "osType" }) {
            java.lang.reflect.Field f = VISISCommon.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("sys") ? null : Integer.valueOf(-1));
        }
    }

    @Test
    public void finishSetsTheActivationModeOnTheNewGroup() throws Exception {
        Database db = Database.open("stubs/data/solhost.txt");
        IContainer host = ((IData) db.getObjects("VRTS_SystemGroup").elementAt(0)).getParentContainer();
        // Initialised here, after the reset, so the entry point reads this host's OS type.
        new VxVmEntryPoint().init(new Environment(host));
        Vector disks = new Vector();
        disks.add(new VmDisk(host.getObject(new VxObjID("disk5"))));
        CreateDiskGroupAction action = new CreateDiskGroupAction(disks);
        CreateDiskGroupWizard wizard = new CreateDiskGroupWizard(disks, action, true);
        action.setWizard(wizard);
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // what the disk page hands the wizard on Next
            wizard.setDisks(disks);
            wizard.setDGName("SharedGroup");
            wizard.setShared(true);
            wizard.setActivationMode("sharedwrite");
            // Output is captured only around Finish, so the lines come from it alone.
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            // The asserts follow without polling, so both the create and the activation mode lines
            // must be printed before actOnFinish returns.
            wizard.tp.actOnFinish();
        } finally {
            System.setOut(stdout);
            wizard.dispose();
        }
        String out = buf.toString("UTF-8");
        assertTrue(out, out.contains("operation=6003 daids=[disk5] dgname=SharedGroup createdg=true"));
        // The mode goes to the new group by its name, in a second operation after the create.
        assertTrue(out, out.contains("name=SharedGroup interface={61678c9a-1dd2-11b2-9623-0800209ead9c} "
                + "operation=2008 mode=sharedwrite"));
    }
}
