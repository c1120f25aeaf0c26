package vrts.ob.gui.core.frame;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Stand-in for the host console's window manager: the console window that is active (focused),
 * and the console window that holds a component.
 */
public class FrameManager {
    private static final FrameManager instance = new FrameManager();

    public static FrameManager getInstance() {
        return instance;
    }

    /** The focused console window, or null. */
    public IFrame getActiveFrame() {
        Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        while (window != null && !(window instanceof IFrame)) {
            window = window.getOwner();
        }
        return (IFrame) window;
    }

    /** The console window the component is in, or null. */
    public IFrame getFrameForComponent(Component component) {
        Component c = component;
        while (c != null && !(c instanceof IFrame)) {
            c = c instanceof javax.swing.JPopupMenu ? ((javax.swing.JPopupMenu) c).getInvoker() : c.getParent();
        }
        if (c == null && component != null) {
            Window window = SwingUtilities.getWindowAncestor(component);
            return window instanceof IFrame ? (IFrame) window : null;
        }
        return (IFrame) c;
    }
}
