package vrts.vxvm.ce.gui.widgets;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;

import vrts.onegui.vm.widgets.VAbstractScrollPanePanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.onegui.dnd.IDNDMain;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Two-list panel whose leftPane and rightPane are DNDList.
 * Implements ListDataListener on the right pane's model.
 */

public class List2ListPanel extends VAbstractScrollPanePanel 
			implements ListDataListener
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * <H4> rightPane </H4>
	 * <HR>
	 * <PRE>
	 * <B> rightPane <B>
	 *	<DD>  DNDList variable          
	 * </PRE>
	 * </DL>
	 */

	private DNDList rightPane = new DNDList();
	private DNDList leftPane = new DNDList();

	/**
	 * <DT> List2ListPanel
	 * <DL>
	 * <PRE>
	 * <B>public Default constructor <B>
	 *	<DD>  Initializes the panes and the add, add all, remove and remove all buttons. 
	 * </PRE>
	 * </DL>
	 */    	
	
	public List2ListPanel() {
		super();
		create(VxVmCommon.resource.getText("List2ListPanel_ADD"), 
				VxVmCommon.resource.getText("List2ListPanel_ADDALL"),
				VxVmCommon.resource.getText("List2ListPanel_REMOVE"),
				VxVmCommon.resource.getText("List2ListPanel_REMOVEALL"));
	}

	/**
	 * <DT> List2ListPanel
	 * <DL>
	 * <PRE>
	 * <B>public List2ListPanel()<B>
	 * <DD> Non default constructor for List2ListPanel.It sets titles for list 1 panel and list 2 panel. Initialise buttons
	 * 			add, addall, remove and remove all
	 * </PRE>
	 * <DD><B>param</B> <I>String </I>
	 *<DD><B>param</B> <I>String </I>
	 * </DL>
	 */

	public List2ListPanel(String leftTitle, String rightTitle)
	{
		super();
		super.setLeftPaneTitle(leftTitle);
		super.setRightPaneTitle(rightTitle);
		create(VxVmCommon.resource.getText("List2ListPanel_ADD"),
				VxVmCommon.resource.getText("List2ListPanel_ADDALL"),
				VxVmCommon.resource.getText("List2ListPanel_REMOVE"),
				VxVmCommon.resource.getText("List2ListPanel_REMOVEALL"));
	}

	/**
	 * <DT> create
	 * <DL>
	 * <PRE>
	 * <B>protected void create()<B>
	 * <DD> Calls delivered create() passing strings of titles for buttons add then add all then remove and remove all
	 *  and instances of left and right panes.It also enables drag and drop functionality and add listener to right pane.
	 * </PRE>
	 * </DL>
	 */	
	protected void create(String addName, String addAllName, String removeName, String removeAllName)
	{
		// Both the superclass and this class must see the same two DNDList instances. The button
		// actions in the superclass and the accessors here then act on the same lists.
		super.leftPane = leftPane;
		super.rightPane = rightPane;
		// Only changes to the right list's model reach this panel's ListDataListener callbacks.
		rightPane.getModel().addListDataListener(this);
		
		// Drag and drop is registered in both directions, so items can move from either pane to
		// the other.
		new IDNDMain(leftPane,rightPane);
		new IDNDMain(rightPane,leftPane);
		
		// The panes have to be assigned before super.create, which builds the buttons around them.
		super.create(addName, addAllName, removeName, removeAllName);
	}
	
	/**
	 * <DT> setListCellRenderer
	 * <DL>
	 * <PRE>
	 * <B>public void setListCellRenderer(lcr)<B>
	 * <DD> Sets the cell renderer of leftPane and rightPane.
	 *<DD><B>param</B> <I>lcr</I>  ListCellRenderer
	 * </PRE>
	 * </DL>
	 */	
	
	public void setListCellRenderer(ListCellRenderer lcr)
	{
		leftPane.setCellRenderer(lcr);
		rightPane.setCellRenderer(lcr);
	}
	
	/**
	 * <DT> setDefaultListCellRenderer
	 * <DL>
	 * <PRE>
	 * <B>public void setDefaultListCellRenderer()<B>
	 * <DD> Invokes setCellRenderer() on leftPane and rightPane
	 *<DD><B>param</B> <I>DefaultListCellRenderer</I>
	 * </PRE>
	 * </DL>

	 */	
	public void setDefaultListCellRenderer(DefaultListCellRenderer lcr)
	{
		leftPane.setCellRenderer(lcr);
	    rightPane.setCellRenderer(lcr);
	}
	
	public Vector getSelectedList1Objects()
	{
		return(leftPane.getSelectedObjects());
	}
	
	public Vector getAllList1Objects()
	{
		return(leftPane.getAllObjects());
	}

	public Vector getSelectedList2Objects()
	{
		return(rightPane.getSelectedObjects());
	}

	public Vector getAllList2Objects()
	{
		return(rightPane.getAllObjects());
	}
	
	public void addList1Objects(Vector v)
	{
		leftPane.addObjects(v);
	}
	
	public void addList2Objects(Vector v)
	{
		rightPane.addObjects(v);
	}
	
	//This will remove all the objects in rightpane
	public void removeList2Objects()
	{
		 // The cast assumes the pane uses a DefaultListModel, and the guard skips the call when
		 // the list is empty.
		 if (((DefaultListModel) rightPane.getModel()).getSize() > 0)
		 {
			 rightPane.removeObjects(rightPane.getAllObjects());
		 }
	}
	
	//This will remove all the objects in leftpane
	public void removeList1Objects()
	{
		 if (((DefaultListModel) leftPane.getModel()).getSize() > 0)
		 {
			 leftPane.removeObjects(leftPane.getAllObjects());
		 }
	}
	
	//remove specified objects from leftpane
	public void removeList1Objects(Vector vec)
	{
		leftPane.removeObjects(vec);
	}
	
    /**
     * <DT> leftPaneDisableObjects
     * <DL>
     * <PRE>
     * <B>protected void  leftPaneDisableObjects() <B>
     * <DD> removes the the selected objects from the leftPane
     * </PRE>
     * </DL>
     */
	protected void leftPaneDisableObjects()
	{
		leftPane.removeObjects(leftPane.getSelectedObjects());
	}
	
    /**
     * <DT> leftPaneDisableObjects
     * <DL>
     * <PRE>
     * <B>protected void leftPaneDisableObjects() <B>
     * <DD> removes specified objects from the leftPane
     *<DD><B>param</B> <I>vec</I> Vector containing the objects to be disabled
     * </PRE>
     * </DL>
     */
	protected void leftPaneDisableObjects(Vector vec)
	{
		leftPane.removeObjects(vec);
	}
    /**
     * <DT> leftPaneEnableObjects
     * <DL>
     * <PRE>
     * <B> protected void leftPaneEnableObjects() <B>
     * <DD> add specified objects to the leftPane
     *<DD><B>param</B> <I>vec</I> Vector containing the objects to be enabled
     * </PRE>
     * </DL>
     */
	protected void leftPaneEnableObjects(Vector vec)
	{
		leftPane.addObjects(vec);
	}
	/**
     * <DT> leftPaneClearSelection <DL>
     * <PRE>
     * <B> protected void leftPaneClearSelection() <B>
     * <DD> clears selection from leftPane
     * </PRE>
     * </DL>
     */

	protected void leftPaneClearSelection()
	{
		leftPane.clearSelection();
	}
	/**
     * <DT> leftPaneGetSelectedObjects <DL>
     * <PRE>
     * <B> protected Vector leftPaneGetSelectedObjects() <B>
     * <DD> gets the selected  objects from the leftPane
     * </PRE>
     * </DL>
     */
	protected Vector leftPaneGetSelectedObjects()
	{
		return(leftPane.getSelectedObjects());
	}
	/**
     * <DT> leftPaneGetAllObjects <DL>
     * <PRE>
     * <B> protected Vector leftPaneGetAllObjects() <B>
     * <DD> gets all the objects from the leftPane
     * </PRE>
     * </DL>
     */
	protected Vector leftPaneGetAllObjects()
	{
		return(leftPane.getAllObjects());
	}
	
    /**
     * <DT> rightPaneGetSelectedObjects <DL>
     * <PRE>
     * <B> protected Vector rightPaneGetSelectedObjects() <B>
     * <DD>gets the selected the objects from rightPane
     * </PRE>
     * </DL>
     */

	protected Vector rightPaneGetSelectedObjects()
	{
		return(rightPane.getSelectedObjects());
	}
	
    /**
     * <DT> rightPaneGetAllObjects <DL>
     * <PRE>
     * <B> protected Vector rightPaneGetAllObjects() <B>
     * <DD> gets all the objects from rightPane
     * </PRE>
     * </DL>
     */

	protected Vector rightPaneGetAllObjects()
	{
		return(rightPane.getAllObjects());
	}
	
    /**
     * <DT> rightPaneAddObjects <DL>
     * <PRE>
     * <B> protected void rightPaneAddObjects() <B>
     * <DD> add specified objects to rightPane
     * <DD><B>param</B> <I>vec</I> Vector containing objects to be added
     * </PRE>
     * </DL>
     */

	protected void rightPaneAddObjects(Vector vec)
	{
		rightPane.addObjects(vec);
	}
	
    /**
     * <DT> rightPaneRemoveObjects <DL>
     * <PRE>
     * <B> protected void rightPaneRemoveObjects() <B>
     * <DD> remove specified objects from rightPane
     * <DD><B>param</B> <I>vec</I> Vector containing objects to be removed
     * </PRE>
     * </DL>
     */

	protected void rightPaneRemoveObjects(Vector vec)
	{
		rightPane.removeObjects(vec);
	}

	/**
     * <DT> rightPaneClearSelection <DL>
     * <PRE>
     * <B> protected void rightPaneClearSelection() <B>
     * <DD> clears selection from rightPane
     * </PRE>
     * </DL>
     */

	protected void rightPaneClearSelection()
	{
		rightPane.clearSelection();
	}
	
    /**
     * <DT> removeList2Objects <DL>
     * <PRE>
     * <B> public void removeList2Objects() <B>
     * <DD> remove specified objects from rightPane
     * <DD><B>param</B> <I>vec</I> Vector containing objects to be removed
     * </PRE>
     * </DL>
     */

	public void removeList2Objects(Vector vec)
	{
		rightPane.removeObjects(vec);
	}
	// Adds the objects to rightPane and removes the objects of the same name from leftPane
	public void setSelectedList(Vector vec)
	{
		String add_name = "";
		Object add_obj = null;
		String panel_name = "";
		Object panel_obj = null;
		
		// Every element of vec must be a VmObject, or the casts below throw ClassCastException.
		rightPane.addObjects(vec);
		for(int i = 0; i < vec.size(); i++) {
				add_obj = vec.elementAt(i);
				add_name = ((VmObject) add_obj).getName();
				// Removes at most one left-pane entry per added object, the first one whose
				// getName() is equal. A duplicate name on the left stays once per extra copy.
				DefaultListModel model = (DefaultListModel)leftPane.getModel();
				for(int index =0 ; index < model.getSize(); index++ ) {
					panel_obj = model.elementAt(index);
					panel_name = ((VmObject) panel_obj).getName();
					if(add_name.compareTo(panel_name)== 0) {
							// removeElement removes the first element equal to panel_obj, which
							// may not be the one at index if equals treats other entries as equal.
							model.removeElement((Object)((VmObject)panel_obj));
					// Stopping right after the removal keeps the loop from running on with indices
					// shifted by the removal.
					break;
					}					
				}
		}
	}
	
	
	public void setLeftPaneName(String name)
	{
		leftPane.getAccessibleContext().setAccessibleName(name);
	}
	public void setLeftPaneDescription(String desc)
	{
		leftPane.getAccessibleContext().setAccessibleDescription(desc);
	}
	public void setRightPaneName(String name)
	{
		rightPane.getAccessibleContext().setAccessibleName(name);
	}
	
	public void setRightPaneDescription(String desc)
	{
		rightPane.getAccessibleContext().setAccessibleDescription(desc);
	}
    
	public void setList1Title(String title)
    {
        super.setLeftPaneTitle(title);
    }

    public void setList2Title(String title)
    {
        super.setRightPaneTitle(title);
    }
    
    public String getList1Title()
    {
        return(super.getLeftPaneTitle());
    }

    public String getList2Title()
    {	
        return(super.getRightPaneTitle());
    }
	
	/**
	 * The same listener receives selection events from both panes, so it has to check the event
	 * source to know which pane changed.
	 */
	public synchronized void addListSelectionListener(ListSelectionListener listener)
                {
                        rightPane.addListSelectionListener(listener);
		leftPane.addListSelectionListener(listener);
                        
                }
	
	public synchronized  void removeListSelectionListener(ListSelectionListener listener)
                {
                        rightPane.removeListSelectionListener(listener);
		leftPane.removeListSelectionListener(listener);
                }
	
	public void setSortEnabled(boolean sort) {
		leftPane.setSortEnabled(sort);
		rightPane.setSortEnabled(sort);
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
	
	public void leftPaneSetSelectedIndex(int index){
		leftPane.setSelectedIndex(index);
	}
	
	public void rightPaneSetSelectedIndex(int index){
		rightPane.setSelectedIndex(index);
	}
	public DNDList getRightPane() {
		return rightPane; 
	}
	public DNDList getLeftPane() {
		return leftPane;
	}
} /* End of class */
