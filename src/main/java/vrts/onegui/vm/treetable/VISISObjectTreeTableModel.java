package vrts.onegui.vm.treetable;

import java.util.Collections;
import java.util.Vector;

import javax.swing.tree.TreePath;

import vrts.onegui.comparators.VmCompareNumberInString;
import vrts.util.Bug;

/**
 * Serves tree-table data from DisabledVISISObjectTreeTableNode rows, with column names and classes
 * supplied by the caller. Tree structure queries such as child, count and index go through the
 * node's sorted child vector, and cell values come from the node's own data vector by column
 * index. setChildren takes data laid out by column and turns it into one vector per row.
 */
public class VISISObjectTreeTableModel extends VoAbstractTreeTableModel {
    protected String cNames[] = null;
    protected Class cTypes[] = null;
    private VmCompareNumberInString compare = new VmCompareNumberInString();

    public VISISObjectTreeTableModel( String cNames[], Class types[], Vector vRoot) {
	// The root is set after the super call, which is given null.
	super( null);
	this.cNames = cNames;
	this.cTypes = types;
	root = new DisabledVISISObjectTreeTableNode( vRoot);
    }
    /**
     * Children arrive as column vectors and, when given, are sorted in place before they are read.
     */
    public void setChildren( Vector children, Object node) {
	if( children != null)
	    Collections.sort(children, compare);
	DisabledVISISObjectTreeTableNode  parent;
	if( node instanceof DisabledVISISObjectTreeTableNode && children != null) {
	    parent = (DisabledVISISObjectTreeTableNode)node;
	    if( children.elementAt( 0) instanceof Vector) {
		Vector objects;
		// each column vector is transposed into one row vector per child
		for( int j = 0; j < ((Vector)children.elementAt( 0)).size(); j++) {
		    objects = new Vector();
		    for( int i = 0; i < children.size(); i++) {
			objects.addElement( ((Vector)children.elementAt(i)).elementAt(j));
		    }
		    // Each row's values are reordered by the comparator before being handed on.
		    Collections.sort(objects, compare);
		    appendChild(objects, parent);
		    System.out.println(objects);
		}
	    } else
		Bug.test( "StringTreeTableModel: setChildren: children.element 0 instanceof Vector");
	}
	Bug.test( "StringTreeTableModel: getChild: Parent instanceof DisabledVISISObjectTreeTableNode && children != null");
    }
    public void appendChild( Vector objects, Object parent) {
	if( !(parent instanceof DisabledVISISObjectTreeTableNode)) {
	    Bug.test( "StringTreeTableModel: appendChild: Parent not instanceof DisabledVISISObjectTreeTableNode");
	}
    }
    public void valueForPathChanged( TreePath p, Object o) {
    }
    public int getIndexOfChild( Object p, Object c) {
	// The search is linear and compares with equals; -1 means the child is not under p.
	for( int i = 0; i < getChildCount(p); i++) {
	    if( getChild( p, i).equals( c))
		return i;
	}
	return -1;
    }

    public Class getColumnClass(int col) {
	return( cTypes[col]);
    }
    public boolean isCellEditable( Object node, int column) {
	// Only the column whose class is VoTreeTableModel, the tree column in the filter's layouts,
	// counts as editable.
	return (getColumnClass(column) == VoTreeTableModel.class);
    }
    public void appendNodeInto( DisabledVISISObjectTreeTableNode node, DisabledVISISObjectTreeTableNode parent) {
 	// The parent's vector is re-sorted on insertion, so the new node's index comes from the
 	// comparator.
 	parent.appendChild( node);
	node.setParent( parent);
    }
    /**
     * The col argument is used as a child index into the parent's sorted child vector; an index
     * out of range throws from the vector.
     */
    public Object getChild( Object p, int col) {
	if( p instanceof DisabledVISISObjectTreeTableNode)
	    return  ((DisabledVISISObjectTreeTableNode)p).getChildAt( col);
	else {
            if(Bug.DEBUGTEST) {
                Bug.test( new StringBuffer().append("StringTreeTableModel: getChild: Parent not instanceof DisabledVISISObjectTreeTableNode but: ").append(p.getClass()).toString());
            }
        }
	return null;
    }
    public int getChildCount(Object p) {
	// Non-node objects and nodes without a child vector both count as having no children.
	if( p instanceof DisabledVISISObjectTreeTableNode) {
	    if( ((DisabledVISISObjectTreeTableNode)p).getChildren() != null)
		return ((DisabledVISISObjectTreeTableNode)p).getChildren().size();
	    else
		return 0;
	} else
	    return 0;
    }
    public int getColumnCount() {
	return cNames.length;
    }
    public String getColumnName(int column) {
	return cNames[column];
    }
    public Object getValueAt( Object node, int column) {
	// The column index selects an entry of the node's data vector; columns past its length give
	// null.
	if( node instanceof DisabledVISISObjectTreeTableNode)
	    return ((DisabledVISISObjectTreeTableNode)node).getData(column);
	else {
	    Bug.test( "StringTreeTableModel: getValueAt: Parent not instanceof DisabledVISISObjectTreeTableNode");
	    return null;
	}
    }
}
