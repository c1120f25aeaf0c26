/*
 * Table view listing the iSCSI initiators under the selected iSCSI group node. The first
 * makeRowVector call stores the selection and returns an empty vector; fillData then rebuilds rows
 * from it. The first initiator is cached in object and passed by applyClientExtensionCustomization
 * to the base class in place of its argument.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllInitiatorsView extends BaseTableView  {	


	protected IData object;
	protected IData selectedObject = null;		




	public AllInitiatorsView() {
		super();
	}


	public AllInitiatorsView(IData o) {
		super();
		m_currentSelectedObject = o;
	}


	public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_INITIATOR");
    }


    public Image getIcon() {
    	return VxVmImages.INITIATOR_SMALL.getImage();
    }


	public void fillData() {
		makeRowVector(selectedObject);						
	}




	protected Vector makeRowVector(IData object) {		

		// The clone swap runs before the first-call check, so when cloned the recorded selection
		// is the original object.
		if (getClone()) {
			object = getOriginalObject();
		}


        if (selectedObject == null) {
        	selectedObject = object; 
            return new Vector();
        }


 		// Any other group type gives null.
 		if (VxVmCommon.getTypeOfGenericGroup(object) !=  VxVmCommon.iSCSI_GROUP_NODE) {
 			return null;
 		}

		
		Vector v = new Vector();

		Vector vchildren = VmObjectFactory.getObjects(object, "vrts_iscsi_initiator");
		if ((vchildren == null)  || (vchildren.size()==0)) {
			return  vchildren;
     	} else {
			if (vchildren.size() > 0) {  
				this.object = (IData) vchildren.elementAt(0);
			}
		}

		return vchildren;
	}



	protected void applyClientExtensionCustomization(IData data) {
    	if (this.object != null) {
    		super.applyClientExtensionCustomization(this.object);
    	}
	}




    public String getID() {
    	return "VxVmAllInitiatorsView";
    }



}
