/*
 * Computes and paints stacked bar geometry in two and three dimensions, and maps between screen
 * points and data points. recalc turns the stacked sums from ChartDrawUtil.calcStackingInfo into
 * per-point, per-series BarPoint shapes in pts, and records the positive and negative segment
 * order in set_pos and set_neg. draw then reads that state: it paints the 3D faces and grid
 * troughs point by point, and then paints the front rectangles over them. pick and unpick look up
 * the same pts array. startEdit records the drawing area and axis orientation used by showEdit and
 * endEdit, so startEdit must come before them, and recalc must come before all of them.
 */
package com.klg.jclass.chart;

import com.klg.jclass.util.JCNumberUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Provides drawing functionality for stacked bar charts.
 * @see ChartDataView
 */
public class SBarChartDraw extends ChartDraw {

  /**
   * recalc turns outlines on only when one bar_base spans more than this many pixels along the x
   * axis.
   */
  public static final int OUTLINE_SENSITIVITY = 3;
  /**
   * The first and last point of the current set of points.
   */
  protected Point firstLast = null;
  /**
   * Color used to outline the bars.
   **/
  Color outlineColor = Color.black;
  /**
   * Are the x-values normal or reversed?
   **/
  protected int x_reversed = 0;
  /**
   * Are the y-values normal or reversed?
   **/
  protected int y_reversed = 0;
  /**
   * The 3D depth offset along x, in pixels.
   **/
  protected int delta_x = 0;
  /**
   * The 3D depth offset along y, in pixels.
   **/
  protected int delta_y = 0;
  /**
   * is_3d specifies is the bars are to be drawn in two or three dimensions.
   **/
  protected boolean is_3d = false;
  /**
   * Is the bar chart 100% high?
   **/
  protected boolean is_100_percent;
  /**
   * The visible minimum and maximum x-value.
   **/
  MinMax x;
  /**
   * The minimum and maximum y-value.
   **/
  MinMax y;
  /**
   * The minimum and maximum x-value of the displayed data.
   **/
  MinMax datax = null;
  /**
   * The minimum and maximum y-value of the displayed data.
   **/
  MinMax datay = null;
  /**
   * Placement of the x axis, refreshed by recalc unless a fast action is in progress, and passed
   * to the x grid drawing and to isDrawOverBar in draw.
   */
  double xAxisPos = Double.MAX_VALUE;
  /**
   * Pixel grid positions taken from the x axis; recalc replaces a null list with an empty array so
   * that draw can read its length.
   */
  double[] xGridLineList = null;
  /**
   * Line style of the x grid, taken from the axis grid style in recalc.
   */
  JCLineStyle gridLineStyle = null;
  /**
   * fastAction and inAction are copied from the chart area in recalc; when both are true, grid and
   * trough work is skipped in recalc and in draw.
   */
  boolean fastAction = false;
  boolean inAction = false;
  /**
   * The bar base, specified in x units.
   **/
  protected double bar_base;
  /**
   * The leftmost pixel of the plot.
   **/
  int left;
  /**
   * The rightmost pixel of the plot.
   **/
  int right;
  /**
   * The topmost pixel of the plot.
   **/
  int top;
  /**
   * The bottommost pixel of the plot.
   **/
  int bottom;
  int height;
  /**
   * The value of the y-axis origin.
   **/
  protected double yOrigin = 0;
  /**
   * Should we draw the bars with an outline?
   **/
  boolean drawOutline = true;
  /**
   * Set of points on each bar.
   **/
  protected BarPoint[][] pts = null;
  /**
   * For each point index j, the SBarVal entries of the positive and negative stacked segments,
   * packed from slot 0 in series order; the 3D branch of recalc fills them, and loops in draw stop
   * at the first null slot.
   */
  SBarVal set_pos[][], set_neg[][];
  /**
   * One total per point in the firstLast range, filled together with ysum and ysum_neg by
   * ChartDrawUtil.calcStackingInfo.
   */
  double ytotal[];
  /**
   * The stacked sum of the positive values at each point.
   **/
  double ysum[];
  /**
   * The stacked sum of the negative values at each point.
   **/
  double ysum_neg[];
  /**
   * The stacked value of each series at each point.
   **/
  double ywork[][];
  /**
   * Are the bars drawn 3D in the x-axis is inverted?
   **/
  protected int opp_x;
  /**
   * Are the bars drawn 3D if the y-axis is inverted?
   **/
  protected int opp_y;
  /**
   * Drawing area captured by startEdit; the edit methods add its x and y to the bar coordinates,
   * which are relative to the drawing area.
   */
  Rectangle r = null;
  /**
   * True when the edited view's x axis is vertical, so the edit band follows the pointer's x
   * instead of its y.
   */
  boolean editInverted = false;
  /**
   * start and end are the rubber band corners; startEdit sets them to null so that the first
   * showEdit creates them instead of redrawing an old band.
   */
  Point start = null;
  Point end = null;

