/*
 * Renders cells as the base table renderer does and adds the cell value as the tool tip.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.JTable;

import vrts.ob.gui.views.table.ObTableCellRenderer;

public class TableToolTipCellRenderer extends ObTableCellRenderer
{

	private static final long serialVersionUID = 1L;

	/**
     ** Uses the cell value as the tool tip.
     */
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int col)
    {
        super.getTableCellRendererComponent(
            table,
            value,
            isSelected,
            hasFocus,
            row,
            col);

	    // A non-String value throws ClassCastException; a null value passes the cast and turns the
	    // tool tip off.
	    this.setToolTipText((String) value);

	    return this;
	}
}
