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
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * The SubDiskView shows the subdisks of the selected volume or plex; on a disk it shows the
 * subdisks and the free regions (gaps) that lie on it.
 */
public class SubDiskView extends BaseTableView {
	/**
	 * Null until the first makeRowVector call; while it is null, that call only stores its
	 * argument and returns no rows.
	 */
	protected IData selectedObject = null;
	/**
	 * IData of the first row, used for the client customization
	 */
	protected IData object;

	public SubDiskView() {
		super();
	}

	public SubDiskView(IData initialObject) {
		// Sets only the base-class selection, so selectedObject stays null until makeRowVector or
		// setSelectedObject runs.
		m_currentSelectedObject = initialObject;
	}

	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_SUBDISKS");
	}

	public Image getIcon() {
		return VxVmImages.SUBDISK.getImage();
	}

	/**
	 * Updates both the base-class selection and the local field, then rebuilds the rows at once.
	 */
	public void setSelectedObject(IData selectedObject) {
		m_currentSelectedObject = selectedObject;
		this.selectedObject = selectedObject;
		fillData();
	}

	public void fillData() {
		makeRowVector(selectedObject);
	}

	/**
	 * Creates the rows for the given object; the first call only remembers the object.
	 */
	protected Vector makeRowVector(IData object) {
		// A cloned view always lists the rows of its original object, whatever object is passed
		// in.
		if (getClone())
			object = getOriginalObject();

		if (this.selectedObject == null) {
			selectedObject = object;
			return new Vector();
		}
		Vector rows = new Vector();
		try {
			// An object that is none of these three types gives an empty row list.
			if (object.isA("vrts_vxvm_volume")) {
				VmVolume volume = VmObjectFactory.createVolume(object);
				addRows(rows, volume.getSubdisksForVolume());
			} else if (object.isA("vrts_vxvm_plex")) {
				VmPlex plex = VmObjectFactory.createPlex(object);
				addRows(rows, plex.getSubdisks());
			} else if (object.isA("vrts_vxvm_disk")) {
				VmDisk disk = VmObjectFactory.createDisk(object);
				addRows(rows, disk.getSubdisks());
				// Subdisks are added before gaps, so on a disk the first row is a subdisk whenever
				// one exists.
				addRows(rows, disk.getGaps());
			}
		} catch (InvalidTypeException ex) {
			// On a type mismatch the rows gathered so far are returned, and this.object keeps its
			// earlier value.
			Bug.log(getID(), ex);
			return rows;
		}
		// With no rows, this.object keeps whatever an earlier call set.
		if (rows.size() > 0)
			this.object = (IData) rows.elementAt(0);
		return rows;
	}

	private void addRows(Vector rows, Vector objects) {
		// A null list adds nothing.
		if (objects == null)
			return;
		for (int i = 0; i < objects.size(); i++)
			rows.addElement(((VmObject) objects.elementAt(i)).getIData());
	}

	/**
	 * The customization is applied to the first row, and skipped when there is none.
	 */
	protected void applyClientExtensionCustomization(IData obj) {
		if (object != null)
			super.applyClientExtensionCustomization(object);
	}

	/**
	 * We do not want this view to drill down on double click events
	 */
	protected void fireObjectDoubleClickedEvent(int row) {
	}

	public void objectDoubleClicked(OBGUIViewEvent e) {
	}

	public String getID() {
		return "VxVmSubDiskView";
	}

}