  /**
   * Draws one 3D face (top or side) of a bar.
   */
  void DrawBarFace(Graphics g, Point[] pts, int set, boolean flat_face,
      int axis_orient, boolean use_outline) {
    // Get a copy of the fillstyle needed for the series
    JCFillStyle fillstyle = ((ChartDataViewSeries) seriesList.get(set)).getStyle().
        getFillStyle();
    // The depth is read from the chart area on each call, not from the delta_x and delta_y cached
    // by recalc.
    int dx = chartArea.getDeltaX();
    int dy = chartArea.getDeltaY();
    // Picks highlight or shadow: a flat (top) face is highlighted when dy is zero or negative, and
    // a side face when dx is zero or negative; every other face is shaded.
    int axis_index = (flat_face && (dy <= 0)) || (!flat_face && (dx <= 0)) ? 1 : 0;
    Polygon poly = new Polygon();
    // pts holds one absolute start vertex followed by offsets, and each later vertex is the
    // previous vertex plus its offset. With start (10,50), offsets (5,-5), (20,0) and (-5,5), the
    // polygon is (10,50), (15,45), (35,45), (30,50).
    for (int i = 0; i < pts.length; i++) {
      if (i == 0) {
        poly.addPoint(pts[i].x, pts[i].y);
      }
      else {
        poly.addPoint(poly.xpoints[i - 1] +
                      pts[i].x, poly.ypoints[i - 1] +
                      pts[i].y);
      }
    }
    // Adjust the gradient fill so that it follows the bar
    Rectangle feature_area = poly.getBounds();
    // The gradient is fitted to this face's bounds and reset at the end, so the series fill style
    // is left unchanged for the next face or rectangle drawn with it.
    fillstyle.updateFillOrientation(feature_area, axis_orient);
    if (axis_index != 0) {
      if (use_outline) {
        fillstyle.fillOutlinePolygonHighlight(g, poly, outlineColor);
      }
      else {
        fillstyle.fillPolygonHighlight(g, poly);
      }
    }
    else {
      if (use_outline) {
        fillstyle.fillOutlinePolygonShadow(g, poly, outlineColor);
      }
      else {
        fillstyle.fillPolygonShadow(g, poly);
      }
    }
    // Reset the gradient fill back to original size
    fillstyle.resetFillOrientation();
  }

  /**
   * Returns 2 or 1 for a horizontal x axis and 3 or 4 for a vertical one. The first value of each
   * pair is used when ypt is on the growing side of origin: at or above it normally, or below it
   * when the y axis is reversed. For example, ypt -3 with origin 0, a horizontal x axis and a
   * normal y axis gives 1.
   */
  protected int calcFillOrientation(double ypt, double origin, boolean inverted, boolean y_rev) {
    if (!inverted) {
      if ( (!y_rev && ypt >= origin) || y_rev && ypt < origin) {
        return 2;
      }
      return 1;
    }
    else {
      if ( (!y_rev && ypt >= origin) || y_rev && ypt < origin) {
        return 3;
      }
      return 4;
    }
  }

  /**
   * A deep copy is needed because recalc reuses and changes the same template arrays for every
   * bar; without it, every BarPoint would share the same Point objects.
   */
  private Point[] copyPointArray(Point[] p) {
    int len = p.length;
    Point[] new_p = new Point[len];
    for (int i = 0; i < len; i++) {
      new_p[i] = new Point(p[i].x, p[i].y);
    }
    return new_p;
  }

