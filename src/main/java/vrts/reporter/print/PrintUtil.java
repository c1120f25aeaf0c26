package vrts.reporter.print;

import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCUnit;

import java.awt.Dimension;

/**
 *
 * This is a set of static utility functions useful in a print environment
 */
public class PrintUtil {
	/**
	 * Scale a dimension to fit the size of the given frame.
	 * Larger dimensions are scaled down; smaller ones are scaled up only if requested.
	 *
	 */
    static public JCUnit.Dimension scaleToFrame( Dimension size, JCFrame f, boolean shouldScaleUp) {
        double fHeight = f.getSize().getHeight().getAs( JCUnit.POINTS);
        double fWidth = f.getSize().getWidth().getAs( JCUnit.POINTS);
        return scaleToSize(size, fWidth, fHeight, shouldScaleUp);
    }

	/**
	 * Scale a dimension to fit the size of the given dimension.
	 * Larger dimensions are scaled down; smaller ones are scaled up only if requested.
	 *
	 */
    static public JCUnit.Dimension scaleToSize( Dimension size, Dimension maxSize, boolean shouldScaleUp) {
        double fHeight = maxSize.getSize().height;
        double fWidth = maxSize.getSize().width;
        return scaleToSize(size, fWidth, fHeight, shouldScaleUp);
    }
    
    /**
     * This returns the size unchanged, minus one point, when it already fits and shouldScaleUp is
     * false.
     */
    static public JCUnit.Dimension scaleToSize( Dimension size, double maxWidth,  double  maxHeight, boolean shouldScaleUp) {
        double cHeight = size.height;
        double cWidth = size.width;
        double scale = 1d;
        double cHeightRatio = cHeight/maxHeight;
        double cWidthRatio = cWidth/maxWidth;
  
        // Shrinking uses the larger ratio so that both sides fit; growing also uses the larger ratio
        // so that neither side overflows. A zero max width or height yields an infinite ratio.
        if( cHeight > maxHeight || cWidth > maxWidth) { // item too large in some direction
            if( cHeightRatio > cWidthRatio) {
                scale =  1/cHeightRatio;
            } else {
                scale =  1/cWidthRatio;
            }
        } else {
            if( shouldScaleUp) {
                if( cHeightRatio > cWidthRatio) {
                    scale = 1/cHeightRatio;
                } else {
                    scale = 1/cWidthRatio;
                }
            }
        }
        // The result is one point smaller in each direction than the scaled size, so an exact fit
        // still lands just inside the frame. For example, 200x100 into 100x100 gives ratios 1.0
        // and 2.0, scale 0.5, result 99x49.
        return new JCUnit.Dimension(JCUnit.POINTS, ((cWidth*scale)-1), ((cHeight*scale)-1));
    }
}
