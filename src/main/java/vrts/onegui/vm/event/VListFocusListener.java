package vrts.onegui.vm.event;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JList;

/**
 * Repaints a list's selected items when the list gains or loses the focus,
 * so that they are drawn in the focused or the unfocused selection colors.
 */
public class VListFocusListener implements FocusListener {

    public void focusGained(FocusEvent e) {
	repaintSelection(e);
    }

    public void focusLost(FocusEvent e) {
	repaintSelection(e);
    }

    private void repaintSelection(FocusEvent e) {
	if (!(e.getComponent() instanceof JList))
	    return;
	JList list = (JList) e.getComponent();
	int first = list.getMinSelectionIndex();
	int last = list.getMaxSelectionIndex();
	// -1 means nothing is selected, so there is nothing to repaint.
	if (first == -1)
	    return;
	// One rectangle spans first to last, so unselected rows between them are repainted too.
	java.awt.Rectangle bounds = list.getCellBounds(first, last);
	// getCellBounds gives null when the indexes fall outside the list.
	if (bounds != null)
	    list.repaint(bounds);
    }
}
