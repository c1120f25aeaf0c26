/*
 * Replaces one exact colour in an image with another while keeping each pixel's alpha.
 * setSubstituteColor stores the colour to find as a packed ARGB int and the replacement as
 * separate red, green and blue parts. filterRGB then checks every pixel against the stored colour.
 */
package vrts.onegui.vm.image;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

public class VColorSubstituteFilter extends RGBImageFilter {
    /**
     * Full ARGB value of the colour to replace, as returned by Color.getRGB().
     */
    private int signalColor;
    private int targetRed, targetBlue, targetGreen;
    
    /**
     * Nothing is set here, so setSubstituteColor must be called before filtering to choose the
     * colours.
     */
    public VColorSubstituteFilter() {
	canFilterIndexColorModel = true;
    }

    public VColorSubstituteFilter(Color s_clr, Color d_clr) {
	canFilterIndexColorModel = true;
	setSubstituteColor(s_clr, d_clr);
    }

    public void setSubstituteColor(Color s_clr, Color d_clr) {
	DirectColorModel directcolormodel = (DirectColorModel)ColorModel.getRGBdefault();
	this.signalColor = s_clr.getRGB();
	int clr = d_clr.getRGB();
	// Only the replacement's RGB is kept; its alpha is dropped, because the output keeps each
	// pixel's own alpha.
	this.targetRed = directcolormodel.getRed(clr);
	this.targetBlue = directcolormodel.getBlue(clr);
	this.targetGreen = directcolormodel.getGreen(clr);
    }

    public int filterRGB(int x, int y, int rgb) {
	DirectColorModel directcolormodel = (DirectColorModel)ColorModel.getRGBdefault();
	int alpha = directcolormodel.getAlpha(rgb);
	int red = directcolormodel.getRed(rgb);
	int green = directcolormodel.getGreen(rgb);
	int blue = directcolormodel.getBlue(rgb);
	// The test compares all 32 bits, alpha included, so a pixel with the same RGB but a different
	// alpha is left alone.
	if (this.signalColor == rgb) {
	    red = this.targetRed;
	    green = this.targetGreen;
	    blue = this.targetBlue;
	}
	// Rebuilds ARGB from the source alpha and the new or unchanged channels; the leading 0 << 24
	// adds no bits.
	return 0 << 24 | alpha << 24 | red << 16 | green << 8 | blue << 0;
    }
}
