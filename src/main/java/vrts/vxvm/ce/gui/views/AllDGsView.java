/*
 * Table view listing the disk groups under the selected disk-group group node, dropping any whose
 * flags have the 2 bit set. The first makeRowVector call records the selection and returns an
 * empty vector; fillData then rebuilds rows, caching the first kept group in object.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllDGsView extends BaseTableView {	


	protected IData object;
	protected IData selectedObject = null;		




	public AllDGsView() {
		super();
	}


	public AllDGsView(IData o) {
		super();
		m_currentSelectedObject = o;
	}


	public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_DGS");
    }


    public Image getIcon() {
    	return VxVmImages.DISK_GROUP.getImage();
    }


	public void fillData() {
		makeRowVector(selectedObject);						
	}
 

	protected Vector makeRowVector(IData object) {		


		if (getClone()) {
			object = getOriginalObject();
		}


		if (selectedObject == null) {
        	selectedObject = object;
        	return new Vector();
		}

 		if (VxVmCommon.getTypeOfGenericGroup(object) != VxVmCommon.DG_GROUP_NODE) {
 			return null;
 		}


		IData ch;		
		Vector vchildren = VmObjectFactory.getObjects(object, "vrts_vxvm_diskgroup"); 
		// No disk groups gives null here, not an empty vector.
		if (vchildren == null || (vchildren.size()==0)) {
			return null;
     	}

		Vector v2 = new Vector();
		for (int i = 0; i < vchildren.size(); i++) {
			ch = (IData)vchildren.elementAt(i);
			// For example, flags 3 gives 3 & 2 = 2, so the group is dropped; flags 1 gives 0 and
			// it is kept.
			if ( (ch.getFlags() & 2L) == 0L ) 
				v2.add(ch);
		}

		if (v2.size() > 0) {  
			this.object = (IData) v2.elementAt(0);
		}

		vchildren = v2;
		return vchildren; 
	}

	
	protected Vector makeColumnVector(HashSet hashHeaderList) {
		return null;
	}




	/**
	 * isShowHost is cleared only for the base customization call and then set to true again,
	 * whatever its earlier value.
	 */
	protected void applyClientExtensionCustomization(IData data) {
		if (this.object != null) {
		 	VxVmCommon.isShowHost = false;	
    		super.applyClientExtensionCustomization(this.object);
    		VxVmCommon.isShowHost = true;		
    	}
	}




    public String getID() {
    	return "VxVmAllDGsView";
    }


}
