// Stand-in for the JClass page layout library's JCFrame: a frame on a page that text, images and
// tables are laid into, line by line from its top. Text wraps at word breaks; a line takes the
// alignment of its style (left, centre, right), and a tab moves on to the style's next tab stop,
// which places the text after it left of, centred on or right of the stop. A frame that belongs to a
// flow hands a line that no longer fits on to the flow's next frame; any other throws
// EndOfFrameException. What is laid out is kept and drawn when the page is printed.
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JCFrame extends PageArea {

    /** Something drawn in the frame, in points from the frame's top left corner. */
    static class Item {
        static final int TEXT = 0;
        static final int IMAGE = 1;
        static final int FILL = 2;
        static final int BOX = 3;

        int kind;
        double x;
        double y;
        double w;
        double h;
        double ascent;
        String text;
        Font font;
        Color color;
        Image image;

        Item copyAt(double dx, double dy) {
            Item c = new Item();
            c.kind = kind;
            c.x = x + dx;
            c.y = y + dy;
            c.w = w;
            c.h = h;
            c.ascent = ascent;
            c.text = text;
            c.font = font;
            c.color = color;
            c.image = image;
            return c;
        }
    }

    /** Items of the current line that share one tab stop. */
    static class Segment {
        double anchor;
        int align;
        double width;
        List items = new ArrayList();
    }

    private static final FontMetrics measurer(Font f) {
        return new JLabel().getFontMetrics(f);
    }

    protected List items = new ArrayList();
    protected double curY;
    protected List line = new ArrayList();
    protected JCTextStyle lastStyle = JCTextStyle.NORMAL;
    protected JCFlow flow;
    /** Set when the flow has moved on from this frame. */
    protected boolean full;

    public JCFrame(String name, double x, double y, double width, double height) {
        super(name, x, y, width, height);
    }

    /** The frame that output goes to: this one, or the flow's current one once this is full. */
    protected JCFrame target() {
        return full && flow != null ? flow.getCurrentFrame() : this;
    }

    private Segment segment(JCTextStyle style) {
        if (line.isEmpty()) {
            Segment s = new Segment();
            int a = style.getAlignment();
            s.align = a == JCTextStyle.ALIGN_CENTER ? JCTab.CENTER : a == JCTextStyle.ALIGN_RIGHT ? JCTab.RIGHT : JCTab.LEFT;
            s.anchor = s.align == JCTab.CENTER ? width / 2 : s.align == JCTab.RIGHT ? width : 0;
            line.add(s);
        }
        return (Segment) line.get(line.size() - 1);
    }

    /** Where the line's next item starts, in points from the frame's left. */
    protected double lineX() {
        if (line.isEmpty()) {
            return 0;
        }
        Segment s = (Segment) line.get(line.size() - 1);
        return s.align == JCTab.LEFT ? s.anchor + s.width : s.align == JCTab.CENTER ? s.anchor + s.width / 2 : s.anchor;
    }

    private void add(Segment s, Item it) {
        it.x = s.width;
        s.width += it.w;
        s.items.add(it);
    }

    public void print(JCTextStyle style, String text) throws EndOfFrameException {
        JCFrame t = target();
        if (t != this) {
            t.print(style, text);
            return;
        }
        if (text == null || text.length() == 0) {
            lastStyle = style;
            return;
        }
        lastStyle = style;
        Font font = style.getFont() != null ? style.getFont() : JCTextStyle.NORMAL.getFont();
        FontMetrics fm = measurer(font);
        int i = 0;
        while (i < text.length()) {
            if (target() != this) {
                target().print(style, text.substring(i));
                return;
            }
            Segment s = segment(style);
            int end = text.indexOf(' ', i);
            end = end < 0 ? text.length() : end + 1;
            String word = text.substring(i, end);
            double w = fm.stringWidth(word);
            if (s.align == JCTab.LEFT && !s.items.isEmpty() && lineX() + w > width + 0.5) {
                closeLine(style);
                continue;
            }
            Item last = s.items.isEmpty() ? null : (Item) s.items.get(s.items.size() - 1);
            if (last != null && last.kind == Item.TEXT && last.font == font && last.color == style.getColor()) {
                last.text += word;
                last.w += w;
                s.width += w;
            } else {
                Item it = new Item();
                it.kind = Item.TEXT;
                it.text = word;
                it.font = font;
                it.color = style.getColor();
                it.w = w;
                it.h = fm.getHeight();
                it.ascent = fm.getAscent();
                add(s, it);
            }
            i = end;
        }
    }

    public void newLine(JCTextStyle style) throws EndOfFrameException {
        JCFrame t = target();
        if (t != this) {
            t.newLine(style);
            return;
        }
        closeLine(style != null ? style : lastStyle);
    }

    /** Moves to the style's next tab stop after the present position (a new line when there is none). */
    public void tab(JCTextStyle style) throws EndOfFrameException {
        JCFrame t = target();
        if (t != this) {
            t.tab(style);
            return;
        }
        double x = lineX();
        JCTab next = null;
        List tabs = style.getTabs();
        for (int i = 0; i < tabs.size(); i++) {
            JCTab tab = (JCTab) tabs.get(i);
            double p = tab.getPosition().getAs(JCUnit.POINTS);
            if (p > x + 0.01 && (next == null || p < next.getPosition().getAs(JCUnit.POINTS))) {
                next = tab;
            }
        }
        if (next == null) {
            closeLine(style);
            return;
        }
        if (line.isEmpty()) {
            segment(JCTextStyle.NORMAL);
        }
        Segment s = new Segment();
        s.anchor = next.getPosition().getAs(JCUnit.POINTS);
        s.align = next.getAlignment();
        line.add(s);
    }

    /** Puts the image on the line, shrunk to fit the frame if it is larger. */
    public void embedImage(JCTextStyle style, Image image) throws EndOfFrameException {
        JCFrame t = target();
        if (t != this) {
            t.embedImage(style, image);
            return;
        }
        if (image == null) {
            return;
        }
        double w = Math.max(1, image.getWidth(null));
        double h = Math.max(1, image.getHeight(null));
        double scale = Math.min(1, Math.min(width / w, height / h));
        embedBlock(style, image, w * scale, h * scale);
    }

    public void embedIcon(JCTextStyle style, Icon icon) throws EndOfFrameException {
        if (icon == null) {
            return;
        }
        BufferedImage im = new BufferedImage(Math.max(1, icon.getIconWidth()), Math.max(1, icon.getIconHeight()),
                                             BufferedImage.TYPE_INT_ARGB);
        Graphics g = im.getGraphics();
        icon.paintIcon(new JLabel(), g, 0, 0);
        g.dispose();
        embedImage(style, im);
    }

    /** Puts an image of size w x h points on the line (a new line when it is too wide for this one). */
    void embedBlock(JCTextStyle style, Image image, double w, double h) throws EndOfFrameException {
        Segment s = segment(style);
        if (s.align == JCTab.LEFT && !s.items.isEmpty() && lineX() + w > width + 0.5) {
            closeLine(style);
            target().embedBlock(style, image, w, h);
            return;
        }
        Item it = new Item();
        it.kind = Item.IMAGE;
        it.image = image;
        it.w = w;
        it.h = h;
        add(segment(style), it);
    }

    /** The height the pending line would take. */
    protected double lineHeight(JCTextStyle style) {
        double h = 0;
        for (int i = 0; i < line.size(); i++) {
            Segment s = (Segment) line.get(i);
            for (int j = 0; j < s.items.size(); j++) {
                h = Math.max(h, ((Item) s.items.get(j)).h);
            }
        }
        if (h == 0 && style != null && style.getFont() != null) {
            h = measurer(style.getFont()).getHeight();
        }
        return h;
    }

    /** Ends the line: places its items and moves down by its height. */
    protected void closeLine(JCTextStyle style) throws EndOfFrameException {
        double h = lineHeight(style);
        if (curY + h > height + 0.5 && (curY > 0 || !items.isEmpty())) {
            if (flow == null) {
                line.clear();
                throw new EndOfFrameException();
            }
            List pending = line;
            line = new ArrayList();
            full = true;
            JCFrame next = flow.nextFrame();
            next.line = pending;
            next.closeLine(style);
            return;
        }
        double ascent = 0;
        for (int i = 0; i < line.size(); i++) {
            Segment s = (Segment) line.get(i);
            for (int j = 0; j < s.items.size(); j++) {
                ascent = Math.max(ascent, ((Item) s.items.get(j)).ascent);
            }
        }
        for (int i = 0; i < line.size(); i++) {
            Segment s = (Segment) line.get(i);
            double start = s.align == JCTab.CENTER ? s.anchor - s.width / 2 : s.align == JCTab.RIGHT ? s.anchor - s.width : s.anchor;
            for (int j = 0; j < s.items.size(); j++) {
                Item it = (Item) s.items.get(j);
                it.x += start;
                it.y = it.kind == Item.TEXT ? curY + ascent : curY + Math.max(0, ascent - it.h);
                if (it.kind == Item.IMAGE && ascent == 0) {
                    it.y = curY;
                }
                items.add(it);
            }
        }
        line.clear();
        curY += h;
    }

    /** Ends the pending line, if any, here (used before blocks are placed and pages drawn). */
    protected void flushLine() {
        if (!line.isEmpty()) {
            try {
                closeLine(lastStyle);
            } catch (EndOfFrameException e) {
                // the line is dropped, as print would have dropped it
            }
        }
    }

    /** The height used so far (with the pending line). */
    public double getContentHeight() {
        return curY + lineHeight(null);
    }

    public boolean isEmpty() {
        return items.isEmpty() && line.isEmpty() && curY == 0;
    }

    public JCUnit.Point getInsertionPoint() {
        JCFrame t = target();
        return new JCUnit.Point(JCUnit.POINTS, t.lineX(), t.curY);
    }

    /** Places a copy of the given items at (dx, dy) below the lines, taking h points. */
    void placeBlock(List blockItems, double dx, double dy) {
        for (int i = 0; i < blockItems.size(); i++) {
            items.add(((Item) blockItems.get(i)).copyAt(dx, dy));
        }
    }

    void addFill(double x, double y, double w, double h, Color c, boolean box) {
        Item it = new Item();
        it.kind = box ? Item.BOX : Item.FILL;
        it.x = x;
        it.y = y;
        it.w = w;
        it.h = h;
        it.color = c;
        items.add(it);
    }

    /** Draws what was laid out, with the frame's top left corner at (ox, oy). */
    public void draw(Graphics2D g, double ox, double oy) {
        flushLine();
        for (int i = 0; i < items.size(); i++) {
            Item it = (Item) items.get(i);
            int x = (int) Math.round(ox + it.x);
            int y = (int) Math.round(oy + it.y);
            switch (it.kind) {
                case Item.TEXT:
                    g.setFont(it.font);
                    g.setColor(it.color != null ? it.color : Color.black);
                    g.drawString(it.text, (float) (ox + it.x), (float) (oy + it.y));
                    break;
                case Item.IMAGE:
                    g.drawImage(it.image, x, y, (int) Math.round(it.w), (int) Math.round(it.h), null);
                    break;
                case Item.FILL:
                    g.setColor(it.color);
                    g.fillRect(x, y, (int) Math.round(it.w), (int) Math.round(it.h));
                    break;
                default:
                    g.setColor(it.color);
                    g.drawRect(x, y, (int) Math.round(it.w), (int) Math.round(it.h));
            }
        }
    }
}
