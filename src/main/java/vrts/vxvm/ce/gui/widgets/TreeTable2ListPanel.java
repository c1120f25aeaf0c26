/*
 * A two-pane chooser with a DNDJTreeTable of candidates on the left and a DNDList of chosen items
 * on the right, joined by four buttons and drag-and-drop both ways. Every constructor but the
 * no-argument one calls create, which builds the tree table from a TreeTableFilter. After the
 * no-argument constructor, a subclass must call create before the panes are used. The panel
 * listens to the list's model, so each add or remove refreshes the buttons for single selection
 * mode. changeTreeTable swaps in a new tree table and empties the list.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import vrts.onegui.vm.widgets.VAbstractScrollPanePanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.dnd.IDNDMain;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;

/**
 * This widget is used by the wizards to select the disks.  The left pane
 * displays the possible choices (disks) and the right panes contains the chosen
 * ones.  The user can move the items back and forth.
 */

public class TreeTable2ListPanel extends VAbstractScrollPanePanel implements ListDataListener {

	private static final long serialVersionUID = 1L;
	private DNDJTreeTable leftPane;
    private DNDList rightPane = new DNDList();

    // Used only to measure the row height of the tree table.
    private JLabel label = new JLabel("A");


    public TreeTable2ListPanel() {
        super();
    }


