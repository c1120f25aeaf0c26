// Stand-in for the JClass legend library's JCLegendItem: one entry of a legend (a symbol and a text),
// with the positions that the legend's layout gives it.
package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class JCLegendItem {

    /** The text (a String) or other contents shown. */
    public Object contents;
    /** The symbol: an Image for IMAGE draw types, else what the renderer knows. */
    public Object symbol;
    /** What the item stands for (for a chart, its series or data view). */
    public Object itemInfo;
    public int drawType = JCLegend.BOX;
    public Point pos = new Point();
    public Dimension dim = new Dimension();
    public Point symbolPos = new Point();
    public Dimension symbolDim = new Dimension();
    public Point textPos = new Point();
    public Dimension textDim = new Dimension();
    public Rectangle pickRectangle;

    public JCLegendItem(Object contents, Object itemInfo, int drawType) {
        this.contents = contents;
        this.itemInfo = itemInfo;
        this.drawType = drawType;
    }
}
