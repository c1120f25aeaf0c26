package vrts.onegui.vm.widgets;

import java.awt.Component;

import javax.swing.JList;

import vrts.onegui.vm.util.VListCellRenderer;

public class VComboBoxTextRenderer  extends VoTextField
    implements VListCellRenderer
{
    private static final long serialVersionUID = 1L;

    public VComboBoxTextRenderer() {
	setOpaque(true);
    }

    /**
     * A null value renders as empty text; only the text is set, and the index fallback below leaves the
     * component unchanged.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	setText(value == null ? "" : value.toString());

	// index -1 is the combo box display area: fall back to the list selection
	if (index == -1) {
	    int i = list.getSelectedIndex();

	    if (i == -1) {
		return this;
	    } 

	    index = i;
	}

	return this;
    }
}
