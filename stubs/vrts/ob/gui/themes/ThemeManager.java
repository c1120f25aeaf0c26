package vrts.ob.gui.themes;

import java.util.Hashtable;

import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's theme: the layout of a console window, which keeps the view
 * shown at each location (1 is the main view area). The host sets the view it shows
 * (setActiveView); getInstance is the theme of the main window.
 */
public class ThemeManager {
    private static final ThemeManager instance = new ThemeManager();

    private final Hashtable activeViews = new Hashtable();

    public static ThemeManager getInstance() {
        return instance;
    }

    public IView getActiveView(int location) {
        return (IView) activeViews.get(Integer.valueOf(location));
    }

    public void setActiveView(int location, IView view) {
        if (view == null) {
            activeViews.remove(Integer.valueOf(location));
        } else {
            activeViews.put(Integer.valueOf(location), view);
        }
    }
}
