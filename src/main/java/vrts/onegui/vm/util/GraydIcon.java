/*
 * Wraps an icon and paints a grayed copy of it. On the first paint, the wrapped icon is drawn over
 * the component's background into an offscreen image. The nested filter turns that image gray, and
 * the result is cached for every later paint. The cache is built once, from the first component
 * passed in.
 */
package vrts.onegui.vm.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

import javax.swing.Icon;

public  class GraydIcon implements Icon{
    Icon icon;
   Icon originalIcon;
    Image image;

    public GraydIcon(Icon icon) {
      this.icon = icon;
      this.originalIcon = icon;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (image == null) {
            Image dimImg =
                c.createImage(getIconWidth(),getIconHeight());

            Graphics gr = dimImg.getGraphics();
            // Filling with the background first makes transparent parts of the icon come out as
            // the gray of the background color.
            gr.setColor(c.getBackground());
            gr.fillRect(0,0,getIconWidth(),getIconHeight());
            icon.paintIcon(c, gr, 0,0);

            GrayFilter filter = new GrayFilter();
            image = c.createImage(new
                    FilteredImageSource(dimImg.getSource(),filter));
        }
        g.drawImage(image,x,y,null);
    }

    public int getIconWidth() {
        return icon.getIconWidth();
    }

    public int getIconHeight() {
        return icon.getIconHeight();
    }

	public Icon getIcon() {
		return originalIcon;
	}
class GrayFilter extends RGBImageFilter {
        public GrayFilter() {
        }
        /**
         * Example: rgb 0xFF306090 gives (48 + 96 + 144) / 3 = 96, so the result is 0xFF606060.
         */
        public int filterRGB(int x, int y, int rgb) {

            // average of the red, green and blue components, alpha is kept
            int gray = Math.min(255, (((rgb & 0xff0000) >> 16)
                                       + ((rgb & 0x00ff00) >> 8)
                                       + (rgb & 0x0000ff)) / 3);
            return (rgb & 0xff000000) | (gray << 16) | (gray << 8) | gray;
        }
    }
}
