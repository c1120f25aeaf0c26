package vrts.ob.gui.utils;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Stand-in for the host console's wait cursor: shows and takes away the wait cursor on the
 * window of a component.
 */
public class WaitCursorUtility {
    public static void showWaitCursor(Component component) {
        setCursor(component, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void hideWaitCursor(Component component) {
        setCursor(component, Cursor.getDefaultCursor());
    }

    private static void setCursor(Component component, Cursor cursor) {
        if (component == null) {
            return;
        }
        Window window = component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
        (window == null ? component : window).setCursor(cursor);
    }
}
