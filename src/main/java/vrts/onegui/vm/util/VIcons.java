package vrts.onegui.vm.util;

import java.awt.image.BufferedImage;
import java.net.URL;

import vrts.onegui.vm.widgets.VImageIcon;

/**
 * The stock images of the user interface: info area and dialog symbols,
 * matrix arrows, bullets and blank fillers. Each is loaded from the images
 * folder beside this class; an image that is not there is a blank, transparent
 * placeholder of its size.
 */
public class VIcons {

    private static final String IMAGE_DIR = "/vrts/onegui/vm/images/";

    public final VImageIcon BLANK_IMAGE = load("blank_16.gif", 16, 16);
    public final VImageIcon DEFAULT_IMAGE_16 = load("default_16.gif", 16, 16);
    public final VImageIcon GREEN_BULLET = load("green_bullet.gif", 16, 16);
    public final VImageIcon MATRIX_RIGHT_ARROW = load("matrix_right_arrow.gif", 16, 16);
    public final VImageIcon MATRIX_DOWN_ARROW = load("matrix_down_arrow.gif", 16, 16);
    public final VImageIcon INFO_INFO_IMG = load("info_info.gif", 16, 16);
    public final VImageIcon INFO_ERROR_IMG = load("info_error.gif", 16, 16);
    public final VImageIcon INFO_WARNING_IMG = load("info_warning.gif", 16, 16);
    public final VImageIcon DLG_ERROR_IMG = load("dlg_error.gif", 32, 32);
    public final VImageIcon INFO_VERITAS_LARGE_IMG = load("info_large.gif", 32, 32);

    private static VImageIcon load(String name, int width, int height) {
	URL url = VIcons.class.getResource(IMAGE_DIR + name);
	if (url != null)
	    return new VImageIcon(url, name);
	return new VImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), name);
    }
}
