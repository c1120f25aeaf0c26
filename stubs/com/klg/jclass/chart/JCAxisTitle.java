// Stand-in for the JClass chart library's JCAxisTitle: the text drawn beside an axis.
package com.klg.jclass.chart;

public class JCAxisTitle extends ChartInteriorRegion {

    /** Rotations: 0 none, 1 90 degrees, 2 180, 3 270. */
    protected int rotation = 0;
    protected int placement = 0;
    protected boolean placementIsDefault = true;
    protected String text;
    protected boolean visible = true;

    public JCAxisTitle() {
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * JClass turns the title text by this rotation; in this stub it is only stored, and
     * JCAxis.draw writes the title unrotated.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
        placementIsDefault = false;
    }

    public void setPlacementIsDefault(boolean b) {
        placementIsDefault = b;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
