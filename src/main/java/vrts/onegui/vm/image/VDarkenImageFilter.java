/*
 * Darkens every pixel by a fixed percentage of its own red, green and blue values, leaving alpha
 * untouched.
 */
package vrts.onegui.vm.image;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

import vrts.onegui.util.Assert;

public class VDarkenImageFilter extends RGBImageFilter {
    
    private int percent;

    public VDarkenImageFilter(int _percent) {
	// The constructor accepts only 0 to 100.
	Assert.notFalse(_percent >= 0 && _percent <= 100);
	percent = _percent;
	canFilterIndexColorModel = true;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int _percent) {
        percent = _percent;
    }
    
    public int filterRGB(int x, int y, int rgb) {
	DirectColorModel directcolormodel = (DirectColorModel) ColorModel.getRGBdefault();
	int alpha = directcolormodel.getAlpha(rgb);
	int red = directcolormodel.getRed(rgb);
	int green = directcolormodel.getGreen(rgb);
	int blue = directcolormodel.getBlue(rgb);
	// Worked example: with percent 25, a red of 200 becomes (int)(200 - 50) = 150. Percent 0
	// leaves colours unchanged, and 100 makes them black.
	double dper = ((double) percent) / 100.0;
	// Math.max keeps the result at 0 or above; the (int) cast drops the fraction, rounding down.
	red = Math.max((int) (red - red * dper ), 0);
	green = Math.max((int) (green - green * dper), 0);
	blue = Math.max((int) (blue - blue * dper), 0);
	return alpha << 24 | red << 16 | green << 8 | blue << 0;
    }
}
