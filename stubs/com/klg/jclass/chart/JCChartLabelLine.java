// Stand-in for the JClass chart library's JCChartLabelLine: the line that joins a chart label to the
// point it is attached to.
package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

public class JCChartLabelLine extends JComponent {

    protected Point startPoint = new Point();
    protected Point endPoint = new Point();

    public void setStartPoint(Point p) {
        startPoint = p;
    }

    public void setEndPoint(Point p) {
        endPoint = p;
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getForeground());
        g.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y);
    }
}
