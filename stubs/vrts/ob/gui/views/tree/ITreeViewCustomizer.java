package vrts.ob.gui.views.tree;

import java.util.Comparator;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's tree view customizer: what the navigation tree hands each
 * plug-in's tree customizer (ICustomize.update) for the node being filled, so that it can add
 * and remove children and set how they are sorted.
 */
public interface ITreeViewCustomizer {
    ITreeNode getCurrentNode();

    void addChild(IData child);

    void removeChild(IData child);

    void setComparator(Comparator comparator);
}
