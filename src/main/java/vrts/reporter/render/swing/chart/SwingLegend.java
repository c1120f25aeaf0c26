/*
 * Adapts report legend settings to a grid legend from the chart library. Compass headings,
 * orientations and report colours are translated into the library's own values. recycle restores
 * the anchor and orientation from a shared default legend, hides and clears the component, and
 * then passes it to Util.recycleJComponent for reuse.
 */
package vrts.reporter.render.swing.chart;

import com.klg.jclass.util.legend.JCGridLegend;

import java.awt.Color;
import java.awt.Dimension;

import vrts.reporter.render.core.chart.Legend;
import vrts.reporter.type.CompassHeading;
import vrts.reporter.type.Orientation;
import vrts.reporter.type.ReportColor;
import vrts.reporter.util.Util;

public class SwingLegend extends JCGridLegend implements Legend {
    private static final JCGridLegend m_DefLegend = new JCGridLegend();

    /**
     * Only headings of exactly 0, 45, 90 and so on up to 315 degrees map to an anchor code; any
     * other angle leaves the current anchor unchanged. A null heading throws, because
     * getHeadingAngle is called on it directly.
     */
    public void setAnchor(CompassHeading anchor) {
        int tmpAnchor = -1;
        switch (anchor.getHeadingAngle()) {
            case 0:
                tmpAnchor = 16;
                break;
            case 45:
                tmpAnchor = 17;
                break;
            case 90:
                tmpAnchor = 1;
                break;
            case 135:
                tmpAnchor = 33;
                break;
            case 180:
                tmpAnchor = 32;
                break;
            case 225:
                tmpAnchor = 34;
                break;
            case 270:
                tmpAnchor = 2;
                break;
            case 315:
                tmpAnchor = 18;
                break;
        }
        if (tmpAnchor > -1) {
            super.setAnchor(tmpAnchor);
        }
    }

    /**
     * Orientations other than HORIZONTAL and VERTICAL, including null, leave the current
     * orientation unchanged.
     */
    public void setOrientation(Orientation direction) {
        if (direction == Orientation.HORIZONTAL) {
            super.setOrientation(0);
        } else if (direction == Orientation.VERTICAL) {
            super.setOrientation(1);
        }
    }

    /**
     * A null report colour is passed on as a null AWT colour rather than being ignored.
     */
    public void setBackground(ReportColor bg) {
        java.awt.Color color = null;
        if (bg != null) {
            color = bg.toColor();
        }
        super.setBackground(color);
    }

    public void setForeground(ReportColor fg) {
        java.awt.Color color = null;
        if (fg != null) {
            color = fg.toColor();
        }
        super.setForeground(color);
    }

    public void setPreferredSize(Dimension size) {
        super.setPreferredSize(size);
    }

    /**
     * A zero height is taken to mean the legend has not been laid out yet, so recalc runs before
     * the size is read.
     */
    public Dimension getSize() {
        if (super.getSize().height == 0) {
            super.recalc();
        }
        return super.getSize();
    }

    /**
     * Restores defaults before reuse and clears the populator and legend items so nothing from the
     * previous chart stays in the legend.
     */
    public void recycle() {
        super.setAnchor(m_DefLegend.getAnchor());
        super.setOrientation(m_DefLegend.getOrientation());
        super.setOpaque(false);
        super.setVisible(false);
        super.setBackground(null);
        super.setForeground(null);
        super.setLegendPopulator(null);
        legendItems = null;
        Util.recycleJComponent(this);

    }

    public boolean verify() {
        return true;
    }

    public void expire() {}

}