  /**
   * Draws the stacked bar chart.
   */
  public void draw(Graphics g) {
    // pts stays null until recalc has built the geometry.
    if (pts == null) {
      return;
    }
    // An empty clip area means nothing can show, so nothing is painted.
    Rectangle cb = g.getClipBounds();
    if (cb.width == 0 || cb.height == 0) {
      return;
    }
    if (seriesList.size() == 0 || firstLast == null) {
      return;
    }
    int npoints = firstLast.y - firstLast.x + 1;
    // The outline colour is read from the data view on every draw, so changes show without a
    // recalc.
    outlineColor = dataObject.getOutlineColor();
    // The face and grid pass runs only with depth or in 100% mode; the front rectangles are
    // painted afterwards in every case, so they overlap the faces.
    if (is_3d || is_100_percent) {
      boolean did_draw_scale_trough = false;
      boolean draw_y_in_opp = false;
      int start;
      int last_x;
      int dir;
      int j, set;
      boolean more_data = true;
      // When opp_x is set, the points are walked from firstLast.y down to firstLast.x, and the
      // grid list starts from its last entry; otherwise both go upward. recalc derives opp_x from
      // the depth sign and the x axis reversal.
      if (opp_x != 0) {
        start = firstLast.y;
        last_x = xGridLineList.length - 1;
        dir = -1;
        more_data = (start < firstLast.x) ? false : true;
      }
      else {
        start = firstLast.x;
        dir = 1;
        last_x = 0;
        more_data = (start > firstLast.y) ? false : true;
      }
      BarPoint bp = null;
      BarPoint last_bp = null;
      int grid_last_i = -1;
      for (int ii = start; more_data; ii += dir) {
        // more_data is updated before the body runs, so the body still handles the last index
        // before the loop ends. For example, with firstLast (2,4) and dir 1, ii 2 and 3 keep it
        // true, and ii 4 sets it false after which the body runs once more.
        more_data = (opp_x != 0) ? ( (ii <= firstLast.x) ? false : true) : ( (ii >= firstLast.y) ? false :
            true);
        // j converts the absolute point index into a zero-based index into pts, set_pos, set_neg,
        // ysum and ysum_neg.
        j = ii - firstLast.x;
        if ( (!fastAction || !inAction)) {
          // Find the highest negative bar in the set
          bp = null;
          // The search scans the negative slots from the last to the first, and the first one with
          // a BarPoint is the outermost negative segment.
          for (set = set_neg[j].length - 1; set >= 0; set--) {
            if (set_neg[j][set] != null) {
              int nset = set_neg[j][set].nset_index;
              BarPoint tmp_bp = null;
              try {
                tmp_bp = pts[j][nset];
              }
              catch (ArrayIndexOutOfBoundsException ae) {}
              if (tmp_bp != null) {
                bp = tmp_bp;
                break;
              }
            }
          }
          // If bp is null, there are no negative bars, so find the highest positive bar
          if (bp == null) {
            // Positive slots are scanned in order, and the last one found is kept; the scan stops
            // at the first empty slot because the slots are packed.
            for (set = 0; set < set_pos[j].length; set++) {
              if (set_pos[j][set] != null) {
                int nset = set_pos[j][set].nset_index;
                BarPoint tmp_bp = null;
                try {
                  tmp_bp = pts[j][nset];
                }
                catch (ArrayIndexOutOfBoundsException ae) {}
                if (tmp_bp != null) {
                  bp = tmp_bp;
                }
              }
              else {
                break;
              }
            }
          }
          if (bp != null) {
            // Highest bar found. Now figure out which grid lines between the bars are visible.
            int front_top = 0;
            int front_bot = 0;
            // front_top and front_bot give the bar's extent along the x axis direction: its pixel
            // y range when the x axis is vertical, otherwise its pixel x range.
            if (inverted) {
              front_bot = bp.front.y + bp.front.height;
              front_top = bp.front.y;
            }
            else {
              front_top = bp.front.x;
              front_bot = bp.front.x + bp.front.width;
            }
            last_bp = bp;
            grid_last_i = j;
            if (!did_draw_scale_trough) {
              // The y axis trough is tried point by point until it reports 1 or 2; a return of 2
              // defers its finishing step until after this point's bars, through draw_y_in_opp.
              int ret_value = tryDrawYAxisTroughGrid(g, delta_x, delta_y,
                  yaxis, front_top, front_bot);
              if (ret_value == 1) {
                did_draw_scale_trough = true;
              }
              else if (ret_value == 2) {
                draw_y_in_opp = true;
                did_draw_scale_trough = true;
              }
            }
            if (xaxis.gridVisible) {
              // last_x carries the grid line progress from one point to the next, and the returned
              // value continues the walk in dir.
              last_x = drawXAxisTroughGrid(g, delta_x, delta_y, xaxis, y_reversed, xAxisPos,
                  front_top, front_bot,
                  ysum[j], ysum_neg[j],
                  xGridLineList, last_x, dir, gridLineStyle);
            }
          }
        }
        // Draw the 3D faces of the first group of bars, outermost first
        SBarVal[][] positive_bars = (opp_y != 0) ? set_pos : set_neg;
        for (int i = positive_bars[j].length - 1; i >= 0; i--) {
          if (positive_bars[j][i] != null) {
            int nset = positive_bars[j][i].nset_index;
            BarPoint bar_pt = null;
            try {
              bar_pt = pts[j][nset];
            }
            catch (ArrayIndexOutOfBoundsException ae) {}
            // Only draw the plot if it is not used as a custom stack
            if (bar_pt != null && !( (ChartDataViewSeries) seriesList.
                                     get(nset)).
                getStyle().
                getFillStyle().isCustomStackable()) {
              // The orientation is taken from the raw series value against zero, not from the
              // stacked sum.
              int axis_orient = calcFillOrientation(bar_pt.y, 0, inverted,
                  yaxis.reversed);
              // The order of the top and side faces swaps with the axis orientation, which decides
              // which face is painted over their shared edge.
              if (inverted) {
                DrawBarFace(g, bar_pt.top, nset, true, axis_orient, drawOutline);
                DrawBarFace(g, bar_pt.side, nset, false, axis_orient, drawOutline);
              }
              else {
                DrawBarFace(g, bar_pt.side, nset, false, axis_orient, drawOutline);
                DrawBarFace(g, bar_pt.top, nset, true, axis_orient, drawOutline);
              }
            }
          }
        }
        // Then the 3D faces of the other group, innermost first
        positive_bars = (opp_y != 0) ? set_neg : set_pos;
        for (int i = 0; i < positive_bars[j].length; i++) {
          if (positive_bars[j][i] != null) {
            int nset = positive_bars[j][i].nset_index;
            BarPoint bar_pt = null;
            try {
              bar_pt = pts[j][nset];
            }
            catch (ArrayIndexOutOfBoundsException ae) {}
            if (bar_pt != null
                && !( (ChartDataViewSeries) seriesList.get(nset)).getStyle().
                getFillStyle().
                isCustomStackable()) {
              int axis_orient = calcFillOrientation(bar_pt.y, 0, inverted, yaxis.reversed);
              if (inverted) {
                DrawBarFace(g, bar_pt.top, nset, true, axis_orient, drawOutline);
                DrawBarFace(g, bar_pt.side, nset, false, axis_orient, drawOutline);
              }
              else {
                DrawBarFace(g, bar_pt.side, nset, false, axis_orient, drawOutline);
                DrawBarFace(g, bar_pt.top, nset, true, axis_orient, drawOutline);
              }
            }
          }
          else {
            break;
          }
        }
        // The deferred y trough step runs once, right after the bars of the point where it was
        // requested.
        if (draw_y_in_opp) {
          finishDrawYAxisTroughGrid(g, delta_x, delta_y, yaxis, y_reversed, ysum_neg[j], ysum[j]);
          draw_y_in_opp = false;
        }
      }
      // The closing grid and trough pass runs unless isDrawFinalGridAndTrough rejects it for the
      // last bar that had faces; if no such bar was found, it always runs.
      if ( (!fastAction || !inAction)) {
        boolean do_final = true;
        if (grid_last_i != -1) {
          do_final = isDrawFinalGridAndTrough(last_bp,
                                              isDrawOverBar(inverted, y_reversed,
              delta_y, delta_x, xAxisPos, ysum[grid_last_i], ysum_neg[grid_last_i]),
              inverted,
              xaxis.toPixel(xaxis.max.value, drawFront),
              xaxis.toPixel(xaxis.min.value, drawFront));
        }
        if (do_final) {
          finalDrawAxisTroughGrid(g, xaxis, yaxis, opp_x, did_draw_scale_trough, xGridLineList, last_x, dir,
                                  gridLineStyle);
        }
      }
    }
    // The front pass covers every visible and included series, in series order, at every point of
    // the range.
    for (int i = firstLast.x; i <= firstLast.y && seriesList.size() != 0; i++) {
      int j = i - firstLast.x;
      for (int set = 0; set < seriesList.size(); set++) {
        ChartDataViewSeries sd = (ChartDataViewSeries) seriesList.get(set);
        if (! (sd.isVisible() && sd.isIncluded())) {
          continue;
        }
        BarPoint bar_pt = null;
        try {
          bar_pt = pts[j][set];
        }
        catch (ArrayIndexOutOfBoundsException ae) {}
        JCFillStyle fillstyle = sd.getStyle().getFillStyle();
        if (bar_pt != null && bar_pt.front != null) {
          // A custom stackable fill draws an image into the front rectangle, told whether the raw
          // value is non-negative and whether the x axis is vertical.
          if (fillstyle.isCustomStackable()) {
            fillstyle.fillImageRect(g, bar_pt.front.x,
                                    bar_pt.front.y,
                                    bar_pt.front.width,
                                    bar_pt.front.height,
                                    (bar_pt.y >= 0),
                                    inverted);
          }
          else {
            // The gradient is fitted to the front rectangle for this bar only and reset after
            // painting.
            fillstyle.updateFillOrientation(new Rectangle(bar_pt.front.x,
                                                          bar_pt.front.y,
                                                          bar_pt.front.width,
                                                          bar_pt.front.height),
                                            calcFillOrientation(bar_pt.y, 0, inverted, yaxis.reversed)
                                            );
            if (drawOutline) {
              fillstyle.fillOutlineRect(g, bar_pt.front.x, bar_pt.front.y,
                                        bar_pt.front.width,
                                        bar_pt.front.height, outlineColor);
            }
            else {
              fillstyle.fillRect(g, bar_pt.front.x, bar_pt.front.y,
                                 bar_pt.front.width,
                                 bar_pt.front.height);
            }
            fillstyle.resetFillOrientation();
          }
        }
      }
    }
  }

