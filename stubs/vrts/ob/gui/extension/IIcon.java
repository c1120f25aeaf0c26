package vrts.ob.gui.extension;

import javax.swing.ImageIcon;

/**
 * Stand-in for the host console's icon hook: the icon of an object, the overlay drawn on it and
 * whether other plug-ins may replace it.
 */
public interface IIcon {
    ImageIcon getIcon();

    ImageIcon getIcon(int iconSize);

    int getOverlay();

    boolean isOverrideable();
}
