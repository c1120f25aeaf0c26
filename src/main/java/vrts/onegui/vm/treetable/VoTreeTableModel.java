package vrts.onegui.vm.treetable;

import javax.swing.tree.TreeModel;

/**
 * The model of a tree table: a tree whose nodes each have a value in every
 * column. The column whose class is VoTreeTableModel.class is drawn as the
 * tree itself.
 */
public interface VoTreeTableModel extends TreeModel {

    public int getColumnCount();

    public String getColumnName(int column);

    public Class getColumnClass(int column);

    /**
     * The value of the given node in the given column.
     */
    public Object getValueAt(Object node, int column);

    public boolean isCellEditable(Object node, int column);

    public void setValueAt(Object value, Object node, int column);
}
