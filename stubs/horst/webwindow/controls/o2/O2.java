// Stand-in for a missing part of the horst.webwindow HTML view library (the O2 toolkit under
// O2Choice): sizes, fonts, layout constraints and drawing helpers for its controls.
package horst.webwindow.controls.o2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.Window;

public class O2 {

    public static int getChoiceNRows() {
        return 8;
    }

    public static Font getArrowFont() {
        return new Font("Dialog", Font.PLAIN, 10);
    }

    /** The padding of the controls' boxes: 0, 1 or 2 pixels. */
    public static int getPad() {
        return 1;
    }

    public static int validatePad(int pad) {
        return Math.max(0, Math.min(2, pad));
    }

    public static int minMax(int min, int value, int max) {
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }

    public static int screenHeight() {
        return Toolkit.getDefaultToolkit().getScreenSize().height;
    }

    public static void showWindow(Window w, int x, int y, int width, int height) {
        w.setBounds(x, y, width, height);
        w.setVisible(true);
    }

    /**
     * Adds comp to the GridBagLayout container at (x, y), spanning w x h cells, with the fill, the
     * x and y weights, and last an anchor (GridBagConstraints value, 10 to 18) or, above that, the
     * percent of the row's extra width it takes.
     */
    public static void constrain(Container c, Component comp, int x, int y, int w, int h, int fill,
                                 int weightx, int weighty, int anchorOrPercent) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.gridwidth = w;
        g.gridheight = h;
        g.fill = fill == 1 ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
        g.weightx = weightx;
        g.weighty = weighty;
        if (anchorOrPercent >= GridBagConstraints.CENTER && anchorOrPercent <= GridBagConstraints.NORTHWEST) {
            g.anchor = anchorOrPercent;
        } else {
            g.weightx = Math.max(g.weightx, anchorOrPercent / 100.0);
        }
        if (c.getLayout() instanceof GridBagLayout) {
            ((GridBagLayout) c.getLayout()).setConstraints(comp, g);
        }
        c.add(comp);
    }

    /** Draws a 3D box (raised or sunken, one or two pixels), filled with fill unless it is null. */
    public static void drawBox(Graphics g, int x, int y, int w, int h, boolean raised, boolean thick, Color fill) {
        if (fill != null) {
            g.setColor(fill);
            g.fillRect(x, y, w, h);
        }
        Color light = Color.white;
        Color dark = Color.gray;
        int n = thick ? 2 : 1;
        for (int i = 0; i < n; i++) {
            g.setColor(raised ? light : dark);
            g.drawLine(x + i, y + i, x + w - 1 - i, y + i);
            g.drawLine(x + i, y + i, x + i, y + h - 1 - i);
            g.setColor(raised ? dark : light);
            g.drawLine(x + i, y + h - 1 - i, x + w - 1 - i, y + h - 1 - i);
            g.drawLine(x + w - 1 - i, y + i, x + w - 1 - i, y + h - 1 - i);
        }
    }
}
