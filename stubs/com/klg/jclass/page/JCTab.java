// Stand-in for the JClass page layout library's JCTab: a tab stop of a text style, and how text after
// it lines up with it.
package com.klg.jclass.page;

public class JCTab implements java.io.Serializable {

    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int CENTER = 3;

    protected JCUnit.Measure position;
    protected int alignment;

    public JCTab(JCUnit.Measure position, int alignment) {
        this.position = position;
        this.alignment = alignment;
    }

    public JCUnit.Measure getPosition() {
        return position;
    }

    public int getAlignment() {
        return alignment;
    }
}
