package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.onegui.vm.treetable.VoTreeTableModelAdapter;

/**
 * A table whose tree column (the column of class VoTreeTableModel.class) is
 * drawn by a JTree, one tree row per table row; the other columns show each
 * node's values. The tree and the table share one selection: selecting rows
 * of the table selects the same rows of the tree, so getTree() answers the
 * selected paths.
 */
public class JTreeTable extends JTable {

    private static final long serialVersionUID = 1L;

    protected TreeTableCellRenderer tree;

    public JTreeTable(VoTreeTableModel treeTableModel) {
	// JTable's constructor calls updateUI and setRowHeight, both overridden here, while tree is
	// still null; those overrides therefore test tree for null.
	super();

	// The tree has to exist before the adapter, which is built with it.
	tree = new TreeTableCellRenderer(treeTableModel);

	super.setModel(new VoTreeTableModelAdapter(treeTableModel, tree));

	// The tree's selection model follows the table's row selection.
	ListToTreeSelectionModelWrapper selectionWrapper = new ListToTreeSelectionModelWrapper();
	tree.setSelectionModel(selectionWrapper);
	// The table uses the wrapper's own list selection model, so a row picked in the table reaches
	// the wrapper's listener and the tree's selection.
	setSelectionModel(selectionWrapper.getListSelectionModel());

	setDefaultRenderer(VoTreeTableModel.class, tree);
	setDefaultEditor(VoTreeTableModel.class, new TreeTableCellEditor());

	setShowGrid(false);
	setIntercellSpacing(new Dimension(0, 0));

	// A tree row height below 1 lets each tree row take its own height, which table rows cannot
	// follow. A fixed 18 is set instead, and through setRowHeight it reaches the tree too.
	if (tree.getRowHeight() < 1)
	    setRowHeight(18);
    }

    /**
     * The tree that draws the tree column.
     */
    public JTree getTree() {
	return tree;
    }

    /**
     * Makes each column as wide as its header or its widest cell, whichever is
     * wider, plus 4 pixels between columns. The tree column is as wide as the
     * tree with its expanded rows.
     */
    public void setColumnWidths() {
	TableCellRenderer headerRenderer = getTableHeader().getDefaultRenderer();
	for (int column = 0; column < getColumnCount(); column++) {
	    TableColumn tableColumn = getColumnModel().getColumn(column);
	    // Row -1 asks the header renderer for the header cell, which belongs to no row.
	    int width = headerRenderer.getTableCellRendererComponent(this, tableColumn.getHeaderValue(),
		false, false, -1, column).getPreferredSize().width;
	    int cells = 0;
	    for (int row = 0; row < getRowCount(); row++) {
		// prepareRenderer is used so each cell is measured as it is painted; for the tree column
		// this is the whole tree.
		Component cell = prepareRenderer(getCellRenderer(row, column), row, column);
		cells = Math.max(cells, cell.getPreferredSize().width);
	    }
	    // The 4 pixels go on the cells only. A header of 60 and a widest cell of 50 give 60; a
	    // widest cell of 70 gives 74.
	    tableColumn.setPreferredWidth(Math.max(width, cells + 4));
	}
    }

    /**
     * The tree is given the table's look too.
     */
    public void updateUI() {
	super.updateUI();
	// Null during JTable's constructor, before the tree is assigned.
	if (tree != null)
	    tree.updateUI();
    }

    /**
     * A click on the tree column is handed to the tree, so the editor never
     * seems to be the focus owner.
     */
    public int getEditingRow() {
	if (editingColumn < 0)
	    return editingRow;
	return (getColumnClass(editingColumn) == VoTreeTableModel.class) ? -1 : editingRow;
    }

    /**
     * The tree and the table have the same row height.
     */
    public void setRowHeight(int rowHeight) {
	super.setRowHeight(rowHeight);
	// The equality test ends the call back from the tree's setRowHeight, which would otherwise
	// recurse forever.
	if (tree != null && tree.getRowHeight() != rowHeight)
	    tree.setRowHeight(getRowHeight());
    }

    /**
     * The tree drawn as the renderer of the tree column: it is as tall as the
     * whole table and, for row r, is painted shifted up by r rows, so that
     * only row r shows in the cell.
     */
    public class TreeTableCellRenderer extends JTree implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	protected int visibleRow;

	public TreeTableCellRenderer(VoTreeTableModel model) {
	    super(model);
	}

