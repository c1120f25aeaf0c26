/*
 * Swing scroll bar whose Metal UI turns a block scroll into an adjustment event carrying the
 * unchanged current value, leaving listeners to move the bar.
 */
package horst.webwindow.controls;

import javax.swing.JScrollBar;
import javax.swing.plaf.metal.MetalScrollBarUI;

public class H2JScrollBar extends JScrollBar {

	public H2JScrollBar(int orientation) {
		super(orientation);
		setUI(new MyUI(this));
	}

	protected void fireAdjustmentValueChanged(int id, int type, int value) {
		super.fireAdjustmentValueChanged(id, type, value);
	}

	static class MyUI extends MetalScrollBarUI {
		private final H2JScrollBar owner;

		MyUI(H2JScrollBar hscrollbar) {
			owner = hscrollbar;
		}

		protected void scrollByBlock(int direction) {
			synchronized(scrollbar) {
				// A non-negative direction picks type code 4 and a negative one picks 3; setValue
				// is never called here.
				int i = direction >= 0 ? 4 : 3;
				owner.fireAdjustmentValueChanged(601, i, owner.getValue());
			}
		}

	}

}

// EOF
