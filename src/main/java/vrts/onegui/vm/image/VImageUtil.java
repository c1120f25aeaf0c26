/*
 * Builds and changes AWT images by working on pixel arrays directly. createPixelGrabber copies a
 * region into an int array and returns null on failure. The overlay and rotation methods change
 * those arrays and wrap the result in a MemoryImageSource through the given component.
 * createTextImage draws text into an off-screen buffer, then uses VOpaqueFilter to make everything
 * except the text colour transparent. createVerticalTextImage turns that result with
 * rotateImageMinus90. scaleImage returns the new size and the scaled image together in a Hashtable
 * under the SIZE and IMAGE keys.
 */
package vrts.onegui.vm.image;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;

import vrts.onegui.util.VoBug;
import vrts.onegui.vm.util.VGuiUtil;

/**
 * This utility class contain image related functions using AWT library.
 */
public final class VImageUtil  {

    // required keys in return value of scaleImage()
    public static final String SIZE = "size";
    public static final String IMAGE = "image";

    /**
     * Create pixel grabber for specified image.
     * @param image image
     * @param x starting pixel in source
     * @param y starting pixel in source
     * @param width number of pixel to grab
     * @param height number of pixel to grab
     */
    public static PixelGrabber createPixelGrabber(Image image, int x, int y, int width, int height) {
	// One int per pixel, row-major, because the grabber below uses offset 0 and a scan size equal
	// to width.
	final int size = width * height;
	int[] pixels = new int[size];
	// Asking for an int array makes the pixels come back in the default ARGB model.
	PixelGrabber grabber = new PixelGrabber(image, x, y, width, height, pixels, 0, width);
	try {
	    grabber.grabPixels();
	} catch (InterruptedException e) {
	    if (VoBug.DEBUGWARN) { VoBug.warn("createPixelGrabber:: grab interruped"); }
	    return null;
	}
	// On interruption or abort the method returns null, so callers must check the result before
	// calling getPixels().
	if ((grabber.getStatus() & ImageObserver.ABORT) != 0) {
	    if (VoBug.DEBUGWARN) { VoBug.warn("createPixelGrabber:: grab aborted or in error"); }
	    return null;
	}
	return grabber;
    }

    public static Image overlayImage(Component c, Image baseImage, int bx, int by, int bw, int bh,
				     Image overlayImage, int ox, int oy, int ow, int oh, int offx, int offy) {
	PixelGrabber grabber = createPixelGrabber(baseImage, bx, by, bw, bh);
	return overlayImage(c, grabber, overlayImage, ox, oy, ow, oh, offx, offy);
    }

    /**
     * Each pixel of the grabber's image that is not fully transparent is written over the overlay
     * image's pixels, shifted by (offx, offy). The grabber's image therefore ends up on top. The
     * grabber's width plus offx must fit in ow, and its height plus offy must fit in oh, or the
     * index goes out of bounds.
     */
    public static Image overlayImage(Component c, PixelGrabber grabber, Image overlayImage, int ox, int oy, int ow, int oh, int offx, int offy) {
	PixelGrabber g2d = createPixelGrabber(overlayImage, ox, oy, ow, oh);
	if (g2d == null) {
	    VoBug.fail("PixelGrabber: cannot find image files");
	    return null;
	}
	// This array belongs to the new grabber, so writing into it changes neither source image.
	int[] _hf_pixels = (int[]) g2d.getPixels();
	int _d_iw = grabber.getWidth();
	int _d_ih = grabber.getHeight();
	int[] _s_pixels = (int[]) grabber.getPixels();
	for (int y=0; y < _d_ih; y++) {
	    for (int x=0; x < _d_iw; x++) {
		// The top byte is the alpha. For example, with offx 2, offy 1 and ow 16, source pixel
		// (0,0) goes to index 2 + 1*16 = 18.
		if ((_s_pixels[y*_d_iw+x] >> 24  & 0xFF) != 0) {
		    _hf_pixels[x+offx+(y+offy)*ow] = _s_pixels[y*_d_iw+x];
		}
	    }
	}
	// The result has the overlay region's size, not the base region's size.
	return c.createImage(new MemoryImageSource(
						   g2d.getWidth(), 
						   g2d.getHeight(), 
						   _hf_pixels, 
						   0, 
						   g2d.getWidth()));
    }

