// Stand-in for the JClass page layout library's JCPrinter: where a document's pages go. A document
// opens it, begins each page, draws the page into getGraphics() (in points), ends the page and closes
// it; subclasses hand the drawing on (to java.awt.print, to the screen, to a stream).
package com.klg.jclass.page;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.OutputStream;

public class JCPrinter {

    protected Graphics2D graphics;
    protected OutputStream outputStream;
    protected JCDocument document;

    public JCPrinter() {
    }

    public void setup() {
    }

    public void registerDocument(JCDocument doc) {
        document = doc;
    }

    /** Prints the document's pages here. */
    public void print(JCDocument doc) {
        doc.print(this);
    }

    public void cancel() {
    }

    public void openDocument(Rectangle2D pageSize) {
    }

    public void closeDocument(Rectangle2D pageSize) {
    }

    public void beginPage(Rectangle2D pageSize, int pageNum) {
    }

    public void endPage(Rectangle2D pageSize) {
    }

    /** Called for each page by printers that draw pages one at a time. */
    protected void printPage(JCDocument doc, int n) {
    }

    public Graphics getGraphics() {
        return graphics;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void setOutputStream(OutputStream os) {
        outputStream = os;
    }
}
