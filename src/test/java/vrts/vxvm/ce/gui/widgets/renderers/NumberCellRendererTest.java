/*
 * Checks that an out-of-range number cell raises its message dialog once, not on every repaint. A
 * global AWT listener counts each JDialog as it opens and disposes it at once, so no message waits
 * for a user. The test renders the cell value "40" twice with a renderer given 1 and 32, removes
 * the listener, and expects one dialog.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import static org.junit.Assert.assertEquals;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmEntryPoint;

/** A number column of a table (opens windows): a value out of range is reported once, not on each repaint. */
public class NumberCellRendererTest {

    @Test
    public void anInvalidValueIsReportedOnceNotOnEveryRepaint() throws Exception {
        IData system = (IData) Database.open("stubs/data/samplehost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        new VxVmEntryPoint().init(new Environment(system.getParentContainer()));
        // A one-element array lets the anonymous listener increment a count that the test reads
        // afterwards.
        final int[] shown = new int[1];
        AWTEventListener closer = new AWTEventListener() {
            public void eventDispatched(AWTEvent e) {
                if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog) {
                    shown[0]++;
                    ((Window) e.getSource()).dispose();
                }
            }
        };
        // WINDOW_EVENT_MASK is the mask that delivers WINDOW_OPENED events to the listener.
        Toolkit.getDefaultToolkit().addAWTEventListener(closer, AWTEvent.WINDOW_EVENT_MASK);
        try {
            final JTable table = new JTable(new Object[][] {{"40"}}, new Object[] {"Columns"});
            final NumberCellRenderer renderer = new NumberCellRenderer(1, 32, "Columns");
            // Both renders run in one event-thread task, and the dialog count is only read after
            // the task has finished.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // the cell painted, then painted again once the message is closed
                    table.prepareRenderer(renderer, 0, 0);
                    table.prepareRenderer(renderer, 0, 0);
                }
            });
        } finally {
            // Removing the listener in finally stops it from disposing dialogs opened by other
            // tests.
            Toolkit.getDefaultToolkit().removeAWTEventListener(closer);
        }
        assertEquals(1, shown[0]);
    }
}
