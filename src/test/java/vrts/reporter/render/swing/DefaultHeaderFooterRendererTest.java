/*
 * Checks that a second setProperties call on the renderer replaces the labels from the first call
 * instead of adding to them, so only the newer row's three texts remain, in left, center, right
 * order.
 */
package vrts.reporter.render.swing;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;

import org.junit.Test;

import vrts.reporter.HeaderFooterProperties;

public class DefaultHeaderFooterRendererTest {

    /**
     * One header or footer row, with its left, center and right text set in that order.
     */
    private static HeaderFooterProperties line(String left, String center, String right) {
	HeaderFooterProperties p = new HeaderFooterProperties();
	p.setLeft(left);
	p.setCenter(center);
	p.setRight(right);
	return p;
    }

    @Test
    public void newPropertiesReplaceTheShownText() {
	DefaultHeaderFooterRenderer renderer = new DefaultHeaderFooterRenderer();
	renderer.setProperties(new HeaderFooterProperties[] { line("Disks", "Report", "Page 1") });
	renderer.setProperties(new HeaderFooterProperties[] { line("Volumes", "Summary", "Page 2") });

	assertEquals(3, renderer.getComponentCount());
	assertEquals("Volumes", ((JLabel) renderer.getComponent(0)).getText());
	assertEquals("Summary", ((JLabel) renderer.getComponent(1)).getText());
	assertEquals("Page 2", ((JLabel) renderer.getComponent(2)).getText());
    }
}
