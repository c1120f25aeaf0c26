// Stand-in for the JClass Swing utilities' TextRenderer: draws a label text that is HTML through a
// Swing JLabel (which renders HTML) in a CellRendererPane.
package com.klg.jclass.util.swing;

import java.awt.Container;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;

public class TextRenderer {

    protected JLabel label = new JLabel();

    public static boolean isHTML(String s) {
        return s != null && s.regionMatches(true, 0, "<html>", 0, 6);
    }

    public void drawHTMLText(Graphics g, CellRendererPane pane, Container parent, String text,
                             int x, int y, int w, int h) {
        label.setText(text);
        label.setFont(parent.getFont());
        label.setForeground(parent.getForeground());
        label.setOpaque(false);
        pane.paintComponent(g, label, parent, x, y, w, h, true);
    }
}
