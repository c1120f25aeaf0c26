package vrts.ob.gui.utils;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Stand-in for the host console's desktop colors: the system's window colors.
 */
public class SystemProperties {
    public Color getWindowBkColor() {
        return new Color(SystemColor.window.getRGB());
    }

    public Color getWindowTextColor() {
        return new Color(SystemColor.windowText.getRGB());
    }
}
