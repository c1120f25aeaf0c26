package vrts.vxvm.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * How the object layer turns the server's state and type codes into the names the views show.
 */
public class StateDecodingTest {
    private static Database db;

    /**
     * The shared text is set before the data is opened or any code is named. The expected strings
     * come from the same bundle, so these tests check which names are chosen, not their wording.
     */
    @BeforeClass
    public static void open() throws Exception {
        VxVmLibCommon.resource = new VLocalizedResource(Locale.ENGLISH, "VmLibResourceBundle",
                VxVmLibCommon.class.getClassLoader());
        // The file is found on the classpath next to this class and turned into a file path, which
        // Database.open takes.
        db = Database.open(new File(StateDecodingTest.class.getResource("ruleshost.txt").toURI()).getPath());
    }

    private static String text(String key) {
        return VxVmLibCommon.resource.getText(key);
    }

    private static VmVolume volume(String id) throws Exception {
        return VmObjectFactory.createVolume(db.getObject(new VxObjID(id)));
    }

    @Test
    public void volumeStateNamesEveryFlagInOrder() throws Exception {
        // r-vol1's vxvmstate is started | degraded
        assertEquals(text("VOLSTATE_STARTED") + text("COMMA") + text("VOLSTATE_DEGRADED"),
                volume("r-vol1").getVxvmstateString());
        // No flags give the empty string, with no stray separator.
        assertEquals("", VolState.toString(0));
    }

    @Test
    public void uninitializedDiskShowsOnlineOnlyOnWindows() {
        // DiskState's NT setting is static. The first assert shows it starts out true.
        try {
            assertEquals(text("DISKSTATE_ONLINE"), DiskState.toString(DiskState.notinitialized));
            DiskState.setNT(false);
            assertEquals(text("DISKSTATE_NOTINITIALIZED"), DiskState.toString(DiskState.notinitialized));
        } finally {
            // Restored in finally, so a failed assert does not leave later tests in the other
            // mode.
            DiskState.setNT(true);
        }
    }

    @Test
    public void volumeLayoutFollowsOemThenLdmTypeThenMirrors() throws Exception {
        // LDM type 10 is a dynamic volume: its own type, named mirrored when it has two mirrors
        assertEquals(text("VOLTYPE_MIRRORSTRIPED"), volume("r-vol1").getVolumeType());
        // any other LDM type is a basic volume
        assertEquals(text("VOLUME_BASIC_MIRROR_ID"), volume("r-vol2").getVolumeType());
        // r-vol3 shows the OEM check winning over the LDM type.
        assertEquals(text("VOLUME_OEM_ID"), volume("r-vol3").getVolumeType());
    }
}
