/*
 * Adapts a JClass axis title to the report's AxisTitle interface, translating text rotation and
 * compass placement into the integers JCAxisTitle takes; recycle restores rotation from a shared
 * default title, marks placement as default and clears the text.
 */
package vrts.reporter.render.swing.chart;

import com.klg.jclass.chart.JCAxisTitle;

import vrts.reporter.body.chart.ChartTextRotation;
import vrts.reporter.render.core.chart.AxisTitle;
import vrts.reporter.type.CompassHeading;

public class SwingAxisTitle extends JCAxisTitle implements AxisTitle
{
  private static final JCAxisTitle m_DefaultTitle = new JCAxisTitle();

  /**
   * Sets text rotation.
   */
  public void setRotation(ChartTextRotation textRotation)
  {
    int t = textRotation.getValue();
    // Values outside 0 to 3 are ignored, keeping the current rotation; a null argument fails at
    // getValue.
    if (t == 0 || t == 1 || t == 2 || t == 3) {
      super.setRotation(t);
    }
  }

  /**
   * Sets location of title in relation to axis.
   */
  public void setPlacement(CompassHeading placement)
  {
    int constant = 0;

    if (placement == CompassHeading.NORTH) {
      constant = 16;
    }
    else if (placement == CompassHeading.SOUTH) {
      constant = 32;
    }
    else if (placement == CompassHeading.EAST) {
      constant = 1;
    }
    else if (placement == CompassHeading.WEST) {
      constant = 2;
    }
    else if (placement == CompassHeading.NORTHWEST) {
      // Corner values combine the side ones, e.g. NORTHWEST 18 is NORTH 16 plus WEST 2.
      constant = 18;
    }
    else if (placement == CompassHeading.NORTHEAST) {
      constant = 17;
    }
    else if (placement == CompassHeading.SOUTHWEST) {
      constant = 34;
    }
    else {
      // Any other heading, null included, falls through to 33, which is SOUTH 32 plus EAST 1.
      constant = 33;
    }
    super.setPlacement(constant);
  }

  public void recycle()
  {
    super.setRotation(m_DefaultTitle.getRotation());
    super.setPlacementIsDefault(true);
    super.setText(null);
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
