/*
 * Exercises the VxVM object layer against the sample host database: disk groups with their volumes
 * and disks, a disk-group-add notification reaching misc listeners, regions without a plex, a
 * subsystem's portals, filtering children by an attribute value, and a capacity policy read from a
 * second host file. The system object is loaded once and shared by every test.
 */
package vrts.vxvm.util.objects2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.objects.VISISObject;
import vrts.util.objects.VISISObjectFactory;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmMiscListener;

/**
 * The object layer over the sample host of the stand-in server: reading disk groups, volumes and
 * disks, and hearing of a disk group the server adds (VISISOperationTest sends operations).
 */
public class VmObjectLayerTest {
    private static IData system;

    @BeforeClass
    public static void open() throws Exception {
        // Expected labels below are read from this bundle through text, so the object layer's type
        // and state strings are compared in English.
        VxVmLibCommon.resource = new VLocalizedResource(Locale.ENGLISH, "VmLibResourceBundle",
                VxVmLibCommon.class.getClassLoader());
        Database db = Database.open("stubs/data/samplehost.txt");
        system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
    }

    private static String text(String key) {
        return VxVmLibCommon.resource.getText(key);
    }

    /**
     * Searches the shared system's groups by name in order and fails with an AssertionError naming
     * the missing group, so a fixture mismatch is reported clearly rather than as a null pointer
     * later.
     */
    private static VmDiskGroup diskGroup(String name) {
        Vector dgs = VmObjectFactory.getDiskGroups(system);
        for (int i = 0; i < dgs.size(); i++) {
            if (((VmDiskGroup) dgs.elementAt(i)).getName().equals(name)) {
                return (VmDiskGroup) dgs.elementAt(i);
            }
        }
        throw new AssertionError("no disk group " + name);
    }

    @Test
    public void readsAGroupsVolumesWithLayoutAndSizeAndADisksState() {
        // A TreeMap keys the volumes by name, so the toString below is sorted whatever order
        // getVolumes returns, for example Volume1 (E:) before Volume2 (F:).
        TreeMap volumes = new TreeMap();
        Vector v = diskGroup("DynGroup1").getVolumes();
        for (int i = 0; i < v.size(); i++) {
            VmVolume vol = (VmVolume) v.elementAt(i);
            volumes.put(vol.getName(), vol.getVolumeType() + " " + vol.getSize());
        }
        assertEquals("{Volume1 (E:)=" + text("VOLTYPE_CONCAT") + " 25165824, Volume2 (F:)="
                + text("VOLTYPE_STRIPED") + " 8388608}", volumes.toString());

        VmDisk disk = (VmDisk) diskGroup("DynGroup1").getDisks().elementAt(0);
        assertEquals(text("DISKSTATE_IMPORTED"), disk.getVxvmstateString());
        assertEquals("DynGroup1", disk.getDiskGroup().getName());
    }

    @Test
    public void aDiskGroupAddedOnTheServerReachesEachMiscListenerOnce() {
        final Vector added = new Vector();
        // Only addDiskGroup records anything; the other callbacks stay empty because the
        // notification sent below is a disk group add.
        VmMiscListener listener = new VmMiscListener() {
            public void addDiskGroup(VmDiskGroup dg) { added.add(dg.getName()); }
            public void removeDiskGroup(VxObjID id) {}
            public void addVolume(VmVolume volume) {}
            public void removeVolume(VxObjID id) {}
            public void listen() {}
            public void addTask(VmObject obj, VmProgress task) {}
            public void removeTask(VmObject obj, VxObjID id) {}
            public void change(VISISObject obj) {}
            public void remove(VISISObject obj) {}
        };
        VmMisc misc = VmObjectFactory.getMiscObject(system);
        misc.addMiscListener(listener);
        // The notification is handed straight to the watcher's onChange, and the finally removes
        // the listener even if onChange throws, so it is not left registered on the misc object.
        try {
            misc.miscwatcher.onChange(new ChangeNotification(
                    "event.vrts.dom.object.vrts_vxvm_diskgroup.object.add", system.getParentContainer(),
                    new VxObjID("dg2"), "vrts_vxvm_diskgroup", null));
        } finally {
            misc.removeMiscListener(listener);
        }
        // A single name means the add reached this listener once, with the id dg2 resolved to the
        // group named DynGroup2.
        assertEquals("[DynGroup2]", added.toString());
    }

