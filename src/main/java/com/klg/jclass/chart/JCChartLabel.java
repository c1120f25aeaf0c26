package com.klg.jclass.chart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The chart label class represents a label to display on the chart.
 * Multiple labels can be positioned around the chart.
 * By default, chart labels are attached to a coord.  These coords can be static
 * coordinates or specified with respect to a datacoord or datapoint index.
 * The position of the label relative to the specified position can be
 * defined in the setAnchor() method.
 * The contents of the text can be filled with the raw text, by specifying the
 * point in the series from which the data values should be taken, or an arbitrary
 * component can be specified to display in the label instead of text (use setComponent()).
 * @see JCChartLabelLine
 */
public class JCChartLabel
    extends TrackChange  implements Serializable
{

    protected JComponent component  = new javax.swing.JLabel();
    protected JCChartLabelLine line = null;
    protected String text = null;

    /**
    * Represents the parent that uses this chart label.
    * @see JCChartLabelManager
    */
    protected JCChartLabelManager parent = null;

    /*
    * Public Int
    */
    /**
     * Use for anchor value to attach labels to northeast of an area.
    */
    public static final int NORTHEAST = 1;
    /**
     * Use for anchor value to attach labels to north of an area.
    */
    public static final int NORTH     = 2;
    /**
     * Use for anchor value to attach labels to northwest of an area.
    */
    public static final int NORTHWEST = 3;
    /**
     * Use for anchor value to attach labels to east of an area.
    */
    public static final int EAST      = 4;
    /**
     * Use for anchor value to attach labels to west of an area.
    */
    public static final int WEST      = 5;
    /**
     * Use for anchor value to attach labels to southeast of an area.
    */
    public static final int SOUTHEAST = 6;
    /**
     * Use for anchor value to attach labels to south of an area.
    */
    public static final int SOUTH     = 7;
    /**
     * Use for anchor value to attach labels to southwest of an area.
    */
    public static final int SOUTHWEST = 8;
    /**
     * Use for anchor value to attach labels to center of an area.
    */
    public static final int CENTER    = 9;
    /**
     * Use for anchor value to automatically position the labels based on individual datapoints.
    */
    public static final int AUTO      = 10;

    /**
     * Use for attach method to not attach to anything.
    */
    public static final int ATTACH_NONE = 0;
    /**
     * Use for attach method to attach to a static coordinate.
    */
    public static final int ATTACH_COORD = 1;
    /**
     * Use for attach method to attach to a data coord(x,y) for a specified chart.
    */
    public static final int ATTACH_DATACOORD = 2;
    /**
     * Use for attach method to attach to a datapoint index for a specified chart.
    */
    public static final int ATTACH_DATAINDEX = 3;


   /*
    * Private variables
    */
    private static int index_no = 0;

    /*
    * Protected variables
    */

    /**
    * Position of the label relative to the specified coordinate.
    * Options are: NORTH, SOUTH, EAST, WEST, CENTER, AUTO and so on.
    */
    protected int anchor = CENTER;

    /**
    * Attachment method.
    * Options are NONE, COORD, DATACOORD and DATAINDEX
    */
    protected int attachMethod = ATTACH_COORD;

    /**
    * Static X location of the label if attach method is COORD.
    */
    protected int attachX = 0;

    /**
    * Static Y location of the label if attach method is COORD.
    */
    protected int attachY = 0;

    /**
    * DataCoord X location of the label if attach method is DATACOORD.
    */
    protected double dataAttachX = 0;

    /**
    * DataCoord Y location of the label if attach method is DATACOORD.
    */
    protected double dataAttachY = 0;

    /**
    * Static X offset of the label 
    */
    protected int offsetX = 0;

    /**
    * Static Y offset of the label 
    */
    protected int offsetY = 0;


    /**
    * DataIndex to attach the label.
    * Only used if AttachMethod is DATAINDEX.
    */
    protected JCDataIndex attachDataIndex = null;

    /**
    * Associated dataView if this chart label is not picking up the main
    * dataView of the JCChart. By default this ChartLabel is referencing the
    * first dataView of the JCChart if no dataView is assigned.
    * @see #setDataView
    */
    protected ChartDataView dataView = null;

    /**
    * Turns on dwell labels.
    * These labels will display whenever a point is intersected and disappear
    * after removed from a datapoint.
    */
    protected boolean dwellLabel = false;

    /**
    * Dwell delay for the label if mouse hasn't been moved.
    */
    protected int dwellDelay = 0;


    /**
    * Connected line variables
    */
    protected boolean connected = false;
    private Point attachBeforeAnchor = null;
    protected Point attachPoint = null;



    /**
    * Constructs a Chart Label with no text.
    */
    public JCChartLabel ()
    {
        // Create a new label and initialize it.
        setText(null);
        component.setVisible(true);
    }

    /**
    * Constructs a Chart Label with text.
    *
    * @param txt       Initial text of the Chart Label
    */
    public JCChartLabel (String txt)
    {
        // Create a new label and initialize it.
        // Create the chart label object
        setText(txt);
        component.setVisible(true);
    }

    /**
     * Creates the line even when it cannot be inserted yet, so setComponent and setDwellLabel can
     * later add or remove it. The line goes into the chart only when there is a parent chart, a
     * component, and the label is not a dwell label.
     */
    protected void addConnectedLine()
    {
        line = new JCChartLabelLine();

        Container p = this.getParentChart();

        if (p == null || component == null || dwellLabel)
            return;

        Component [] comps = p.getComponents();

        for (int i = 0; i < comps.length; i++)
        {
            if (comps [i] == component)
            {
                // Inserting just after the label component keeps the line adjacent to its label in
                // the chart's child order. If the component is not found among the children, the
                // line is not added.
                p.add(line, i + 1);
                break;
            }
        }
    }

    /**
    * This method calculates the end point of the connecting line based on the
    * desired parameters. The endpoint should be passed in as parameter.
    */
    protected boolean calcConnectingLine(Point endPt)
    {
        // attachBeforeAnchor is the raw attach position before anchor and offset adjustments.
        // recalc sets it to null when the label has no valid position, and then no line is drawn.
        if (attachBeforeAnchor != null)
        {
            // If the attach point is outside the plot area of the chart,
            // don't show the line.
            if ((getDataView() != null) && (attachMethod == ATTACH_DATACOORD || attachMethod == ATTACH_DATAINDEX))
            {
                // The bounds test spans from the plot rectangle's origin (chart area location plus
                // rect.x) to its far edge plus both insets. An attach point outside that box
                // suppresses the line.
                Point leftTop = getParentChart().getChartArea().getLocation();
                Rectangle rect = getParentChart().getChartArea().getPlotRect();
                Insets insets = getParentChart().getChartArea().getInsets();
                if ((attachBeforeAnchor.x < leftTop.x + rect.x) ||
                    (attachBeforeAnchor.x > leftTop.x + rect.x + rect.width + insets.left + insets.right) ||
                    (attachBeforeAnchor.y < leftTop.y + rect.y) ||
                    (attachBeforeAnchor.y > leftTop.y + rect.y + rect.height + insets.top + insets.bottom))
                {
                    return false;
                }
            }

            // The end point is picked from the label edge facing the attach point, tested in
            // order: bottom, top, left, right. For example, a label at (100,50) of size 40x20 with
            // the attach point at (120,90) has its bottom edge above the point (70 < 90), so the
            // line ends at (120,70), the middle of the bottom edge.
            if (connected && attachPoint != null)
            {
                int labelWidth  = component.getWidth();
                int labelHeight = component.getHeight();
                boolean isSet = false;
                Point pt = null;

                if (attachPoint.y + labelHeight < attachBeforeAnchor.y)
                {
                    pt = new Point(attachPoint.x + labelWidth / 2, attachPoint.y + labelHeight);
                    isSet = true;
                }

                if (!isSet && (attachPoint.y > attachBeforeAnchor.y))
                {
                    pt = new Point(attachPoint.x + labelWidth / 2, attachPoint.y);
                    isSet = true;
                }

                if (!isSet && (attachPoint.x > attachBeforeAnchor.x))
                {
                    pt = new Point(attachPoint.x, attachPoint.y + labelHeight / 2);
                    isSet = true;
                }

                if (!isSet && (attachPoint.x + labelWidth < attachBeforeAnchor.x))
                {
                    pt = new Point(attachPoint.x + labelWidth, attachPoint.y + labelHeight / 2);
                    isSet = true;
                }

                // When the attach point lies inside the label rectangle, no edge qualifies and no
                // line is drawn.
                if (isSet == false)
                    return false;

                // The result goes back through the caller's Point because the return value only
                // reports whether a line exists.
                endPt.x = pt.x;
                endPt.y = pt.y;
                return true;
            }
        }
        return false;
    }

    /**
    * Calculates the rectangular bounds of the line that is drawn between the label and the attach point.
    */
    protected void calcLineBounds(JCChartLabelLine line)
    {
        // A zero-size rectangle hides the line without removing it from the chart.
        if (component == null || this.line == null)
        {
            line.setBounds(new Rectangle(0,0,0,0));
            return;
        }

        Point endPt = new Point(0, 0);
        boolean lineCalculated = calcConnectingLine(endPt);

        if (!lineCalculated)
        {
            line.setBounds(new Rectangle(0,0,0,0));
        }
        else
        {
            // Calc and set rect bounds
            Rectangle r = new Rectangle();
            r.x = Math.min (attachBeforeAnchor.x, endPt.x);
            r.y = Math.min (attachBeforeAnchor.y, endPt.y);
            // The +1 keeps a purely horizontal or vertical line at least one pixel wide or tall.
            // For example, from (10,5) to (10,30) the bounds are 1x26.
            r.width = Math.abs (attachBeforeAnchor.x - endPt.x) + 1;
            r.height = Math.abs (attachBeforeAnchor.y - endPt.y) + 1;

            line.setBounds(r);
            // The start and end points are stored relative to the line's own bounds, so they are
            // offset by r.x and r.y.
            line.setStartPoint(new Point(attachBeforeAnchor.x - r.x, attachBeforeAnchor.y - r.y));
            line.setEndPoint(new Point(endPt.x - r.x, endPt.y - r.y));
        }
    }

    /** 
     * Draws the line between the label and the attach point.
     */ 
    protected void drawConnector(Graphics g)
    {
        if (component == null)
        {
            return;
        }
        Point endPt = new Point(0, 0);
        boolean lineCalculated = calcConnectingLine(endPt);
        if (lineCalculated)
        {
            g.drawLine(attachBeforeAnchor.x, attachBeforeAnchor.y, endPt.x, endPt.y);
        }
    }

    /**
     * Returns the anchor position of the chart label.
     * @return the value that indicates which position the chart label
     *        is anchored to relative to the attach point
    */
    public int getAnchor()
    {
        return anchor;
    }

    /**
    * Returns the attach method of the chart label.
    * @return the value that indicates which attach method is used to
     *        position the chart label
    * @see #setAttachMethod
    */
    public int getAttachMethod()
    {
        return attachMethod;
    }

    /**
    * Returns the top-left location of the label component after positioning.
    */
    protected Point getAttachPoint()
    {
        return attachPoint;
    }


    /**
    * Returns the component associated with the chart label in the chart label.
    * @return The <code>JComponent</code> object representing the chart label.
    */
    public JComponent getComponent()
    {
        return component;
    }

    /**
    * Returns the coordinates in pixels of the chart label. Valid only when the AttachMethod is ATTACH_COORD
    * @return The <code>Point</code> object that specifies the static coordinate used to position the chart label.
    */
    public Point getCoord()
    {
        return new Point(attachX, attachY);
    }

    /**
    * Returns the dataCoord of the chart label.
    * @return The DataCoord object that specifies the data coordinate used to position the chart label.
    */
    public JCDataCoord getDataCoord()
    {
        return new JCDataCoord(dataAttachX, dataAttachY);
    }

    /**
    * Returns the dataIndex of the chart label.
    * @return The <code>JCDataIndex</code> object that specifies the dataIndex used to position the chart label.
    */
    public JCDataIndex getDataIndex()
    {
        return attachDataIndex;
    }

    /**
    * Returns the DataView object associated with the chartlabel.
    * If no DataView has been assigned, the first DataView of the parent chart is returned.
    * @return A <code>ChartDataView</code> that points to the dataView this chart label is associated with.
    * @see #setDataView
    */
    public ChartDataView getDataView()
    {
        try
        {
            // Any failure, including having no parent chart, makes this return null. Callers treat
            // null as meaning there is nothing to position against.
            return (dataView == null) ? getParentChart().getDataView(0) : dataView;
        }
        catch (Exception err)
        {
            return null;
        }
    }

    protected void getDefaultLabel()
    {
        if (!(component instanceof JLabel))
        {
            return;
        }

        if (attachDataIndex == null)
        {
            return;
        }

        ChartDataView dv = attachDataIndex.getDataView();
        int si = attachDataIndex.getSeriesIndex();
        int index = attachDataIndex.getPoint();

        if (dv != null && si >= 0 && index >= 0)
        {
            JLabel label = (JLabel) component;

            if (getParentManager() != null)
            {
                label.setText(getParentManager().createAutoLabelText(dv, si, index));
            }
        }
    }

    /**
    * Returns the offset in pixels of the chart label. 
    * This value along with the AttachMethod and anchor determine 
    * how the label is placed on chart.
    */
    public Point getOffset()
    {
        return new Point(offsetX, offsetY);
    }

    /**
    * Returns the parent chart object containing this chart label.
    */
    public JCChart getParentChart()
    {
        JCChartLabelManager mgr = getParentManager();
        if (mgr != null)
            return mgr.getParentChart();
        return null;
    }

    /**
    * Returns the parent chart label manager that contains this chart label.
    */
    public JCChartLabelManager getParentManager()
    {
        return parent;
    }

    /**
    * Returns if the label is being displayed as a connected label.
    */
    public boolean isConnected()
    {
        return connected;
    }

    /**
    * Returns if the label is being displayed as a dwell label.
    */
    public boolean isDwellLabel()
    {
        return dwellLabel;
    }

    /**
    * Recalculate the location of the anchor of this label.
    */
    public void recalc()
    {
        if (component == null)
        {
            return;
        }

        // A null text means the label's content is derived from the data, so it is regenerated on
        // every recalculation.
        if (text == null)
        {
            getDefaultLabel();
        }

        // This marks the label changed without propagating. The public two-argument setChanged,
        // which notifies the manager, is not used here.
        setChanged(true, 2, false);

        // The component is sized to its preferred size before the half-width and half-height are
        // taken, so anchor math uses the current content size.
        Dimension dimension = component.getPreferredSize();
        component.setSize(dimension.width, dimension.height);

        // Get the associated chart and dataview object.
        ChartDataView dv = getDataView();
        if (dv == null)
        {
            return;
        }

        Point anchorPt = null;
        boolean valid = true;
        double datax = 0;
        double datay = 0;

        // Half the width and height of the label.
        int width = component.getWidth() / 2;
        int height = component.getHeight() / 2;

        try
        {
            // Get the anchor coordinates of the label.
            switch (attachMethod)
            {
                case ATTACH_COORD:
                    anchorPt = new Point(attachX, attachY);
                    break;

                case ATTACH_DATACOORD:
                    // Chart type 11 makes a DATACOORD attachment invalid; valid is cleared and no
                    // anchor point is computed.
                    if (dv.getChartType() == 11)
                    {
                        valid = false;
                        break;
                    }
                    anchorPt = dv.dataCoordToCoord(dataAttachX, dataAttachY);
                    datax = dataAttachX;
                    datay = dataAttachY;
                    break;

                case ATTACH_DATAINDEX:
                    // A null attachDataIndex throws here. The catch below turns that into anchorPt
                    // = null, which moves the label off-screen.
                    anchorPt = dv.dataIndexToCoord(attachDataIndex);
                    // For the -10 series index there is no data value to check against the axis range.
                    if (attachDataIndex.getSeriesIndex() == -10)
                    {
                        valid = false;
                    }
                    else
                    {
                        datax = attachDataIndex.getSeries().getX(attachDataIndex.point);
                        datay = attachDataIndex.getSeries().getY(attachDataIndex.point);
                    }
                    break;

                default:
                    return;
            }

            JCAxis xAxis = dv.getXAxis();
            JCAxis yAxis = dv.getYAxis();

            switch (attachMethod)
            {
                // Don't show the label if its data position is outside of the axis range.
                case ATTACH_DATAINDEX:
                case ATTACH_DATACOORD:
                    // A data position outside the axis range hides the label. Positions marked not
                    // valid skip this check. For DATACOORD on type 11, anchorPt is already null.
                    if (valid
                        && (datax < xAxis.getMin() || datax > xAxis.getMax() || datay < yAxis.getMin() || datay > yAxis.getMax()))
                    {
                        anchorPt = null;
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            anchorPt = null;
        }

        // If we don't have an anchor point, set the label to off the screen and return
        if (anchorPt == null)
        {
            // Clearing attachBeforeAnchor also stops the connecting line from being drawn.
            attachBeforeAnchor = null;
            // Placing the label at (-9999,-9999) hides it without removing it from the chart.
            anchorPt = new Point(-9999, -9999);
        }
        else
        {
            // Modify the anchor point to account for label size, anchoring and offset.
            attachBeforeAnchor = new Point(anchorPt.x, anchorPt.y);

            // Start from CENTER: the label's top-left is half its size up and to the left of the
            // attach point. The two switches below shift by a further half size per side. For
            // example, a 40x20 label anchored NORTHEAST at (100,100) ends at (100,80), with its
            // bottom-left corner on the point. AUTO is handled like CENTER here.
            anchorPt.x -= width;
            anchorPt.y -= height;

            switch (anchor)
            {
                case NORTHEAST:
                case EAST:
                case SOUTHEAST:
                    anchorPt.x += width;
                    break;

                case NORTHWEST:
                case WEST:
                case SOUTHWEST:
                    anchorPt.x -= width;
                    break;
            }

            switch (anchor)
            {
                case NORTHEAST:
                case NORTH:
                case NORTHWEST:
                    anchorPt.y -= height;
                    break;

                case SOUTHEAST:
                case SOUTH:
                case SOUTHWEST:
                    anchorPt.y += height;
                    break;
            }

            anchorPt.x += offsetX;
            anchorPt.y += offsetY;
            // Cleared only after a successful placement, so a hidden label stays marked changed.
            setChanged(false, 0);
        }
        // attachPoint is set after positioning and is used by calcConnectingLine for the label
        // edges.
        component.setLocation(anchorPt.x, anchorPt.y);
        attachPoint = new Point(anchorPt.x, anchorPt.y);

        if (line != null && isConnected() && !dwellLabel)
        {
            calcLineBounds(line);
        }
    }

    protected void removeConnectedLine()
    {
        Container p = this.getParentChart();

        if (p != null && line != null && !dwellLabel)
        {
            p.remove(line);
        }
        line = null;
    }

    /**
     * Sets the anchor of the chart label.
     * @param  anchor one of NORTH, SOUTH, EAST, WEST, NORTHEAST, SOUTHEAST,
     *                NORTHWEST, SOUTHWEST, CENTER or AUTO
     */
    public void setAnchor(int anchor)
    {
        // Returning early on an unchanged value avoids a needless change notification. The same
        // applies to the other setters with an equality test.
        if (anchor == this.anchor)
            return;

        switch (anchor)
        {
            case NORTHEAST:
            case NORTH:
            case NORTHWEST:
            case EAST:
            case WEST:
            case SOUTHEAST:
            case SOUTH:
            case SOUTHWEST:
            case CENTER:
            case AUTO:
                this.anchor = anchor;
                break;
            default:
                throw new IllegalArgumentException(
                    "Invalid Anchor value in JCChartLabel.  " +
                        "Should be one of NORTH, SOUTH, EAST, WEST, NORTHEAST, SOUTHEAST, NORTHWEST, SOUTHWEST, CENTER or AUTO.");
        }
        setChanged(true, 2);
    }

    /**
    * Set the method used to attach the label.
    * Valid options are NONE, COORD, DATACOORD and DATAINDEX.
    */
    public void setAttachMethod(int newAttachMethod)
    {
        if (newAttachMethod == attachMethod)
            return;

        switch (newAttachMethod)
        {
            case ATTACH_NONE:
            case ATTACH_COORD:
            case ATTACH_DATACOORD:
            case ATTACH_DATAINDEX:
                attachMethod = newAttachMethod;
                break;
            default:
                throw new IllegalArgumentException(
                    "Invalid AttachMethod in JCChartLabel. " +
                        "Should be one of ATTACH_NONE, ATTACH_COORD, ATTACH_DATACOORD, ATTACH_DATAINDEX.");
        }
        setChanged(true, 2);
    }

    /**
    * Marks the label as changed and notifies the parent manager.
    *
    * @param changed  <code>true</code> if the label has changed.
    * @param which    which portion of the object has changed.
    */
    public void setChanged(boolean changed, int which)
    {
        // Delegates to the superclass only when the overall flag differs or this portion is not
        // yet marked. The manager is notified on every true change once a chart exists.
        if (changed != getChanged() || !getChanged(which))
        {
            super.setChanged(changed, which);
        }
        if (changed && parent != null && parent.getParentChart() != null)
        {
            parent.updateParent(which);
        }
    }

    /**
     * Mark the changed state for this object.
     */
    public void setChanged(boolean changed, int which, boolean propagate)
    {
        super.setChanged(changed, which, propagate);
    }

    /**
    * Sets the component that represents the chart label. By default the object
    * is an instantiated JLabel without a text. This can be used to put
    * complex HTML objects in a chart label, or change the font of the label.
    * @param obj       The <code>JComponent</code> to be placed instead of chart label.
    */
    public void setComponent(JComponent obj)
    {
        if (component == obj)
            return;

        Container parentChart = this.getParentChart();

        // Attached labels are children of the chart, so the old component and its line must come
        // out before the swap. Dwell labels are not chart children.
        if (parentChart != null && !dwellLabel && component != null)
        {
            if (isConnected() && line != null)
                parentChart.remove(line);
            parentChart.remove(component);
        }

        component = obj;

        if (parentChart != null && !dwellLabel && component != null)
        {
            // Index 0 puts the line first and then the component ahead of it, so the label sits
            // above its line.
            if (isConnected() && line != null)
                parentChart.add(line, 0);
            parentChart.add(component, 0);
        }

        // Non-JLabel components get empty rather than null text, so recalc never tries to generate
        // auto text for them.
        if (!(component instanceof JLabel))
        {
            text = "";
        }
        else
        {
            text = null;
        }
        setChanged(true, 2);
    }

    /**
    * If connected, a line is drawn from the label to the exact point that it is
    * pointing to.
    */
    public void setConnected(boolean connected)
    {
        if (connected == this.connected)
            return;

        this.connected = connected;

        if (this.connected == true)
        {
            addConnectedLine();
        }
        else if (this.connected == false)
        {
            removeConnectedLine();
        }
        setChanged(true, 2);
    }

    /**
     * Sets the point coordinates used to position the chart label. This is only valid when the AttachMethod is ATTACH_COORD
     * @param  pos       The <code>Point</code> object that specifies the static x, y
     *                   coordinates used to position the chart label
     *
     */
    public void setCoord(Point pos)
    {
        // A null pos throws NullPointerException. The same applies to setDataCoord and setOffset.
        attachX = pos.x;
        attachY = pos.y;
        setChanged(true, 2);
        recalc();
    }

    /**
    * Sets the DataCoord used to position the chart label.
    * This is only valid when the AttachMethod is ATTACH_DATACOORD
    * @param  dataCoord The <code>JCDataCoord</code> object that specifies the datacoord
    *                   used to position the chart label.
    */
    public void setDataCoord(JCDataCoord dataCoord)
    {
        dataAttachX = dataCoord.x;
        dataAttachY = dataCoord.y;
        setChanged(true, 2);
        recalc();
    }

    /**
     * Sets the DataIndex used to position the chart label. This is only valid when the AttachMethod is ATTACH_DATAINDEX
     * @param  pos       The <code>JCDataIndex</code> object that specifies the dataindex
     *                   used to position the chart label.
     */
    public void setDataIndex(JCDataIndex pos)
    {
        attachDataIndex = pos;
        setChanged(true, 2);
        recalc();
    }

    /**
    * This method associates a DataView to the ChartLabel.
    * By default ChartLabels reference the first DataView of the JCChart.
    * Use this method to associate this ChartLabel with a given DataView.
    */
    public void setDataView(ChartDataView dataview)
    {
        dataView = dataview;
        setChanged(true, 2);
    }

    /**
    * Turns on dwell labels.
    * These labels will display whenever a point is intersected and disappear
    * after removed from a datapoint.
    * @param set     Should dwell labels be displayed
    */
    public void setDwellLabel(boolean set)
    {
        if (set == dwellLabel)
            return;

        dwellLabel = set;

        JCChart chart = getParentChart();

        if (chart != null)
        {
            if (set)
            {
                // Remove the component from the display
                if (component != null)
                    chart.remove(component);

                // Handle any connected lines
                if (isConnected() && line != null)
                    chart.remove(line);
                // Dwell labels are handed to the manager instead of staying as chart children.
                // getParentManager is non-null here because a chart was found through it.
                getParentManager().addToDwellLabels(this);
            }
            else
            {
                chart.getChartLabelManager().removeFromDwellLabels(this);

                if (component != null)
                {
                    if (isConnected() && line != null)
                        chart.add(line, 0);
                    chart.add(component, 0);
                }
            }
        }

        setChanged(true, 2);
    }

    /**
     * Sets the offset of the chart label. This along the AttachMethod and anchor determine how the label is placed on the chart.
     * @param  pos       The <code>Point</code> object that specifies the x, y
     *                   values of the offset.
     *
     */
    public void setOffset(Point pos)
    {
        offsetX = pos.x;
        offsetY = pos.y;
        setChanged(true, 2);
        recalc();
    }

    /**
    * Assigns the parent to the label
    */
    public void setParentManager(JCChartLabelManager mgr)
    {
        parent = mgr;
    }

    /**
    * Sets the text of the chart label.
    * By default the chart label is an instance of JLabel.
    * If the text is set to null and the component is a JLabel,
    * then the text of the label is generated from the attached data index
    * when the label is recalculated.
    * @param  t        The string that is displayed when you look at the chart label.
    */
    public void setText(String t)
    {
        text = t;
        String lt = (t == null) ? "" : t;

        if (component == null)
        {
            // A null component is replaced with a new JLabel. This new JLabel is not added to the
            // chart here.
            component = new JLabel(lt);
        }
        else if (component instanceof JLabel)
        {
            ((JLabel) component).setText(lt);
        }
        setChanged(true, 2);
    }

    /**
        Check whether a popup label should show up inside this label.
        @param di  DataIndex under the mouse cursor or that has just been clicked
    */
    public boolean shouldPopupHere(JCDataIndex di)
    {
        if (attachMethod != ATTACH_DATAINDEX)
        {
            return false;
        }

        // A popup is only reported for a visible component attached by data index that matches the
        // given index.
        if ((di != null) && (di.equals(attachDataIndex)))
        {
            if (component != null)
            {
                if (component.isVisible())
                {
                    return true;
                }
            }
        }

        return false;
    }
}
