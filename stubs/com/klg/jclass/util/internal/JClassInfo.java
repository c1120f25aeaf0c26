// Stand-in for the JClass library's JClassInfo: the maker's icon of the about dialog, here a plain
// drawn square (no image of the maker is carried).
package com.klg.jclass.util.internal;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JClassInfo {

    public static Icon makeKLIcon(Color background) {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        if (background != null) {
            g.setColor(background);
            g.fillRect(0, 0, 32, 32);
        }
        g.setColor(Color.gray);
        g.drawRect(0, 0, 31, 31);
        g.dispose();
        return new ImageIcon(image);
    }
}
