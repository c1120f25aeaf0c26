/*
 * Operations on the sample host's volume manager objects are sent through doOperation, and the
 * printed call is checked. The host is opened once per class, and diskGroup finds a group by name
 * through VmObjectFactory. dispatched swaps System.out for a buffer around doOperation, restores
 * it in finally and requires a non-null response with result 0. It returns the printed text so
 * tests can check the target object, interface, operation code and parameter. The asynchronous
 * test checks the task object that the operation holds afterwards.
 */
package vrts.util.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupRename;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Sends operations of the volume manager's object classes on the sample host through
 * VISISOperation.doOperation to the stand-in server.
 */
public class VISISOperationTest {
    /**
     * All tests share this system object, which is set once in openSampleHost before any of them
     * runs.
     */
    private static IData system;

    @BeforeClass
    public static void openSampleHost() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
    }

    private static VmDiskGroup diskGroup(String name) {
        // The groups are searched by exact name; if none matches, the test fails here instead of
        // passing null into an operation.
        Vector dgs = VmObjectFactory.getDiskGroups(system);
        for (int i = 0; i < dgs.size(); i++) {
            VmDiskGroup dg = (VmDiskGroup) dgs.elementAt(i);
            if (dg.getName().equals(name)) {
                return dg;
            }
        }
        throw new AssertionError("no disk group " + name);
    }

    @Test
    public void renameSendsItsTargetInterfaceAndParametersToTheServer() throws Exception {
        VmDiskGroupRename rename = new VmDiskGroupRename(diskGroup("DynGroup2"));
        rename.setNewname("Sales");
        String out = dispatched(rename);
        // The expected line holds the group's object id and name, the interface, the operation
        // code and the new name from setNewname.
        assertTrue(out, out.contains("callDispatch object=dg2 name=DynGroup2"
                + " interface={61678c9a-1dd2-11b2-9623-0800209ead9c} operation=2005 newname=Sales"));
    }

    @Test
    public void asynchronousOperationHandsBackItsTask() throws Exception {
        VmDiskGroupRename rename = new VmDiskGroupRename(diskGroup("DynGroup2"));
        rename.setAsynchronous(true);
        rename.setNewname("Sales");
        dispatched(rename);
        // Once doOperation returns, an asynchronous operation must hold a task that is already in
        // the done state.
        assertNotNull(rename.getTaskObject());
        assertEquals(VISISProgress.VEA_STATE_DONE, rename.getTaskObject().getState());
    }

    /** Runs the operation and gives what it printed; the server answers success. */
    private static String dispatched(VISISOperation op) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The print stream flushes on each println, so the buffer is complete when it is read
        // after doOperation.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        OperationResponse response;
        try {
            response = op.doOperation();
        } finally {
            System.setOut(stdout);
        }
        assertNotNull(response);
        // The long literal selects assertEquals(long, long) for the result code.
        assertEquals(0L, response.getResult());
        return buf.toString("UTF-8");
    }
}
