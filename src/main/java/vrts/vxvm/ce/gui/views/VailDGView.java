package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Lists the virtual disk groups under a disk group. Double-click does nothing in this view.
 */
public class VailDGView extends BaseTableView {

    protected IData object;

    protected IData selectedObject = null;


    public VailDGView() {}

    /**
     * This insures at a low level that a selectedObject will be
     * available no matter what.
     */
    public VailDGView(IData selectedObject) {
	this.m_currentSelectedObject = selectedObject;
    }

    public String getTitle() {
	return VxVmCommon.resource.getText("Tab_VAIL_DGS");
    }

    public void fillData() {
	makeRowVector(selectedObject);
    }

    /**
     * The first call only records the selection and returns an empty Vector. Objects that are not
     * disk groups give no rows.
     */
    protected Vector makeRowVector(IData selectedObject) {

	// If this view has been "cloned", then use the ORIGINAL
	// selectedObject since that is the one that the view will
	// access to generate row data.
	if (getClone()) {
	    selectedObject = getOriginalObject();
	}

	// On the first call, remember the object and return an empty Vector
	if(this.selectedObject == null) {
	    this.selectedObject = selectedObject;
	    return new Vector();
	}

	IContainer xserver = selectedObject.getParentContainer();

	Vector conChildren = new Vector();
	Vector retVect = new Vector();

	if (selectedObject.isA("vrts_vxvm_diskgroup")) {

	    // An XError while reading children or fetching objects leaves an empty result.
	    try {
		conChildren = selectedObject.getChildren("vrts_vail_virtual_disk_group");
		if (conChildren == null) {
		    return retVect;
		}
		retVect = xserver.getObjects(conChildren);
	    } catch (XError ex) {}
	}

	if(retVect.size() == 0) {
	    return retVect;
	}

	if( retVect.size()>0){
	    object=(IData)retVect.elementAt(0);
	}
	return retVect;
    }



    /**
     * Overridden to apply the same customization made to the
     * view object for 'this.object'
     */
    protected void applyClientExtensionCustomization(IData objb) {

	if (object!=null) {   // If data present
	    super.applyClientExtensionCustomization(object);
	}
    }


     /*
      * To avoid double-click
      */
     protected void fireObjectDoubleClickedEvent(int row) {
	 Bug.log("Consuming double click event firing for this view");
     }


     public String getID() {

	 return "VxVmVailDGView";
    }

}
