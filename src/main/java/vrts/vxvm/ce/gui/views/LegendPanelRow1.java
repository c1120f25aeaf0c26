/*
 * Shows a left-aligned row of three colour swatches with labels, spaced 5 pixels apart, for
 * normal, high and critical capacity usage. Each swatch gets its key string and its label through
 * VLegendColor.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.FlowLayout;

import vrts.common.ui.VPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VLegendColor;

/**
 * Panel for the legend string for the Capacity slider
 */
public class LegendPanelRow1 extends VPanel {
	private static final long serialVersionUID = 1L;
	VLegendColor c1, c2, c3;

	public LegendPanelRow1() {
		// The default labels come from the resource bundle.
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		c1 = new VLegendColor("capacitySliderNormalColor", VxVmCommon.resource.getText("LEGEND_NORMAL_USAGE"));
		c2 = new VLegendColor("capacitySliderHighColor", VxVmCommon.resource.getText("LEGEND_HIGH_USAGE"));
		c3 = new VLegendColor("capacitySliderCriticalColor", VxVmCommon.resource.getText("LEGEND_CRITICAL_USAGE"));
		add(c1);
		add(c2);
		add(c3);
	}

	// Constructor taking caller-supplied legend labels
	public LegendPanelRow1(String normalLabel, String highLabel, String criticalLabel) {
		// Same layout and swatch keys as the default constructor; only the label text comes from
		// the caller.
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
		c1 = new VLegendColor("capacitySliderNormalColor", normalLabel);
		c2 = new VLegendColor("capacitySliderHighColor", highLabel);
		c3 = new VLegendColor("capacitySliderCriticalColor", criticalLabel);
		add(c1);
		add(c2);
		add(c3);
	}
}