  /**
   * Returns the pixel position along the y axis for the value being edited, or -1 when there is no
   * index or it belongs to another view. It first repeats drawRubberBand with the corners left by
   * showEdit, then moves the pointer's offset from one edge of the bar onto the origin pixel ty.
   */
  int endEdit(JCDataIndex data_value, int x, int y) {
    BarPoint bp;
    if (data_value != null && data_value.dataView == dataObject) {
      chartArea.drawRubberBand(end, start);
      // The row is the point minus firstLast.x, and the column is the series drawing order, so pts
      // must be built for the same series order.
      bp = pts[data_value.point - firstLast.x][ (data_value.series).
                                               getDrawingOrder()];
      int ty = yaxis.toPixel(yaxis.origin.value, drawFront);
      boolean test_result = false;
      // test_result says whether the front rectangle lies past the origin pixel; that decides
      // which of its edges the pointer offset is measured from.
      if (editInverted) {
        test_result = (bp.front.x < ty);
      }
      else {
        test_result = (bp.front.y >= ty);
      }
      int offset = 0;
      if (test_result) {
        if (editInverted) {
          offset = x - r.x - (bp.front.x + bp.front.width);
          return ty + offset;
        }
        else {
          offset = bp.front.y - (y - r.y);
          return ty - offset;
        }
      }
      else {
        // With ty 200, front.y 120, height 80, r.y 10 and pointer y 100 on a horizontal x axis,
        // the offset is 200 - 90 = 110 and the result is 90. When the bar's base lies on the
        // origin, the result is the pointer's y within the drawing area.
        if (editInverted) {
          offset = x - r.x - bp.front.x;
          return ty + offset;
        }
        else {
          offset = bp.front.y + bp.front.height - (y - r.y);
          return ty - offset;
        }
      }
    }
    return -1;
  }

