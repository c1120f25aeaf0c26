// Stand-in for the host console framework: MenuUtility (what it does: see the class comment).
package vrts.ob.gui.utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import vrts.ob.gui.core.Environment;

/**
 * Stand-in for the host console's menu helper: finds a menu or item of a menu bar by its
 * identity (ExtensionUtility.setIdentity, such as "ACTION_MENU"), and places a popup menu at a
 * mouse event so that it stays on the screen.
 */
public class MenuUtility {
    /** The item of the menu bar (or of its menus) with the identity, or null. */
    public static JMenuItem getMenuItem(JMenuBar menuBar, String identity) {
        if (menuBar == null) {
            return null;
        }
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            JMenuItem found = find(menuBar.getMenu(i), identity);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The item with the identity in the menu bar of the host's main frame, or null. */
    public static JMenuItem getMenuItem(String identity) {
        if (Environment.getParentFrame() instanceof JFrame) {
            return getMenuItem(((JFrame) Environment.getParentFrame()).getJMenuBar(), identity);
        }
        return null;
    }

    private static JMenuItem find(JMenuItem item, String identity) {
        if (item == null) {
            return null;
        }
        if (identity.equals(ExtensionUtility.getIdentity(item))) {
            return item;
        }
        if (item instanceof JMenu) {
            JMenu menu = (JMenu) item;
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem found = find(menu.getItem(i), identity);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Where to show the popup, in the coordinates of the event's component, to keep it on screen. */
    public static Point getDesiredPopupMenuLocation(MouseEvent event, JPopupMenu popup) {
        Component source = event.getComponent();
        Point point = new Point(event.getX(), event.getY());
        Point onScreen = new Point(point);
        SwingUtilities.convertPointToScreen(onScreen, source);
        Dimension size = popup.getPreferredSize();
        GraphicsConfiguration config = source.getGraphicsConfiguration();
        Rectangle screen = config == null ? new Rectangle(source.getToolkit().getScreenSize()) : config.getBounds();
        if (onScreen.x + size.width > screen.x + screen.width) {
            point.x -= onScreen.x + size.width - (screen.x + screen.width);
        }
        if (onScreen.y + size.height > screen.y + screen.height) {
            point.y -= onScreen.y + size.height - (screen.y + screen.height);
        }
        return point;
    }
}
