package vrts.reporter.render.core.chart;

import vrts.reporter.body.chart.ChartTextRotation;
import vrts.reporter.type.CompassHeading;
import vrts.reporter.util.Reusable;

/**
 *
 * The class defines the interface required to support an
 * implementation of a chart axis title rendering package.
 */
public interface AxisTitle extends Reusable {

	/** 
	 * Title of the Axis
	 */
    void setText(String title);
	/** 
	 * Rotation for the Axis Title text
	 */
    void setRotation(ChartTextRotation rotation);
	/** 
	 * Where to place the AxisTitle. Specify null
	 * if using defaults. Ignored if #setVisible is false
	 */
    void setPlacement(CompassHeading placement);
	/** 
	 * Whether #setPlacement has been called to specify the placement.
	 */
    void setPlacementIsDefault(boolean isDefault);
	/** 
	 * Whether or not to show the AxisTitle on the chart.
	 */
    void setVisible(boolean visible);  
}
