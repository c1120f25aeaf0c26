package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A pair of up and down arrow buttons placed beside a text field. The spinner keeps no value: the
 * owner listens to the two buttons and steps its own field.
 */
public class Spinner extends JPanel {
	private static final long serialVersionUID = 1L;
	private BasicArrowButton increment = new BasicArrowButton(SwingConstants.NORTH);
	private BasicArrowButton decrement = new BasicArrowButton(SwingConstants.SOUTH);

	public Spinner() {
		setLayout(new GridLayout(2, 1));
		// 16 by 20 pixels, to sit beside a text field. The 2 by 1 grid gives each arrow half the
		// height.
		setPreferredSize(new Dimension(16, 20));
		add(increment);
		add(decrement);
	}

	public JButton getIncrementButton() {
		return increment;
	}

	public JButton getDecrementButton() {
		return decrement;
	}

	/**
	 * Enables or disables both buttons with the panel.
	 */
	public void setEnabled(boolean enabled) {
		// Disabling a Swing panel does not disable its children, so each arrow button is set as
		// well. Otherwise they would stay clickable.
		super.setEnabled(enabled);
		increment.setEnabled(enabled);
		decrement.setEnabled(enabled);
	}
}
