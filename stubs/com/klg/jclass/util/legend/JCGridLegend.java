// Stand-in for the JClass legend library's JCGridLegend: the legend that lays its items out in a grid,
// one line of items (a title and its entries) after another, down the legend when it is vertical
// and across it when it is horizontal.
package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.List;

public class JCGridLegend extends JCLegend {

    protected static final int GAP = 4;

    public Dimension layoutLegend(List items, boolean vertical, Font font) {
        Dimension size = new Dimension();
        if (items == null) {
            return size;
        }
        FontMetrics fm = getFontMetrics(font);
        int x = 0;
        int y = 0;
        for (int row = 0; row < items.size(); row++) {
            List line = (List) items.get(row);
            int lineWidth = 0;
            int lineHeight = 0;
            for (int col = 0; col < line.size(); col++) {
                JCLegendItem li = (JCLegendItem) line.get(col);
                String text = li.contents instanceof String ? (String) li.contents : "";
                li.textDim = new Dimension(fm.stringWidth(text), fm.getHeight());
                boolean title = isTitleItem(li);
                if (title || li.drawType == NONE) {
                    li.symbolDim = new Dimension(0, 0);
                } else if (li.symbol instanceof java.awt.Image) {
                    java.awt.Image im = (java.awt.Image) li.symbol;
                    li.symbolDim = new Dimension(Math.max(0, im.getWidth(null)), Math.max(0, im.getHeight(null)));
                } else {
                    li.symbolDim = new Dimension(symbolSize, symbolSize);
                }
                int h = Math.max(li.symbolDim.height, li.textDim.height);
                li.symbolPos = new java.awt.Point(0, (h - li.symbolDim.height) / 2);
                li.textPos = new java.awt.Point(li.symbolDim.width > 0 ? li.symbolDim.width + GAP : 0,
                                                (h - li.textDim.height) / 2);
                li.dim = new Dimension(li.textPos.x + li.textDim.width, h);
                if (vertical) {
                    li.pos = new java.awt.Point(x, y);
                    y += h + GAP / 2;
                    lineWidth = Math.max(lineWidth, li.dim.width);
                } else {
                    li.pos = new java.awt.Point(x, y);
                    x += li.dim.width + 2 * GAP;
                    lineHeight = Math.max(lineHeight, h);
                }
                li.pickRectangle = new java.awt.Rectangle(li.pos, li.dim);
            }
            if (vertical) {
                size.width = Math.max(size.width, lineWidth);
                size.height = y;
                y += GAP;
            } else {
                size.width = Math.max(size.width, x);
                y += lineHeight + GAP / 2;
                size.height = y;
                x = 0;
            }
        }
        return size;
    }
}
