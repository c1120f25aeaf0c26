/*
 * Lists the log plexes of a volume in a table. The first makeRowVector call after construction
 * only records its data and returns no rows. Later calls return the IData of each plex whose type
 * is 0, 1 or 6. The first row is kept for the customization callback.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class LogView extends BaseTableView {

	protected IData object;

	protected IData selectedObject = null;

	public LogView() {
	};

	public LogView(IData selectedObject) {
		// Only the base-class field is set; selectedObject stays null, so the first makeRowVector
		// records its data and returns no rows.
		m_currentSelectedObject = selectedObject;
	}

	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_LOGS");
	}

	public Image getIcon() {
		return VxVmImages.PLEX_LOG.getImage();
	}

	public void setSelectedObject(IData selectedObject) {
		m_currentSelectedObject = selectedObject;
		this.selectedObject = selectedObject;
		// selectedObject is set first, so makeRowVector takes the row-building path and not the
		// early return.
		fillData();

	}

	public void fillData() {
		makeRowVector(selectedObject);
	}

	protected Vector makeRowVector(IData data) {
		// if this view is cloned, use the original data instead of the clone
		if (getClone()) {
			data = getOriginalObject();
		}
		// The first call with no stored object saves the data and yields an empty table.
		if (this.selectedObject == null) {
			selectedObject = data;
			return new Vector();
		}
		Vector datas = new Vector();

		// data should be volume
		if (data.isA("vrts_vxvm_volume")) {
			VmVolume vol = null;
			try {
				vol = new VmVolume(data);
			} catch (InvalidTypeException e) {
				// When conversion fails, vol stays null and an empty row list is returned.
				Bug.log(getID(), e);
			}

			if (vol == null)
				return datas;
			Vector v = vol.getPlexes();
			int iSize = v.size();
			for (int i = 0; i < iSize; i++) {
				VmPlex p = (VmPlex) v.elementAt(i);
				int log = p.getType();
				// Only plexes of type 1, 0 or 6 become rows; plexes of any other type are left
				// out.
				if ((log == 1) || (log == 0) || (log == 6)) {
					datas.addElement(p.getIData());
				}
			}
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
		// Customization uses the first log plex, not rootObj, and is skipped when no rows have
		// been found yet.
		if (object != null)
			super.applyClientExtensionCustomization(object);
	}

	protected void fireObjectDoubleClickedEvent(int index) {
		// Double clicks are logged and no event is fired.
		Bug.log("Consuming double click event firing for this view");
	}

	public void objectDoubleClicked(OBGUIViewEvent evt) {
		Bug.log(getID(), "In objectDoubleClicked");
	}

	public String getID() {
		return "VxVmLogView";
	}

}