    /**
     * Builds with a VISISObjectTreeTableFilter and the resource bundle button labels.
     */
    public TreeTable2ListPanel(boolean bAdd) {
        super();

        create(new VISISObjectTreeTableFilter(), VxVmCommon.resource.getText("TreeTable2ListPanel_ADD"), VxVmCommon.resource.getText("TreeTable2ListPanel_ADDALL"), VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVE"), VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVEALL"));

    }

    /**
     * Create using the given button names.
     */
    public TreeTable2ListPanel(TreeTableFilter filter, String add, String addAll, String remove, String removeAll) {
        super();
        create(filter, add, addAll, remove, removeAll);
    }

    /**
     * Create using the string preferences from the
     * resource bundle to load the button names.
     */
    public TreeTable2ListPanel(TreeTableFilter filter) {
        super();
        create(filter, VxVmCommon.resource.getText("TreeTable2ListPanel_ADD"), VxVmCommon.resource.getText("TreeTable2ListPanel_ADDALL"), VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVE"), VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVEALL"));

    }

    protected void create(TreeTableFilter filter) {

	create(filter, VxVmCommon.resource.getText("TreeTable2ListPanel_ADD"),
                        VxVmCommon.resource.getText("TreeTable2ListPanel_ADDALL"),
                        VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVE"),
                        VxVmCommon.resource.getText("TreeTable2ListPanel_REMOVEALL"));
    }
    /**
     * Order matters: the panes are stored in the superclass fields and linked before super.create
     * lays out the panel, and expandAll runs last so the tree table opens fully expanded.
     */
    protected void create(TreeTableFilter filter, String add, String addAll, String remove, String removeAll) {

        leftPane = new DNDJTreeTable(filter);

        Dimension dim = label.getPreferredSize();
        // Rows are the label's preferred height plus 2 pixels, so a label 16 pixels tall gives
        // 18-pixel rows.
        leftPane.setRowHeight((int)dim.getHeight() + 2);

        super.leftPane = leftPane;
	super.rightPane = rightPane;
        // Registering on the list's model makes intervalAdded and intervalRemoved run on every
        // change to the chosen items, whichever path makes it.
        rightPane.getModel().addListDataListener(this);

        new IDNDMain(leftPane, rightPane);
        new IDNDMain(rightPane, leftPane);

        super.create(add, addAll, remove, removeAll);

        leftPane.expandAll();
    }

    /**
     * Replace the tree table with one built from the given filter
     * and empty the list.
     */
    public void changeTreeTable(TreeTableFilter filter) {

        // The new table gets this panel as mouse listener and is shown in the superclass's sp1
        // scroll pane in place of the old one.
        leftPane = new DNDJTreeTable(filter);
        leftPane.addMouseListener(this);

        super.leftPane = leftPane;
        sp1.setViewportView(leftPane);

        // The chosen items came from the old tree table, so the list is emptied; the list and its
        // model listener are kept.
        rightPane.removeObjects(rightPane.getAllObjects());

        // Fresh drag-and-drop links are made for the new table, one per direction.
        new IDNDMain(leftPane, rightPane);
        new IDNDMain(rightPane, leftPane);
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

    public void setListObjects(Vector objects) {

        rightPane.addObjects(objects);

        leftPane.disableObjects(objects);

    }

    public void setColumnWidths() {
        leftPane.setColumnWidths();
    }

    /**
     * The header renderer is cast to JLabel, so the table header must use a JLabel-based default
     * renderer; disabling it greys the column titles along with both panes.
     */
    public void enableAll(boolean bEnable) {

        ((JLabel)leftPane.getTableHeader().getDefaultRenderer()).setEnabled(bEnable);

        super.enableAll(bEnable);

        leftPane.setEnabled(bEnable);

        rightPane.setEnabled(bEnable);
    }

    /**
     * Refuses an add only when single selection is on and the list already holds an item; the list
     * model must be a DefaultListModel.
     */
    protected boolean addImpossible() {
        int listSize = ((DefaultListModel)rightPane.getModel()).getSize();

        if (singleSel == true && listSize > 0) {
            return (true);
        }

        return (false);
    }

    /**
     * Sets single selection on both the tree table and the list.
     */
    protected void leftPaneSetSingleSelectionMode() {
        leftPane.setSingleSelectionMode();
        rightPane.setSingleMode(true);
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


    public void rightPaneAddObjects(Vector objects) {
        rightPane.addObjects(objects);
    }


    protected void rightPaneRemoveObjects(Vector objects) {
        rightPane.removeObjects(objects);
    }

    public void rightPaneClearSelection() {
        rightPane.clearSelection();
    }

    /**
     * Assign an accessible name to the left pane.
     */
    public void setLeftPaneName(String pName) {
        leftPane.getAccessibleContext().setAccessibleName(pName);
    }


    /**
     * Assign an accessible description to the left pane.
     */
    public void setLeftPaneDescription(String pName) {
        leftPane.getAccessibleContext().setAccessibleDescription(pName);
    }

    /**
     * Assign an accessible name to the right pane.
     */
    public void setRightPaneName(String pName) {
        rightPane.getAccessibleContext().setAccessibleName(pName);
    }

    /**
     * Assign an accessible description to the right pane.
     */
    public void setRightPaneDescription(String pName) {
        rightPane.getAccessibleContext().setAccessibleDescription(pName);
    }

    /**
     * ListDataListener implementation.
     */
    public void intervalRemoved(ListDataEvent listDataEvent) {
        super.intervalRemoved(listDataEvent);
        resetButtonsForSingleSelectionMode();
        resetSingleSelectionModeParam();
    }


    /**
     * ListDataListener implementation.
     */
    public void intervalAdded(ListDataEvent listDataEvent) {
        // Only the buttons are refreshed when items arrive; the tree table's single-selection
        // state is reset only on removal.
        super.intervalAdded(listDataEvent);
        resetButtonsForSingleSelectionMode();
    }

    public void resetSingleSelectionModeParam() {
        leftPane.resetSingleSelectionModeParam();
    }

    /**
     * Returns whatever the tree table's getInitObjects yields for the given vector.
     */
    public Vector getSelDisksObjects(Vector dgAllDisks) {
        return leftPane.getInitObjects(dgAllDisks);
    }

    /**
     * Hands out the list itself, so callers can change the chosen items directly; changes made
     * through its model still reach this panel's listener.
     */
    public DNDList getRightPane() {
        return rightPane;
    }

}
