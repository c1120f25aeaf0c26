/*
 * Runs the volume disk view action for vol1 and vol2 of the Solaris host, checks that a
 * VoldiskView window is showing afterwards, then disposes it. The action and the window search
 * share one invokeAndWait task, so the search sees whatever the action opened before control
 * returns to the test.
 */
package vrts.vxvm.ce.gui.actions;

import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** The view of volumes (opens a window) shows the disks of their disk group. */
public class VolDiskViewActionTest {

    @Test
    public void volumesOpenTheirGroupsView() throws Exception {
        Database db = Database.open("stubs/data/solhost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        Environment.setParentFrame(new VBaseFrame());
        Vector volumes = new Vector();
        volumes.add(VmObjectFactory.createVolume(system.getParentContainer().getObject(new VxObjID("vol1"))));
        volumes.add(VmObjectFactory.createVolume(system.getParentContainer().getObject(new VxObjID("vol2"))));
        final VolDiskViewAction action = new VolDiskViewAction(volumes);
        // A one-element array lets the event-thread task hand the found window back to the test
        // thread.
        final Window[] shown = new Window[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                action.actionPerformed(null);
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof VoldiskView && windows[i].isShowing()) {
                        shown[0] = windows[i];
                    }
                }
            }
        });
        assertNotNull("the view is shown", shown[0]);
        // The view is disposed on the event thread so it does not stay open for later tests.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                shown[0].dispose();
            }
        });
    }
}
