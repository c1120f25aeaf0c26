/*
 * Table view listing the DMP controllers found under the selected controller group node. The first
 * makeRowVector call stores its argument as the selection and returns an empty vector; later calls
 * from fillData return the controllers. The first controller is cached in object, which
 * applyClientExtensionCustomization passes to the base class in place of its argument.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllControllersView extends BaseTableView  {	


	protected IData object;
	protected IData selectedObject = null;		




	public AllControllersView() {
		super();
	}


	public AllControllersView(IData o) {
		super();
		m_currentSelectedObject = o;
	}


	public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_CONTROLLERS");
    }


    public Image getIcon() {
    	return VxVmImages.CONTROLLER.getImage();
    }


	public void fillData() {
		makeRowVector(selectedObject);						
	}
 

	/**
	 * The first-call check precedes the clone swap, so the stored selection is the argument
	 * itself. A null node or a non-controller group gives null. When there are no controllers, the
	 * empty or null vector is returned as received.
	 */
	protected Vector makeRowVector(IData object) {		

		if (selectedObject == null) {
        	selectedObject = object;
        	return new Vector();
		}

		if (getClone()) {
			object = getOriginalObject();
		}

		if (object == null) {
			return null;
		}


 		if (VxVmCommon.getTypeOfGenericGroup(object) !=  VxVmCommon.CONTROLLER_GROUP_NODE) {
 			return null;
 		}


		Vector vchildren = VmObjectFactory.getObjects(object, "vrts_dmp_controller");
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
    	return "VxVmAllControllersView";
    }


}
