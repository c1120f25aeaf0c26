package vrts.onegui.vm.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.junit.Test;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.util.VFill;

public class VColumnLayoutTest {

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
	assertEquals(new Dimension(40, 3 * 30 + 2 * 4), panel.getPreferredSize());

	panel.setSize(200, 300);
	panel.doLayout();
	assertEquals(200, panel.getComponent(0).getWidth());
	assertEquals(68, panel.getComponent(2).getY());

	layout.setFill(VFill.NONE);
	panel.doLayout();
	assertEquals(40, panel.getComponent(1).getWidth());
	assertEquals(0, panel.getComponent(1).getX());
    }
}
