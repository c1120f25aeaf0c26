package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * The PGView shows the portal groups of the selected iSCSI target.
 */
public class PGView extends BaseTableView {
	protected IData selectedObject = null;
	/**
	 * IData of the first portal group shown in the view
	 */
	protected IData object;

	public PGView() {
		super();
	}

	public PGView(IData initialObject) {
		m_currentSelectedObject = initialObject;
	}

	/**
	 * This method returns the title of the view as String.
	 */
	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_PG");
	}

	/**
	 * This method returns the icon for the view.
	 */
	public Image getIcon() {
		return VxVmImages.PORTALGROUP_SMALL.getImage();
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
		// Only iSCSI targets have portal groups; any other object returns null.
		if (object.isA("vrts_iscsi_target")) {
			targets = VmObjectFactory.getChildren(object,
					"vrts_iscsi_portalgroup");

		} else {

			return null;
		}
		if (targets == null || targets.size() == 0)
			return targets;
		// The first portal group is kept as the object for client customization.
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
		return "VxVmPGView";
	}

}
