/*
 * Builds a two-pane chooser with a DNDJTreeTable on the left and a DNDList on the right, placed
 * inside the scroll-pane panel superclass, whose create receives the four button titles. create
 * builds the tree table and sizes its rows from a label's height. It then hands both panes to the
 * superclass fields, listens to the list model, links the panes for drag-and-drop both ways, calls
 * super.create and expands the tree. Most other methods forward to one pane. setListObjects puts
 * objects in the list and disables the same objects in the tree, and list changes refresh the
 * button state used in single-selection mode.
 */
package vrts.onegui.vm.widgets;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.vm.treetable.TreeTableFilter;
import vrts.onegui.vm.treetable.VISISObjectTreeTableFilter;
import vrts.onegui.vm.util.VoConstants;

public class TreeTable2ListPanel extends VAbstractScrollPanePanel implements ListDataListener {

  private static final long serialVersionUID = 1L;
	/**
	 * Shadows the superclass field of the same name, so every assignment here is repeated on
	 * super.leftPane to keep both pointing at the same table.
	 */
	private DNDJTreeTable leftPane;
	private DNDList rightPane = new DNDList();
	/**
	 * Never added to the panel; only its preferred height is read, to size tree rows.
	 */
	private JLabel label = new JLabel("A");
	
    /**
     * Builds nothing, so leftPane stays null and the tree delegates throw NullPointerException
     * until create runs.
     */
    public TreeTable2ListPanel() {
    }

