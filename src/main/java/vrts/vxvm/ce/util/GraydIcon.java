/*
 * Paints a wrapped icon in gray. The first paint draws it onto an offscreen image filled with the
 * component's background, runs that image through the inner RGB filter and caches the result, so
 * later paints only draw the cached image at the requested position. Size always comes from the
 * wrapped icon, and getIcon returns the icon given to the constructor.
 */
package vrts.vxvm.ce.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

import javax.swing.Icon;

/**
 * Description: The GraydIcon class is used for pipelining an icon object
 * through a GrayFilter object.
 */
public class GraydIcon implements Icon
{
  Icon icon;
  Image image;
  Icon originalIcon;

  public GraydIcon(Icon icon)
  {
    this.icon = icon;
    originalIcon = icon;
  }

  public void paintIcon(Component c, Graphics g, int x, int y)
  {
    // Built once; later paints reuse it, even for another component.
    if(image == null)
    {
      Image img = c.createImage(getIconWidth(), getIconHeight());
      Graphics gc = img.getGraphics();
      gc.setColor(c.getBackground());
      gc.fillRect(0,0,getIconWidth(), getIconHeight());
      // The wrapped icon is painted at the offscreen buffer's origin; x and y apply when drawn.
      icon.paintIcon(c,gc,0,0);
      GrayFilter grf = new GrayFilter();
      ImageProducer ip = new FilteredImageSource(img.getSource(), grf);
      image = c.createImage(ip);
    }
    g.drawImage(image,x,y,null);
  }

  public int getIconWidth()
  {
    return icon.getIconWidth();
  }

  public int getIconHeight()
  {
    return icon.getIconHeight();
  }

  public Icon getIcon()
  {
    return originalIcon;
  }

  class GrayFilter extends RGBImageFilter
  {
    public GrayFilter()
    {
    }
    public int filterRGB(int x, int y, int rgb)
    {
      // Averages the three channels, e.g. opaque blue 0xFF0000FF gives (0+0+255)/3 = 85, so the
      // result is 0xFF555555.
      int grayRgb = (((rgb & 0x00990000)>>16) +
        ((rgb & 0x0000FF00)>>8)+
        (rgb & 0x000000FF))/3;

      grayRgb = Math.min(0xFF, grayRgb);
      return (rgb & 0xFF000000) | (grayRgb << 16) | (grayRgb << 8) | (grayRgb);
    }
  }
}
