package vrts.ob.gui.core;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;

import javax.swing.JFrame;

/**
 * Stand-in for the host console's controller: its wait queue blocks the user's input to the
 * main frame (a wait cursor over a glass pane that takes the mouse) while a long job runs.
 */
public class Controller {
    private static final Controller instance = new Controller();

    public final WaitQueue waitQueue = new WaitQueue();

    public static Controller getController() {
        return instance;
    }

    public static class WaitQueue {
        private final MouseAdapter swallow = new MouseAdapter() {
        };
        private int blocks;

        public synchronized void blockFrame() {
            if (blocks++ == 0) {
                setBlocked(true);
            }
        }

        public synchronized void unBlockFrame() {
            if (blocks > 0 && --blocks == 0) {
                setBlocked(false);
            }
        }

        private void setBlocked(boolean blocked) {
            if (!(Environment.getParentFrame() instanceof JFrame)) {
                return;
            }
            Component glass = ((JFrame) Environment.getParentFrame()).getGlassPane();
            if (blocked) {
                glass.addMouseListener(swallow);
                glass.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            } else {
                glass.removeMouseListener(swallow);
                glass.setCursor(Cursor.getDefaultCursor());
            }
            glass.setVisible(blocked);
        }
    }
}