    /**
     * Always uses a VISISObjectTreeTableFilter with localized button titles; the boolean argument
     * is not read.
     */
    public TreeTable2ListPanel(boolean useDefaultMessages) throws Throwable {

        TreeTableFilter filter = 
            new VISISObjectTreeTableFilter();
        this.create(filter, VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_ADD"), 
                        VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_ADDALL"), 
                        VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_REMOVE"), 
                        VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_REMOVEALL"));
    }
    
    public TreeTable2ListPanel(TreeTableFilter filter) {
        this.create(filter, VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_ADD"), 
                           VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_ADDALL"), 
                           VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_REMOVE"), 
                           VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_REMOVEALL"));
    }


    /**
     * Same as the five-argument create, with the localized default titles.
     */
    protected void create (TreeTableFilter filter) {
        this.create(filter, VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_ADD"), 
                        VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_ADDALL"), 
                        VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_REMOVE"), 
                        VoConstants.guiLocalizedResource.getText("TreeTable2ListPanel_REMOVEALL"));
    }

    protected void create (TreeTableFilter filter,
                            String addTitle, 
                           String addAllTitle, 
                           String removeTitle, 
                           String removeAllTitle) {

		leftPane = new DNDJTreeTable(filter);

		// Row height is the label's preferred height plus 2 pixels, for example 16 becomes 18.
		Dimension d = label.getPreferredSize();
		leftPane.setRowHeight((int)d.getHeight()+2);

		// Hands both panes to the superclass so its own code works on these same components.
		super.leftPane = leftPane;
		super.rightPane = rightPane;


        // Makes intervalAdded and intervalRemoved below run whenever the list model changes.
        rightPane.getModel().addListDataListener(this); 

        // Pairs each pane as source with the other as target, one IDNDMain per direction; the
        // references are not kept.
        IDNDMain dragfrom = new IDNDMain(leftPane, rightPane);
        IDNDMain dropto = new IDNDMain(rightPane, leftPane);
        // Called only after both superclass pane fields are assigned above.
        super.create(addTitle,addAllTitle,removeTitle,removeAllTitle);
		leftPane.expandAll();
    }



    /**
     * Swaps in a new tree table for another filter and shows it in the superclass scroll pane sp1.
     * The list is emptied because its objects came from the old tree, and the drag links are
     * rebuilt for the new table.
     */
    public void changeTreeTable(TreeTableFilter filter) {
        this.leftPane = new DNDJTreeTable(filter);
		leftPane.addMouseListener(this);
		super.leftPane = leftPane;
  		sp1.setViewportView(leftPane);

        rightPane.removeObjects(rightPane.getAllObjects());
        IDNDMain dragfrom = new IDNDMain(leftPane, rightPane);
        IDNDMain dropto = new IDNDMain(rightPane, leftPane);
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
     * Objects added to the list are also disabled in the tree, so the same object cannot be chosen
     * twice.
     */
    public void setListObjects(Vector _vec) {
         rightPane.addObjects(_vec);
         leftPane.disableObjects(_vec);
     }

    
    
    
    
    public void setColumnWidths() {
        leftPane.setColumnWidths();
    }


    /**
     * Casts the header's default renderer to JLabel to grey the column headers along with the
     * panes.
     */
    public void enableAll(boolean value) {
        ((JLabel) (leftPane.getTableHeader().getDefaultRenderer())).setEnabled(value);

        super.enableAll(value);
	    leftPane.setEnabled(value);
	    rightPane.setEnabled(value);
        
    }



    /**
     * True only when single-selection mode is on and the list already holds an item. For example,
     * singleSel with one item gives true, and with zero items gives false. The list model must be
     * a DefaultListModel for the cast to succeed.
     */
    protected boolean addImpossible(){
        boolean res = false;

        DefaultListModel _model = (DefaultListModel)rightPane.getModel();
        int size = _model.getSize();
        if (singleSel && size > 0){
            res = true;
        } 

        return res;
    }

    /**
     * Puts both the tree and the list into single-selection mode.
     */
    protected void leftPaneSetSingleSelectionMode(){
        leftPane.setSingleSelectionMode();
        rightPane.setSingleMode(true);
    }

    protected void leftPaneClearSelection(){
        leftPane.clearSelection();
    }

    protected void leftPaneEnableObjects(Vector _objects){
        leftPane.enableObjects(_objects);
    }

    protected void leftPaneDisableObjects(){
        leftPane.disableObjects();
    }

    protected void leftPaneDisableObjects(Vector _objects){
        leftPane.disableObjects(_objects);
    }

    protected Vector leftPaneGetSelectedObjects(){
        return leftPane.getSelectedObjects();
    }

    protected Vector leftPaneGetAllObjects(){
        return leftPane.getAllObjects();
    }

    protected Vector rightPaneGetSelectedObjects(){
        return rightPane.getSelectedObjects(); 
    }
    protected Vector rightPaneGetAllObjects(){
        return rightPane.getAllObjects();
    }

    public void rightPaneAddObjects(Vector _vec){
        rightPane.addObjects(_vec);
    }

    protected void rightPaneRemoveObjects(Vector _objects){
        rightPane.removeObjects(_objects);
    }

    public void rightPaneClearSelection(){
        rightPane.clearSelection();
    }

    public void setLeftPaneName(String name) {
        leftPane.getAccessibleContext().setAccessibleName(name);
    }

    public void setLeftPaneDescription(String desc) {
        leftPane.getAccessibleContext().setAccessibleDescription(desc);
    }

    public void setRightPaneName(String name) {
        rightPane.getAccessibleContext().setAccessibleName(name);
    }

    public void setRightPaneDescription(String desc) {
        rightPane.getAccessibleContext().setAccessibleDescription(desc);
    }


    /**
     * After the superclass handling, the buttons and the tree's single-selection setting are
     * reset, so a slot freed in the list can be filled again.
     */
    public void intervalRemoved(ListDataEvent e) {

        super.intervalRemoved(e);
        resetButtonsForSingleSelectionMode();
        resetSingleSelectionModeParam();
    }

    /**
     * Only the buttons are reset; the tree's single-selection setting is left alone on additions.
     */
    public void intervalAdded(ListDataEvent e) {
        super.intervalAdded(e);
        resetButtonsForSingleSelectionMode();
    }


    public void resetSingleSelectionModeParam(){
        leftPane.resetSingleSelectionModeParam();
    }


    /**
     * Forwards the given vector to the tree's getInitObjects.
     */
    public Vector getSelDisksObjects(Vector vloc){
        return leftPane.getInitObjects(vloc);
    }


    /**
     * Returns the live list, not a copy, so callers can change its contents directly.
     */
    public DNDList getRightPane(){
        return rightPane;
    }
    
    
}
