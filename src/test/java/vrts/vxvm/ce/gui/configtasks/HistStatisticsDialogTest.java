/*
 * Drives the statistics dialog for the sample host's system object twice, each time in a freshly
 * opened dialog. Each run types a file size, picks a unit, clicks OK and returns what was printed.
 * 2048 KB is sent as 2,097,152 bytes, and 20 MB, above the top of the range, is sent as 10,485,760
 * bytes. Setup runs once and initializes the plug-in over the host's container before either call.
 */
package vrts.vxvm.ce.gui.configtasks;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.vxvm.ce.VxVmEntryPoint;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Configuring the statistics server of the sample host through its dialog (opens a window): the
 * file size typed, in the unit chosen, is the size sent, kept between 1 MB and 10 MB.
 */
public class HistStatisticsDialogTest {
    private static IData system;

    @BeforeClass
    public static void open() throws Exception {
        Database db = Database.open("stubs/data/samplehost.txt");
        system = (IData) db.getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
    }

    /**
     * Depth-first search that returns the first component that is an instance of type and, when
     * name is not null, has that component name. A parent is tested before its children, and the
     * search answers null when nothing matches.
     */
    private static Component find(Container parent, Class type, String name) {
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (type.isInstance(c) && (name == null || name.equals(c.getName()))) {
                return c;
            }
            Component found = c instanceof Container ? find((Container) c, type, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the size, chooses the unit, presses OK and answers the operation printed. */
    private static String send(String size, int unit) throws Exception {
        // A new frame and dialog are made on each call, so the second size is not typed over state
        // left by the first.
        VmHistStatisticsDialog dlg = new VmHistStatisticsDialog(new VBaseFrame(), new VmObject(system));
        dlg.setVisible(true);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // The first VDecIntTextCombo in the dialog is taken as the file size field; a null
            // name matches any component.
            VDecIntTextCombo fileSize = (VDecIntTextCombo) find(dlg.getContentPane(), VDecIntTextCombo.class, null);
            fileSize.getTextfield().setText(size);
            // unit is the combo box index, which the test gives as the KB or MB constant of
            // VDecIntTextCombo.
            fileSize.getCombobox().setSelectedIndex(unit);
            // Output is captured only around the click, so anything printed while the dialog opens
            // or is filled in is not returned.
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            ((AbstractButton) find(dlg.getContentPane(), AbstractButton.class, "ok_button")).doClick();
        } finally {
            // Restores standard output and disposes the dialog whether or not the click throws.
            System.setOut(out);
            dlg.dispose();
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void okSendsTheTypedSizeInTheChosenUnitWithinOneToTenMB() throws Exception {
        // 2048 × 1024 = 2,097,152 bytes, which lies inside the range and so is sent unchanged.
        String sent = send("2048", VDecIntTextCombo.KB);
        assertTrue(sent, sent.contains("file_size=2097152"));
        // 20 MB is above the 10 MB top, so 10 × 1,048,576 = 10,485,760 bytes is expected instead
        // of 20,971,520.
        sent = send("20", VDecIntTextCombo.MB);
        assertTrue(sent, sent.contains("file_size=10485760"));
    }
}
