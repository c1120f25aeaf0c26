package vrts.ob.gui.core.frame;

import java.awt.event.WindowListener;

import vrts.ob.gui.themes.ThemeManager;

/**
 * Stand-in for the host console's window: a console window with its layout of views (its theme)
 * and the object selected in it.
 */
public interface IFrame {
    ThemeManager getTheme();

    SelectionContext getSelectionContext();

    void addWindowListener(WindowListener listener);

    /** The object selected in a console window. */
    class SelectionContext {
        private Object context;

        public Object getContext() {
            return context;
        }

        public void setContext(Object context) {
            this.context = context;
        }
    }
}
