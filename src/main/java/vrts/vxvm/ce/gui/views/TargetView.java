package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of iSCSI targets related to the selected object. For a LUN the tab title becomes the
 * assignments title.
 */
public class TargetView extends BaseTableView {

    protected IData object;

    protected IData selectedObject = null;

    private String sTitle = VxVmCommon.resource.getText("Tab_TARGET");


    public TargetView() {}

    /**
     * This insures at a low level that a selectedObject will be
     * available no matter what.
     */
    public TargetView(IData selectedObject) {
	this.m_currentSelectedObject = selectedObject;

	if (this.m_currentSelectedObject.isA("vrts_iscsi_lun")) {
	    sTitle = VxVmCommon.resource.getText("Tab_ASSIGNMENTS");
	} else {
	    sTitle = VxVmCommon.resource.getText("Tab_TARGET");
	}
    }

    public void setCurrentSelectedObject(IData selectedObject) {
	this.m_currentSelectedObject = selectedObject;
    }

    public String getTitle() {
	return sTitle;
    }

    public Image getIcon() {
	return VxVmImages.TARGET_SMALL.getImage();
    }

    public void fillData() {
	makeRowVector(selectedObject);
    }

    /**
     * The first call only records the object and returns an empty Vector. Later calls return the
     * rows.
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

	Vector retVect = new Vector();

	// Initiators and subsystems list their child targets, while a LUN lists its parent targets.
	// Any other type yields null instead of an empty Vector.
	if (selectedObject.isA("vrts_iscsi_initiator")) {
	    retVect = VmObjectFactory.getChildren(selectedObject, "vrts_iscsi_target");
	} else {
	    if (selectedObject.isA("vrts_iscsi_subsystem")) {
		retVect = VmObjectFactory.getChildren(selectedObject, "vrts_iscsi_target");
	    } else if (selectedObject.isA("vrts_iscsi_lun")) {
                retVect = VmObjectFactory.getParents(selectedObject, "vrts_iscsi_target");
            } else {
		return null;
	    }
	}
	if((retVect==null)||(retVect.size()==0)){
	    return retVect;
	}
	// The first row is kept as the sample object for client customization.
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



    public String getID() {
	return "VxVmTargetView";
    }



}
