/*
 * Runs a tree-to-list chooser: a left drag-and-drop tree of candidates and a right list of chosen
 * objects. The constructors pick the tree source: a filter adapter around one data node, one
 * around a vector and label, a caller-supplied filter, or a default tree when the inputs are null.
 * create then hands both panes to the base class and sets up dragging both ways. Double-clicking
 * moves the selection. Objects sent to the list stay in the tree but are disabled there, and
 * objects sent back are enabled again.
 */
package vrts.onegui.vm.widgets;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

import vrts.ob.ci.dom.IData;
import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.vm.util.ITreeFilter;
import vrts.onegui.vm.util.ITreeFilterAdapter;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.objects.VISISObject;

public class Tree2ListSelectionPanel extends VAbstractScrollPanePanel
    implements ActionListener, MouseListener {
	private static final long serialVersionUID = 1L;
	/**
	 * No initializer here. Every constructor assigns the tree before calling create, so the base
	 * class never receives a null tree.
	 */
	private DNDTree leftPane;
    private DNDList rightPane = new DNDList();

    public Tree2ListSelectionPanel() {
       makeDefaultTestTree();
    }

    public Tree2ListSelectionPanel(IData node) {
        if (node != null) {
            leftPane = new DNDTree(new ITreeFilterAdapter(new VISISObject(node)));
            create();
        } else {
            makeDefaultTestTree();
        }
    }

    /**
     * The tree is built from vo and label. A null node or a null vo falls back to the default
     * tree.
     */
    public Tree2ListSelectionPanel(IData node, Vector vo, String label) {
        if (node != null) {
            if (vo != null) {
                leftPane = new DNDTree(new ITreeFilterAdapter(vo, label, true));
                create();
            } else {
                makeDefaultTestTree();
            }
        } else {
            makeDefaultTestTree();
        }
    }

    public Tree2ListSelectionPanel(ITreeFilter filter) {
        leftPane = new DNDTree(filter);
        create();
    }

    private void makeDefaultTestTree() {
        leftPane = new DNDTree();
        create();
    }

    /**
     * The base-class fields are set before super.create so that the base setup works with these
     * panes. One IDNDMain is needed for each drag direction.
     */
    private void create() {
        super.leftPane = leftPane;
        super.rightPane = rightPane;
        new IDNDMain(leftPane, rightPane);
        new IDNDMain(rightPane, leftPane);

        super.create(VoConstants.guiLocalizedResource.getText("List2ListPanel_ADD"),
                     VoConstants.guiLocalizedResource.getText("List2ListPanel_ADDALL"),
                     VoConstants.guiLocalizedResource.getText("List2ListPanel_REMOVE"),
                     VoConstants.guiLocalizedResource.getText("List2ListPanel_REMOVEALL"));
    }

    public void setTreeCellRenderer(TreeCellRenderer model) {
        leftPane.setCellRenderer(model);
    }

    public void setListCellRenderer(ListCellRenderer model) {
        rightPane.setCellRenderer(model);
    }

    /**
     * Only double clicks count. A move from the tree is refused when addImpossible holds. The tree
     * entries are disabled rather than removed. Going back, enableObjects runs first, while the
     * list selection still holds the objects that the removal reads again.
     */
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            if (event.getSource().equals(leftPane) && !addImpossible()) {
                rightPane.addObjects(leftPane.getSelectedObjects());
                leftPane.disableObjects();
            } else if (event.getSource().equals(rightPane)) {
                leftPane.enableObjects(rightPane.getSelectedObjects());
                rightPane.removeObjects(rightPane.getSelectedObjects());
            }
        }
    }

    public Vector getSelectedListObjects() {
        return rightPane.getSelectedObjects();
    }

    public Vector getAllListObjects() {
        return rightPane.getAllObjects();
    }

    public Vector getSelectedTreeObjects() {
        return leftPane.getSelectedObjects();
    }

    public Vector getAllTreeObjects() {
        return leftPane.getAllObjects();
    }

    /**
     * The same vector is added to the list and disabled in the tree, so the two panes stay in
     * step.
     */
    public void setListObjects(Vector newObjects) {
        rightPane.addObjects(newObjects);
        leftPane.disableObjects(newObjects);
    }

	/**
	 * leftSize actually counts the right list. In single-selection mode, once one object is
	 * chosen, further additions are refused.
	 */
	protected boolean addImpossible() {
		int leftSize = ((DefaultListModel) rightPane.getModel()).getSize();
		if (singleSel && leftSize > 0) {
			return true;
		}
		return false;
	}
    /**
     * Restricts the tree to one selected path, which suits the single-object limit enforced by
     * addImpossible.
     */
    protected void leftPaneSetSingleSelectionMode() {
    	leftPane.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    protected void leftPaneClearSelection() {
    	leftPane.clearSelection();
    }

    protected void leftPaneEnableObjects(Vector newObjects) {
    	leftPane.enableObjects(newObjects);
    }

    protected void leftPaneDisableObjects() {
    	leftPane.disableObjects();
    }

    protected void leftPaneDisableObjects(Vector oldObjects) {
    	leftPane.disableObjects(oldObjects);
    }

    protected Vector leftPaneGetSelectedObjects() {
    	return leftPane.getSelectedObjects();
    }

    protected Vector leftPaneGetAllObjects() {
    	return leftPane.getAllObjects();
    }

    protected Vector rightPaneGetSelectedObjects() {
    	return rightPane.getSelectedObjects();
    }
 	
    protected Vector rightPaneGetAllObjects() {
    	return rightPane.getAllObjects();
    }

    protected void rightPaneAddObjects(Vector newObjects) {
    	rightPane.addObjects(newObjects);
    }

    protected void rightPaneRemoveObjects(Vector oldObjects) {
    	rightPane.removeObjects(oldObjects);
    }

	protected void rightPaneClearSelection() {
		rightPane.clearSelection();
	}

    /**
     * addImpossible casts the list model to DefaultListModel, so a replacement model of another
     * type makes that check throw.
     */
    public void setListModel(ListModel listModel) {
        if (rightPane != null) {
            rightPane.setModel(listModel);
        }
    }

    public void setTreeModel(TreeModel treeModel) {
        if (leftPane!= null) {
            leftPane.setModel(treeModel);
        }
    }

}
