package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.HashSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The MirrorView shows the mirror plexes of the selected volume.
 */
public class MirrorView extends BaseTableView {
	protected IData selectedObject = null;
	/**
	 * IData of the first mirror plex shown in the view
	 */
	protected IData object;

	public MirrorView() {
		super();
	}

	public MirrorView(IData initialObject) {
		m_currentSelectedObject = initialObject;
	}

	/**
	 * This method returns the title of the view as String.
	 */
	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_MIRRORS");
	}

	/**
	 * This method returns the icon for the view.
	 */
	public Image getIcon() {
		return VxVmImages.PLEX_MIRROR.getImage();
	}

	/**
	 * Updates both the base-class selection and the local field, then rebuilds the rows at once.
	 */
	public void setSelectedObject(IData selectedObject) {
		m_currentSelectedObject = selectedObject;
		this.selectedObject = selectedObject;
		fillData();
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
		if (getClone())
			object = getOriginalObject();

		// On the first call only the object is remembered and an empty vector returned; rows come
		// from later calls.
		if (this.selectedObject == null) {
			selectedObject = object;
			return new Vector();
		}
		Vector mirrors = new Vector();
		if (object.isA("vrts_vxvm_volume")) {
			// this view is applicable to Volume
			VmVolume volObj = null;
			// An object that cannot be turned into a volume is logged and yields no rows.
			try {
				volObj = VmObjectFactory.createVolume(object);
			} catch (InvalidTypeException ex) {
				Bug.log(getID(), ex);
				return mirrors;
			}
			if (volObj == null)
				return mirrors;

			Vector plexes = volObj.getPlexes();
			int plexesSize = plexes.size();
			// Only plexes whose type is one of the four listed values are shown; all other plex
			// types are left out.
			for (int i = 0; i < plexesSize; i++) {
				VmPlex plexObj = (VmPlex) plexes.elementAt(i);
				int plexType = plexObj.getType();
				// plex types listed as mirrors
				if (plexType == 2
						|| plexType == 5
						|| plexType == 3
						|| plexType == 4)
					mirrors.addElement(plexObj.getIData());
			}
		}
		if (mirrors.size() == 0)
			return mirrors;

		// The first mirror plex is kept as the object used for client customization.
		if (mirrors != null && mirrors.size() > 0) {
			this.object = (IData) mirrors.elementAt(0);
		}
		return mirrors;
	}

	/**
	 * Returns no columns; NodeView-style customizers supply columns for these tables instead.
	 */
	protected Vector makeColumnVector(HashSet propertyNames) {
		return new Vector();
	}

	/**
	 * Overrides for this view type should call the customizeViewTable method
	 * of the support object.
	 */
	protected void applyClientExtensionCustomization(IData obj) {
		// Customization uses the first mirror plex, not obj, and is skipped when the volume has no
		// mirrors.
		if (object != null)
			super.applyClientExtensionCustomization(object);
	}

	/**
	 * Overridden for MirrorView
	 */
	protected void fireObjectDoubleClickedEvent(int row) {
	}

	/**
	 * Overridden to do nothing for MirrorView<br>
	 * We do not want this view to drill down on double click events
	 */
	public void objectDoubleClicked(OBGUIViewEvent e) {
	}

	public String getID() {
		return "VxVmMirrorView";
	}

}
