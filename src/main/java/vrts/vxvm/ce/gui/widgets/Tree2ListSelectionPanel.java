/*
 * A two-pane chooser: a DNDTree of candidates on the left, a DNDList of chosen items on the right,
 * joined by four buttons and drag-and-drop in both directions. Each constructor sets leftPane and
 * then calls create, which hands both panes to the superclass and builds the layout. Items moved
 * to the list by double click or setListObjects are disabled in the tree, and items taken back are
 * re-enabled, so the tree's state follows the list. The protected pane methods forward to the tree
 * or list, keeping the concrete pane types inside this class.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.VAbstractScrollPanePanel;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.vm.util.ITreeFilter;
import vrts.vxvm.ce.util.ITreeFilterAdapter;

/**
 * This widget is used by the wizards to select the disks.  The left pane
 * displays the possible choices (disks) and the right panes contains the chosen
 * ones.  The user can move the items back and forth.
 */

public class Tree2ListSelectionPanel extends VAbstractScrollPanePanel implements
    ActionListener, MouseListener {

	private static final long serialVersionUID = 1L;
	private DNDTree leftPane;
    /**
     * Built with the panel, so every constructor shares it; only the tree depends on the
     * constructor used.
     */
    private DNDList rightPane = new DNDList();

    /**
     * The default constructor, for testing only
     */
    public Tree2ListSelectionPanel() {
        makeDefaultTestTree();
    }


    /**
     * Create using the string preferences from the
     * resource bundle to load the button names.
     */
    public Tree2ListSelectionPanel(IData data) {

        // With no data there is nothing to filter, so the default DNDTree is used instead.
        if (data == null) {
            makeDefaultTestTree();
        } else {
            ITreeFilterAdapter treeFilter = new ITreeFilterAdapter(new VISISObject(data), "vrts_vxvm_disk", false);
            leftPane = new DNDTree(treeFilter);

            create();
        }
    }


    /**
     * Create using the string preferences from the
     * resource bundle to load the button names.
     */
    public Tree2ListSelectionPanel(IData data, Vector disks, String treeFilterString) {
        // Either argument being null falls back to the default DNDTree.
        if (data == null) {
            makeDefaultTestTree();
        } else if (disks == null) {
            makeDefaultTestTree();
        } else {
            ITreeFilterAdapter treeFilter =  new ITreeFilterAdapter(disks, treeFilterString, true);

            leftPane = new DNDTree(treeFilter);

            create();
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

    private void create() {
        // These fields shadow the superclass's leftPane and rightPane, so both are copied up
        // before super.create lays out the panel; leftPane must already be set when create runs.
        super.leftPane = leftPane;
        super.rightPane = rightPane;
        // One IDNDMain per direction, so items can be dragged from the tree to the list and back.
        new IDNDMain(leftPane, rightPane);
        new IDNDMain(rightPane, leftPane);

        super.create(VxVmCommon.resource.getText("List2ListPanel_ADD"),
                    VxVmCommon.resource.getText("List2ListPanel_ADDALL"),
                    VxVmCommon.resource.getText("List2ListPanel_REMOVE"),
                    VxVmCommon.resource.getText("List2ListPanel_REMOVEALL"));

    }

    /**
     * Assign a renderer to left pane so that custom string is displayed
     * in place of the toString() method.
     */
    public void setTreeCellRenderer(TreeCellRenderer renderer) {
        leftPane.setCellRenderer(renderer);

    }

    /**
     * Assign a renderer to right pane so that custom string is displayed
     * in place of the toString() method.
     */
    public void setListCellRenderer(ListCellRenderer renderer) {
        rightPane.setCellRenderer(renderer);
    }

    /**
     * MouseListener implementation
     */
    public void mouseClicked(MouseEvent evt) {
        // Only a double click moves items: from the tree to the list when addImpossible allows it,
        // or from the list back to the tree.
        if (evt.getClickCount() == 2) {
            if (evt.getSource().equals(leftPane) && !addImpossible()) {
                rightPane.addObjects(leftPane.getSelectedObjects());

                leftPane.disableObjects();
            } else if (evt.getSource().equals(rightPane)) {
                // Re-enabling comes first because both calls read the list's current selection,
                // and the removal takes those selected items out of the list.
                leftPane.enableObjects(rightPane.getSelectedObjects());
                rightPane.removeObjects(rightPane.getSelectedObjects());
            }
        }
    }


    public Vector getSelectedListObjects() {
        return (rightPane.getSelectedObjects());
    }

    public Vector getAllListObjects() {
        return (rightPane.getAllObjects());
    }

    public Vector getSelectedTreeObjects() {
        return (leftPane.getSelectedObjects());
    }

    public Vector getAllTreeObjects() {
        return (leftPane.getAllObjects());
    }

    /**
     * Puts the objects straight into the list and disables the same objects in the tree, keeping
     * the two panes in step.
     */
    public void setListObjects(Vector objects) {

        rightPane.addObjects(objects);

        leftPane.disableObjects(objects);

    }

    /**
     * True only when single selection is on and the list already holds an item; with singleSel set
     * and one disk listed, a second add is refused. The cast requires the list's model to be a
     * DefaultListModel.
     */
    protected boolean addImpossible() {
        int listSize = ((DefaultListModel)rightPane.getModel()).getSize();

        if (singleSel == true && listSize > 0) {
            return (true);
        }

        return (false);
    }

    /**
     * Limits the tree to one selected node at a time; the list's mode is left as it is.
     */
    protected void leftPaneSetSingleSelectionMode() {
        leftPane.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    protected void leftPaneClearSelection() {
        leftPane.clearSelection();
    }

    protected void leftPaneEnableObjects(Vector objects) {
        leftPane.enableObjects(objects);
    }

    protected void leftPaneDisableObjects() {
        leftPane.disableObjects();
    }

    protected void leftPaneDisableObjects(Vector objects) {
        leftPane.disableObjects(objects);
    }

    protected Vector leftPaneGetSelectedObjects() {
        return (leftPane.getSelectedObjects());
    }

    protected Vector leftPaneGetAllObjects() {
        return (leftPane.getAllObjects());
    }

    protected Vector rightPaneGetSelectedObjects() {
        return (rightPane.getSelectedObjects());
    }


    protected Vector rightPaneGetAllObjects() {
        return (rightPane.getAllObjects());
    }


    protected void rightPaneAddObjects(Vector objects) {
        rightPane.addObjects(objects);
    }


    protected void rightPaneRemoveObjects(Vector objects) {
        rightPane.removeObjects(objects);
    }

    protected void rightPaneClearSelection() {
        rightPane.clearSelection();
    }

}
