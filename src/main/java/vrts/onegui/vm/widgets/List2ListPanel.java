/*
 * Runs a two-list chooser: a left drag-and-drop list of candidates and a right list of chosen
 * objects, placed in the shared scroll-pane panel base with its add and remove buttons, titles and
 * single-selection flag. create hands both lists to the base class, registers this panel for
 * change events from the right list's model, and sets up dragging in both directions before the
 * base-class setup runs. Objects move by adding them to one list and removing them from the other.
 * The protected leftPane and rightPane methods wrap those calls for each list.
 */
package vrts.onegui.vm.widgets;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;

import vrts.onegui.dnd.IDNDMain;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.util.VoConstants;
import vrts.util.objects.VISISObject;

public class List2ListPanel extends VAbstractScrollPanePanel implements
		ListDataListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Field initializers run before any constructor body, so both lists exist by the time create
	 * passes them to the base class. They shadow the base-class fields of the same names.
	 */
	private DNDList rightPane = new DNDList();
	private DNDList leftPane = new DNDList();

	/**
	 * Uses the localized add, add-all, remove and remove-all labels and sets no pane titles.
	 */
	public List2ListPanel() {
		create(VoConstants.guiLocalizedResource.getText("List2ListPanel_ADD"),
				VoConstants.guiLocalizedResource.getText("List2ListPanel_ADDALL"),
				VoConstants.guiLocalizedResource.getText("List2ListPanel_REMOVE"),
				VoConstants.guiLocalizedResource
						.getText("List2ListPanel_REMOVEALL"));
	}

	public List2ListPanel(String leftPaneTitle, String rightPaneTitle) {
		create(VoConstants.guiLocalizedResource.getText("List2ListPanel_ADD"),
				VoConstants.guiLocalizedResource.getText("List2ListPanel_ADDALL"),
				VoConstants.guiLocalizedResource.getText("List2ListPanel_REMOVE"),
				VoConstants.guiLocalizedResource
						.getText("List2ListPanel_REMOVEALL"));

		setLeftPaneTitle(leftPaneTitle);
		setRightPaneTitle(rightPaneTitle);
	}

	/**
	 * The mnemonic chars are applied to the inherited buttons only after create has run the
	 * base-class setup.
	 */
	public List2ListPanel(String leftPaneTitle, String rightPaneTitle, 
			String addButtonLabel, char addButtonMnemonic,
			String addAllButtonLabel, char addAllButtonMnemonic,
			String removeButtonLabel, char removeButtonMnemonic,
			String removeAllButtonLabel, char removeAllButtonMnemonic) {
		create(addButtonLabel, addAllButtonLabel, removeButtonLabel, removeAllButtonLabel);
		setLeftPaneTitle(leftPaneTitle);
		setRightPaneTitle(rightPaneTitle);
		
		MnemonicUtil.setMnemonicToControl(addButtonMnemonic, addButton);
		MnemonicUtil.setMnemonicToControl(addAllButtonMnemonic, addAllButton);
		MnemonicUtil.setMnemonicToControl(removeButtonMnemonic, removeButton);
		MnemonicUtil.setMnemonicToControl(removeAllButtonMnemonic, removeAllButton);
	}
	
	/**
	 * The base-class fields must be assigned before super.create, or the base setup would not be
	 * working with these two lists. Each IDNDMain pairs a source with a target, so two are needed
	 * for dragging both ways.
	 */
	protected void create(String addButtonString,
			String addAllButtonString, String removeButtonString,
			String removeAllButtonString) {

		super.leftPane = leftPane;
		super.rightPane = rightPane;
		rightPane.getModel().addListDataListener(this);
		new IDNDMain(leftPane, rightPane);
		new IDNDMain(rightPane, leftPane);

		super.create(addButtonString, addAllButtonString, removeButtonString,
				removeAllButtonString);
	}

	/**
	 * One renderer instance is shared by both lists.
	 */
	public void setListCellRenderer(ListCellRenderer model) {
		leftPane.setCellRenderer(model);
		rightPane.setCellRenderer(model);
	}

	public void setDefaultListCellRenderer(DefaultListCellRenderer model) {
		leftPane.setCellRenderer(model);
		rightPane.setCellRenderer(model);
	}

	
	/**
	 * "List1" always means the left list and "List2" the right list.
	 */
	public Vector getSelectedList1Objects() {
		return leftPane.getSelectedObjects();
	}

	public Vector getAllList1Objects() {
		return leftPane.getAllObjects();
	}

	public Vector getSelectedList2Objects() {
		return rightPane.getSelectedObjects();
	}

	public Vector getAllList2Objects() {
		return rightPane.getAllObjects();
	}

	public void addList1Objects(Vector vo) {
		leftPane.addObjects(vo);
	}

	public void addList2Objects(Vector vo) {
		rightPane.addObjects(vo);
	}

	/**
	 * The cast requires the right list to keep a DefaultListModel. An empty list is skipped, so
	 * removeObjects is never called with an empty vector.
	 */
	public void removeList2Objects() {
		if(((DefaultListModel) rightPane.getModel()).getSize() > 0){			
			rightPane.removeObjects((rightPane.getAllObjects()));
		}		
	}

	public void removeList1Objects() {
		if(((DefaultListModel) leftPane.getModel()).getSize() > 0){			
			leftPane.removeObjects((leftPane.getAllObjects()));
		}
	}

	public void removeList1Objects(Vector vo) {
		leftPane.removeObjects(vo);
	}

	/**
	 * In this panel, disabling left objects removes them from the left list outright, and enabling
	 * them adds them back.
	 */
	protected void leftPaneDisableObjects() {
		leftPane.removeObjects(leftPane.getSelectedObjects());
	}

	protected void leftPaneDisableObjects(Vector vo) {
		leftPane.removeObjects(vo);
	}

	protected void leftPaneEnableObjects(Vector vo) {
		leftPane.addObjects(vo);
	}

	protected void leftPaneClearSelection() {
		leftPane.clearSelection();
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

	protected void rightPaneAddObjects(Vector vo) {
		rightPane.addObjects(vo);
	}

	protected void rightPaneRemoveObjects(Vector vo) {
		rightPane.removeObjects(vo);
	}

	protected void rightPaneClearSelection() {
		rightPane.clearSelection();
	}

	public void removeList2Objects(Vector vo) {
		rightPane.removeObjects(vo);
	}

	/**
	 * Adds every object to the right list, then removes from the left list the first entry whose
	 * name matches each one. Example: vo = [a, b] and left = [a, a, c] leaves right with a and b
	 * added, and left = [a, c]. The match for a removes one entry, and b matches nothing. Every
	 * element must be a VISISObject with a non-null name.
	 */
	public void setSelectedList(Vector vo) {
		rightPane.addObjects(vo);
		for (int i = 0; i < vo.size(); i++) {
			VISISObject vo1 = (VISISObject) vo.elementAt(i);
			String s = vo1.getName();
			// The model is fetched again for each object, and the inner loop breaks after one
			// removal.
			DefaultListModel def = (DefaultListModel) leftPane.getModel();
			for (int m = 0; m < def.getSize(); m++) {
				VISISObject vo0 = (VISISObject) def.elementAt(m);
				if (s.compareTo(vo0.getName()) == 0) {
					def.removeElement(vo0);
					break;
				}
			}
		}
	}

	public void setLeftPaneName(String name) {
		leftPane.getAccessibleContext().setAccessibleName(name);
	}

	public void setLeftPaneDescription(String description) {
		leftPane.getAccessibleContext().setAccessibleDescription(description);
	}

	public void setRightPaneName(String name) {
		rightPane.getAccessibleContext().setAccessibleName(name);
	}

	public void setRightPaneDescription(String description) {
		rightPane.getAccessibleContext().setAccessibleDescription(description);
	}

	 /**
	  * Aliases that map the List1 and List2 naming onto the base-class left and right titles.
	  */
	 public void setList1Title(String title){
		setLeftPaneTitle(title);
	}
	public void setList2Title(String title){
		setRightPaneTitle(title);
	}
	public String getList1Title(){
		return getLeftPaneTitle();
	}
	public String getList2Title(){
		return getRightPaneTitle();
	}
	
	/**
	 * The same listener is attached to both lists, so it receives events from either one and must
	 * check the event source.
	 */
	public synchronized void addListSelectionListener(ListSelectionListener lsl) {
        rightPane.addListSelectionListener(lsl);
        leftPane.addListSelectionListener(lsl);
	}

	public synchronized void removeListSelectionListener(ListSelectionListener lsl) {
        rightPane.removeListSelectionListener(lsl);
        leftPane.removeListSelectionListener(lsl);		
	}
	
	public void setSortEnabled(boolean enabled) {
		leftPane.setSortEnabled(enabled);
		rightPane.setSortEnabled(enabled);
	}
	
	public void disableLeftPaneSort() {
		leftPane.setSortEnabled(false);
	}

	public void disableRightPaneSort() {
		rightPane.setSortEnabled(false);
	}
	
	public void enableLeftPaneSort() {
		leftPane.setSortEnabled(true);
	}

	public void enableRightPaneSort() {
		rightPane.setSortEnabled(true);
	}

	public void setLeftPaneSortComparator(Comparator comp) {
		leftPane.setSortComparator(comp);
	}
	
	public void setRightPaneSortComparator(Comparator comp) {
		rightPane.setSortComparator(comp);
	}
	
	public void leftPaneSetSelectedIndex(int selectedIndex) {
		leftPane.setSelectedIndex(selectedIndex);
	}
	
	public void rightPaneSetSelectedIndex(int selectedIndex) {
		rightPane.setSelectedIndex(selectedIndex);
	}
	
	/**
	 * Despite its name, leftSize holds the right list's count. With singleSel set and one object
	 * already chosen, this returns true, so single mode allows at most one chosen object. With
	 * singleSel clear, or with the right list empty, it returns false.
	 */
	protected boolean addImpossible() {
		int leftSize = ((DefaultListModel) rightPane.getModel()).getSize();
		if (singleSel && leftSize > 0) {
			return true;
		}
		return false;
	}
	
	
}
