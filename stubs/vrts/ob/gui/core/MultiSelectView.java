package vrts.ob.gui.core;

import java.awt.Image;

import javax.swing.JComponent;

/**
 * Stand-in for the host console's selection view: stands for the objects selected in a view,
 * when a window asks the plug-ins for their selection customizer; it has no component of its
 * own.
 */
public class MultiSelectView implements IView {
    private final IView view;

    public MultiSelectView(IView view) {
        this.view = view;
    }

    public String getID() {
        return "MultiSelectView";
    }

    public String getTitle() {
        return view == null ? "" : view.getTitle();
    }

    public Image getIcon() {
        return null;
    }

    public JComponent getViewComponent() {
        return null;
    }

    public boolean isPersistent() {
        return false;
    }

    public int getLocationPreference() {
        return 0;
    }

    public Object getProperty(Object key) {
        return null;
    }
}
