/*
 * Checks which controller and plex menu items ControllerOpValidator and PlexOpValidator allow for
 * a selection of objects read from the ruleshost.txt resource. open fills VxVmLibCommon.resource
 * with the English VmLibResourceBundle and opens the database once for all tests, and the helpers
 * wrap its objects. Each validator call takes a Vector as the selection.
 */
package vrts.vxvm.util.validators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The rules that enable the controller and plex menu items.
 */
public class ValidatorsTest {
    private static Database db;

    @BeforeClass
    public static void open() throws Exception {
        VxVmLibCommon.resource = new VLocalizedResource(Locale.ENGLISH, "VmLibResourceBundle",
                VxVmLibCommon.class.getClassLoader());
        // The resource is looked up next to VxVmLibCommon's class and turned into a file path,
        // because Database.open is given a path.
        db = Database.open(new File(VxVmLibCommon.class.getResource("ruleshost.txt").toURI()).getPath());
    }

    /**
     * Puts the varargs into a Vector, the form the validators take.
     */
    private static Vector selection(Object... objects) {
        return new Vector(Arrays.asList(objects));
    }

    private static Controller controller(String id) throws Exception {
        return new Controller(db.getObject(new VxObjID(id)));
    }

    /**
     * The factory builds the plex; Object is enough since it is only put into a selection.
     */
    private static Object plex(String id) throws Exception {
        return VmObjectFactory.createPlex(db.getObject(new VxObjID(id)));
    }

    @Test
    public void controllerItemsFollowTheStatesInTheSelection() throws Exception {
        // The assertions below show r-ctl1 as enabled and r-ctl2 as disabled.
        Controller enabled = controller("r-ctl1");
        Controller disabled = controller("r-ctl2");
        assertFalse(ControllerOpValidator.canEnable(selection(enabled)));
        assertTrue(ControllerOpValidator.canDisable(selection(enabled)));
        assertTrue(ControllerOpValidator.canEnable(selection(disabled)));
        assertFalse(ControllerOpValidator.canDisable(selection(disabled)));
        // a mixed selection offers both: each action then takes the controllers it applies to
        assertTrue(ControllerOpValidator.canEnable(selection(enabled, disabled)));
        assertTrue(ControllerOpValidator.canDisable(selection(enabled, disabled)));
    }

    @Test
    public void onlyAnAttachedMirrorDetachesAndOnlyADetachedPlexAttaches() throws Exception {
        assertTrue(PlexOpValidator.canDetached(selection(plex("r-plex1"))));
        assertFalse(PlexOpValidator.canAttach(selection(plex("r-plex1"))));
        assertTrue(PlexOpValidator.canAttach(selection(plex("r-plex2"))));
        assertFalse(PlexOpValidator.canDetached(selection(plex("r-plex2"))));
        // Unlike the controllers, a mix of a detached and an attached plex does not allow attach.
        assertFalse(PlexOpValidator.canAttach(selection(plex("r-plex2"), plex("r-plex1"))));
    }

    @Test
    public void removingMirrorsOfSeveralVolumesLeavesEachVolumeAMirror() throws Exception {
        // r-plex3 is one of r-vol4's three mirrors, r-plex4 the only mirror of r-vol5
        assertFalse(PlexOpValidator.canRemoveMirror(selection(plex("r-plex3"), plex("r-plex4"))));
        // With r-plex1 in place of r-plex4, the removal is allowed.
        assertTrue(PlexOpValidator.canRemoveMirror(selection(plex("r-plex3"), plex("r-plex1"))));
    }
}
