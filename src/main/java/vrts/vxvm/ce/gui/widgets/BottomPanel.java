/*
 * Status strip with one left-aligned label and a preferred size of 510 by 25; setInformation
 * replaces its text and optionally its icon, and clearInformation removes both.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

class BottomPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	JLabel information = new JLabel();

	public BottomPanel() {
		setBorder(new EtchedBorder());
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(information);
		setPreferredSize(new Dimension(510, 25));
	}

	public void setInformation(String info) {
		information.setText(info);
	}

	public void setInformation(Icon icon, String info) {
		information.setIcon(icon);
		information.setText(info);
	}

	public void clearInformation() {
		information.setIcon(null);
		information.setText(null);
	}

}
