/*
 * Builds the rows for a table of iSCSI children: the sessions under a target, or the connections
 * under a session. makeRowVector also records the first row it returns in object.
 * applyClientExtensionCustomization then customizes from that row rather than from the prototype
 * it is given.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
* Table view listing the iSCSI sessions of a target or the connections of a session.
*/

public class SessionView extends BaseTableView {
	private IData object;
	private IData selectedObject = null;

	public SessionView(){
		super();
	}

	public SessionView(IData obj){
		super();
		// Setting object here as well lets applyClientExtensionCustomization run before any row
		// list has been built.
		m_currentSelectedObject = obj;
		object = obj;
	}
	
	public final String getTitle() {
		return VxVmCommon.resource.getText("Tab_SESSION");
	}
	
	public final Image getIcon() {
		return VxVmImages.SESSION_SMALL.getImage();
	}
	
	public final void fillData() {
	    makeRowVector(selectedObject);
	 }

	protected final Vector makeRowVector(IData obj){
		// A cloned view reads from its original object, ignoring the argument.
		if (getClone() == true){
			obj = getOriginalObject();
		}

		// The first call only records the object and yields an empty list, so rows appear from the
		// next call on.
		if (selectedObject == null) {
			selectedObject = obj;
			return new Vector();
		}

	    Vector v = new Vector();
	    if (obj.isA("vrts_iscsi_target")) {
	    	v = VmObjectFactory.getChildren(obj, "vrts_iscsi_session");
		}else if (obj.isA("vrts_iscsi_session")){
	    	v = VmObjectFactory.getChildren(obj, "vrts_iscsi_connection");
	    } else {
	    	return null;
	    }
	    
	    // Having no children gives null here, while the first call above gives an empty vector.
	    if (v == null || v.size() == 0) return null;
		if (v.size() > 0) object = (IData)v.elementAt(0);
	    return v;
	}

	protected final void applyClientExtensionCustomization(IData prototype){
		// Customization is skipped until object is set, either by the constructor or by a
		// non-empty row list.
		if (object != null)
		super.applyClientExtensionCustomization(object);
	}
	
	public final String getID() {
	  return "VxVmSessionView";
	}

}
