// Stand-in for the JClass page layout library's PageArea: a rectangle of a page (the page itself or a
// frame on it), placed and sized in points from the page's top left corner.
package com.klg.jclass.page;

import java.util.ArrayList;
import java.util.List;

public class PageArea implements java.io.Serializable {

    protected String name;
    protected double x;
    protected double y;
    protected double width;
    protected double height;
    protected List frames = new ArrayList();

    public PageArea(String name, double x, double y, double width, double height) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public JCUnit.Dimension getSize() {
        return new JCUnit.Dimension(JCUnit.POINTS, width, height);
    }

    public List getFrames() {
        return frames;
    }

    /** The frame of that name within this area. */
    public JCFrame stringToFrame(String frameName) {
        for (int i = 0; i < frames.size(); i++) {
            JCFrame f = (JCFrame) frames.get(i);
            if (frameName != null && frameName.equals(f.getName())) {
                return f;
            }
        }
        throw new IllegalArgumentException("No frame " + frameName + " in " + name);
    }
}
