/*
 * Makes pixels transparent when their ARGB value exactly matches one of the given colours, and
 * leaves all other pixels unchanged.
 */
package vrts.onegui.vm.image;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

public class VTransparentFilter extends RGBImageFilter {
    /**
     * Packed ARGB values taken from Color.getRGB(); the comparison includes alpha.
     */
    private int[] rgbs;
    
    public VTransparentFilter(Color clr) {
	canFilterIndexColorModel = true;
	setTransparentColor(clr);
    }

    /**
     * A zero-length array is allowed and gives a filter that changes nothing.
     */
    public VTransparentFilter(Color clrs[]) {
	canFilterIndexColorModel = true;
	setTransparentColor(clrs);
    }

    public void setTransparentColor(Color clr) {
	rgbs = new int[1];
	rgbs[0] = clr.getRGB();
    }

    public void setTransparentColor(Color[] clrs) {
	rgbs = new int[clrs.length];
	for (int i=0; i<clrs.length; i++) {
	    rgbs[i] = clrs[i].getRGB();
	}
    }

    public int filterRGB(int x, int y, int rgb) {
	DirectColorModel directcolormodel = (DirectColorModel) ColorModel.getRGBdefault();
	int alpha = directcolormodel.getAlpha(rgb);
	int red = directcolormodel.getRed(rgb);
	int green = directcolormodel.getGreen(rgb);
	int blue = directcolormodel.getBlue(rgb);
	// Only an exact 32-bit match counts, so a translucent pixel with the same RGB but a different
	// alpha is not cleared. Duplicate entries do no harm.
	for (int i=0; i<rgbs.length; i++) {
	    if (rgbs[i] == rgb) {
		alpha = 0;
	    }
	}
	// Matched pixels keep their red, green and blue values; only their alpha is set to 0.
	return alpha << 24 | red << 16 | green << 8 | blue << 0;
    }

}