    @Test
    public void aSubdiskOrPartitionInNoPlexHasNoPlexAndNoVolume() throws Exception {
        File file = File.createTempFile("noplex", ".txt");
        file.deleteOnExit();
        // The fixture holds a system, one disk, and a subdisk and a partition whose parent is that
        // disk, with no plex or volume object anywhere, so each lookup below has nothing to find
        // and must return null.
        Files.write(file.toPath(), ("host noplexhost\nprovider vxvm\nname VxVM\n"
                + "object noplex-system\ntype VRTS_SystemGroup VRTS_Object\n"
                + "object noplex-disk\ntype vrts_vxvm_disk VRTS_Object\n"
                + "object noplex-sd\ntype vrts_vxvm_subdisk vrts_vxvm_region VRTS_Object\nparent noplex-disk\n"
                + "object noplex-part\ntype vrts_vxvm_partition vrts_vxvm_region VRTS_Object\nparent noplex-disk\n")
                .getBytes("UTF-8"));
        Database db = Database.open(file.getPath());
        VmSubdisk sd = VmObjectFactory.createSubdisk(db.getObject(new VxObjID("noplex-sd")));
        assertNull(sd.getPlex());
        assertNull(sd.getVolume());
        assertNull(VmObjectFactory.createPartition(db.getObject(new VxObjID("noplex-part"))).getPlex());
    }

    @Test
    public void aSubsystemsPortalsAreItsPortalChildren() throws Exception {
        VmSubsystem ss = VmObjectFactory.createSubsystem(
                system.getParentContainer().getObject(new VxObjID("ss1")));
        TreeSet names = new TreeSet();
        Vector portals = ss.getPortals();
        for (int i = 0; i < portals.size(); i++) {
            names.add(((VmPortal) portals.elementAt(i)).getName());
        }
        assertEquals("[192.168.10.20, 192.168.10.21]", names.toString());
    }

    @Test
    public void childrenLackingTheAttributeAreSkipped() throws Exception {
        // DynGroup1's children: two disks, without a drive letter, and Volume1 (E:) and Volume2 (F:)
        IData dg1 = system.getParentContainer().getObject(new VxObjID("dg1"));
        // Both factories search the VRTS_Object children for a DRIVE LETTER of E:; the disks lack
        // that attribute and must be skipped rather than end the search, leaving only Volume1.
        Vector found = VISISObjectFactory.getChildren(dg1, "VRTS_Object", "DRIVE LETTER", "E:");
        assertEquals(1, found.size());
        assertEquals("Volume1 (E:)", ((IData) found.elementAt(0)).getProperty("Name").getValue().toString());
        found = VmObjectFactory.getChildren(dg1, "VRTS_Object", "DRIVE LETTER", "E:");
        assertEquals(1, found.size());
        assertEquals("Volume1 (E:)", ((IData) found.elementAt(0)).getProperty("Name").getValue().toString());
    }

    @Test
    public void aCapacityPolicysGrowthUnitIsItsGrowthUnitNotItsWarningThreshold() throws Exception {
        Database db = Database.open("stubs/data/solhost.txt");
        VxCapacityPolicy policy = new VxCapacityPolicy(db.getObject(new VxObjID("capmon-default")));
        assertEquals(80, policy.getWarningThreshold());
        // The two values differ, 80 against 2, so a growth unit read from the warning threshold
        // would fail here.
        assertEquals(2, policy.getGrowthUnit());
    }
}
