/*
 * Checks that both VToolbarButton constructors taking an image, with and without a label, show an
 * ImageIcon wrapping that very image.
 */
package vrts.onegui.vm.widgets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

import vrts.common.util.VOrientation;

public class VToolbarButtonTest {

    private final VToolbar toolbar = new VToolbar("tools", VOrientation.TOP);
    /**
     * A blank 16×16 image is enough, since only the identity of the image is checked.
     */
    private final BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);

    @Test
    public void buttonsMadeFromAnImageShowIt() {
	VToolbarButton plain = new VToolbarButton(toolbar, image);
	VToolbarButton labelled = new VToolbarButton(toolbar, "Expand", image);
	assertNotNull(plain.getIcon());
	// The cast throws ClassCastException if the icon is not an ImageIcon, which also fails the
	// test.
	assertSame(image, ((ImageIcon) plain.getIcon()).getImage());
	assertNotNull(labelled.getIcon());
	assertSame(image, ((ImageIcon) labelled.getIcon()).getImage());
    }
}
