package vrts.reporter.render.swing.chart;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;

import java.util.List;

import vrts.reporter.render.core.chart.Area;
import vrts.reporter.render.core.chart.Axis;
import vrts.reporter.util.Util;

/**
 * Abstracts vendor-specific implementation of <code>Area</code>
 * interface.
 */
public class SwingArea extends JCChartArea implements Area
{
  /**
   * An untouched instance that supplies the default values used by recycle.
   */
  private static final JCChartArea m_DefaultArea = new JCChartArea();
  /**
   * One shared exception instance is thrown on every call, so its stack trace points to class
   * initialization, not to the caller.
   */
  private static IllegalArgumentException notAnAxis;

  static {
    notAnAxis = new IllegalArgumentException("SwingArea requires Axis objects " +
      "to be instance of JCAxis.");
  }


  /**
   * Sets X axis at specified index.
   *
   * @param axisIndex Index of axis
   * @param axis Actual axis
   */
  public void setXAxis(int axisIndex, Axis axis)
  {
    if (axis instanceof JCAxis) {
      super.setXAxis(axisIndex, (JCAxis)axis);
    }
    else {
      // Only JCAxis implementations can be stored by the chart library, so any other Axis is
      // rejected.
      throw notAnAxis;
    }
  }

  /**
   * Sets all of the X axes for this area.
   *
   * @param axesVector All of the X axes for this area
   */
  public void setXAxes(List axesVector)
  {
    super.setXAxes(axesVector);
  }

  /**
   * Returns X axis at specified index.
   *
   * @param axisIndex Index of axis
   * @return X axis at specified index
   */
  public Axis getXAxisAt(int axisIndex)
  {
    Axis result = null;
    JCAxis tmp = super.getXAxis(axisIndex);
    // Returns null when the library axis at this index is not an Axis, for example a plain JCAxis.
    if (tmp instanceof Axis) {
      result = (Axis)tmp;
    }
    return result;
  }

  /**
   * Sets Y axis at specified index.
   *
   * @param axisIndex Index of axis
   * @param axis Actual axis
   */
  public void setYAxis(int axisIndex, Axis axis)
  {
    if (axis instanceof JCAxis) {
      super.setYAxis(axisIndex, (JCAxis)axis);
    }
    else {
      throw notAnAxis;
    }
  }

  /**
   * Returns Y axis at specified index.
   *
   * @param axisIndex Index of axis
   * @return Y axis at specified index
   */
  public Axis getYAxisAt(int axisIndex)
  {
    Axis result = null;
    JCAxis tmp = super.getYAxis(axisIndex);
    if (tmp instanceof Axis) {
      result = (Axis)tmp;
    }
    return result;
  }

  /**
   * Finds the X axis with the specified name.
   *
   * @return The X axis object with the given name
   * @param name name of the axis to find
   */
  public Axis findXAxisByName(String name)
  {
    // This cast throws ClassCastException if the found axis is a JCAxis that does not implement
    // Axis.
    return (Axis)findAxisByName(name, true);
  }

  /**
   * Finds the Y axis with the specified name.
   *
   * @return The Y axis object with the given name
   * @param name name of the axis to find
   */
  public Axis findYAxisByName(String name)
  {
    return (Axis)findAxisByName(name, false);
  }

  public void setHorizActionAxis(Axis axis)
  {
    // Unlike setXAxis, a non-JCAxis argument is silently ignored here instead of rejected.
    if (axis instanceof JCAxis) {
      super.setHorizActionAxis((JCAxis)axis);
    }
  }

  public void setVertActionAxis(Axis axis)
  {
    if (axis instanceof JCAxis) {
      super.setVertActionAxis((JCAxis)axis);
    }
  }

  /**
   * Sets the 3D depth of the <code>Area</code>.
   *
   * @param depth Depth value
   */
  public void setDepth(int depth)
  {
    super.setDepth(depth);
  }

  /**
   * Sets the 3D elevation of the <code>Area</code>.
   *
   * @param elevation Elevation value
   */
  public void setElevation(int elevation)
  {
    super.setElevation(elevation);
  }

  /**
   * Sets the 3D rotation of the <code>Area</code>.
   *
   * @param rotation Rotation value
   */
  public void setRotation(int rotation)
  {
    super.setRotation(rotation);
  }

  public void recycle()
  {
    // Action axes are cleared first so they do not keep axes that are about to be replaced by the
    // default lists.
    super.setHorizActionAxis(null);
    super.setVertActionAxis(null);
    super.setDepth(m_DefaultArea.getDepth());
    super.setElevation(m_DefaultArea.getElevation());
    super.setRotation(m_DefaultArea.getRotation());
    super.setXAxes(m_DefaultArea.getXAxes());
    super.setYAxes(m_DefaultArea.getYAxes());

    // The Swing component state is reset after the chart properties, so the object can be reused
    // from a pool.
    Util.recycleJComponent(this);
  }

  public boolean verify()
  {
    return true;
  }

  public void expire()
  {
    // O.K. to implement
  }
}
