package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class NodeView extends BaseTableView {
	protected IData selectedObject = null;
	/**
	 * IData of the first node shown in the view
	 */
	protected IData object;

	public NodeView() {
		super();
	}

	public NodeView(IData initialObject) {
		m_currentSelectedObject = initialObject;
	}

	/**
	 * This method returns the title of the view as String.
	 */
	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_NODE");
	}

	/**
	 * This method returns the icon for the view.
	 */
	public Image getIcon() {
		return VxVmImages.TARGET_SMALL.getImage();
	}

	/**
	 * Invoked whenever the model has been changed during an event occurance.
	 * Subclasses should implement this method and update its visual
	 * representation
	 */
	public void fillData() {
		makeRowVector(selectedObject);
	}

	/**
	 * Creates the contents for the given object
	 */

	protected Vector makeRowVector(IData object) {
		// This event implies that this object has changed and that
		// we cannot now use it to affect the display.. This must be
		// the clone. So re-synch it with the real object.
		if (getClone())
			object = getOriginalObject();

		// On the first call only the object is remembered and an empty vector returned.
		if (selectedObject == null) {
			selectedObject = object;
			return new Vector();
		}

		Vector targets = new Vector();
		
		// A generic iSNS node group lists its nodes through getObjects, while an iSNS server or
		// discovery domain lists its node children.
		if (VxVmCommon.isGenericGroup(object)
				&& VxVmCommon.getTypeOfGenericGroup(object) == VxVmCommon.iSNS_GROUP_NODE) {
			targets = VmObjectFactory.getObjects(object, "vrts_iscsi_node");
		} else if (object.isA("vrts_iscsi_isns")) {
			targets = VmObjectFactory.getChildren(object,
					"vrts_iscsi_node");
		} else if (object.isA("vrts_iscsi_dd")) {
			targets = VmObjectFactory.getChildren(object,
					"vrts_iscsi_node");
		}else {

			// Any other object type returns null instead of an empty vector.
			return null;
		}
		if (targets == null || targets.size() == 0)
			return targets;
		// The first node is kept so applyClientExtensionCustomization has a row object.
		if (targets != null && targets.size() > 0) {
			this.object = (IData) targets.elementAt(0);
		}
		return targets;

	}

	/**
	 * Overrides for this view type should call the customizeViewTable method
	 * of the support object.
	 */
	protected void applyClientExtensionCustomization(IData obj) {
		if (object != null)
			super.applyClientExtensionCustomization(object);
	}


	public String getID() {
		return "VxVmNodeView";
	}

}