	public void updateUI() {
	    super.updateUI();
	    TreeCellRenderer renderer = getCellRenderer();
	    if (renderer instanceof DefaultTreeCellRenderer) {
		DefaultTreeCellRenderer dtcr = (DefaultTreeCellRenderer) renderer;
		dtcr.setTextSelectionColor(javax.swing.UIManager.getColor("Table.selectionForeground"));
		dtcr.setBackgroundSelectionColor(javax.swing.UIManager.getColor("Table.selectionBackground"));
	    }
	}

	public void setRowHeight(int rowHeight) {
	    // Zero or negative heights are ignored, so the table never gets a variable height.
	    if (rowHeight > 0) {
		super.setRowHeight(rowHeight);
		if (JTreeTable.this.getRowHeight() != rowHeight)
		    JTreeTable.this.setRowHeight(getRowHeight());
	    }
	}

	public void setBounds(int x, int y, int w, int h) {
	    // y is forced to 0 and the height to the table's, so the tree lays out every row at once;
	    // paint then shifts it to the row wanted.
	    super.setBounds(x, 0, w, JTreeTable.this.getHeight());
	}

	public void paint(Graphics g) {
	    // For row 3 with rows 18 pixels high, the tree is drawn 54 pixels higher, so row 3 lands
	    // in the cell.
	    g.translate(0, -visibleRow * getRowHeight());
	    super.paint(g);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column) {
	    setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
	    // Kept for the paint that follows, which draws the cell of this row.
	    visibleRow = row;
	    return this;
	}
    }

    /**
     * The editor of the tree column: it hands a mouse press to the tree, which
     * then expands or collapses the node, and never starts editing.
     */
    public class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 1L;

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
		int r, int c) {
	    return tree;
	}

	public Object getCellEditorValue() {
	    return null;
	}

	public boolean isCellEditable(EventObject e) {
	    if (e instanceof MouseEvent) {
		MouseEvent me = (MouseEvent) e;
		// Only the last column whose class is VoTreeTableModel receives the press.
		for (int counter = getColumnCount() - 1; counter >= 0; counter--) {
		    if (getColumnClass(counter) == VoTreeTableModel.class) {
			// x is made relative to the tree column's left edge. y stays as it is, because the
			// tree spans the table from its top.
			MouseEvent newME = new MouseEvent(tree, me.getID(), me.getWhen(),
			    me.getModifiers(),
			    me.getX() - getCellRect(0, counter, true).x, me.getY(),
			    me.getClickCount(), me.isPopupTrigger());
			tree.dispatchEvent(newME);
			break;
		    }
		}
	    }
	    // Returning false keeps the table from ever editing the tree column.
	    return false;
	}
    }

    /**
     * The tree's selection model, driven by the table's list selection model:
     * whenever the table's selected rows change, the tree selects the paths at
     * those rows.
     */
    class ListToTreeSelectionModelWrapper extends DefaultTreeSelectionModel {

	private static final long serialVersionUID = 1L;

	/** Set while the tree selection is being updated from the list. */
	protected boolean updatingListSelectionModel;

	public ListToTreeSelectionModelWrapper() {
	    super();
	    getListSelectionModel().addListSelectionListener(new ListSelectionHandler());
	}

	ListSelectionModel getListSelectionModel() {
	    return listSelectionModel;
	}

	/**
	 * The list's selection is the reference; resetting the row mapper must not
	 * clear it.
	 */
	public void resetRowSelection() {
	    // While the tree is being updated from the list, resetting would rewrite the list and fire
	    // the handler again.
	    if (!updatingListSelectionModel) {
		updatingListSelectionModel = true;
		try {
		    super.resetRowSelection();
		} finally {
		    updatingListSelectionModel = false;
		}
	    }
	}

	protected void updateSelectedPathsFromSelectedRows() {
	    // clearSelection and addSelectionPath change the selection too; the flag keeps those
	    // changes from coming back here.
	    if (updatingListSelectionModel)
		return;
	    updatingListSelectionModel = true;
	    try {
		// Taken before clearSelection. The flag keeps resetRowSelection from touching the list
		// meanwhile.
		int min = listSelectionModel.getMinSelectionIndex();
		int max = listSelectionModel.getMaxSelectionIndex();
		clearSelection();
		if (min != -1 && max != -1) {
		    for (int counter = min; counter <= max; counter++) {
			if (listSelectionModel.isSelectedIndex(counter)) {
			    TreePath selPath = tree.getPathForRow(counter);
			    // A selected row that the tree does not show gives null and is skipped.
			    if (selPath != null)
				addSelectionPath(selPath);
			}
		    }
		}
	    } finally {
		updatingListSelectionModel = false;
	    }
	}

	class ListSelectionHandler implements ListSelectionListener {
	    public void valueChanged(ListSelectionEvent e) {
		updateSelectedPathsFromSelectedRows();
	    }
	}
    }
}
