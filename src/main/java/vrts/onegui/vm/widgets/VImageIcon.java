package vrts.onegui.vm.widgets;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An easy-to-use <code>Icon</code> implementation based on
 * <code>ImageIcon</code>.
 */
public class VImageIcon extends ImageIcon {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an icon with no image; one must be set before it can be drawn.
     */
    public VImageIcon() {
    }

    /**
     * Creates an ImageIcon from an array of bytes which were read from an image
     * file containing a supported image format, such as gif or jpeg.
     * 
     * @param imageData
     *            an array of pixels in an image format supported by the Toolkit
     */
    public VImageIcon(byte[] imageData) {
        // The bytes are image file data such as GIF or JPEG, not raw pixels.
        super(imageData);
    }

    /**
     * Creates an ImageIcon from an array of bytes which were read from an image
     * file containing a supported image format, such as gif or jpeg.
     * 
     * @param imageData
     *            an array of pixels in an image format supported by the Toolkit
     * @param description
     *            a brief textual description of the image
     */
    public VImageIcon(byte[] imageData, String description) {
        super(imageData, description);
    }

    /**
     * Creates an ImageIcon from the specified Image.
     * 
     * @param image
     *            the image
     */
    public VImageIcon(Image image) {
        super(image);
    }

    /**
     * Creates an ImageIcon from the specified Image.
     * 
     * @param image
     *            the image
     * @param description
     *            a brief textual description of the image
     */
    public VImageIcon(Image image, String description) {
        super(image, description);
    }

    /**
     * Creates an ImageIcon from the specified file. The image will be
     * preloaded by using MediaTracker to monitor the loaded state of the image.
     * 
     * @param filename
     *            a String specifying a filename or path
     */
    public VImageIcon(String filename) {
        // A String argument is treated as a file name or path, not as a URL.
        super(filename);
    }

    /**
     * Creates an ImageIcon from the specified file. The image will be
     * preloaded by using MediaTracker to monitor the loaded state of the image.
     * 
     * @param filename
     *            the name of the file containing the image
     * @param description
     *            a brief textual description of the image
     */
    public VImageIcon(String filename, String description) {
        super(filename, description);
    }

    /**
     * Creates an ImageIcon from the specified URL. The image will be preloaded
     * by using MediaTracker to monitor the state of the image.
     * 
     * @param location
     *            the URL for the image
     */
    public VImageIcon(URL location) {
        // Loading is done by ImageIcon, which waits until the image is loaded before returning.
        super(location);
    }

    /**
     * Creates an ImageIcon from the specified URL. The image will be preloaded
     * by using MediaTracker to monitor the state of the image.
     * 
     * @param location
     *            the URL for the image
     * @param description
     *            a brief textual description of the image
     */
    public VImageIcon(URL location, String description) {
        super(location, description);
    }
}
