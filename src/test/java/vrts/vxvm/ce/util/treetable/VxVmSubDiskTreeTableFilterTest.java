/*
 * Opens the sample host database once, initialises the VxVM entry point with an environment over
 * its container, and checks the subdisk filter's tree table for one plex of DynGroup1. The filter
 * should build one row under the root for each subdisk of that plex. Rows are checked by position:
 * column 0 holds the subdisk object, whose name is read through VISISObject, and column 3 holds
 * the plex's name as text.
 */
package vrts.vxvm.ce.util.treetable;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * The subdisk list of the sample host: one row per subdisk, under the Name, Size, Offset and Plex
 * columns.
 */
public class VxVmSubDiskTreeTableFilterTest {
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        IData system = (IData) Database.open("stubs/data/samplehost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        host = system.getParentContainer();
        // Runs once before any test, so every filter built in this class is created after the
        // entry point has been initialised against this host.
        new VxVmEntryPoint().init(new Environment(host));
    }

    @Test
    public void addPlexsListsEachSubdiskOfAPlexInARowOfItsOwn() throws Exception {
        // Volume2-01 is striped over two subdisks, Disk1-02 and Disk2-01
        Vector plexes = new Vector();
        plexes.add(new VmPlex(host.getObject(new VxObjID("vol2-01"))));
        VxVmSubDiskTreeTableFilter filter = new VxVmSubDiskTreeTableFilter();
        filter.addPlexs(plexes, "DynGroup1");

        VoTreeTableModel model = filter.getTreeTableModel();
        Object root = model.getRoot();
        assertEquals(2, model.getChildCount(root));
        String[] names = {"Disk1-02", "Disk2-01"};
        for (int i = 0; i < 2; i++) {
            Object row = model.getChild(root, i);
            assertEquals(names[i], ((VISISObject) model.getValueAt(row, 0)).getName());
            assertEquals("Volume2-01", model.getValueAt(row, 3));
        }
    }
}
