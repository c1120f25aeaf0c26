/*
 * Tree-table model over DisabledVISISObjectTreeTableNode rows. Each node's data Vector gives the
 * cell values by column, while column names and classes come from the arrays passed in. Nodes join
 * the tree through appendChild or appendNodeInto, and each insertion re-sorts the parent's
 * children with VmCompareNumberInString, so child order follows that comparator and not insertion
 * order. setChildren fills a node by turning row vectors into one child per column.
 */
package vrts.vxvm.ce.util.treetable;

import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.TreePath;

import vrts.onegui.vm.treetable.VoAbstractTreeTableModel;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;

public class VISISObjectTreeTableModel extends VoAbstractTreeTableModel {

    protected String[] cNames = null;
    protected Class[]  cTypes = null;
    private VmCompareNumberInString compare = new VmCompareNumberInString();
    
    public VISISObjectTreeTableModel(String[] cNames, Class[] cTypes, Vector rootValues) {
	super(null);
	this.cNames = cNames;
	this.cTypes = cTypes;
	root = new DisabledVISISObjectTreeTableNode(rootValues);
    }
    
    public void setChildren(Vector rootChildren, Object node) {
	
	Vector singleRow = null;
	Vector singleColumn = null;
	DisabledVISISObjectTreeTableNode currentNode = null;
                
	// Sorts the caller's Vector in place.
	if (rootChildren != null) {
	    Collections.sort(rootChildren,compare);
	}
                                
        if((node instanceof DisabledVISISObjectTreeTableNode) && (rootChildren != null)){
            currentNode = (DisabledVISISObjectTreeTableNode)node;
            
            // rootChildren must be non-empty here, and every row needs at least as many elements
            // as the first, since column i is read from each row. Example: rows [a,1] and [b,2]
            // give two children, [a,b] and [1,2], each sorted.
            if(rootChildren.elementAt(0) instanceof Vector){
                singleRow = (Vector)rootChildren.elementAt(0);
                int size = singleRow.size();
                
                // each column across the rows becomes one child node
                for(int i = 0; i < size; i++){
                    singleColumn = new Vector();
                    
                    for(int j = 0; j < rootChildren.size(); j++){
                        singleColumn.addElement(((Vector)rootChildren.elementAt(j)).elementAt(i));
                    }
                    
                    Collections.sort(singleColumn,compare);
                    appendChild(singleColumn, currentNode);
                }
            }
        }
    }

    public void appendChild(Vector values, Object parent) {
	DisabledVISISObjectTreeTableNode aNewNode = null;
	DisabledVISISObjectTreeTableNode pNode = null;
	
	if(parent instanceof DisabledVISISObjectTreeTableNode){
	    pNode = (DisabledVISISObjectTreeTableNode)parent;
	    // The node constructor appends itself to pNode, which re-sorts pNode's children; a parent
	    // of any other type adds nothing.
	    aNewNode = new DisabledVISISObjectTreeTableNode(values, pNode);
	}
    }
  
    public void valueForPathChanged(TreePath path, Object newValue) {
    }
    
    public int getIndexOfChild(Object parent, Object child) {
	for (int i = 0; i < getChildCount(parent); i++) {
	    if (getChild(parent, i).equals(child)) {
		return i;
	    }
	}
	return -1;
    }

	public Class getColumnClass(int column) {
	 
		return cTypes[column];
	}

	public boolean isCellEditable(Object node, int column) {
		return getColumnClass(column) == VoTreeTableModel.class;
	}

	public void appendNodeInto(
		DisabledVISISObjectTreeTableNode node,
		DisabledVISISObjectTreeTableNode parent) {
		// appendChild only adds and sorts, so setParent is also needed for getPath to walk back
		// up; nodes made with the one-argument constructor start with a null parent.
		parent.appendChild(node);
		node.setParent(parent);

	}

	public Object getChild(Object parent, int index) {
		if (parent instanceof DisabledVISISObjectTreeTableNode) {
			return ((DisabledVISISObjectTreeTableNode) parent).getChildAt(index);

		}
		return null;
	}

	public int getChildCount(Object parent) {
		if (parent instanceof DisabledVISISObjectTreeTableNode) {

			// A node that never got a child has a null list, counted as zero.
			if (((DisabledVISISObjectTreeTableNode) parent).getChildren() != null) {
				return ((DisabledVISISObjectTreeTableNode) parent).getChildren().size();
			} else {
				return 0;
			}
		}
		return 0;
	}

	public int getColumnCount() {
		return cNames.length;
	}

	public String getColumnName(int columnIndex) {
		return (cNames[columnIndex]);
	}

	public Object getValueAt(Object node, int column) {
		if (node instanceof DisabledVISISObjectTreeTableNode) {
			// getData returns null for a column past the row's length, e.g. column 1 of a
			// one-value title row.
			return ((DisabledVISISObjectTreeTableNode) node).getData(column);
		} else {
			return null;
		}

	}
}
