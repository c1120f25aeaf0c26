/*
 * Sets every pixel that is not fully transparent to a single fixed alpha, the opacity, and keeps
 * its colour.
 */
package vrts.onegui.vm.image;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

import vrts.onegui.util.Assert;

public class VDissolveFilter extends RGBImageFilter {

    /**
     * Alpha value from 0 (invisible) to 255 (opaque), applied to each pixel that is not fully
     * transparent.
     */
    private int opacity; 

    public VDissolveFilter() {
	// The default opacity of 0 makes every pixel of the result invisible.
	this(0);
    }

    public VDissolveFilter(int opac) {
	canFilterIndexColorModel = true;
	setOpacity(opac);
    }

    public void setOpacity(int opac) {
        Assert.notFalse(opac >= 0 && opac <= 255);
        opacity = opac;
    }

    public int filterRGB(int x, int y, int rgb) {
        DirectColorModel directcolormodel = (DirectColorModel)ColorModel.getRGBdefault();
        int alpha = directcolormodel.getAlpha(rgb);
        int red = directcolormodel.getRed(rgb);
        int green = directcolormodel.getGreen(rgb);
        int blue = directcolormodel.getBlue(rgb);

        // Fully transparent pixels stay transparent, so the image keeps its shape. Any other pixel
        // takes the opacity exactly; it is set, not blended, so an opacity of 128 gives alpha 128
        // whatever the original was.
        if (alpha != 0) {
           alpha = opacity;
        }
        return alpha << 24 | red << 16 | green << 8 | blue << 0;
    }

}
