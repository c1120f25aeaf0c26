/*
 * Opens the sample host's data file and starts the plug-in over it, then drives the volume resize
 * action's dialog for vol2. The test types 5 GB as the new size, clicks the button named ok_button
 * and checks the dispatch line printed to standard output. The class setup runs once before the
 * test and installs the environment and parent frame that the action and its dialog are built
 * under. Components are found by walking the dialog's content pane, not through fields of the
 * dialog.
 */
package vrts.vxvm.ce.gui.actions;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Resizing a volume of the sample host through the plug-in's resize dialog (opens a window).
 */
public class VolResizeActionTest {
    /**
     * System group of the sample host; its parent container is where the test looks up vol2 by id.
     */
    private static IData system;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        // Takes the first VRTS_SystemGroup object in the file; elementAt throws if the sample has
        // none.
        system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        // The entry point is initialized over the host's container before any action is built from
        // the host's objects.
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        // The parent frame is registered with the environment here, before the test opens the
        // resize dialog.
        Environment.setParentFrame(new VBaseFrame());
    }

    /**
     * Depth-first walk that appends every descendant of parent that is an instance of type, in
     * component order. A match is still searched inside, so nested matches are found too. The test
     * relies on this order to tell the current-size field, found first, from the new-size field,
     * found second.
     */
    private static void collect(Container parent, Class type, Vector found) {
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (type.isInstance(c)) {
                found.add(c);
            }
            if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }

    @Test
    public void okSendsTheNewSizeInSectorsForTheVolume() throws Exception {
        VmVolume volume = VmObjectFactory.createVolume(system.getParentContainer().getObject(new VxObjID("vol2")));
        VolResizeAction action = new VolResizeAction(volume);
        // A null event is passed; the action opens its dialog and keeps it in the dlg field that
        // is checked next.
        action.actionPerformed(null);
        assertNotNull(action.dlg);
        try {
            Vector sizes = new Vector();
            collect(action.dlg.getContentPane(), VDecIntTextCombo.class, sizes);
            // the current size comes first, then the new size
            ((VDecIntTextCombo) sizes.elementAt(1)).setText("5", VDecIntTextCombo.GB, VDecIntTextCombo.GB);
            // Every button is collected, because the OK button is told apart only by its component
            // name in the loop below.
            Vector ok = new Vector();
            collect(action.dlg.getContentPane(), AbstractButton.class, ok);

            // Standard output is swapped for a buffer around the click so that the printed
            // operation can be searched. The finally block restores it even if the click throws.
            PrintStream out = System.out;
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            try {
                // Clicks each button named ok_button. If no button has that name, nothing is sent
                // and the assertion below fails.
                for (int i = 0; i < ok.size(); i++) {
                    if ("ok_button".equals(((Component) ok.elementAt(i)).getName())) {
                        ((AbstractButton) ok.elementAt(i)).doClick();
                    }
                }
            } finally {
                System.setOut(out);
            }
            String line = null;
            // Splits on any line-break sequence; if several lines start with the vol2 dispatch
            // prefix, the last one is kept.
            String[] lines = printed.toString("UTF-8").split("\\R");
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].startsWith("callDispatch object=vol2")) {
                    line = lines[i];
                }
            }
            // The whole captured output is the failure message, so a missing line shows what was
            // sent instead. Worked: 5 × 1024³ bytes ÷ 512 = 5 × 2,097,152 = 10,485,760 sectors,
            // which is the value checked next.
            assertNotNull(printed.toString("UTF-8"), line);
            // 5 GB in 512-byte sectors
            assertTrue(line, line.contains("newsize=10485760"));
        } finally {
            // Disposed in finally so the window is closed even when an assertion fails.
            action.dlg.dispose();
        }
    }
}
