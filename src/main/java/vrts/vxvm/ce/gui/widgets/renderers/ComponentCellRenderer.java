/*
 * Draws tree nodes with the default label text and colors, then replaces the icon with the one
 * carried by each node's value.
 */
package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.vxvm.ce.util.treetable.PersonItem;

public class ComponentCellRenderer extends DefaultTreeCellRenderer 
{

	private static final long serialVersionUID = 1L;

	public Component getTreeCellRendererComponent(JTree tree,
                                                Object value,
                                                boolean selected,
                                                boolean expanded,
                                                boolean leaf, int row,
                                                boolean hasFocus) {
        // Runs first so the text, selection colors and default leaf or folder icon are set before
        // the icon is replaced.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
                                     row, hasFocus);

        // Every node value must be a PersonItem; any other type throws ClassCastException here.
        setIcon(((PersonItem)value).getIcon());



	return this;

	}
}
