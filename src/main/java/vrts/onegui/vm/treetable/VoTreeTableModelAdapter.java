package vrts.onegui.vm.treetable;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * Shows a tree table model as a table: row i is the node at row i of the
 * tree, as the tree is expanded at the moment, and column j is that node's
 * value in column j of the model.
 */
public class VoTreeTableModelAdapter extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final JTree tree;
    private final VoTreeTableModel treeTableModel;

    public VoTreeTableModelAdapter(VoTreeTableModel treeTableModel, JTree tree) {
	this.tree = tree;
	this.treeTableModel = treeTableModel;

	// Expanding or collapsing a node changes which nodes are the table's rows.
	tree.addTreeExpansionListener(new TreeExpansionListener() {
	    public void treeExpanded(TreeExpansionEvent event) {
		fireTableDataChanged();
	    }

	    public void treeCollapsed(TreeExpansionEvent event) {
		fireTableDataChanged();
	    }
	});

	// The tree updates its rows on the same model events, so the table is told only after
	// the tree has handled them.
	treeTableModel.addTreeModelListener(new TreeModelListener() {
	    public void treeNodesChanged(TreeModelEvent e) {
		delayedFireTableDataChanged();
	    }

	    public void treeNodesInserted(TreeModelEvent e) {
		delayedFireTableDataChanged();
	    }

	    public void treeNodesRemoved(TreeModelEvent e) {
		delayedFireTableDataChanged();
	    }

	    public void treeStructureChanged(TreeModelEvent e) {
		delayedFireTableDataChanged();
	    }
	});
    }

    public int getColumnCount() {
	return treeTableModel.getColumnCount();
    }

    public String getColumnName(int column) {
	return treeTableModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
	return treeTableModel.getColumnClass(column);
    }

    public int getRowCount() {
	return tree.getRowCount();
    }

    /**
     * The tree node shown at the given row, or null past the last row.
     */
    protected Object nodeForRow(int row) {
	TreePath treePath = tree.getPathForRow(row);
	return (treePath == null) ? null : treePath.getLastPathComponent();
    }

    public Object getValueAt(int row, int column) {
	Object node = nodeForRow(row);
	return (node == null) ? null : treeTableModel.getValueAt(node, column);
    }

    public boolean isCellEditable(int row, int column) {
	Object node = nodeForRow(row);
	return node != null && treeTableModel.isCellEditable(node, column);
    }

    public void setValueAt(Object value, int row, int column) {
	Object node = nodeForRow(row);
	if (node != null)
	    treeTableModel.setValueAt(value, node, column);
    }

    private void delayedFireTableDataChanged() {
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		fireTableDataChanged();
	    }
	});
    }
}
