/*
 * VxGraphics2D is drawn through onto a 60 by 60 white in-memory image, and the pixel colours read
 * back show where the drawing landed. Each test wraps the image's graphics, calls setFrameRoot
 * before any drawing, then fills rectangles and checks chosen pixels with getRGB. The first test
 * also counts dispose calls that reach the wrapped graphics, to tell a child made for a frame
 * apart from the page graphics itself.
 */
package vrts.reporter.print;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.DebugGraphics;

import org.junit.Test;

public class VxGraphics2DTest {

    /**
     * These are compared with getRGB values of a TYPE_INT_RGB image; white is the background that
     * page() lays down.
     */
    private static final int WHITE = Color.white.getRGB();
    private static final int RED = Color.red.getRGB();

    /** The page graphics of an AWT print job, counting how often it is disposed. */
    static class PageGraphics extends DebugGraphics {
        /**
         * Each dispose that reaches the wrapped graphics adds one, so the test can see whether
         * disposing a child or the root got through.
         */
        int disposed = 0;
        PageGraphics(Graphics g) { super(g); }
        public void dispose() { disposed++; super.dispose(); }
    }

    private static BufferedImage page() {
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 60, 60);
        g.dispose();
        return image;
    }

    /** Job: a frame of a printed page drawn through the print graphics onto the job's page. */
    @Test
    public void drawsFramesOntoThePageAndEndsThePageOnDispose() {
        BufferedImage image = page();
        // The counting wrapper sits between the image and VxGraphics2D, so any dispose that gets
        // through to the page is counted.
        PageGraphics target = new PageGraphics(image.getGraphics());
        VxGraphics2D pageGraphics = new VxGraphics2D(target);
        pageGraphics.setFrameRoot();

        // a child made for a frame draws in the frame's own coordinates
        Graphics frame = pageGraphics.create();
        frame.translate(20, 10);
        frame.setColor(Color.red);
        frame.fillRect(0, 0, 5, 5);
        frame.dispose();

        // After translate(20, 10), fillRect(0, 0, 5, 5) covers x 20..24 and y 10..14, so both
        // inner corners are red and the neighbours at 19 and 25 stay white.
        assertEquals(RED, image.getRGB(20, 10));
        assertEquals(RED, image.getRGB(24, 14));
        assertEquals(WHITE, image.getRGB(19, 10));
        assertEquals(WHITE, image.getRGB(25, 15));
        assertEquals("a frame's graphics leaves the page open", 0, target.disposed);

        pageGraphics.dispose();
        assertEquals("the page graphics ends the page", 1, target.disposed);
        // A second dispose of the root must not reach the page again, so the count stays at one.
        pageGraphics.dispose();
        assertEquals(1, target.disposed);
    }

    /** clipRect narrows the clip; setClip replaces it. */
    @Test
    public void clipRectNarrowsAndSetClipReplaces() {
        BufferedImage image = page();
        VxGraphics2D g = new VxGraphics2D(image.getGraphics());
        g.setFrameRoot();
        g.setColor(Color.red);

        // The two clipRect calls intersect, and 0..29 with 10..49 leaves 10..29 on both axes, so
        // (10,10) and (29,29) turn red while (9,9) and (30,30) stay white.
        g.clipRect(0, 0, 30, 30);
        g.clipRect(10, 10, 40, 40);
        g.fillRect(0, 0, 60, 60);
        assertEquals(RED, image.getRGB(10, 10));
        assertEquals(RED, image.getRGB(29, 29));
        assertEquals(WHITE, image.getRGB(9, 9));
        assertEquals(WHITE, image.getRGB(30, 30));

        g.setClip(40, 40, 10, 10);
        g.fillRect(0, 0, 60, 60);
        // (45,45) lies outside the earlier 10..29 clip, so the red here shows that setClip
        // replaced the clip rather than intersecting with it.
        assertEquals(RED, image.getRGB(45, 45));
        assertEquals(WHITE, image.getRGB(35, 35));
    }
}
