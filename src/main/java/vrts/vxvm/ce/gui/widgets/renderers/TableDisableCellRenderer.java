/*
 * Draws every cell like the base table renderer but always disabled, so the text appears greyed
 * out.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.JTable;

import vrts.ob.gui.views.table.ObTableCellRenderer;

/**
 ** A table renderer which disables the cell
 */

public class TableDisableCellRenderer extends ObTableCellRenderer
{

    private static final long serialVersionUID = 1L;

	public TableDisableCellRenderer()
    {
       super();
    }

    public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,int col) 
    {

	super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
  	      row, col);
        // Set on each call after the superclass has configured the component, and this class never
        // re-enables it.
        setEnabled(false);
	return this;
    }

}
