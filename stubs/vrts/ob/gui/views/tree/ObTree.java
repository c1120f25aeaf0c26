package vrts.ob.gui.views.tree;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;

import vrts.ob.gui.core.integration.Integrator;

/**
 * Stand-in for the host console's tree: a Swing tree whose nodes show the name and icon that
 * the plug-ins give their objects.
 */
public class ObTree extends JTree {
    private static final long serialVersionUID = 1L;

    public ObTree(TreeModel model) {
        super(model);
        setCellRenderer(new DefaultTreeCellRenderer() {
            private static final long serialVersionUID = 1L;

            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                    boolean expanded, boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
                if (value instanceof ObTreeNode) {
                    Icon icon = Integrator.getInstance().getDisplayIcon(((ObTreeNode) value).getDataObject());
                    if (icon != null) {
                        setIcon(icon);
                    }
                    setToolTipText(Integrator.getInstance().getTooltip(((ObTreeNode) value).getDataObject()));
                }
                return this;
            }
        });
        javax.swing.ToolTipManager.sharedInstance().registerComponent(this);
    }
}
