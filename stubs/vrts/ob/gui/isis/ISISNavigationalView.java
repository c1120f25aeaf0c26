// Stand-in for the host console framework: ISISNavigationalView (what it does: see the class comment).
package vrts.ob.gui.isis;

import java.awt.BorderLayout;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.INavigationView;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.utils.ObjectUtility;
import vrts.ob.gui.views.tree.ObTree;
import vrts.ob.gui.views.tree.ObTreeNode;

/**
 * Stand-in for the host console's navigation view: a tree of the server's objects from a root
 * object. A node's children are the object's children on the server (their ids, less those that
 * the object's plug-ins take out with updateChildVector), then changed by the plug-ins' tree
 * customizers (getViewCustomizerHandler(this).update with an ISISTreeViewCustomizer) and sorted. The object
 * selected in the tree is the host's selected object.
 */
public class ISISNavigationalView extends JPanel implements INavigationView {
    private static final long serialVersionUID = 1L;

    private final DefaultTreeModel model;
    private final ObTree tree;

    public ISISNavigationalView(IData root) {
        super(new BorderLayout());
        ObTreeNode rootNode = new ObTreeNode(root);
        model = new DefaultTreeModel(rootNode);
        tree = new ObTree(model);
        fill(rootNode, new Vector());
        model.reload();
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                IData selected = getSelectedObject();
                if (selected != null) {
                    ObjectUtility.setSelectedObject(selected);
                }
            }
        });
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    /** Fills the node's children and theirs; an object already on the path is not entered again. */
    private void fill(ObTreeNode node, Vector path) {
        IData data = node.getDataObject();
        node.removeAllChildren();
        IClientExtension extension = Integrator.getInstance().getClientExtension(data);
        Vector children = null;
        try {
            Vector ids = data.getChildren(null);
            if (ids != null) {
                extension.updateChildVector(data, ids);
                children = data.getParentContainer().getObjects(ids);
            }
        } catch (XError e) {
        }
        if (children == null) {
            children = new Vector();
        }
        for (int i = 0; i < children.size(); i++) {
            node.add(new ObTreeNode((IData) children.elementAt(i)));
        }
        ISISTreeViewCustomizer customizer = new ISISTreeViewCustomizer(this, node);
        ICustomize handler = extension.getViewCustomizerHandler(this);
        if (handler != null) {
            handler.update(data, customizer);
        }
        if (node.getComparator() == null && customizer.getComparator() != null) {
            node.setComparator(customizer.getComparator());
        } else {
            node.sortChildren();
        }
        path.addElement(data);
        for (int i = 0; i < node.getChildCount(); i++) {
            ObTreeNode child = (ObTreeNode) node.getChildAt(i);
            if (!path.contains(child.getDataObject())) {
                fill(child, path);
            }
        }
        path.removeElement(data);
    }

    /** Fills again the children of each node that holds the object. */
    public void reloadChildren(IData data) {
        Enumeration nodes = ((ObTreeNode) model.getRoot()).breadthFirstEnumeration();
        Vector found = new Vector();
        while (nodes.hasMoreElements()) {
            ObTreeNode node = (ObTreeNode) nodes.nextElement();
            if (node.getDataObject().equals(data)) {
                found.addElement(node);
            }
        }
        for (int i = 0; i < found.size(); i++) {
            ObTreeNode node = (ObTreeNode) found.elementAt(i);
            Vector path = new Vector();
            for (Object o : node.getUserObjectPath()) {
                path.addElement(o);
            }
            path.removeElement(data);
            fill(node, path);
            nodeStructureChanged(node);
        }
    }

    /** Shows the node's changed children, keeping the node expanded when it was. */
    public void nodeStructureChanged(ObTreeNode node) {
        TreePath path = new TreePath(node.getPath());
        boolean expanded = tree.isExpanded(path);
        model.nodeStructureChanged(node);
        if (expanded) {
            tree.expandPath(path);
        }
    }

    /** Expands the node, and with all, every node below it. */
    public void expandNode(ObTreeNode node, boolean all) {
        tree.expandPath(new TreePath(node.getPath()));
        if (all) {
            for (int i = 0; i < node.getChildCount(); i++) {
                expandNode((ObTreeNode) node.getChildAt(i), true);
            }
        }
    }

    /** Selects the object's node: a child of the selected node, else the first node that holds it. */
    public void selectObject(IData data) {
        TreePath selected = tree.getSelectionPath();
        ObTreeNode node = selected == null ? null : ((ObTreeNode) selected.getLastPathComponent()).getChildNode(data);
        Enumeration nodes = ((ObTreeNode) model.getRoot()).breadthFirstEnumeration();
        while (node == null && nodes.hasMoreElements()) {
            ObTreeNode candidate = (ObTreeNode) nodes.nextElement();
            if (candidate.getDataObject().equals(data)) {
                node = candidate;
            }
        }
        if (node != null) {
            TreePath path = new TreePath(node.getPath());
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
        }
    }

    public ObTree getTreeComponent() {
        return tree;
    }

    /** The object of the selected node, or null. */
    public IData getSelectedObject() {
        TreePath path = tree.getSelectionPath();
        return path == null ? null : ((ObTreeNode) path.getLastPathComponent()).getDataObject();
    }

    public String getID() {
        return "ISISNavigationalView";
    }

    public String getTitle() {
        return "";
    }

    public Image getIcon() {
        return null;
    }

    public JComponent getViewComponent() {
        return this;
    }

    public boolean isPersistent() {
        return true;
    }

    public int getLocationPreference() {
        return 0;
    }

    public Object getProperty(Object key) {
        return null;
    }
}
