/*
 * Builds a single-column tree-table that lists disk groups under one localized root row, and
 * supplies the renderers that draw it. Each constructor builds the model first, and the
 * addChildren overloads then append every disk group as a direct leaf child of that root. The tree
 * renderer greys out disabled nodes and lets only enabled nodes look selected. It hands non-leaf
 * rows to a second renderer that never shows selection. The table renderer likewise highlights
 * only enabled leaf rows.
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
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VxVmDiskGroupTreeTableFilter implements TreeTableFilter
{

    /**
     * Model owned by this filter: each constructor sets it once, and getTreeTableModel returns it
     * as is.
     */
    private VISISObjectTreeTableModel treeTableModel = null;

    public VxVmDiskGroupTreeTableFilter()
    {

	String[] oneStringColumns =
		{
		    VxVmCommon.resource
			    .getText("VxVmDiskGroupTreeTableFilter_NAME")
		};

	Class[] oneStringClasses = { VoTreeTableModel.class, String.class };

	Vector nameRow = new Vector();
	nameRow.addElement(VxVmCommon.resource
		.getText("VxVmDiskGroupTreeTableFilter_DISKGROUPS"));
	// Root row: the localized label fills the tree column and an empty string fills the second
	// slot.
	nameRow.addElement("");

	treeTableModel = new VISISObjectTreeTableModel(oneStringColumns,
		oneStringClasses, nameRow);
    }

    public VxVmDiskGroupTreeTableFilter(IData idata)
    {
	String[] oneStringColumns =
		{
		    VxVmCommon.resource
			    .getText("VxVmDiskGroupTreeTableFilter_NAME")
		};

	Class[] oneStringClasses =
		{
		    VoTreeTableModel.class, String.class
		};

	Vector nameRow = new Vector();
	nameRow.addElement(VxVmCommon.resource
		.getText("VxVmDiskGroupTreeTableFilter_DISKGROUPS"));
	nameRow.addElement("");

	treeTableModel = new VISISObjectTreeTableModel(oneStringColumns,
		oneStringClasses, nameRow);

	// Unlike the no-argument constructor, this one fills the tree at once from the disk groups
	// found in idata.
	addChildren(idata);
    }

    public void addChildren(IData idata)
    {
	// Delegates to the Vector overload, which casts each element to VmDiskGroup.
	Vector vdv = VmObjectFactory.getDiskGroups(idata);
	addChildren(vdv);
    }

    public void addChildren(VmDiskGroup e)
    {
	Vector nameRow = new Vector();

	// Each child row holds only the disk group object, and the tree renderer takes its name for
	// the label.
	nameRow.addElement(e);
	treeTableModel.appendChild(nameRow, treeTableModel.getRoot());
    }

    public void addChildren(Vector vdv)
    {

	// Appends in vector order, all at the same depth under the root. An empty vector adds nothing,
	// and nothing here checks for groups that are already present.
	for (int i = 0; i < vdv.size(); i++)
	{
	    Vector nameRow = new Vector();
	    nameRow.addElement((VmDiskGroup) vdv.elementAt(i));
	    treeTableModel
		    .appendChild(nameRow, treeTableModel.getRoot());
	}
    }


    public TreeCellRenderer getTreeRenderer()
    {
	// A fresh renderer, with its own non-leaf helper, is built on every call.
	return new VISISObjectTreeRenderer();
    }

    public VoTreeTableModel getTreeTableModel()
    {
	return treeTableModel;
    }


    public String toString()
    {
	return (new String("DiskGroupTreeTableFilter"));
    }

    @Override
    public TableCellRenderer getTableObjectRenderer()
    {
	// Highlights a cell only when its row is selected and the row's tree node is both enabled and
	// a leaf, so the root and disabled rows never look selected. Rows are mapped to nodes through
	// the JTreeTable's inner tree.
	return new DefaultTableCellRenderer()
	{

	    private static final long serialVersionUID = 1L;

	    public Component getTableCellRendererComponent(JTable table,
		    Object value, boolean isSelected, boolean hasFocus, int row,
		    int col)
	    {
		TreePath treePath = ((JTreeTable) table).getTree()
			.getPathForRow(row);

		super.getTableCellRendererComponent(
			table,
			value,
			isSelected
				&& (((VoDisabledTreeTableNode) treePath
					.getLastPathComponent()).isEnabled())
				&& ((JTreeTable) table).getTree().getModel()
					.isLeaf(treePath.getLastPathComponent()),
			hasFocus, row, col);

		return this;
	    }
	};
    }

    /**
     * Draws non-leaf rows with selection always passed as false. Nodes whose first data cell is a
     * VISISObject get a normal or greyed icon and colour by enabled state, and other nodes, such
     * as the string root, keep the superclass text and look.
     */
    public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer
    {


	private static final long serialVersionUID = 1L;

	public Component getTreeCellRendererComponent(JTree tree, Object value,
		boolean sel, boolean expanded, boolean leaf, int row,
		boolean hasFocus)
	{
	    super.getTreeCellRendererComponent(tree, value, false, expanded,
		    leaf, row, hasFocus);

	    setBackgroundNonSelectionColor(tree.getBackground());

	    if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject)
	    {

		if (!((VoDisabledTreeTableNode) value).isEnabled())
		{
		    setIcon(new GraydIcon(VxVmCommon.vxvmIcon
			    .getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
				    .getData(0))));
		    setForeground(Color.gray);
		}
		else
		{
		    setForeground(tree.getForeground());
		    setIcon(VxVmCommon.vxvmIcon
			    .getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
				    .getData(0)));
		}
	    }
	    return this;
	}
    }

    public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer
    {


	private static final long serialVersionUID = 1L;
	VISISObjectForNoLeafRenderer	fnlr;

	public VISISObjectTreeRenderer()
	{
	    fnlr = new VISISObjectForNoLeafRenderer();
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
		boolean sel, boolean expanded, boolean leaf, int row,
		boolean hasFocus)
	{
	    // Selection is drawn only for enabled nodes; a disabled node renders unselected even when
	    // the tree selects it.
	    super.getTreeCellRendererComponent(
		    tree,
		    value,
		    (sel && ((VoDisabledTreeTableNode) value).isEnabled())
			    ? true
			    : false, expanded, leaf, row, hasFocus);

	    if (leaf)
	    {
		setBackgroundNonSelectionColor(tree.getBackground());

		if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject)
		{

		    if (!((VoDisabledTreeTableNode) value).isEnabled())
		    {
			setForeground(Color.gray);
			setIcon(new GraydIcon(VxVmCommon.vxvmIcon
				.getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
					.getData(0))));
		    }
		    else
		    {
			if (sel
				&& (((VoDisabledTreeTableNode) value)
					.isEnabled()))
			{
			    // An enabled, selected leaf draws its text in the tree's background colour,
			    // inverting the normal foreground.
			    setForeground(tree.getBackground());
			}
			else
			{
			    setForeground(tree.getForeground());
			}
			setIcon(VxVmCommon.vxvmIcon
				.getIcon((VISISObject) ((VoDisabledTreeTableNode) value)
					.getData(0)));

		    }

		    // The label becomes the object's name, replacing the text the superclass derived from
		    // the node.
		    setText(((VISISObject) ((VoDisabledTreeTableNode) value)
			    .getData(0)).getName());

		}
		return this;
	    }
	    else
	    {
		return fnlr.getTreeCellRendererComponent(tree, value, sel,
			expanded, leaf, row, hasFocus);
	    }
	}
    }
}
