package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;

/**
* Table view listing share point objects.
*/

public class SharePointView extends BaseTableView {
    protected IData object;
	protected IData selectedObject = null;

	public SharePointView(){
		super();
	}

	public SharePointView(IData obj){
		super();
		m_currentSelectedObject = obj;
		selectedObject = obj;
	}

	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_SP");
	}

    public Image getIcon() 
    {
        return  VxVmCommon.vxvmIcon.getIcon(selectedObject).getImage();
    }
    
	public void setSelectedObject(IData obj) {
	  m_currentSelectedObject = obj;
	  selectedObject = obj;
	  fillData();
	}

	public void fillData() {
	    makeRowVector(selectedObject);
	 }
	
	/**
	 * The first call only records the object and returns an empty vector. Later calls list
	 * children only for a share point object or node.
	 */
	protected Vector makeRowVector(IData obj){
		if (getClone() == true){
			obj = getOriginalObject();
		}
		//		we have to assume that if the selectedobject has not been 
		//		set then we can not continue
		//		remember that a newly created object will come in as the selected
		//		object.
		//		makeRowVector is called in setSelectedObject.
		//		so we must 'set' the object at least once.
		if (selectedObject == null) {
			selectedObject = obj;
			return new Vector();
		}
		
	    Vector v = new Vector();
	    if (VxVmCommon.isSharePointObject(obj) || VxVmCommon.isSharePointNode(obj)) {
	    	// Children are fetched as generic objects and filtered, because a share point node can
	    	// hold other kinds of children.
	    	Vector allchildren = VxVmCommon.getChildren(obj, "VRTS_Object");
	    	if (allchildren != null && allchildren.size() > 0) {
	        	// only add children that are share point objects
	        	for (int idx=0;idx<allchildren.size();idx++) {
	        		IData d = (IData) allchildren.elementAt(idx);
	        		if (VxVmCommon.isSharePointObject(d)) v.addElement(d);
	        	}
	    	}
	  }
	  
	    // Returns an empty vector, never null, when nothing matches.
	    if (v == null || v.size() == 0) return v;
		// The first share point child becomes the prototype used by
		// applyClientExtensionCustomization.
		if (v.size() > 0) object = (IData)v.elementAt(0);
	    return v;
	}

	/**
	* This function is called by the TableView to get the
	* column vector.  Normally, one would not need to override this
	* function.  But, if you are writing your own customization class
	* you can implement this function to return your own custom Vector
	* of ObTableColumn objects to demonstrate using a custom
	* ObTableViewCustomizer class in conjunction with a TableView
	* @param expandingNodesHandle a HashSet containing the expanded handles
	* @return a Vector of ObTableColumn Objects specifying the
	* columns to be shown.
	*/
	protected Vector makeColumnVector(HashSet expandingNodesHandle) {
		return new Vector();
	}

	/**
	 * Customization runs on the first listed child rather than the given prototype, and only once
	 * a child exists.
	 */
	protected void applyClientExtensionCustomization(IData prototype){
		if (object != null)
			super.applyClientExtensionCustomization(object);
	}
	
    /**
     * Double-clicking a row does nothing in this view.
     */
    protected void fireObjectDoubleClickedEvent(int row) {}
    
	public void objectDoubleClicked(OBGUIViewEvent e) {
	}

	public String getID() {
	  return "SharePointView";
	}

}
