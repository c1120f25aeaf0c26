// Stand-in for the JClass chart library's EventTrigger: which mouse action (zoom, translate, pick,
// ...) a mouse drag with given modifier keys starts in a chart.
package com.klg.jclass.chart;

public class EventTrigger implements java.io.Serializable {

    public static final int NONE = 0;
    public static final int ZOOM = 1;
    public static final int TRANSLATE = 2;
    public static final int ROTATE = 3;
    public static final int DEPTH = 4;
    public static final int PICK = 5;
    public static final int CUSTOMIZE = 6;
    public static final int EDIT = 7;
    public static final int RESET = 8;

    protected int modifiers;
    protected int action;

    public EventTrigger() {
    }

    public EventTrigger(int modifiers, int action) {
        this.modifiers = modifiers;
        this.action = action;
    }

    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
