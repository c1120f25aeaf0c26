package vrts.obguiPrint.extension.table;

import javax.swing.JTable;

/**
 * A copy of a table on the screen for printing: it shows the same model through the same
 * columns, renderers and look, at the same size, but is not part of any window, so painting it
 * into the print graphics leaves the table on the screen alone.
 *
 */
public class TableClone extends JTable {

    public TableClone(JTable viewTable) {
	// The model and column model are shared rather than copied, so column order and widths match
	// the screen.
	super(viewTable.getModel(), viewTable.getColumnModel());
	setFont(viewTable.getFont());
	setForeground(viewTable.getForeground());
	setBackground(viewTable.getBackground());
	setRowHeight(viewTable.getRowHeight());
	setRowMargin(viewTable.getRowMargin());
	setShowHorizontalLines(viewTable.getShowHorizontalLines());
	setShowVerticalLines(viewTable.getShowVerticalLines());
	setGridColor(viewTable.getGridColor());
	setIntercellSpacing(viewTable.getIntercellSpacing());
	setAutoResizeMode(viewTable.getAutoResizeMode());
	// The selection model is shared too, so the printed rows show the screen's selection.
	setSelectionModel(viewTable.getSelectionModel());

	getTableHeader().setFont(viewTable.getTableHeader().getFont());
	getTableHeader().setSize(viewTable.getTableHeader().getSize());
	// The size must be set before doLayout, which sizes the columns from this width under the
	// auto-resize mode.
	setSize(viewTable.getSize());
	doLayout();
    }
}
