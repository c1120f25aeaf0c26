/*
 * Hands an AutoGrowWizard the values its earlier pages would give on Next, then calls the last
 * page's finish directly. System.out is captured meanwhile to read the callDispatch line that
 * reaches the server. The first test checks that vol1's growth size, upper limit and flags go out
 * on the capmon-default policy object under VolumeId Volume1. The second ticks Mirror Across, goes
 * Next, rebuilds the page, unticks it and goes Next again, then checks the mirror priority is sent
 * empty. Each wizard is disposed in finally.
 */
package vrts.fs.ce.gui.wizards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.fs.ce.FSEntryPoint;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Automatic growth of a volume of the sample host, set up in the file-system plug-in's wizard and
 * sent to the stand-in server as the volume's capacity policy.
 */
public class AutoGrowWizardTest {
    /**
     * Set once in open and shared by both tests; they only read from it and build wizards on its
     * volumes.
     */
    private static IContainer host;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        IData system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        host = system.getParentContainer();
        Environment env = new Environment(host);
        new VxVmEntryPoint().init(env);
        new FSEntryPoint().init(env);
    }

    @Test
    public void finishSendsTheGrowthSettingsForEachChosenVolume() throws Exception {
        IData vol1 = host.getObject(new VxObjID("vol1"));
        AutoGrowWizard wizard = new AutoGrowWizard(vol1);
        try {
            // what the wizard's pages hand it on Next
            Vector volumes = new Vector();
            // The selection is given as VmVolume wrappers around the data objects, the form the
            // pages hand over.
            volumes.add(new VmVolume(vol1));
            wizard.setSelectedVolumes(volumes);
            wizard.setAutogrowEnable(true);
            // 2147483648 is 2 × 1024³ bytes, one more than Integer.MAX_VALUE (2147483647). The
            // long literal and the check below show the value reaches the line without int
            // overflow.
            wizard.setVolGrowSize(2147483648L);
            // 21474836480 is 20 × 1024³ bytes, ten times the growth size.
            wizard.setMaxGrowSize(21474836480L);

            PrintStream stdout = System.out;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // Autoflush on, so every println reaches buf before it is split.
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            try {
                wizard.page6.actOnFinish();
            } finally {
                System.setOut(stdout);
            }
            String line = null;
            String[] lines = buf.toString("UTF-8").split("\\R");
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].startsWith("callDispatch")) {
                    // The assertion runs before each assignment, so a second callDispatch line
                    // fails with the full output.
                    assertNull(buf.toString("UTF-8"), line);
                    line = lines[i];
                }
            }
            assertNotNull("nothing reached the server: " + buf, line);
            // the volume's settings go through the default policy, named by the volume
            assertTrue(line, line.startsWith("callDispatch object=capmon-default "));
            assertTrue(line, line.contains(" VolumeId=Volume1 "));
            assertTrue(line, line.contains(" GrowthSize=2147483648 "));
            assertTrue(line, line.contains(" AutogrowUpperLimit=21474836480 "));
            assertTrue(line, line.contains(" Isgrowththresholdenabled=true "));
            assertTrue(line, line.contains(" Isautogrowcall=true "));
        } finally {
            wizard.dispose();
        }
    }

    @Test
    public void mirrorAcrossTickedThenUntickedIsNotSent() throws Exception {
        IData vol3 = host.getObject(new VxObjID("vol3"));
        AutoGrowWizard wizard = new AutoGrowWizard(vol3);
        try {
            Vector volumes = new Vector();
            volumes.add(new VmVolume(vol3));
            wizard.setSelectedVolumes(volumes);
            wizard.setAutogrowEnable(true);
            wizard.setVolGrowSize(2097152L);

            // tick Mirror Across, Next; Back and Next again; untick it, Next
            AbstractButton mirror = (AbstractButton) named(wizard.pageSD.buildUI(),
                    VxVmCommon.resource.getText("MIRROR_ACROSS_ID"));
            // Ticks the box and stores that choice with Next.
            mirror.doClick();
            wizard.pageSD.actOnNext();
            // Builds the page again as going Back and then Next would. The same mirror button
            // reference is then clicked to untick it.
            wizard.pageSD.buildUI();
            mirror.doClick();
            wizard.pageSD.actOnNext();

            PrintStream stdout = System.out;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            try {
                wizard.page6.actOnFinish();
            } finally {
                System.setOut(stdout);
            }
            String out = buf.toString("UTF-8");
            assertTrue(out, out.contains("callDispatch object=capmon-default "));
            // Nothing between the equals sign and the space means the priority is sent empty: the
            // untick cleared what the first Next stored.
            assertTrue(out, out.contains(" mirror_priority= "));
        } finally {
            wizard.dispose();
        }
    }

    /** The component of the given name, as the page names its controls. */
    private static Component named(Container parent, String name) {
        // Depth-first search by component name, returning the first match. It returns null when
        // nothing matches, and the caller's doClick then fails.
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName())) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = named((Container) children[i], name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
