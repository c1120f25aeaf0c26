/*
 * Adapts a JClass chart axis to the report's Axis interface by translating each report-level enum
 * into the integer or millisecond value the JCAxis setters take. Each setter compares its argument
 * by identity against the known constants, so an unmatched or null value leaves the axis
 * unchanged. recycle copies settings back from a shared default JCAxis and resets grid, origin,
 * placement axis and precision, so a pooled axis can be reused.
 */
package vrts.reporter.render.swing.chart;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import java.util.Date;

import vrts.reporter.body.chart.AxisAnnotationMethod;
import vrts.reporter.body.chart.AxisAnnotationRotation;
import vrts.reporter.body.chart.AxisPlacement;
import vrts.reporter.render.core.chart.Axis;
import vrts.reporter.render.core.chart.AxisTitle;
import vrts.reporter.type.TimeUnit;

public class SwingAxis extends JCAxis implements Axis
{
  /**
   * Built once and only read, so recycle can copy the library's defaults from it.
   */
  private static final JCAxis m_DefaultAxis = new JCAxis();

  /**
   * Sets method of drawing axis annotations.
   */
  public void setAnnotationMethod(AxisAnnotationMethod annotationMethod)
  {
    if (annotationMethod == AxisAnnotationMethod.TIME_LABELS) {
      super.setAnnotationMethod(2);
    }
    else if (annotationMethod == AxisAnnotationMethod.VALUE_LABELS) {
      super.setAnnotationMethod(1);
    }
    else if (annotationMethod == AxisAnnotationMethod.POINT_LABELS) {
      super.setAnnotationMethod(3);
    }
    else if (annotationMethod == AxisAnnotationMethod.VALUE) {
      super.setAnnotationMethod(0);
    }
  }

  /**
   * Sets axis annotation rotation.
   */
  public void setAnnotationRotation(AxisAnnotationRotation annotationRotation)
  {
    if (annotationRotation == AxisAnnotationRotation.ROTATE_NONE) {
      super.setAnnotationRotation(0);
    }
    else if (annotationRotation == AxisAnnotationRotation.ROTATE_90) {
      super.setAnnotationRotation(1);
    }
    else if (annotationRotation == AxisAnnotationRotation.ROTATE_180) {
      super.setAnnotationRotation(2);
    }
    else if (annotationRotation == AxisAnnotationRotation.ROTATE_270) {
      super.setAnnotationRotation(3);
    }
  }

  /**
   * Sets position of axis with respect to perpendicular axis.
   */
  public void setPlacement(AxisPlacement placement)
  {
    // The int argument resolves to the inherited JCAxis setPlacement(int), not back to this
    // overload.
    if (placement == AxisPlacement.ORIGIN) {
      setPlacement(5);
    }
    else if (placement == AxisPlacement.MIN) {
      setPlacement(1);
    }
    else if (placement == AxisPlacement.MAX) {
      setPlacement(2);
    }
    else if (placement == AxisPlacement.AUTOMATIC) {
      setPlacement(0);
    }
  }

  /**
   * Sets time units to use for axis.
   */
  public void setTimeUnit(TimeUnit timeUnit)
  {
    // Units are given in milliseconds, e.g. DAYS is 24 × 60 × 60 × 1000 = 86400000.
    if (timeUnit == TimeUnit.DAYS) {
      super.setTimeUnit(86400000L);
    }
    else if (timeUnit == TimeUnit.HOURS) {
      super.setTimeUnit(3600000L);
    }
    else if (timeUnit == TimeUnit.MINUTES) {
      super.setTimeUnit(60000L);
    }
    else if (timeUnit == TimeUnit.MONTHS) {
      // A month is fixed at 31 days: 31 × 86400000 = 2678400000.
      super.setTimeUnit(2678400000L);
    }
    else if (timeUnit == TimeUnit.SECONDS) {
      super.setTimeUnit(1000L);
    }
    else if (timeUnit == TimeUnit.YEARS) {
      // A year is fixed at 365 days: 365 × 86400000 = 31536000000.
      super.setTimeUnit(31536000000L);
    }
  }

  /**
   * Sets a base <code>Date</code> to use for axis.
   */
  public void setTimeBase(Date timeBase)
  {
    super.setTimeBase(timeBase);
  }

  /**
   * Sets title properties of axis.
   */
  public void setTitle(AxisTitle axisTitle)
  {
    // A title that is not a JCAxisTitle, null included, is ignored rather than rejected.
    if (axisTitle instanceof JCAxisTitle) {
      super.setTitle((JCAxisTitle)axisTitle);
    }
  }

  /**
   * Sets whether axis is reversed (flipped) or not.
   */
  public void setReversed(boolean reverse)
  {
    super.setReversed(reverse);
  }

  public void recycle()
  {
    super.setAnnotationMethod(m_DefaultAxis.getAnnotationMethod());
    super.setAnnotationRotation(m_DefaultAxis.getAnnotationRotation());
    super.setPlacement(m_DefaultAxis.getPlacement());
    super.setTimeUnit(m_DefaultAxis.getTimeUnit());
    super.setTimeBase(m_DefaultAxis.getTimeBase());
    super.setTitle(m_DefaultAxis.getTitle());
    super.setReversed(m_DefaultAxis.isReversed());
    // These flags are reset directly instead of copied from the default axis, marking grid
    // spacing, origin, origin placement and precision as defaults again and hiding the grid.
    super.setGridSpacingIsDefault(true);
    super.setGridVisible(false);
    super.setOriginIsDefault(true);
    super.setOriginPlacementIsDefault(true);
    // Clears the link to another axis so a recycled axis keeps no reference into a previous chart.
    super.setPlacementAxis(null);
    super.setPrecisionIsDefault(true);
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
