package vrts.vxvm.ce.gui.views;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.objects.VISISObject;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * The subdisk tab over the sample host of the stand-in server: what it lists for a volume and for
 * a disk.
 */
public class SubDiskViewTest {
    private static IData system;

    @BeforeClass
    public static void open() throws Exception {
        VxVmLibCommon.resource = new VLocalizedResource(Locale.ENGLISH, "VmLibResourceBundle",
                VxVmLibCommon.class.getClassLoader());
        Database db = Database.open("stubs/data/samplehost.txt");
        system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
    }

    private static String rowsFor(SubDiskView view, String id) throws Exception {
        IData object = system.getParentContainer().getObject(new VxObjID(id));
        view.setSelectedObject(object);
        Vector rows = view.makeRowVector(object);
        TreeSet names = new TreeSet();
        for (int i = 0; i < rows.size(); i++) {
            names.add(new VISISObject((IData) rows.elementAt(i)).getName());
        }
        return names.toString();
    }

    @Test
    public void listsTheSubdisksOfEveryPlexOfAVolumeAndThoseOnADisk() throws Exception {
        // vol3 is mirrored and has a snapshot mirror: one subdisk in each of its three plexes
        assertEquals("[Disk3-01, Disk4-01, Disk4-02]", rowsFor(new SubDiskView(), "vol3"));
        // a disk region view is a subdisk view of the disk's own subdisks, whichever volume holds them
        assertEquals("[Disk1-01, Disk1-02]", rowsFor(new DiskRegionView(), "disk1"));
    }
}
