/*
 * Scroll pane that shows a volume legend for the given panel type, with scrollbars only as needed
 * and a small empty border around the viewport.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Dimension;

import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.gui.widgets.VolumeLegendPanel;

class LegendPanel extends VScrollPane {

    private static final long serialVersionUID = 1L;

    public LegendPanel(int panelType) {
	super(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	setViewportBorder( new EmptyBorder(VGuiGlobals.insets_1_1_1_1) );
	JViewport vp = getViewport();
	VolumeLegendPanel panel = new VolumeLegendPanel(panelType);
	vp.add(panel);
	// Add the horizontal scrollbar height to the panel's preferred size
	Dimension prefscrollsize = panel.getPreferredSize();
	// Without the extra height, a visible horizontal scrollbar would cover the bottom of the
	// legend.
	prefscrollsize.height += horizontalScrollBar.getPreferredSize().height;
	panel.setPreferredScrollableViewportSize(prefscrollsize);
    }
}
