/*
 * Table view listing the cluster nodes found under the selected cluster-node group node. The first
 * makeRowVector call only records the selection and returns an empty vector; fillData then
 * rebuilds rows from it. The first row is cached for applyClientExtensionCustomization.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class AllClusterNodesView extends BaseTableView  {	


	protected IData object;
	protected IData selectedObject = null;		

	Vector vColumns = null;		




	public AllClusterNodesView(IData o) {
		super();
		m_currentSelectedObject = o;
	}


	public String getTitle() {
    	return VxVmCommon.resource.getText("Tab_CLUSTER_NODES");
    }


    public Image getIcon() {
    	return VxVmImages.CLUSTER_NODE_SMALL.getImage();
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

 		// Any group type other than the cluster-node group gives null rather than an empty vector.
 		if (VxVmCommon.getTypeOfGenericGroup(object) !=  VxVmCommon.CLUSTER_NODE_GROUP_NODE) {
 			return null;
 		}


 		Vector v = new Vector();
		Vector vchildren = VmObjectFactory.getObjects(object, "vrts_vxvm_cluster_node");
		if ((vchildren == null)  || (vchildren.size()==0)) {
			return  vchildren;
     	} else {
			if (vchildren.size() > 0) {  
				this.object = (IData) vchildren.elementAt(0);
			}
		}

		return vchildren;
	}



	/**
	 * Overridden with an empty body, so a double-click on a row triggers nothing from this view.
	 */
	protected void fireObjectDoubleClickedEvent(int idx) {
	}




	protected void applyClientExtensionCustomization(IData data) {
    	if (this.object != null) {
    		super.applyClientExtensionCustomization(this.object);
    	}
	}




    public String getID() {
    	return "VxVmAllClusterNodesView";
    }



}
