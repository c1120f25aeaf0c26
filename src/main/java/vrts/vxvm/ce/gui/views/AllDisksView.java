/*
 * Table view listing the disks under the selected disk group node. The first makeRowVector call
 * records the selection and returns an empty vector; later calls return the disks, caching the
 * first in object for applyClientExtensionCustomization. For OS type 0, disks of unknown type can
 * be hidden according to the readableDiskOption preference.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllDisksView extends BaseTableView  {	

	
	protected IData object;
	protected IData selectedObject = null;
	





	public AllDisksView() {
		super();
	}


	public AllDisksView(IData o) {
		super();
		m_currentSelectedObject = o;
	}


	public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_DISKS");
    }


    public Image getIcon() {
    	return VxVmImages.DISK.getImage();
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

 		if (VxVmCommon.getTypeOfGenericGroup(object) != VxVmCommon.DISK_GROUP_NODE) {
 			return null;
 		}


 		Vector v = new Vector();
		Vector vchildren = VmObjectFactory.getObjects(object, "vrts_vxvm_disk");
		if (vchildren == null || (vchildren.size()==0)) {
			return vchildren;
     	} else {
			if (vchildren.size() > 0) {  
				this.object = (IData) vchildren.elementAt(0);
			}
		}

		// readable disks: unless the option allows it, hide disks of unknown type
		if (VxVmCommon.getOSType(object) == 0) {
			// Defaults to showing all disks when there is no preference store; otherwise the
			// stored readableDiskOption Boolean decides.
			boolean showall = true;
			if (VxVmCommon.vup != null) {
				showall = ((Boolean)VxVmCommon.vup.get("readableDiskOption")).booleanValue();
			}
			if (showall == false) {
				Vector v2 = new Vector();
				// An InvalidTypeException ends the scan, and only disks collected before it
				// remain. The cached object is still the first disk of the unfiltered list.
				try {
				for (int i=0; i < vchildren.size(); i++) {
					if (VmObjectFactory.createDisk((IData)vchildren.elementAt(i)).isDiskUnknown() == false)
					v2.add(vchildren.elementAt(i));
				}
				} catch (InvalidTypeException invex) {}

				vchildren = v2;
			}
		}

		return vchildren; 
	}








	protected void applyClientExtensionCustomization(IData data) {
    	if (this.object != null) {
    		// isShowHost is false only during the base call and is set to true afterwards.
    		VxVmCommon.isShowHost = false;
    		super.applyClientExtensionCustomization(this.object);
    		VxVmCommon.isShowHost = true;
    	}
	}



    public String getID() {
    	return "VxVmAllDisksView";
    }




}
