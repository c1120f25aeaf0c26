/*
 * Checks that a closed dissociated-plexes view stops adding boxes to its repository for the plexes
 * later dissociated in its disk group. The test loads the Solaris sample host and initializes the
 * entry point and a parent frame. On the event thread it opens a VmDissociatedFrame for dg1 and
 * closes it through windowClosing. The frame and the test share one VxBoxRepository. The test then
 * counts the boxes held for plex vol1-01, dissociates that plex through the disk group, and
 * compares the count with the one taken before.
 */
package vrts.vxvm.ce.gui.objview.disview;

import static org.junit.Assert.assertEquals;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.onegui.util.VoHashtable;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;

/** The view of a disk group's dissociated plexes, opened and closed by the user. */
public class VmDissociatedFrameTest {

    /**
     * Reads the repository's table for the id; a plex that has never had a box has no table, and
     * that case counts as 0 rather than failing.
     */
    private static int boxes(VxBoxRepository repository, VxObjID id) {
        VoHashtable table = repository.getHT(id);
        return table == null ? 0 : table.size();
    }

    @Test
    public void aClosedViewNoLongerTakesThePlexesDissociatedInItsGroup() throws Exception {
        Database db = Database.open("stubs/data/solhost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        final IContainer objects = system.getParentContainer();
        new VxVmEntryPoint().init(new Environment(objects));
        Environment.setParentFrame(new VBaseFrame());
        final VmDiskGroup dg = VmObjectFactory.createDiskGroup(objects.getObject(new VxObjID("dg1")));
        final VxBoxRepository repository = new VxBoxRepository();
        // invokeAndWait builds, shows and closes the frame on the event thread, and blocks until
        // that is done, so the close is finished before the dissociation below runs.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                VmDissociatedFrame frame = new VmDissociatedFrame(
                        (VBaseFrame) Environment.getParentFrame(), new VmObjectSelection(), repository, dg);
                frame.setVisible(true);
                frame.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        });

        // the disk group passes on a plex of Volume1 that the server dissociates after the close
        final VmPlex plex = VmObjectFactory.createPlex(objects.getObject(new VxObjID("vol1-01")));
        // The count is taken after the close and before the dissociation, so the assertion
        // compares only what the dissociation itself adds.
        final int before = boxes(repository, plex.getId());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dg.dissociatePlex(plex);
            }
        });
        // An unchanged count means the dissociation put no box for the plex into the repository
        // that the closed frame was given.
        assertEquals(before, boxes(repository, plex.getId()));
    }
}
