/*
 * Renders combo box entries as an opaque label whose text comes from toString and whose colors
 * come from the shared VGuiGlobals.vup lookup, switching to the selection pair for selected rows.
 */
package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VListCellRenderer;

public class VComboBoxCellRenderer extends JLabel 
    implements VListCellRenderer
{
    private static final long serialVersionUID = 1L;

    public VComboBoxCellRenderer() {
	setOpaque(true);
    }

    @Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	setText(value == null ? "" : value.toString());

	// index -1 is the combo box display area: fall back to the list selection
	if (index == -1) {
	    int i = list.getSelectedIndex();

	    if (i == -1) {
		// With no selection the display area keeps the text just set and whatever colors the
		// previous call left.
		return this;
	    } 

	    index = i;
	}

	if (isSelected) {
	    setBackground((Color)VGuiGlobals.vup.get("selectionColor"));
	    setForeground((Color)VGuiGlobals.vup.get("selectionForegroundColor"));
	} else {
	    setBackground((Color)VGuiGlobals.vup.get("cellBackground"));
	    setForeground((Color)VGuiGlobals.vup.get("foreground"));
	}

	return this;
    }
}
