package vrts.ob.gui.isis;

import java.util.Comparator;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.tree.ITreeNode;
import vrts.ob.gui.views.tree.ITreeViewCustomizer;
import vrts.ob.gui.views.tree.ObTreeNode;

/**
 * Stand-in for the host console's tree customizer: what the navigation tree hands the plug-ins
 * for the node it fills; added and removed children change the node at once, and the
 * comparator set here sorts the children of nodes that have none of their own.
 */
public class ISISTreeViewCustomizer implements ITreeViewCustomizer {
    private final ISISNavigationalView view;
    private final ObTreeNode node;
    private Comparator comparator;

    public ISISTreeViewCustomizer(ISISNavigationalView view, ObTreeNode node) {
        this.view = view;
        this.node = node;
    }

    public ITreeNode getCurrentNode() {
        return node;
    }

    public void addChild(IData child) {
        if (child != null && node.getChildNode(child) == null) {
            node.add(new ObTreeNode(child));
        }
    }

    public void removeChild(IData child) {
        ObTreeNode childNode = node.getChildNode(child);
        if (childNode != null) {
            node.remove(childNode);
        }
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    public Comparator getComparator() {
        return comparator;
    }

    /** Sorts the node's children again (with its comparator, else this one) and shows them. */
    public void resortChildren(ObTreeNode treeNode, String order) {
        if (treeNode.getComparator() == null && comparator != null) {
            treeNode.setComparator(comparator);
        } else {
            treeNode.sortChildren();
        }
        view.nodeStructureChanged(treeNode);
    }
}
