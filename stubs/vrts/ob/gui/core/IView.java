package vrts.ob.gui.core;

import java.awt.Image;

import javax.swing.JComponent;

/**
 * Stand-in for the host console's view: one tab of the main window, with its id, title, icon
 * and component.
 */
public interface IView {
    String getID();

    String getTitle();

    Image getIcon();

    JComponent getViewComponent();

    boolean isPersistent();

    int getLocationPreference();

    Object getProperty(Object key);
}
