package vrts.ob.gui.core.frame.subsidary;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.frame.IFrame;
import vrts.ob.gui.themes.ThemeManager;

/**
 * Stand-in for the host console's secondary window: a console window opened beside the main
 * one, with its own layout of views and its own selection.
 */
public class SecondaryFrame extends VBaseFrame implements IFrame {
    private static final long serialVersionUID = 1L;

    private final ThemeManager theme = new ThemeManager();
    private final SelectionContext selection = new SelectionContext();

    public ThemeManager getTheme() {
        return theme;
    }

    public SelectionContext getSelectionContext() {
        return selection;
    }
}