  /**
   * Finds the data point nearest to the given point.
   */
  public JCDataIndex pick(Point p, int tol) {
    // p is shifted in place into drawing area coordinates, so the caller's Point is changed.
    Rectangle r = chartArea.getDrawingArea();
    p.x -= r.x;
    p.y -= r.y;
    // dist starts at Integer.MAX_VALUE so the first candidate is always taken; the <= tests let a
    // later candidate at equal distance replace an earlier one.
    int set_num = -1, point = -1, dist = Integer.MAX_VALUE;
    JCDataIndex data_value = null;
    int dx = chartArea.getDeltaX();
    int dy = chartArea.getDeltaY();
    if (seriesList.size() == 0 || firstLast == null || pts == null) {
      return null;
    }
    BarPoint bp;
    // With depth or in 100% mode, the top and side faces of each bar are tested first, walking the
    // points in the same order as draw.
    if ( (dx != 0 || dy != 0) || is_100_percent) {
      boolean more_data = true;
      int start;
      int dir;
      int j;
      if (opp_x != 0) {
        start = firstLast.y;
        dir = -1;
        more_data = (start < firstLast.x) ? false : true;
      }
      else {
        start = firstLast.x;
        dir = 1;
        more_data = (start > firstLast.y) ? false : true;
      }
      BarPoint[] bar_points;
      for (int ii = start; more_data; ii += dir) {
        more_data = (opp_x != 0) ? ( (ii <= firstLast.x) ? false : true) : ( (ii >= firstLast.y) ? false :
            true);
        j = ii - firstLast.x;
        bar_points = pts[j];
        for (int set = 0; set < seriesList.size(); set++) {
          if (bar_points[set] != null && bar_points[set].top != null
              && bar_points[set].side != null) {
            int dist_to_top = JCChartUtil.distanceTo3dPolygon(p.x, p.y, bar_points[set].top,
                inverted, tol);
            int dist_to_face = JCChartUtil.distanceTo3dPolygon(p.x, p.y, bar_points[set].side, inverted, tol);
            // The candidate is accepted when either face is within the current best distance, and
            // the closer of the two faces becomes the new best.
            if (dist_to_top <= dist || dist_to_face <= dist) {
              set_num = set;
              point = ii;
              dist = Math.min(dist_to_face, dist_to_top);
            }
          }
        }
      }
    }
    // Front rectangles are tested after the faces, in 2D and 3D alike, so a front within the same
    // distance wins over a face.
    for (int i = firstLast.x; i <= firstLast.y; i++) {
      if (pts[i - firstLast.x] == null) {
        continue;
      }
      for (int set = 0; set < pts[i - firstLast.x].length; set++) {
        // Only check for visible data points.
        if (! ( (ChartDataViewSeries) seriesList.get(set)).isVisible()) {
          continue;
        }
        bp = null;
        try {
          bp = pts[i - firstLast.x][set];
        }
        catch (ArrayIndexOutOfBoundsException ae) {}
        // Hole values and bars without a front rectangle cannot be picked.
        if (bp == null || (bp.x == holeValue) || (bp.y == holeValue) ||
            bp.front == null) {
          continue;
        }
        int dist_to_top = JCNumberUtil.distance(p.x, p.y, bp.front);
        if (dist_to_top <= dist) {
          set_num = set;
          point = i;
          dist = dist_to_top;
        }
      }
    }
    // The result holds the absolute point index, the series and its list index, and the pixel
    // distance found.
    if (set_num >= 0 && point >= 0) {
      data_value = new JCDataIndex(point, (ChartDataViewSeries) seriesList.
                                   get(set_num),
                                   set_num);
      data_value.distance = dist;
    }
    return data_value;
  }

