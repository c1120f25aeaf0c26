// Stand-in for the JClass page layout library's JCTextStyle: font, colour, alignment and tab stops of
// text laid onto a page, with the library's named styles (NORMAL, DEFAULT_TEXT, HEADING, HEADING1..7).
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JCTextStyle implements Cloneable, java.io.Serializable {

    public static final int ALIGN_LEFT = 2;
    public static final int ALIGN_RIGHT = 3;
    public static final int ALIGN_CENTER = 4;

    private static final Map named = new HashMap();

    public static final JCTextStyle NORMAL = named("NORMAL", new Font("SansSerif", Font.PLAIN, 10));
    public static final JCTextStyle DEFAULT_TEXT = named("DEFAULT_TEXT", new Font("SansSerif", Font.PLAIN, 10));
    public static final JCTextStyle HEADING = named("HEADING", new Font("SansSerif", Font.BOLD, 16));
    public static final JCTextStyle HEADING1 = named("HEADING1", new Font("SansSerif", Font.BOLD, 16));
    public static final JCTextStyle HEADING2 = named("HEADING2", new Font("SansSerif", Font.BOLD, 14));
    public static final JCTextStyle HEADING3 = named("HEADING3", new Font("SansSerif", Font.BOLD, 12));
    public static final JCTextStyle HEADING4 = named("HEADING4", new Font("SansSerif", Font.BOLD, 11));
    public static final JCTextStyle HEADING5 = named("HEADING5", new Font("SansSerif", Font.BOLD, 10));
    public static final JCTextStyle HEADING6 = named("HEADING6", new Font("SansSerif", Font.BOLD | Font.ITALIC, 10));
    public static final JCTextStyle HEADING7 = named("HEADING7", new Font("SansSerif", Font.PLAIN, 9));

    protected String name;
    protected Font font;
    protected Color color = Color.black;
    protected int alignment = ALIGN_LEFT;
    protected List tabs = new ArrayList();
    protected boolean immutable;

    public JCTextStyle() {
        this(null, NORMAL != null ? NORMAL.font : new Font("SansSerif", Font.PLAIN, 10));
    }

    protected JCTextStyle(String name, Font font) {
        this.name = name;
        this.font = font;
    }

    private static JCTextStyle named(String name, Font font) {
        JCTextStyle s = new JCTextStyle(name, font);
        s.immutable = true;
        named.put(name, s);
        return s;
    }

    /** The named style (case ignored), or NORMAL. */
    public static JCTextStyle stringToStyle(String name) {
        JCTextStyle s = name == null ? null : (JCTextStyle) named.get(name.trim().toUpperCase());
        return s != null ? s : NORMAL;
    }

    /** A changeable copy. */
    public Object clone() {
        try {
            JCTextStyle s = (JCTextStyle) super.clone();
            s.tabs = new ArrayList(tabs);
            s.immutable = false;
            return s;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    private void check() {
        if (immutable) {
            throw new IllegalStateException("JCTextStyle " + name + " cannot be changed");
        }
    }

    public void makeImmutable() {
        immutable = true;
    }

    /** This style, made unchangeable. */
    public JCTextStyle getImmutable() {
        makeImmutable();
        return this;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        check();
        this.font = font;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        check();
        this.color = color != null ? color : Color.black;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        check();
        this.alignment = alignment;
    }

    public void addTab(JCTab tab) {
        check();
        tabs.add(tab);
    }

    public List getTabs() {
        return tabs;
    }
}
