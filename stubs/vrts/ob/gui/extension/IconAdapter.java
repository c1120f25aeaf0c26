package vrts.ob.gui.extension;

import javax.swing.ImageIcon;

/**
 * Stand-in for the host console's icon hook adapter: no icon, no overlay; one icon for every
 * size.
 */
public class IconAdapter implements IIcon {
    public ImageIcon getIcon() {
        return null;
    }

    public ImageIcon getIcon(int iconSize) {
        return getIcon();
    }

    public int getOverlay() {
        return 0;
    }

    public boolean isOverrideable() {
        return true;
    }
}