    /**
     * Create image with background and r,g,b.
     */
    public static Image createTextImage(Component c, String text, Font font, Color bg, Color color) {
	// Keeps only pixels exactly equal to the text colour and clears the alpha of all others, so
	// the background becomes transparent. Edge pixels in a blended shade are cleared as well.
	VOpaqueFilter opacFilter = new VOpaqueFilter(color);
	FontMetrics fm = c.getFontMetrics(font);
	int height = fm.getHeight();
	int adv = fm.getMaxAdvance();
	// FontMetrics.getMaxAdvance() returns -1 when the font does not report it, so the padding then
	// falls back to none.
	if (adv == -1) adv = 0;
	int width = fm.stringWidth(text) + adv;

	// The frame ancestor, or else the component itself, is made displayable with addNotify.
	// Component.createImage(w, h) returns null for a component that is not displayable.
	Component c2 = VGuiUtil.getVFrameParent(c);
	Component c3 = null;
	if (c2 != null) {
	    c3 = c2;
	} else {
	    c3 = c;
	}
	c3.addNotify();
	Image tmpImage = c3.createImage(width, height);
	
	// Tries one more time before giving up and returning null.
	if (tmpImage == null) {
	    // workaround code
	    tmpImage = c3.createImage(width, height);
	    if (tmpImage == null) {
		if (VoBug.DEBUGWARN) { VoBug.warn("CAN'T CREATE BUFFER for "+text); }
		return null;
	    }
	}
	Graphics g = tmpImage.getGraphics();
	g.setColor(bg);
	g.fillRect(0, 0, width, height);
	g.setColor(color);
	g.setFont(font);
	// The baseline is placed at height-1-descent so descenders stay inside the buffer.
	g.drawString(text, 0, height-1-fm.getDescent()); 
	return c.createImage(new FilteredImageSource(tmpImage.getSource(), opacFilter));
    }
    
    /**
     * Create text image rotated -90 degrees.
     */
    public static Image createVerticalTextImage(Component c, String text, Font font, Color bg, Color fg) {
	Image image = createTextImage(c, text, font, bg, fg);
	if (image == null) {
	    return null;
	} else {
	    return rotateImageMinus90(c, image);
	}
    }

    /**
     * Image rotation.
     */
    public static Image rotateImageMinus90(Component c, Image image) {
	// The image size must already be known; while it is loading, getWidth and getHeight return -1.
	PixelGrabber grabber = createPixelGrabber(image, 0, 0, image.getWidth(c), image.getHeight(c));
	if (grabber == null) {
	    if (VoBug.DEBUGTEST) { VoBug.test("rotateImage: PixelGrabber: cannot find image files"); }
	    return null;
	}
	int[] pixels = (int[]) grabber.getPixels();
	int w = grabber.getWidth();
	int h = grabber.getHeight();
	final int size = h * w;
	int[] _hf_pixels = new int[size];
	int newpos = 0;
	// The pixel at column x and row y (i = y*w + x) goes to newpos = size - (x+1)*h + y. The
	// result is an image h wide and w tall, turned counter-clockwise. For example, with w=3 and
	// h=2, pixel (0,0) goes to index 4, the bottom-left, and pixel (2,0) goes to index 0.
	for (int i=0; i < size; i++) {
	    int y = i / w;
	    newpos = size - (i-y*w+1)*h + y;
	    // This check only reports through VoBug.test; the write below still runs.
	    if (newpos > (size - 1) || newpos < 0) {
		StringBuffer _sb = new StringBuffer(); _sb.append("newpos["); _sb.append(newpos); _sb.append("] is out of range <0,"); _sb.append(size); _sb.append(">");
		VoBug.test(_sb.toString());
	    } 
	    _hf_pixels[newpos] = pixels[i];
	}
	// Width and height trade places: the new image is h wide, with a scan size of h.
	return c.createImage(new MemoryImageSource(h, w, _hf_pixels, 0, h));
    }

    //////////////////////////////////////////////////////////////
    //                                                          //
    //         Member functions for Image scaling               //
    //                                                          //
    //////////////////////////////////////////////////////////////
    /**
     * Image scaling method.
     * @param image original
     * @param io ImageObserver
     * @param scale how many times
     *
     * @return Hashtable holding the scaled Dimension under SIZE and
     * the scaled Image under IMAGE.
     */
    public static Hashtable scaleImage(Image image, ImageObserver io, float scale) {
	// Width and height are taken from the observer first and kept under SIZE. Callers can read
	// them without waiting for the scaled image to load.
	Hashtable htable = new Hashtable();
	int wOrig = image.getWidth(io);
	int hOrig = image.getHeight(io);

	// The result is cut down to a whole number: a 20x15 image at scale 1.5 gives 30x22, since 22.5
	// truncates to 22.
	int scaleW = (int) (scale*wOrig);
	int scaleH = (int) (scale*hOrig);

	Dimension size = new Dimension(scaleW, scaleH);
	htable.put(SIZE, size);

	image = image.getScaledInstance(scaleW, scaleH, Image.SCALE_DEFAULT);
	htable.put(IMAGE, image);
	return htable;
    }

}
