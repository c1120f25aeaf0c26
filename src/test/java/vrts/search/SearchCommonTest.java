/*
 * Checks that handleTaskError, given an error that carries no response, returns true and shows the
 * error's text once in a message box. A Swing timer polls every 100 ms for a showing dialog whose
 * first content component is an option pane, records the pane's message and disposes the dialog,
 * so the box cannot block the test. The timer is stopped in a finally block whether the call
 * returns or throws.
 */
package vrts.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.Test;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;

/**
 * Job: a query saved, edited or removed whose request the server refuses with an error that
 * carries no response (as a look-up of an object that is gone).
 */
public class SearchCommonTest {

    /**
     * The timeout ends the test after 60 seconds if the call hangs, for instance on a box the
     * timer does not close.
     */
    @Test(timeout = 60000)
    public void errorWithoutResponseIsShownAndCounted() throws Exception {
        IData system = (IData) Database.open("stubs/data/samplehost.txt").getObjects("VRTS_SystemGroup").elementAt(0);
        final List shown = new ArrayList();
        // notes and closes each error box that shows
        Timer close = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i].isShowing() && windows[i] instanceof JDialog
                            && ((JDialog) windows[i]).getContentPane().getComponent(0) instanceof JOptionPane) {
                        shown.add(((JOptionPane) ((JDialog) windows[i]).getContentPane().getComponent(0)).getMessage());
                        windows[i].dispose();
                    }
                }
            }
        });
        close.start();
        boolean error;
        try {
            error = SearchCommon.handleTaskError(system, new XError(Database.ERROR_NO_OBJECT, "No object query1"));
        } finally {
            close.stop();
        }
        assertTrue(error);
        assertEquals(1, shown.size());
        // The displayed message doubles as the assertion text, so a failure shows what was
        // actually shown.
        assertTrue(String.valueOf(shown.get(0)), String.valueOf(shown.get(0)).contains("No object query1"));
    }
}
