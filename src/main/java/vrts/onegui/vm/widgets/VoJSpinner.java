/*
 * Small up/down arrow control that steps a value held in a VoSpinModel. The top button or the Up
 * key adds the active field's range extent to its value, and the bottom button or the Down key
 * subtracts it. Left and Right only move which field is active in the model. Stepping past a bound
 * either wraps to the other bound or stops at the bound, depending on the range's wrap flag.
 */
package vrts.onegui.vm.widgets;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class VoJSpinner extends JPanel implements ActionListener, KeyListener,
		SwingConstants {
	private static final long serialVersionUID = 1L;
	protected Vector listeners = new Vector();
	protected BasicArrowButton north;

	protected BasicArrowButton south;

	VoSpinModel model;

	public VoJSpinner(VoSpinModel model) {
		this.model = model;
		// Two rows and one column, so the up arrow added first fills the top half and the down
		// arrow fills the bottom half.
		setLayout(new GridLayout(2, 1));
		setPreferredSize(new Dimension(16, 16));
		north = new BasicArrowButton(NORTH);
		north.addActionListener(this);
		add(north);
		south = new BasicArrowButton(SOUTH);
		south.addActionListener(this);
		add(south);
	}

	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == north)
			increment();
		if (ev.getSource() == south)
			decrement();
	}

	public void keyTyped(KeyEvent ev) {
	}

	public void keyReleased(KeyEvent ev) {
	}

	public void keyPressed(KeyEvent ev) {
		int keyCode = ev.getKeyCode();
		if (keyCode == KeyEvent.VK_UP)
			increment();
		if (keyCode == KeyEvent.VK_DOWN)
			decrement();
		if (keyCode == KeyEvent.VK_LEFT)
			model.setPrevField();
		if (keyCode == KeyEvent.VK_RIGHT)
			model.setNextField();
	}

	protected void increment() {
		int field = model.getActiveField();
		VoSpinRangeModel range = model.getRange(field);
		range.setValueIsAdjusting(true);
		double val = range.getValue() + range.getExtent();
		// Example with minimum 0, maximum 10 and extent 1: a value of 10 gives 11, which is past
		// the maximum, so it becomes 0 with wrap on or stays at 10 with wrap off.
		if (val > range.getMaximum())
			val = range.getWrap() ? range.getMinimum() : range.getMaximum();
		range.setValue(val);
		// The changed range is stored back under the same field index that was read at the start.
		model.setRange(field, range);
		range.setValueIsAdjusting(false);
	}

	public void decrement() {
		int field = model.getActiveField();
		VoSpinRangeModel range = model.getRange(field);
		range.setValueIsAdjusting(true);
		double val = range.getValue() - range.getExtent();
		if (val < range.getMinimum())
			val = range.getWrap() ? range.getMaximum() : range.getMinimum();
		range.setValue(val);
		model.setRange(field, range);
		range.setValueIsAdjusting(false);
	}
}
