package vrts.ob.gui.views.table;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Stand-in for the host console's table cell renderer: the Swing default renderer, which the
 * plug-ins' renderers extend.
 */
public class ObTableCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;
}
