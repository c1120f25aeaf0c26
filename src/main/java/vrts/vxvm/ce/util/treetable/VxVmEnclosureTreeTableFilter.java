/*
 * Builds a tree-table model with one row per enclosure from a given Vector, and supplies the
 * renderers for its tree column and its other cells. The constructor calls create() before
 * addChildren, because create() builds the model that every addChildren overload appends to. The
 * tree renderer draws leaves with the object's icon and name. It grays disabled nodes and hands
 * non-leaf nodes to a nested renderer that never draws them as selected. The table renderer
 * applies the same selection rule to the other columns.
 */
package vrts.vxvm.ce.util.treetable;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.vm.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VxVmEnclosureTreeTableFilter implements TreeTableFilter {

    /**
     * Set only by create(). Until create() runs it is null, so an addChildren call made earlier
     * would throw NullPointerException.
     */
    private VISISObjectTreeTableModel treeTableModel = null;

    public VxVmEnclosureTreeTableFilter(Vector enclosures) {
	// Order matters: addChildren appends to the model that create() has just built.
	create();
	addChildren(enclosures);
    }

    public void create() {
	// The model gets one column title from the resource text and two column classes. Its third
	// argument is a one-element Vector holding an empty string.
	String s = VxVmCommon.resource
			         .getText("VxVmStorageTreeTableFilter_Name");
	String as[] = { s };
	Class aclass[] = { vrts.onegui.vm.treetable.VoTreeTableModel.class,
			   java.lang.String.class };
	Vector vector = new Vector();
	vector.addElement("");
	treeTableModel = new VISISObjectTreeTableModel(as, aclass, vector);
    }

    /**
     * Fetches the enclosures from idata through VmObjectFactory and appends them like the Vector
     * overload.
     */
    public void addChildren(IData idata) {
	addChildren(VmObjectFactory.getEnclosures(idata));
    }

    /**
     * Each element becomes a one-column row appended directly under the root, so the tree stays
     * flat: three enclosures give three sibling rows. An empty Vector adds nothing, and a
     * duplicate is appended twice.
     */
    public void addChildren(Vector vector) {
	for (int i = 0; i < vector.size(); i++) {
	    Vector nameRow = new Vector();
	    // A non-Enclosure element throws ClassCastException here, after the earlier elements have
	    // already been appended.
	    nameRow.addElement((Enclosure) (vector.elementAt(i)));
	    treeTableModel.appendChild(nameRow, treeTableModel.getRoot());
	}
    }

    public TreeCellRenderer getTreeRenderer() {
	// Each call builds a new renderer with its own noLeafRenderer.
	return new VISISObjectTreeRenderer();
    }

    public VoTreeTableModel getTreeTableModel() {
	return treeTableModel;
    }

    public String toString() {
	return new String("StorageTreeTableFilter");
    }

    public TableCellRenderer getTableObjectRenderer() {
	return new DefaultTableCellRenderer() {
	    private static final long serialVersionUID = 1L;
	    public Component getTableCellRendererComponent(JTable table,
			                                   Object value,
							   boolean isSelected,
							   boolean hasFocus,
							   int row,
							   int column) {

		// Assumes the table is a JTreeTable and the row is a visible tree row; a null path would
		// throw below.
		TreePath tp = ((JTreeTable)table).getTree().getPathForRow(row); 

		// only enabled leaf rows are shown as selected
		super.getTableCellRendererComponent(
				table,
				value,
		                        isSelected 
						&& ((VoDisabledTreeTableNode)tp.getLastPathComponent()).isEnabled()
		                           &&
		                        ((JTreeTable)table).getTree()
						                    .getModel()
						                    .isLeaf(tp.getLastPathComponent()),

				hasFocus, 
				row, 
				column);

		// Replaces any focus border set by super, so a focused cell looks like the cells around
		// it.
		setBorder(noFocusBorder);
		return this;
	    }

	};
    }

    /**
     * Draws non-leaf nodes. A node whose first data item is a VISISObject gets that object's icon,
     * grayed and with gray text when the node is disabled. Otherwise it keeps the plain look set
     * by super.
     */
    public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	public Component getTreeCellRendererComponent(
			                 JTree tree,
					 Object value,
	                                 boolean sel, 
					 boolean expanded, 
					 boolean leaf,
					 int row, 
					 boolean hasFocus) {

	    // non-leaf nodes are never drawn as selected
	    super.getTreeCellRendererComponent(
		    	        tree,
		                value,
		                false,
		                expanded, 
		                leaf, 
		                row, 
		                hasFocus);


	    // Unselected cells take the tree's own background.
	    setBackgroundNonSelectionColor(tree.getBackground());
	    // value must be a VoDisabledTreeTableNode or the cast throws. A first data item that is
	    // not a VISISObject leaves the default icon and text unchanged.
	    if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
		if (!((VoDisabledTreeTableNode) value).isEnabled()) {
		    setIcon(
                                    new GraydIcon(
                                                 VxVmCommon.vxvmIcon
					                   .getIcon(
							        (VISISObject) (((VoDisabledTreeTableNode) value)
											.getData(0)))));
		    setForeground(Color.gray);
		} else {
		    setIcon(
	                        VxVmCommon.vxvmIcon
			                  .getIcon(
					          (VISISObject) (((VoDisabledTreeTableNode) value)
							        .getData(0))));
			    setForeground(tree.getForeground());
		}
	    }

	    return this;
	}

    }

    /**
     * Renderer handed out by getTreeRenderer. It holds one noLeafRenderer that is reused for every
     * non-leaf row it draws.
     */
    public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {       

	private static final long serialVersionUID = 1L;
	VISISObjectForNoLeafRenderer noLeafRenderer;

	public VISISObjectTreeRenderer() {
	    noLeafRenderer = new VISISObjectForNoLeafRenderer();        
	}

	/**
	 * Leaves are drawn here, and non-leaves are handed to noLeafRenderer.
	 */
	public Component getTreeCellRendererComponent(JTree tree, 
                                                      Object value,
                                                      boolean sel, 
                                                      boolean expanded, 
                                                      boolean leaf,
                                                      int row, 
                                                      boolean hasFocus) {
            
	    // Passing sel only for enabled nodes keeps a disabled node unhighlighted, whether it is a
	    // leaf or not.
	    super.getTreeCellRendererComponent(
		    	        tree,
		                value, 
		                sel && ((VoDisabledTreeTableNode)value).isEnabled(),
		                expanded,
		                leaf, 
		                row,
		                hasFocus);

	    if (leaf) { 
		setBackgroundNonSelectionColor(tree.getBackground());
		if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
		    if (!((VoDisabledTreeTableNode) value).isEnabled()) {
			setForeground(Color.gray);
			setIcon(
                            new GraydIcon(
                                         VxVmCommon.vxvmIcon
					           .getIcon(
						        (VISISObject) (((VoDisabledTreeTableNode) 
								        value).getData(0)))));
		    } else {
			// The node is enabled at this point, so the test reduces to sel. Selected text is
			// drawn in the tree's background colour.
			if (sel && ((VoDisabledTreeTableNode) value).isEnabled()) {
			    setForeground(tree.getBackground());
			} else {
			    setForeground(tree.getForeground());
			}
			setIcon(
                            VxVmCommon.vxvmIcon
          			          .getIcon(
					        (VISISObject) (((VoDisabledTreeTableNode) 
							          value)
								  .getData(0))));
		    }
		    // The object's getName() replaces the text that super set. A non-VISISObject leaf
		    // keeps that text.
		    setText(
                            ((VISISObject) (((VoDisabledTreeTableNode) value)
					        .getData(0))).getName());
		}
		return this;

	    } else {
		// Leaves return this renderer; non-leaf rows return the noLeafRenderer's component
		// instead.
		return noLeafRenderer
			          .getTreeCellRendererComponent(tree,
							        value,
							        sel,
							        expanded,
							        leaf,
							        row,
							        hasFocus);
	    }
	}
    }
}
