/*
 * Renders cells through the base table renderer, then sets String values as the text directly.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.JTable;

import vrts.ob.gui.views.table.ObTableCellRenderer;

public class TextCellRenderer extends ObTableCellRenderer
{

	private static final long serialVersionUID = 1L;

	/**
     ** Shows String values as the cell text.
     */
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int col) {

	super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
		row, col);

	// Other value types keep whatever text the superclass set.
	if (value instanceof String)
	    setText((String) value);
	return this;
	}
}
