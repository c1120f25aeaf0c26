// Stand-in for the JClass page layout library's JCPage: one page of a document, made from a page
// template, with its frames.
package com.klg.jclass.page;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class JCPage extends PageArea {

    protected JCPageTemplate template;
    protected int pageNumber;

    public JCPage(JCPageTemplate template) {
        super(template.getName(), 0, 0, template.getWidth(), template.getHeight());
        this.template = template;
    }

    public JCPageTemplate getTemplate() {
        return template;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int n) {
        pageNumber = n;
    }

    /** The page's size in points. */
    public Rectangle2D getPageSize() {
        return new Rectangle2D.Double(0, 0, width, height);
    }

    /** Draws the page's frames, in points from the page's top left corner. */
    public void draw(Graphics2D g) {
        for (int i = 0; i < frames.size(); i++) {
            JCFrame f = (JCFrame) frames.get(i);
            f.draw(g, f.x, f.y);
        }
    }
}
