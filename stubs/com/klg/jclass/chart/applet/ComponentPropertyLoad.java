// Stand-in for the JClass chart library's ComponentPropertyLoad: loads the common properties of a
// Swing component (colours, font, border-free opacity and visibility) from a property model.
package com.klg.jclass.chart.applet;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;

public class ComponentPropertyLoad implements PropertyLoadModel {

    protected Object source;

    public void setSource(Object source) {
        this.source = source;
    }

    public void loadProperties(PropertyAccessModel m, String prefix) {
        if (!(source instanceof JComponent)) {
            return;
        }
        JComponent c = (JComponent) source;
        String p = prefix == null ? "" : prefix;
        String s;
        if ((s = m.getProperty(p + "background")) != null) {
            c.setBackground(toColor(s, c.getBackground()));
        }
        if ((s = m.getProperty(p + "foreground")) != null) {
            c.setForeground(toColor(s, c.getForeground()));
        }
        if ((s = m.getProperty(p + "font")) != null) {
            c.setFont(Font.decode(s));
        }
        if ((s = m.getProperty(p + "visible")) != null) {
            c.setVisible(Boolean.valueOf(s.trim()).booleanValue());
        }
        if ((s = m.getProperty(p + "opaque")) != null) {
            c.setOpaque(Boolean.valueOf(s.trim()).booleanValue());
        }
    }

    /** A colour given as a number (#rrggbb, 0xrrggbb) or a java.awt.Color field name. */
    protected static Color toColor(String s, Color defaultValue) {
        s = s.trim();
        try {
            return Color.decode(s);
        } catch (NumberFormatException e) {
            try {
                return (Color) Color.class.getField(s).get(null);
            } catch (Exception ex) {
                return defaultValue;
            }
        }
    }
}
