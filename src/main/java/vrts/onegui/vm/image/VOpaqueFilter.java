/*
 * Keeps only pixels whose ARGB value exactly matches one of the given colours and makes every
 * other pixel fully transparent.
 */
package vrts.onegui.vm.image;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

public class VOpaqueFilter extends RGBImageFilter {
    /**
     * Packed ARGB values; only pixels equal to one of these are kept visible.
     */
    private int[] rgbs;
    
    public VOpaqueFilter(Color clr) {
	canFilterIndexColorModel = true;
	setOpaqueColor(clr);
    }

    public VOpaqueFilter(Color clrs[]) {
	canFilterIndexColorModel = true;
	setOpaqueColor(clrs);
    }

    public void setOpaqueColor(Color clr) {
	rgbs = new int[1];
	rgbs[0] = clr.getRGB();
    }

    public void setOpaqueColor(Color[] clrs) {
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
	// The loop returns the unchanged pixel on the first match, and any mismatch clears the alpha.
	// If no entry matches, the pixel leaves with alpha 0. An empty array skips the loop and keeps
	// the pixel's original alpha.
	for (int i=0; i<rgbs.length; i++) {
	    if (rgbs[i] == rgb) {
		return rgb;
	    } else {
		alpha = 0;
	    }
	}
	// Only alpha changes; the colour channels are put back as they were.
	return alpha << 24 | red << 16 | green << 8 | blue << 0;
    }

}
