package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table view listing the LUNs of an iSCSI target or subsystem.
 */

public class LunView extends BaseTableView {

    protected IData object;

    protected IData selectedObject = null;

    public LunView() {};

    /**
     * Stores the object as object too, so applyClientExtensionCustomization can run before any
     * rows are built.
     */
    public LunView(IData selectedObject) {
      m_currentSelectedObject = selectedObject;
      this.object = selectedObject;
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_LUN");
    }

    public Image getIcon() {
        return VxVmImages.LUN_SMALL.getImage();
    }

    public void fillData()
    {
        makeRowVector(selectedObject);
    }


    /**
     * Returns null, not an empty vector, for an object that is neither a target nor a subsystem,
     * or when no child list comes back.
     */
    protected Vector makeRowVector(IData data) {
 		// if this view is cloned, use the original data instead of the clone
 		if(getClone()) { data = getOriginalObject();	}
 	 // The first call with no selected object only records the data and returns an empty table.
 	 if (selectedObject == null) {
 			selectedObject = data;
 		  return new Vector();
 	 }
 		Vector datas = null;

 		// data should be target or subsystem
 		if (data.isA("vrts_iscsi_target")) {
 			datas = VmObjectFactory.getChildren(data, "vrts_iscsi_lun");
 		} else if (data.isA("vrts_iscsi_subsystem")) {
 			datas = VmObjectFactory.getChildren(data, "vrts_iscsi_lun");
 		} else {
 			return null;
 		}

 		if (datas == null) {
 			return null;
 		}

 		if (datas.size() == 0) {
 			return datas;
 		}

 		// the first row is used for the table customization
 		if (datas.size() > 0)
 			object = (IData) datas.elementAt(0);

        return datas;
    }

    /**
     * callback
     */
    protected void applyClientExtensionCustomization(IData rootObj) {
 		if (object != null)
   			super.applyClientExtensionCustomization(object);
    }

    public String getID() {
        return "VxVmLunView";
    }


}
