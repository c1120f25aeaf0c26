/*
 * Contract for a tree-table view source: its model, its tree and table cell renderers, a display
 * name, and adding children for an IData disk.
 */
package vrts.vxvm.ce.util.treetable;

import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.treetable.VoTreeTableModel;

public  interface TreeTableFilter {
        
	public TreeCellRenderer getTreeRenderer();
	
	public VoTreeTableModel getTreeTableModel();
	
	public TableCellRenderer getTableObjectRenderer();
	
	public String toString();
	
	public void addChildren(IData disk);
	
    
}
