package vrts.onegui.vm.util;

import javax.swing.ListCellRenderer;

/**
 * The renderers of the list and combo box items of this interface.
 */
public interface VListCellRenderer extends ListCellRenderer {
}
