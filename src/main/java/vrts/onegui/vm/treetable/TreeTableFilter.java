/*
 * Supplies one tree-table setup: tree and cell renderers, the backing model, a display name, and a
 * hook that feeds data into the model.
 */
package vrts.onegui.vm.treetable;

import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import vrts.ob.ci.dom.IData;

public interface TreeTableFilter {
    public TreeCellRenderer getTreeRenderer();
    public VoTreeTableModel getTreeTableModel();
    public TableCellRenderer getTableObjectRenderer();
    
    public String toString();
    public void addChildren(IData data);
}
