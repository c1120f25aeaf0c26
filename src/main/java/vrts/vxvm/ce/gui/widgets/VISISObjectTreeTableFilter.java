/*
 * Supplies a tree-table filter for VISISObject trees. create picks column names and classes from
 * the size/type flags and builds a VISISObjectTreeTableModel whose root row starts with a
 * localized disks label. If both flags are false, no model is built and getTreeTableModel returns
 * null. The renderers gray out nodes that are not enabled, draw a selection only for enabled
 * leaves, and label leaves with the object's name. Non-leaf tree rows are handed to a second
 * renderer that never shows a selection.
 */
package vrts.vxvm.ce.gui.widgets;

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
import vrts.onegui.vm.widgets.JTreeTable;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;
import vrts.vxvm.ce.util.treetable.VISISObjectTreeTableModel;

public class  VISISObjectTreeTableFilter implements TreeTableFilter
{
	/**
	 * Stays null until create runs, and also after create when both flags are false.
	 */
	private VISISObjectTreeTableModel treeTableModel = null;
	private boolean bShowSize = true;
	private boolean bShowType = true;

	public VISISObjectTreeTableFilter()
	{
		create(true, true);
	}

	public VISISObjectTreeTableFilter(boolean bShowSize, boolean bShowType)
	{
		create(bShowSize, bShowType);
	}
	
	public VISISObjectTreeTableFilter(IData idata, boolean bShowSize, boolean bShowType)
	{
		create(bShowSize, bShowType);
		addChildren(idata);
	}

	/**
	 * The first column is always the name column with class VoTreeTableModel. The root vector gets
	 * one empty string per extra column, so its length matches the column count: with both flags
	 * set it holds 3 entries for 3 columns.
	 */
	public void create(boolean bShowSize, boolean bShowType)
	{
		this.bShowSize = bShowSize;
		this.bShowType = bShowType;
		
		final String[] columnNames = {
			VxVmCommon.resource.getText("VISISObjectTreeTableFilter_NAME"),
			VxVmCommon.resource.getText("VISISObjectTreeTableFilter_TYPE"),
			VxVmCommon.resource.getText("VISISObjectTreeTableFilter_SIZE")};
	
		final String[] columnNamesSizeOnly = {
			VxVmCommon.resource.getText("VISISObjectTreeTableFilter_NAME"),
				VxVmCommon.resource.getText("VISISObjectTreeTableFilter_SIZE")};

		final String[] columnNamesTypeOnly = {
			VxVmCommon.resource.getText("VISISObjectTreeTableFilter_NAME"),
				VxVmCommon.resource.getText("VISISObjectTreeTableFilter_TYPE")};
	
		final Class[] columnClasses = {VoTreeTableModel.class, String.class, String.class};
		final Class[] columnClassesShort = {VoTreeTableModel.class, String.class};

		Vector vec = new Vector();
		String strDisks = VxVmCommon.resource.getText("VISISObjectTreeTableFilter_DISKS");
		vec.addElement(strDisks);
		if(bShowSize && bShowType) {
			vec.addElement("");
			vec.addElement("");
			treeTableModel = new VISISObjectTreeTableModel(columnNames, columnClasses, vec);
		}
		else if(bShowSize) {
			vec.addElement("");
			treeTableModel = new VISISObjectTreeTableModel(columnNamesSizeOnly, columnClassesShort, vec);
		}
		else if(bShowType) {
			vec.addElement("");
			treeTableModel = new VISISObjectTreeTableModel(columnNamesTypeOnly, columnClassesShort, vec);
		}
	}

	public void addChildren(IData idata)
	{
	}
	
	/**
	 * A new renderer, with its own non-leaf renderer, is built on each call.
	 */
	public TreeCellRenderer getTreeRenderer()
	{
		return new VISISObjectTreeRenderer();
	}
	
	public VoTreeTableModel getTreeTableModel()
	{
		return treeTableModel;
	}

	public String toString()
	{
		return new String("VISISObjectTreeTableFilter");
	}

	/**
	 * The table is cast to JTreeTable, and the row's tree path finds the node. Every row's last
	 * path component must be a VoDisabledTreeTableNode.
	 */
	public TableCellRenderer getTableObjectRenderer()
	{
			return new DefaultTableCellRenderer()
		{
			private static final long serialVersionUID = 1L;
			public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
					
					JTree jTree = ((JTreeTable)table).getTree();
					TreePath tPath = jTree.getPathForRow(row);
					// only enabled leaf rows are drawn as selected
					super.getTableCellRendererComponent(table, value,
						isSelected && ((VoDisabledTreeTableNode)tPath.getLastPathComponent()).isEnabled()
						&& ((JTreeTable)table).getTree().getModel().isLeaf(tPath.getLastPathComponent()),
						hasFocus, row, column);
					// The focus border is always replaced, so a focused cell shows no outline.
					setBorder(noFocusBorder);
					return this;
			}
		};
	}
	
	/**
	 * Always renders as unselected, using the tree's background. Only VISISObject data gets an
	 * icon, grayed when the node is disabled. Other data keeps the default icon and text.
	 */
	public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer
	{
		private static final long serialVersionUID = 1L;
		public VISISObjectForNoLeafRenderer()
		{
		}
		
		public Component getTreeCellRendererComponent(JTree jTree, Object value,
								boolean selected, boolean expanded,
								boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(jTree, value,
						false, expanded, leaf, row, hasFocus);
			setBackgroundNonSelectionColor(jTree.getBackground());
			if(((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject)
			{
				if(!((VoDisabledTreeTableNode)value).isEnabled())
				{
					setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
					setForeground(Color.gray);
				}
				else
				{
					setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
					setForeground(jTree.getForeground());
				}
			}
				
			return this;
		}
	}

	/**
	 * Leaf rows are drawn here, and non-leaf rows are delegated to noLeafRenderer.
	 */
	public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer
	{
		VISISObjectForNoLeafRenderer noLeafRenderer;
		private static final long serialVersionUID = 1L;
		public VISISObjectTreeRenderer()
		{
			noLeafRenderer = new VISISObjectForNoLeafRenderer();
		}
		public Component getTreeCellRendererComponent(JTree jTree, Object value,
								boolean selected, boolean expanded,
								boolean leaf, int row, boolean hasFocus) {
			// A disabled node is never drawn as selected.
			super.getTreeCellRendererComponent(jTree, value,
						selected && ((VoDisabledTreeTableNode)value).isEnabled(),
						expanded, leaf, row, hasFocus);
			
			if(leaf)
			{
				setBackgroundNonSelectionColor(jTree.getBackground());
			
				if(((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject)
				{
					if(!((VoDisabledTreeTableNode)value).isEnabled())
					{
						setForeground(Color.gray);
						setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
					}
					else
					{
						// The node is enabled here, so this reduces to selected. The text then
						// takes the tree's background color to stand out on the selection
						// highlight.
						if(selected && ((VoDisabledTreeTableNode)value).isEnabled())
						{
							setForeground(jTree.getBackground());
						}
						else
						{
							setForeground(jTree.getForeground());
						}
						setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
					}
					// The label becomes the VISISObject's name instead of the text set by the base
					// renderer.
					setText(((VISISObject)((VoDisabledTreeTableNode)value).getData(0)).getName());			
				}			
				return this;
			}
			else
				return noLeafRenderer.getTreeCellRendererComponent(jTree, value,
								selected, expanded,
								leaf, row, hasFocus);
		}
	}
	
}