  /**
   * Determines the drawing coordinates of the plot.
   */
  public void recalc() {
    // is_100_percent is read from cf only after cf is checked for null. A zero cluster width
    // leaves the previous geometry in place.
    super.recalc();
    JCBarChartFormat cf = (JCBarChartFormat) dataObject.getChartFormat();
    if (cf == null || cf.clusterWidth == 0) {
      return;
    }
    is_100_percent = cf.is100Percent();
    // The hole value is cached for pick and unpick.
    holeValue = dataObject.getHoleValue();
    datax = new MinMax(dataObject.getXLimits().min, dataObject.getXLimits().max);
    datay = new MinMax(dataObject.getYLimits().min, dataObject.getYLimits().max);
    dataObject.getDataBounds(datax, datay);
    xaxis = dataObject.getXAxis();
    yaxis = dataObject.getYAxis();
    // The bar width in x units is the cluster width as a percentage of the view step; for example,
    // step 1 with clusterWidth 80 gives 0.8.
    bar_base = (dataObject.step * cf.clusterWidth) / 100.00;
    inverted = xaxis.vertical;
    // Adjust the x axis limits by half a bar at the beginning and end of the axis
    x = new MinMax();
    y = new MinMax();
    // Half a bar is added at each end so the end bars fit; data from 1 to 5 with bar_base 0.8
    // gives axis limits 0.6 to 5.4.
    x.min = datax.min - bar_base / 2;
    x.max = datax.max + bar_base / 2;
    xaxis.setLimits(x);
    xaxis.calcTransformation();
    xaxis.layoutAnnotations();
    xaxis.checkAnnotations();
    // After the axis has laid itself out, x and y become the axis data limits, which the clipping
    // below uses.
    x = xaxis.dataLimits;
    y = yaxis.dataLimits;
    // Outlines are drawn only when one bar_base spans more than OUTLINE_SENSITIVITY pixels.
    drawOutline = (Math.abs(xaxis.toPixel(xaxis.min.value + bar_base, drawFront) -
                            xaxis.toPixel(xaxis.min.
                                          value, drawFront)) > OUTLINE_SENSITIVITY);
    // The plot's width and height come from the y and x axes swapped when the x axis is vertical.
    int local_width = inverted ? yaxis.getWidth() : xaxis.getHeight();
    int local_height = inverted ? xaxis.getWidth() : yaxis.getHeight();
    left = inverted ? yaxis.getLeft() : xaxis.getLeft();
    right = left + local_width - 1;
    int plot_top = inverted ? xaxis.getTop() : yaxis.getTop();
    int plot_bottom = plot_top + local_height - 1;
    yOrigin = yaxis.origin.value;
    // py_base is the pixel of the y origin, where both the positive and the negative stacks start.
    int py_base = yaxis.toPixel(yOrigin, drawFront);
    // Get the range of the points to be drawn.
    firstLast = dataObject.getFirstLast();
    x_reversed = xaxis.reversed ? 1 : 0;
    y_reversed = yaxis.reversed ? 1 : 0;
    delta_x = chartArea.getDeltaX();
    delta_y = chartArea.getDeltaY();
    is_3d = delta_x != 0 || delta_y != 0;
    seriesList = dataObject.getSeries();
    int num_sets = seriesList.size();

    // With no series or no point range, no geometry is built.
    if (num_sets == 0 || firstLast == null) {
      return;
    }
    int size = firstLast.y - firstLast.x + 1;
    fastAction = chartArea.getFastAction();
    inAction = chartArea.getInAction();
    // Grid data is refreshed only outside a fast action, matching draw, which skips grid work
    // then.
    if ( (!fastAction || !inAction)) {
      xAxisPos = xaxis.getRealPlacementLocation();
      xGridLineList = xaxis.getGridLineList();
      if (xGridLineList == null) {
        xGridLineList = new double[0];
      }
      gridLineStyle = xaxis.getGridStyle().getLineStyle();
    }
    set_pos = new SBarVal[size][num_sets];
    set_neg = new SBarVal[size][num_sets];
    ytotal = new double[size];
    ysum = new double[size];
    ysum_neg = new double[size];
    ywork = new double[num_sets][size];
    // calcStackingInfo fills ywork with each series' cumulative stacked value per point; entries
    // equal to Double.MAX_VALUE are skipped below.
    ChartDrawUtil.calcStackingInfo(ysum, ysum_neg, ytotal, ywork, firstLast.x,
                                   firstLast.y, seriesList, is_100_percent,
                                   holeValue, y, yaxis);
    // Relative vertices of the 3D faces of a bar
    Point outline[] = new Point[4];
    // outline and outline_t are four-vertex templates in DrawBarFace's form: an absolute start,
    // the depth offset, a run along the face, and the depth offset back. Only the start and the
    // run are overwritten for each bar.
    outline[0] = new Point(0, 0);
    outline[1] = new Point(delta_x, delta_y);
    outline[2] = new Point(0, 0);
    outline[3] = new Point(-delta_x, -delta_y);
    Point outline_t[] = new Point[4];
    outline_t[0] = new Point(0, 0);
    outline_t[1] = new Point(delta_x, delta_y);
    outline_t[2] = new Point(0, 0);
    outline_t[3] = new Point(-delta_x, -delta_y);
    int px = 0;
    int py = 0;
    int pw = 0;
    int ph = 0;
    int ytmp = 0;
    int otmp = 0;
    pts = new BarPoint[firstLast.y - firstLast.x + 1][num_sets];
    if (is_3d) {
      if (inverted) {
        // opp_x and opp_y combine the sign of the depth offset with the axis reversal. For
        // example, with a horizontal x axis, delta_x 5 and no x reversal, opp_x is 0, so draw
        // walks the points upward.
        opp_x = ( (delta_y > 0) ? 1 : 0) ^ x_reversed;
        opp_y = ( (delta_x > 0) ? 0 : 1) ^ y_reversed;
      }
      else {
        opp_x = ( (delta_x > 0) ? 0 : 1) ^ x_reversed;
        opp_y = ( (delta_y > 0) ? 1 : 0) ^ y_reversed;
      }
      for (int i = firstLast.x; i <= firstLast.y; i++) {
        int j = i - firstLast.x;
        double bar_tl = ( (ChartDataViewSeries) seriesList.get(0)).getX(i) -
            bar_base / 2;
        double bar_tr = bar_tl + bar_base;
        // Bars wholly outside the data x range get no 3D faces, and partly visible bars are
        // clipped to the axis limits.
        if ( (bar_tr <= datax.min) || (bar_tl >= datax.max)) {
          continue;
        }
        if (bar_tl < x.min) {
          bar_tl = x.min;
        }
        if (bar_tr > x.max) {
          bar_tr = x.max;
        }
        if (inverted) {
          py = xaxis.toPixel(bar_tl, drawFront);
          ph = py - xaxis.toPixel(bar_tr, drawFront);
          // Whether the side face starts at the bar's near or far edge along the x axis follows
          // opp_x.
          int py_tmp = (opp_x != 0) ? py : py - ph;
          outline[0].y = py_tmp;
          outline_t[0].y = (py - ph);
          outline_t[2].y = ph;
        }
        else {
          px = xaxis.toPixel(bar_tl, drawFront);
          pw = xaxis.toPixel(bar_tr, drawFront) - px;
          int px_tmp = (opp_x != 0) ? px : px + pw;
          outline_t[0].x = px_tmp;
          outline[0].x = px;
          outline[2].x = pw;
        }
        // Positive and negative segments go into separate slot lists, and pbase and nbase track
        // the end of each stack. For example, with py_base 200, a positive stacked value drawn at
        // pixel 150 spans 200 to 150, and the next one at 100 spans 150 to 100.
        int cur_set = 0;
        int cur_neg_set = 0;
        int pbase = py_base;
        int nbase = py_base;
        for (int set = 0; set < num_sets; set++) {
          if (ywork[set][j] == Double.MAX_VALUE) {
            continue;
          }
          boolean neg_value = (ywork[set][j] < 0);
          if (neg_value) {
            // A negative segment above y.max is skipped, and one below y.min is clipped to y.min;
            // positive segments mirror this.
            if (ywork[set][j] > y.max) {
              continue;
            }
            ytmp = yaxis.toPixel(Math.max(ywork[set][j], y.min), drawFront);
            otmp = nbase;
          }
          else {
            if (ywork[set][j] < y.min) {
              continue;
            }
            ytmp = yaxis.toPixel(Math.min(ywork[set][j], y.max), drawFront);
            otmp = pbase;
          }
          if (inverted) {
            SBarVal sbe;
            if (neg_value) {
              sbe = set_neg[j][cur_neg_set++] = new SBarVal();
            }
            else {
              sbe = set_pos[j][cur_set++] = new SBarVal();
            }
            sbe.nset_index = set;
            sbe.side_point0.x = ytmp;
            sbe.side_point2.x = otmp - ytmp;
            // The top face is placed at the segment's outer end for positive values when opp_y is
            // 0 and for negative values when it is set; otherwise it is placed at the segment's
            // base.
            if ( (opp_y == 0 && !neg_value) || (opp_y != 0 && neg_value)) {
              sbe.top_point.x = ytmp;
            }
            else {
              sbe.top_point.x = otmp;
            }
          }
          else {
            SBarVal sbe;
            if (neg_value) {
              sbe = set_neg[j][cur_neg_set++] = new SBarVal();
            }
            else {
              sbe = set_pos[j][cur_set++] = new SBarVal();
            }
            sbe.nset_index = set;
            sbe.side_point0.y = otmp;
            sbe.side_point2.y = ytmp - otmp;
            if ( (opp_y == 0 && !neg_value) || (opp_y != 0 && neg_value)) {
              sbe.top_point.y = ytmp;
            }
            else {
              sbe.top_point.y = otmp;
            }
          }
          if (neg_value) {
            nbase = ytmp;
          }
          else {
            pbase = ytmp;
          }
        }
        // The slot lists are turned into BarPoint faces: the first group is walked from its last
        // slot down and the second from slot 0 up, and each entry copies the templates into the
        // series' BarPoint.
        int outline_index = 0;
        int max_cur_set = 0;
        if (opp_y != 0) {
          outline_index = cur_set - 1;
          max_cur_set = cur_neg_set;
        }
        else {
          outline_index = cur_neg_set - 1;
          max_cur_set = cur_set;
        }
        BarPoint bar_points[] = pts[j];
        BarPoint bp = null;
        SBarVal sbe;
        for (int k = outline_index; k >= 0; k--) {
          sbe = (opp_y != 0 ? set_pos[j][k] : set_neg[j][k]);
          int nset_index = sbe.nset_index;
          if (bar_points[nset_index] == null) {
            bar_points[nset_index] = new BarPoint();
          }
          bp = bar_points[nset_index];
          if (inverted) {
            outline[0].x = sbe.side_point0.x;
            outline[2].x = sbe.side_point2.x;
            bp.top = copyPointArray(outline);
            outline_t[0].x = sbe.top_point.x;
            bp.side = copyPointArray(outline_t);
          }
          else {
            outline_t[0].y = sbe.side_point0.y;
            outline_t[2].y = sbe.side_point2.y;
            bp.side = copyPointArray(outline_t);
            outline[0].y = sbe.top_point.y;
            bp.top = copyPointArray(outline);
          }
        }
        for (int k = 0; k < max_cur_set; k++) {
          sbe = (opp_y != 0 ? set_neg[j][k] : set_pos[j][k]);
          int nset_index = sbe.nset_index;
          if (bar_points[nset_index] == null) {
            bar_points[nset_index] = new BarPoint();
          }
          bp = bar_points[nset_index];
          if (inverted) {
            outline[0].x = sbe.side_point0.x;
            outline[2].x = sbe.side_point2.x;
            bp.top = copyPointArray(outline);
            outline_t[0].x = sbe.top_point.x;
            bp.side = copyPointArray(outline_t);
          }
          else {
            outline_t[0].y = sbe.side_point0.y;
            outline_t[2].y = sbe.side_point2.y;
            bp.side = copyPointArray(outline_t);
            outline[0].y = sbe.top_point.y;
            bp.top = copyPointArray(outline);
          }
        }
      }
      if (is_3d) {
        if (inverted) {
          py = delta_y > 0 ? plot_bottom : plot_top;
        }
        else {
          px = delta_x > 0 ? right : left;
        }
      }
    }
    // Front rectangles are built for every point in both 2D and 3D, and draw and pick rely on
    // them.
    BarPoint bd = null;
    for (int i = firstLast.x;
         i <= firstLast.y && seriesList.size() != 0; i++) {
      int j = i - firstLast.x;
      double bar_tl = ( (ChartDataViewSeries) seriesList.get(0)).getX(i) -
          bar_base / 2;
      double bar_tr = bar_tl + bar_base;
      // Here a bar is skipped only when it lies wholly outside the axis limits x, with strict
      // comparisons, unlike the 3D pass, which tests against datax.
      if (bar_tr < x.min || bar_tl > x.max) {
        continue;
      }
      if (bar_tl < x.min) {
        bar_tl = x.min;
      }
      if (bar_tr > x.max) {
        bar_tr = x.max;
      }
      if (inverted) {
        py = xaxis.toPixel(bar_tl, drawFront);
        ph = xaxis.toPixel(bar_tr, drawFront);
        // The absolute value keeps the size positive in either pixel direction. With a vertical x
        // axis, pixels 300 and 260 give ph 40, and without x reversal py becomes 260.
        ph = Math.abs(ph - py);
        if (x_reversed == 0) {
          py = py - ph;
        }
      }
      else {
        px = xaxis.toPixel(bar_tl, drawFront);
        pw = xaxis.toPixel(bar_tr, drawFront);
        pw = Math.abs(pw - px);
        if (x_reversed != 0) {
          px = px - pw;
        }
      }
      int pbase = py_base;
      int nbase = py_base;
      BarPoint bar_points[] = pts[j];
      // bd.x records the clipped left x of the bar, and bd.y records the series' raw value, not
      // the stacked one.
      double xpos = bar_tl;
      for (int set = 0; set < seriesList.size(); set++) {
        if (ywork[set][j] == Double.MAX_VALUE) {
          continue;
        }
        if (bar_points[set] == null) {
          bar_points[set] = new BarPoint();
        }
        bd = bar_points[set];
        ChartDataViewSeries sd = (ChartDataViewSeries) seriesList.get(set);
        double z = sd.getY(i);
        bd.x = xpos;
        bd.y = z;
        boolean neg_value = (ywork[set][j] < 0);
        if (neg_value) {
          if (ywork[set][j] > y.max) {
            continue;
          }
          ytmp = yaxis.toPixel(Math.max(ywork[set][j], y.min), drawFront);
          otmp = nbase;
        }
        else {
          if (ywork[set][j] < y.min) {
            continue;
          }
          ytmp = yaxis.toPixel(Math.min(ywork[set][j], y.max), drawFront);
          otmp = pbase;
        }
        if (inverted) {
          // The y reversal XOR the sign decides whether the stack end or the base is the
          // rectangle's start. With a horizontal x axis, a normal y axis and a positive value,
          // otmp 200 and ytmp 150 give py 150 and ph 50.
          if ((y_reversed ^ (neg_value ? 1 : 0)) != 0) {
            pw = otmp - ytmp;
            px = ytmp;
          }
          else {
            px = otmp;
            pw = (ytmp) - otmp;
          }
        }
        else {
          if ((y_reversed ^ (neg_value ? 1 : 0)) != 0) {
            py = otmp;
            ph = (ytmp) - otmp;
          }
          else {
            py = ytmp;
            ph = otmp - ytmp;
          }
        }
        // The front rectangle is in drawing area pixels; draw and pick use it without further
        // conversion.
        bd.front = new Rectangle(px, py, pw, ph);
        if (neg_value) {
          nbase = ytmp;
        }
        else {
          pbase = ytmp;
        }
      }
    }
  }

