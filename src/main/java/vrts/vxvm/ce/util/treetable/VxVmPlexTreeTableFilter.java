/*
 * Builds a tree-table model with one row per plex and supplies the renderers for its tree column
 * and its other cells. Each constructor calls create() first, which builds the model, then
 * optionally appends plexes taken from an IData or a Vector. Plexes can also be added later,
 * singly or in bulk. Leaves show each plex's icon and name, and disabled nodes are grayed.
 * Non-leaf nodes go to a nested renderer that never draws them as selected. The table renderer
 * shows selection only on enabled leaf rows.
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
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;

public class VxVmPlexTreeTableFilter implements TreeTableFilter
{

    /**
     * Set only by create(). Every addChildren overload appends to it, so they throw
     * NullPointerException if it is still null.
     */
    private VISISObjectTreeTableModel treeTableModel = null;	

	/**
	 * Leaves the model with no plex rows; rows can be appended later through addChildren.
	 */
	public VxVmPlexTreeTableFilter() {
		create();
	}

	public VxVmPlexTreeTableFilter(IData idata) {
		create();
		addChildren(idata);
	}

	public VxVmPlexTreeTableFilter(Vector vector) {
		create();
		addChildren(vector);
	}

	public void create() {
		String s = VxVmCommon.resource.getText("PLEX_NAME_ID");
		String as[] = { s };
		// Same layout as the enclosure filter: one column title from the resource text, and two
		// column classes. The third argument holds "Plexes" followed by an empty string.
		Class aclass[] = { VoTreeTableModel.class, String.class };
		Vector vector = new Vector();
		vector.addElement("Plexes");
		vector.addElement("");
		treeTableModel = new VISISObjectTreeTableModel(as, aclass, vector);
	}

	public void addChildren(IData idata) {
		addChildren(VmObjectFactory.getPlexes(idata));
	}

	/**
	 * Appends exactly one row under the root. A null plex is still appended as a row.
	 */
	public void addChildren(VmPlex plex) {
		Vector vector = new Vector();
		vector.addElement(plex);
		treeTableModel.appendChild(vector, treeTableModel.getRoot());
	}

	/**
	 * Appends each plex as its own child of the root. An empty Vector adds nothing, and a
	 * non-VmPlex element throws ClassCastException after the earlier ones were added.
	 */
	public void addChildren(Vector vector) {
		for (int i = 0; i < vector.size(); i++) {
			Vector nameRow = new Vector();
			nameRow.addElement((VmPlex) (vector.elementAt(i)));
			treeTableModel.appendChild(nameRow, treeTableModel.getRoot());
		}
	}

	/**
	 * Each call builds a new renderer with its own noLeafRenderer.
	 */
	public TreeCellRenderer getTreeRenderer() {
		return new VISISObjectTreeRenderer();
	}

	public VoTreeTableModel getTreeTableModel() {
		return treeTableModel;
	}

	public String toString() {
		return new String("PlexTreeTableFilter");
	}

	public TableCellRenderer getTableObjectRenderer() {
		return new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				// Assumes a JTreeTable and a visible row; a null path would throw below.
				TreePath tp = ((JTreeTable) table).getTree()
						.getPathForRow(row);

				// only enabled leaf rows are shown as selected
				super
						.getTableCellRendererComponent(
								table,
								value,
								isSelected
										&& ((VoDisabledTreeTableNode) tp
												.getLastPathComponent())
												.isEnabled()
										&& ((JTreeTable) table).getTree()
												.getModel().isLeaf(
														tp
																.getLastPathComponent()),
								hasFocus, row, column);

				// Unlike the enclosure filter, the border set by super is kept, so a focused cell
				// still shows its focus border.
				return this;
			}
		};
	}

	/**
	 * Draws non-leaf nodes with a VISISObject icon, grayed and with gray text when the node is
	 * disabled. value must be a VoDisabledTreeTableNode or the cast throws.
	 */
	public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {

		private static final long serialVersionUID = 1L;

		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row,
				boolean hasFocus) {

			// non-leaf nodes are never drawn as selected
			super.getTreeCellRendererComponent(tree, value, false,
					expanded, leaf, row,
					hasFocus);

			// Unselected cells take the tree's own background.
			setBackgroundNonSelectionColor(tree.getBackground());
			if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
				if (!((VoDisabledTreeTableNode) value).isEnabled()) {
					setIcon(new GraydIcon(VxVmCommon.vxvmIcon
							.getIcon(((VISISObject) ((VoDisabledTreeTableNode) value)
									.getData(0)))));
					setForeground(Color.gray);
				} else {
					setForeground(tree.getForeground());
					setIcon(VxVmCommon.vxvmIcon.getIcon(((VISISObject) ((VoDisabledTreeTableNode) value)
							.getData(0))));
				}
			}

			return this;
		}

	}

	/**
	 * Tree renderer that draws leaves itself and hands non-leaf rows to the one noLeafRenderer it
	 * holds.
	 */
	public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {

		private static final long serialVersionUID = 1L;
		VISISObjectForNoLeafRenderer noLeafRenderer;

		public VISISObjectTreeRenderer() {
			noLeafRenderer = new VISISObjectForNoLeafRenderer();
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

			// Passing sel only for enabled nodes keeps disabled nodes from being highlighted.
			super.getTreeCellRendererComponent(tree, value, sel
					&& ((VoDisabledTreeTableNode) value).isEnabled(), expanded, leaf,
					row, hasFocus);

			if (leaf) {
				setBackgroundNonSelectionColor(tree.getBackground());
				if (((VoDisabledTreeTableNode) value).getData(0) instanceof VISISObject) {
					if (!((VoDisabledTreeTableNode) value).isEnabled()) {
						setForeground(Color.gray);
						setIcon(new GraydIcon(VxVmCommon.vxvmIcon
								.getIcon(((VISISObject) ((VoDisabledTreeTableNode) value)
										.getData(0)))));
					} else {
						// Inside the enabled branch this test reduces to sel. Selected text is
						// drawn in the tree's background colour.
						if (sel && ((VoDisabledTreeTableNode) value).isEnabled()) {
							setForeground(tree.getBackground());
						} else {
							setForeground(tree.getForeground());
						}
						setIcon(VxVmCommon.vxvmIcon.getIcon(((VISISObject) ((VoDisabledTreeTableNode) value)
										.getData(0))));
					}
					// Shows getName() instead of the text set by super. Leaves without a
					// VISISObject keep that default text.
					setText(((VISISObject) (((VoDisabledTreeTableNode) value)
							.getData(0))).getName());
				}
				return this;

			} else {
				// The shared noLeafRenderer's component is returned for every non-leaf row.
				return noLeafRenderer
						.getTreeCellRendererComponent(tree, value, sel, expanded,
								leaf, row, hasFocus);
			}
		}
	}
}
