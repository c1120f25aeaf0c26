package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Dimension;

import javax.swing.JViewport;
import javax.swing.border.EmptyBorder;

import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.gui.widgets.VolumeLegendPanel;

class VolLegendPanel
        extends VScrollPane {
	private static final long serialVersionUID = 1L;




	/**
	 * The mode is handed straight to VolumeLegendPanel, which decides what the legend shows.
	 */
	public VolLegendPanel(int mode) {
		super(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		setViewportBorder(new EmptyBorder(VGuiGlobals.insets_1_1_1_1));

	  JViewport viewport = getViewport();
		VolumeLegendPanel legendPanel = new VolumeLegendPanel(mode);
		viewport.add(legendPanel);

		// modify Legend scrollpanes's preferred scrollable viewport size to
		// include room for a horizontal scrollbar (as the legend will generally
		// always be wider than the viewport)
		Dimension d = legendPanel.getPreferredSize();
		// The height gains one horizontal scrollbar's height so the bar does not hide the bottom
		// of the legend.
		d.height += horizontalScrollBar.getPreferredSize().height;
		legendPanel.setPreferredScrollableViewportSize(d);
	}



}
