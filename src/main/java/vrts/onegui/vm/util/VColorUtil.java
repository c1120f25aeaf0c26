package vrts.onegui.vm.util;

import java.awt.Color;

/**
 * This class provides some useful tools for manipulating the colors of a user interface
 *
 */
public class VColorUtil {
    /**
     * Make a color brighter
     *
     * @param color a color to brighten
     */
    public static Color brighter(Color color) {
	return brighter(color, 0.5);
    }

    /**
     * Make a color brighter by a given percentage
     *
     * @param color a color to brighten
     * @param percent a percentage in which to adjust the color; a lower percent value will make the color
     * brighter in value
     */
    public static Color brighter(Color color, double percent) {
	// Each channel is divided by percent and capped at 255, so 0.5 doubles it: 100 becomes 200,
	// 200 becomes 255. A zero channel stays zero, and a percent of 1 or more leaves the color
	// unchanged or darker.
	return new Color(Math.min((int)(color.getRed() * (1.0/percent)), 255),
	    Math.min((int)(color.getGreen() * (1.0/percent)), 255), 
	    Math.min((int)(color.getBlue() * (1.0/percent)), 255));
    }

    /**
     * Make a color darker
     *
     * @param color a color to darken
     */
    public static Color darker(Color color) {
	return darker(color, 0.5);
    }

    /**
     * Make a color darker by a given percentage
     *
     * @param color a color to darken
     * @param percent a percentage in which to adjust the color; a higher percent value will make the color
     * darker in value
     */
    public static Color darker(Color color, double percent) {
	// Each channel is multiplied by percent and truncated: 0.5 turns 200 into 100. The floor of 0
	// only matters for a negative percent.
	return new Color(Math.max((int)(color.getRed() * percent), 0), Math.max((int)(color.getGreen() * percent), 0), Math.max((int)(color.getBlue() * percent), 0));
    }

    /**
     * Static helpers only; no instances.
     */
    private VColorUtil() {

    }
    

}
