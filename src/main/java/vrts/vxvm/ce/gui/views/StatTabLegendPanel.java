package vrts.vxvm.ce.gui.views;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import vrts.common.ui.VPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Legend of the I/O activity levels that statistics monitoring shows: low, normal, above normal
 * and critical, each with its image.
 */
public class StatTabLegendPanel extends VPanel {
	private static final long serialVersionUID = 1L;

	public StatTabLegendPanel() {
		// Left-aligned flow with 5-pixel gaps; entries wrap to a new line when the panel is too
		// narrow.
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		// Entries appear in the order added, from lowest to highest activity.
		addLegend(VxVmImages.LOW_IO, "LEGEND_LOW_IO");
		addLegend(VxVmImages.NORMAL_IO, "LEGEND_NORMAL_IO");
		addLegend(VxVmImages.ABOVE_NORMAL_IO, "LEGEND_ABOVE_NORMAL_IO");
		addLegend(VxVmImages.CRITICAL_IO, "LEGEND_CRITICAL_IO");
	}

	private void addLegend(ImageIcon icon, String key) {
		add(new JLabel(VxVmCommon.resource.getText(key), icon, JLabel.LEFT));
	}
}
