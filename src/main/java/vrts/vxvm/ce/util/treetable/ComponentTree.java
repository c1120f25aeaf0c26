package vrts.vxvm.ce.util.treetable;

import javax.swing.JTree;

/**
 * Tree of application components (PersonItem nodes) over a ComponentTreeModel, from which the
 * snapshot wizards let the user pick the components to work on.
 */
public class ComponentTree extends JTree {
    private static final long serialVersionUID = 1L;

    public ComponentTree(PersonItem root) {
        // The model is built here around the given root, so callers supply only the root node.
        super(new ComponentTreeModel(root));
    }
}
