package vrts.ob.gui.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Stand-in for the host console's image loader: an image beside a class, or null when there is
 * none.
 */
public class ImageLoader {
    public static ImageIcon getImageIcon(Class owner, String name) {
        URL url = owner.getResource(name);
        if (url == null) {
            url = owner.getResource("images/" + name);
        }
        return url == null ? null : new ImageIcon(url);
    }
}
