// Stand-in for the JClass page layout library's JCFlow: fills a document's flow frames in order,
// starting new pages from the templates as frames fill up, and tells its listeners as frames and
// pages begin and end. Tables and images of components are placed below the text so far.
package com.klg.jclass.page;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class JCFlow {

    protected JCDocument document;
    protected JCPage currentPage;
    protected JCFrame currentFrame;
    protected List listeners = new ArrayList();

    public JCFlow(JCDocument document) {
        this.document = document;
        document.setFlow(this);
        startPage(document.getTemplate(null));
    }

    public JCPage getCurrentPage() {
        return currentPage;
    }

    public JCFrame getCurrentFrame() {
        return currentFrame;
    }

    public int getCurrentPageNumber() {
        return document.getPageCount();
    }

    public void addFlowListener(JCFlowListener l) {
        listeners.add(l);
    }

    private static final int FRAME_BEGIN = 0, FRAME_END = 1, FRAME_COMPLETE = 2, PAGE_BEGIN = 3, PAGE_END = 4,
        PAGE_COMPLETE = 5;

    protected void fire(int what) {
        JCFlowEvent e = new JCFlowEvent(this);
        List copy = new ArrayList(listeners);
        for (int i = 0; i < copy.size(); i++) {
            JCFlowListener l = (JCFlowListener) copy.get(i);
            switch (what) {
                case FRAME_BEGIN:
                    l.frameBegin(e);
                    break;
                case FRAME_END:
                    l.frameEnd(e);
                    break;
                case FRAME_COMPLETE:
                    l.frameComplete(e);
                    break;
                case PAGE_BEGIN:
                    l.pageBegin(e);
                    break;
                case PAGE_END:
                    l.pageEnd(e);
                    break;
                default:
                    l.pageComplete(e);
            }
        }
    }

    private void startPage(JCPageTemplate t) {
        currentPage = t.createPage();
        document.addPage(currentPage);
        currentFrame = null;
        for (int i = 0; i < currentPage.getFrames().size(); i++) {
            JCFrame f = (JCFrame) currentPage.getFrames().get(i);
            if (t.isFlowFrame(i)) {
                f.flow = this;
                if (currentFrame == null) {
                    currentFrame = f;
                }
            }
        }
        if (currentFrame == null) {
            throw new IllegalStateException("Page template " + t.getName() + " has no flow frame");
        }
        fire(PAGE_BEGIN);
        fire(FRAME_BEGIN);
    }

    /** Moves on to the next flow frame, on a new page when this page has no more. */
    public JCFrame nextFrame() {
        JCFrame old = currentFrame;
        old.flushLine();
        old.full = true;
        fire(FRAME_END);
        fire(FRAME_COMPLETE);
        List frames = currentPage.getFrames();
        JCPageTemplate t = currentPage.getTemplate();
        for (int i = frames.indexOf(old) + 1; i < frames.size(); i++) {
            if (t.isFlowFrame(i)) {
                currentFrame = (JCFrame) frames.get(i);
                fire(FRAME_BEGIN);
                return currentFrame;
            }
        }
        fire(PAGE_END);
        fire(PAGE_COMPLETE);
        startPage(document.getTemplate(t.getNext() != null ? t.getNext() : t.getName()));
        return currentFrame;
    }

    public void newLine() {
        try {
            currentFrame.newLine(currentFrame.lastStyle);
        } catch (EndOfFrameException e) {
            // as above
        }
    }

    /** Ends the line and leaves half a line of space. */
    public void newParagraph() {
        newLine();
        JCFrame f = currentFrame;
        f.flushLine();
        f.curY += f.lineHeight(f.lastStyle) / 2;
    }

    /** Lays the table out in the flow, below what is there. */
    public void print(JCPageTable table) {
        table.layout(this);
    }

    /**
     * Places an image of the component on the line (shrunk to fit the frame), in a new frame when
     * the rest of this one is too small for it.
     */
    public void embedComponent(Component comp, int alignment) {
        Dimension size = comp.getSize();
        if (size.width <= 0 || size.height <= 0) {
            size = comp.getPreferredSize();
            comp.setSize(size);
        }
        if (size.width <= 0 || size.height <= 0) {
            return;
        }
        comp.doLayout();
        BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        comp.printAll(g);
        g.dispose();
        JCFrame f = currentFrame;
        double scale = Math.min(1, Math.min(f.width / size.width, f.height / size.height));
        double w = size.width * scale;
        double h = size.height * scale;
        f.flushLine();
        if (f.curY + h > f.height + 0.5 && !f.isEmpty()) {
            f = nextFrame();
        }
        try {
            f.embedBlock(JCTextStyle.NORMAL, image, w, h);
        } catch (EndOfFrameException e) {
            // flow frames hand overflow on to the next frame
        }
    }

    /** Ends the flow: the last line is laid out and the listeners told. */
    public void endFlow() {
        currentFrame.flushLine();
        fire(FRAME_END);
        fire(FRAME_COMPLETE);
        fire(PAGE_END);
        fire(PAGE_COMPLETE);
    }
}
