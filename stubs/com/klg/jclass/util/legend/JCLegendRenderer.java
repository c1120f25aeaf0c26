// Stand-in for the JClass legend library's JCLegendRenderer: how a legend's symbols are drawn.
package com.klg.jclass.util.legend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public interface JCLegendRenderer {

    Color getOutlineColor(JCLegendItem item);

    void setFillGraphics(Graphics g, JCLegendItem item);

    void drawLegendItemSymbol(Graphics g, Font font, JCLegendItem item);

    void drawLegendItem(Graphics g, Font font, JCLegendItem item);
}
