package vrts.onegui.vm.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import org.junit.Test;

public class VObjFlowLayoutTest {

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
    public void thePreferredHeightCountsTheRowsAtTheCurrentWidth() {
	JPanel panel = boxes(5);
	panel.setLayout(new VObjFlowLayout(FlowLayout.LEFT, 5, 5));

	// Before the panel has a width, all boxes are in one row.
	assertEquals(new Dimension(5 * 40 + 4 * 5 + 10, 30 + 10), panel.getPreferredSize());

	// 100 pixels leave 90 for the boxes: two a row, so three rows.
	panel.setSize(100, 10);
	assertEquals(30 * 3 + 5 * 2 + 10, panel.getPreferredSize().height);

	panel.doLayout();
	assertEquals(panel.getComponent(4).getY(), 5 + 2 * 35);
    }
}