  /**
   * Draws the edit band across the bar's front rectangle, from its far edge to the pointer
   * position, converted to chart coordinates with r from startEdit.
   */
  void showEdit(JCDataIndex data_value, int start_x, int start_y) {
    BarPoint bp = null;
    if (data_value != null && data_value.dataView == dataObject) {
      try {
        bp = pts[data_value.point - firstLast.x][ (data_value.series).
            getDrawingOrder()];
      }
      catch (ArrayIndexOutOfBoundsException ae) {}
      // Nothing is drawn when the index does not resolve to a BarPoint.
      if (bp == null) {
        return;
      }
      // The first call after startEdit creates the corners; later calls repeat drawRubberBand with
      // the old corners before moving them.
      if (start == null || end == null) {
        start = new Point(0, 0);
        end = new Point(0, 0);
      }
      else {
        chartArea.drawRubberBand(end, start);
      }
      // With a vertical x axis, the band runs from the pointer x to the bar's left edge across its
      // height; otherwise it runs from the pointer y to the bar's bottom edge across its width.
      if (editInverted) {
        start.x = start_x;
        start.y = bp.front.y + r.y;
        end.x = bp.front.x + r.x;
        end.y = bp.front.y + r.y + bp.front.height;
      }
      else {
        start.x = bp.front.x + r.x;
        start.y = start_y;
        end.x = bp.front.x + r.x + bp.front.width;
        end.y = bp.front.height + bp.front.y + r.y;
      }
      chartArea.drawRubberBand(end, start);
    }
  }

  /**
   * Must run before showEdit and endEdit, which read r and editInverted and expect start and end
   * to be reset.
   */
  void startEdit(JCDataIndex data_value) {
    r = chartArea.getDrawingArea();
    editInverted = data_value.dataView.getXAxis().vertical;
    end = null;
    start = null;
  }

  /**
   * Determines the point location for the specified set and point.
   */
  public Point unpick(int index, int set_number) {
    // index is an absolute point index; it is shifted by firstLast.x before pts is read.
    BarPoint bp = null;
    try {
      bp = pts[index - firstLast.x][set_number];
    }
    catch (ArrayIndexOutOfBoundsException ae) {}
    if (bp == null) {
      return null;
    }
    double yval = bp.y;
    double xval = bp.x;
    int px = -1, py = -1;
    // Tests for hole value
    if (yval != holeValue && xval != holeValue && bp.front != null) {
      py = bp.front.y + (bp.front.height / 2);
      px = bp.front.x + (bp.front.width / 2);
      return new Point(px, py);
    }
    else {
      return null;
    }
  }
}
