package vrts.ob.gui.widgets.imagetools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Stand-in for the host console's image tools: draws an object's state overlay on its icon.
 * Overlay codes: 0 none, 1 information (blue), 4 warning (yellow), 2 error (red); a small
 * filled mark in the lower right corner.
 */
public class ImageTools {
    public static Image overlayIcon(Image image, int overlay) {
        Color color;
        switch (overlay) {
        case 1:
            color = Color.blue;
            break;
        case 2:
            color = Color.red;
            break;
        case 4:
            color = Color.yellow;
            break;
        default:
            return image;
        }
        ImageIcon loaded = new ImageIcon(image);
        int w = Math.max(loaded.getIconWidth(), 1);
        int h = Math.max(loaded.getIconHeight(), 1);
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.drawImage(loaded.getImage(), 0, 0, null);
        int d = Math.max(w / 2, 4);
        g.setColor(color);
        g.fillOval(w - d, h - d, d - 1, d - 1);
        g.setColor(Color.black);
        g.drawOval(w - d, h - d, d - 1, d - 1);
        g.dispose();
        return result;
    }
}
