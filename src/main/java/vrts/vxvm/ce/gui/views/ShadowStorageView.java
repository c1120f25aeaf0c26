package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
* Table view listing the shadow storage diff areas of a volume.
*/

public class ShadowStorageView extends BaseTableView {
	private IData object;
	private IData selectedObject = null;

	public ShadowStorageView(){
		super();
	}

	public ShadowStorageView(IData obj){
		super();
		m_currentSelectedObject = obj;
	}
	
	public final String getTitle() {
		return VxVmCommon.resource.getText("Tab_SHADOWSTORAGE");
	}
	
	public final Image getIcon() {
		return VxVmImages.VOLUME_SHADOW_STORAGE.getImage();
	}

	public final void setSelectedObject(IData obj) {
		m_currentSelectedObject = obj;
		selectedObject = obj;
		fillData();
	}

	public final void fillData() {
	    makeRowVector(selectedObject);
	 }
	
	/**
	 * The first call only records the object and returns an empty vector. Later calls list the
	 * volume's diff areas.
	 */
	protected final Vector makeRowVector(IData obj){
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
		
		if (obj == null) return null;
		Vector v = new Vector();
		// For anything other than a volume the result stays an empty vector rather than null.
		if (obj.isA("vrts_vxvm_volume")) v = VmObjectFactory.getChildren(obj, "vrts_vxvm_cow_diff_area");
	    if (v == null || v.size() <= 0) return v;
		// The first diff area becomes the prototype used by applyClientExtensionCustomization.
		if (v.size() > 0) object = (IData)v.elementAt(0);
	    return v;
	}

	/**
	 * Customization runs on the first diff area instead of the given prototype, and is skipped
	 * while none has been listed.
	 */
	protected final void applyClientExtensionCustomization(IData prototype){
		if (object != null)
		super.applyClientExtensionCustomization(object);
	}
	
	protected void onColumnResized(ObTableColumn column) {
	}
	
	public final String getID() {
	  return "VxVmShadowStorageView";
	}

}
