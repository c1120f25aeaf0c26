package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table view listing the target portals of an initiator, or the selected target portal itself.
 */
public class TargetPortalView extends BaseTableView {

	protected IData object;
	/**
	 * Null until the first makeRowVector call, which only stores its argument and returns no rows.
	 */
	protected IData selectedObject = null;

	public TargetPortalView() {
		super();
	}

	public TargetPortalView(IData currentObj) {
		super();
		m_currentSelectedObject = currentObj;
	}

	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_TARGETPORTAL");
	}

	public Image getIcon() {
		return VxVmImages.TARGETPORTAL_SMALL.getImage();
	}

	public void fillData() {
		makeRowVector(selectedObject);
	}

	/**
	 * The first call only remembers the object; any type but an initiator or a target portal
	 * gives null.
	 */
	protected Vector makeRowVector(IData shapeObject) {
		// A cloned view always uses its original object.
		if (getClone())
			shapeObject = getOriginalObject();

		if (selectedObject == null) {
			selectedObject = shapeObject;
			return new Vector();
		}

		Vector portals;
		if (shapeObject.isA("vrts_iscsi_initiator")) {
			// A null result is returned unchanged and leaves object as it was.
			portals = VmObjectFactory.getChildren(shapeObject, "vrts_iscsi_targetportal");
		} else if (shapeObject.isA("vrts_iscsi_targetportal")) {
			// A target portal gives a one-row list of itself.
			portals = new Vector();
			portals.addElement(shapeObject);
		} else {
			return null;
		}

		if (portals != null && portals.size() > 0)
			object = (IData) portals.elementAt(0);
		return portals;
	}

	protected void applyClientExtensionCustomization(IData currentObj) {
		// Customization uses the first portal row and is skipped if no row was ever found.
		if (object != null)
			super.applyClientExtensionCustomization(object);
	}

	public String getID() {
		return "VxVmTargetPortalView";
	}

}
