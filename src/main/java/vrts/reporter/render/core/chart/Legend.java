/*
 * Legend component that LegendDirector sets from LegendProperties; getSize gives the current size
 * that sizing falls back to when no preferred width or height is set.
 */
package vrts.reporter.render.core.chart;

import java.awt.Dimension;

import vrts.reporter.type.CompassHeading;
import vrts.reporter.type.Orientation;
import vrts.reporter.type.ReportColor;
import vrts.reporter.util.Reusable;

public interface Legend extends Reusable {
    public void setVisible(boolean b);
    public void setAnchor(CompassHeading heading);
    public void setBackground(ReportColor color);
    public void setForeground(ReportColor color);
    public void setOpaque(boolean b);
    public void setPreferredSize(Dimension d);
    public void setOrientation(Orientation orient);
    public Dimension getSize();
}
