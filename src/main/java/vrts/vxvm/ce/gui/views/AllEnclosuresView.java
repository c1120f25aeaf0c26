/*
 * Table view listing the DDL enclosures under the selected enclosure group node. The first
 * makeRowVector call records the selection and returns an empty vector; fillData later rebuilds
 * the rows. The first enclosure is cached in object, and applyClientExtensionCustomization hands
 * it to the base class in place of its argument, doing nothing when no rows exist.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllEnclosuresView extends BaseTableView {	


	protected IData object;
	protected IData selectedObject = null;		




	public AllEnclosuresView() {
		super();
	}


	public AllEnclosuresView(IData o) {
		super();
		m_currentSelectedObject = o;
	}


	public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_ENCLOSURES");
    }


    public Image getIcon() {
    	return VxVmImages.ENCLOSURE.getImage();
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

 		// A non-enclosure group gives null; when there are no enclosures, the null or empty vector
 		// is returned as received.
 		if (VxVmCommon.getTypeOfGenericGroup(object) !=  VxVmCommon.DDL_ENCLOSURE_GROUP_NODE) {
 			return null;
 		}


 		Vector v = new Vector();
		Vector vchildren = VmObjectFactory.getObjects(object, "vrts_ddl_enclosure");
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
    	return "VxVmAllEnclosuresView";
    }


}
