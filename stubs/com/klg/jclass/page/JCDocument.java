// Stand-in for the JClass page layout library's JCDocument: a document made of pages from page
// templates, filled by its flow, and printed page by page through its printer.
package com.klg.jclass.page;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JCDocument {

    /** A letter page (8.5 x 11 inches) with one body frame inside 0.75 inch margins. */
    public static final List BLANK_8p5X11;

    static {
        JCPageTemplate t = new JCPageTemplate("blank", 8.5 * 72, 11 * 72);
        t.addFrame("body", 0.75 * 72, 0.75 * 72, 7 * 72, 9.5 * 72, true);
        BLANK_8p5X11 = Collections.unmodifiableList(Collections.singletonList(t));
    }

    protected JCPrinter printer;
    protected List templates;
    protected List pages = new ArrayList();
    protected JCFlow flow;

    public JCDocument(JCPrinter printer, List templates) {
        this.printer = printer;
        this.templates = templates != null && !templates.isEmpty() ? templates : BLANK_8p5X11;
        if (printer != null) {
            printer.registerDocument(this);
        }
    }

    public JCPrinter getPrinter() {
        return printer;
    }

    public JCFlow getFlow() {
        return flow;
    }

    public void setFlow(JCFlow flow) {
        this.flow = flow;
    }

    /** The template of that name, or the first. */
    public JCPageTemplate getTemplate(String name) {
        for (int i = 0; name != null && i < templates.size(); i++) {
            JCPageTemplate t = (JCPageTemplate) templates.get(i);
            if (name.equals(t.getName())) {
                return t;
            }
        }
        return (JCPageTemplate) templates.get(0);
    }

    public List getPages() {
        return pages;
    }

    public int getPageCount() {
        return pages.size();
    }

    public void addPage(JCPage page) {
        pages.add(page);
    }

    /** Draws page index (from 0) into g, in points. */
    public void drawPage(Graphics2D g, int index) {
        ((JCPage) pages.get(index)).draw(g);
    }

    /** Prints through the document's printer. */
    public void print() {
        if (printer == null) {
            throw new PrintException("The document has no printer");
        }
        printer.print(this);
    }

    /** Hands each page to p: opens the document, and for each page begins it, draws it and ends it. */
    public void print(JCPrinter p) {
        Rectangle2D size = pages.isEmpty() ? new Rectangle2D.Double(0, 0, 8.5 * 72, 11 * 72)
                                           : ((JCPage) pages.get(0)).getPageSize();
        p.openDocument(size);
        for (int i = 0; i < pages.size(); i++) {
            JCPage page = (JCPage) pages.get(i);
            p.beginPage(page.getPageSize(), i + 1);
            Graphics g = p.getGraphics();
            if (g instanceof Graphics2D) {
                page.draw((Graphics2D) g);
            }
            p.endPage(page.getPageSize());
        }
        p.closeDocument(size);
    }
}
