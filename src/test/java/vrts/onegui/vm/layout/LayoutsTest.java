package vrts.onegui.vm.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import org.junit.Test;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.util.VFill;

/** The layouts of the views: a column, and a flow of object icons that wraps at the width. */
public class LayoutsTest {

    /**
     * Each box prefers 40 by 30, which the expected sizes below are built from.
     */
    private static JPanel boxes(int count) {
	JPanel panel = new JPanel();
	for (int i = 0; i < count; i++) {
	    JPanel box = new JPanel();
	    box.setPreferredSize(new Dimension(40, 30));
	    panel.add(box);
	}
	return panel;
    }

    @Test
    public void aColumnStacksItsComponentsWithTheGap() {
	JPanel panel = boxes(3);
	VColumnLayout layout = new VColumnLayout(VOrientation.LEFT, VOrientation.TOP, 4);
	panel.setLayout(layout);
	// The gap appears only between components: 3 × 30 + 2 × 4 = 98 high.
	assertEquals(new Dimension(40, 3 * 30 + 2 * 4), panel.getPreferredSize());

	panel.setSize(200, 300);
	panel.doLayout();
	// By default the column stretches each component to the panel's width of 200.
	assertEquals(200, panel.getComponent(0).getWidth());
	// The third box starts at 2 × (30 + 4) = 68.
	assertEquals(68, panel.getComponent(2).getY());

	// Without fill a box keeps its preferred width of 40 and, aligned LEFT, stays at x 0.
	layout.setFill(VFill.NONE);
	panel.doLayout();
	assertEquals(40, panel.getComponent(1).getWidth());
	assertEquals(0, panel.getComponent(1).getX());
    }

    @Test
    public void thePreferredHeightCountsTheRowsAtTheCurrentWidth() {
	JPanel panel = boxes(5);
	panel.setLayout(new VObjFlowLayout(FlowLayout.LEFT, 5, 5));

	// Before the panel has a width, all boxes are in one row.
	assertEquals(new Dimension(5 * 40 + 4 * 5 + 10, 30 + 10), panel.getPreferredSize());

	// 100 pixels leave 90 for the boxes: two a row, so three rows.
	panel.setSize(100, 10);
	// Three rows with two gaps between them plus 5 above and below: 90 + 10 + 10 = 110.
	assertEquals(30 * 3 + 5 * 2 + 10, panel.getPreferredSize().height);

	panel.doLayout();
	// The fifth box wraps to the third row: 5 + 2 × (30 + 5) = 75.
	assertEquals(panel.getComponent(4).getY(), 5 + 2 * 35);
    }
}
