/*
 * Shows disk graphics for the object chosen elsewhere in the console. setSelectedObject stores the
 * object, and drawViews rebuilds the panel through buildViews. buildViews gathers a disk list or
 * disk group that depends on the object's type and hands it to one VmDiskView, which is created
 * once and then reused. Selections made in that disk view land in the shared VmObjectSelection,
 * and preference changes also arrive here. Both lead to updateActions, which publishes the first
 * selected object to other components through EventHelper. cleanup undoes the preference
 * registration and cleans up the disk view.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Image;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.EventHelper;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskRegionBox;
import vrts.vxvm.ce.gui.objview.VmDiskView;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWinPartition;

public class GraphView extends JPanel implements IView, VmObjectSelectionChangedListener, VCleanup,
		PreferenceListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Created on the first buildViews that finds a matching object, then reused through setDisks
	 * or setDiskGroup; null until then.
	 */
	VmDiskView vmDiskView = null;

	/**
	 * Passed to every VmDiskView built here; the constructor registers this panel on it, so
	 * selections in the disk view reach updateActions.
	 */
	VmObjectSelection selection = new VmObjectSelection();

	/**
	 * Looked up once, on the first buildViews, and passed to each new VmDiskView.
	 */
	JFrame frame = null;

	/**
	 * Some branches of buildViews clear and refill this same Vector; the volume, controller and
	 * enclosure branches replace it with the Vector their object returns.
	 */
	Vector disks;

	protected IData selectedObject = null;

	/** construct, arrange and attach all GUI components */
	public GraphView() {
		super();
		setLayout(new BorderLayout());
		disks = new Vector(100);
		selection.addVmObjectSelectionChangedListener(this);
		// Paired with removePreferenceListener in cleanup.
		VxVmCommon.vup.addPreferenceListener(this);
	}

	/* ------------------------------------------------------------------------ */
	/* IView iface methods */
	/** Returns the unique identifier for this view type. **/
	public String getID() {
		return "VxVmGraphView";
	}

	/** Returns the title for this view to be displayed in the tab. **/
	public String getTitle() {
		return VxVmCommon.resource.getText("Tab_DISKVIEW");
	}

	/**
	 * Returns the icon for this view to be displayed in the tab.
	 */
	public Image getIcon() {
		return VxVmImages.DISK.getImage();
	}

	/**
	 * Returns the GUI component for this view that will be used in a tab.
	 */
	public JComponent getViewComponent() {
		return this;
	}

	/**
	 * Return a boolean indicating whether a view instance can be persisted.
	 */
	public boolean isPersistent() {
		return true;
	}

	/**
	 * Returns the preferred location for this view.
	 */
	public int getLocationPreference() {
		return 1;
	}

	/* ------------------------------------------------------------------------ */
	/* own methods */
	public void setSelectedObject(IData obj) {
		selectedObject = obj;
	}

	/**
	 * Does nothing until setSelectedObject has supplied a non-null object; updateUI refreshes the
	 * panel after its children are replaced.
	 */
	public void drawViews() {
		if (selectedObject != null) {
			buildViews(selectedObject);
			updateUI();
		}
	}

	/** The main worker method */
	public void buildViews(IData data) {

		// Clearing first means each rebuild adds at most one disk view, and clearing the selection
		// drops objects chosen under the previous object.
		removeAll();
		if (frame == null)
			frame = VGuiUtil.getJFrameParent(this);
		selection.clearSelection();

		// A generic group shows every disk object of its parent container.
		if (VxVmCommon.isGenericGroup(data))
		{
			try {
				Vector disks1 = null;
				try {
					// If XError is thrown, disks1 stays null, nothing is added and the panel stays
					// empty.
					disks1 = data.getParentContainer().getObjects("vrts_vxvm_disk");
				} catch (XError e1) {
				}

				if (disks1 != null) {
					int nRow = disks1.size();
					disks.removeAllElements();
					for (int i = 0; i < nRow; i++) {
						VmDisk disk = VmObjectFactory.createDisk((IData) disks1.elementAt(i));
						disks.add(disk);
					}
					if (vmDiskView == null) {
						vmDiskView = new VmDiskView(frame, selection, disks);
						// validation() runs only when the view is first created; later rebuilds
						// only swap in new disks.
						vmDiskView.validation();
					} else {
						vmDiskView.setDisks(disks);
					}
					add(vmDiskView);
				}
			} catch (InvalidTypeException e) {
				if (Bug.DEBUGLOG) {
					Bug.log(getID(), e);

				}
			}
		} else if (data.isA("vrts_vxvm_volume")) {
			try {
				VmVolume volume = VmObjectFactory.createVolume(data);
				// The volume's own disks come first, and any DCO disks are appended to the same
				// Vector below.
				disks = volume.getDisksForVolume();
				// DCO disks are added only when getOSType returns 0 for the volume.
				if (VxVmLibCommon.getOSType(volume.getIData()) == 0) {
					Vector dcoChild = volume.getdcoChild();
					if ((dcoChild != null) && (dcoChild.size() > 0)) {
						// Only the first DCO child is considered.
						VxObjID dcoID = (VxObjID) dcoChild.elementAt(0);
						// the DCO's disks are shown only when the DCO is a base volume
						IData dcoObj = VmObjectFactory.getIDataFromId(volume.getIData(), dcoID);
						if ((dcoObj != null) && dcoObj.isA("vrts_vxvm_base_volume")) {
							try {
								VmVolume dcovolume = VmObjectFactory.createVolume(dcoObj);
								Vector disks1 = dcovolume.getDisksForVolume();
								disks.addAll(disks1);
							} catch (InvalidTypeException e) {
								Bug.log(this, e);
							}
						}
					}
				}
				if (vmDiskView == null) {
					vmDiskView = new VmDiskView(frame, selection, disks);
					vmDiskView.validation();
				} else {
					vmDiskView.setDisks(disks);
				}
				add(vmDiskView);
			} catch (InvalidTypeException e) {
			}
		} else if (data.isA("vrts_vxvm_disk")) {
			try {
				// A single disk object shows just that disk.
				VmDisk disk = VmObjectFactory.createDisk(data);
				disks.removeAllElements();
				disks.add(disk);
				if (vmDiskView == null) {
					vmDiskView = new VmDiskView(frame, selection, disks);
					vmDiskView.validation();
				} else {
					vmDiskView.setDisks(disks);
				}
				add(vmDiskView);
			} catch (InvalidTypeException e) {
			}
		} else if (data.isA("vrts_dmp_controller")) {
			try {
				Controller controller = new Controller(data);
				disks = controller.getDisks();
				if (vmDiskView == null) {
					vmDiskView = new VmDiskView(frame, selection, disks);
					vmDiskView.validation();
				} else {
					vmDiskView.setDisks(disks);
				}
				add(vmDiskView);
			} catch (InvalidTypeException e) {
			}
		} else if (data.isA("vrts_dmp_enclosure")) {
			try {
				Enclosure enc = new Enclosure(data);
				disks = enc.getDisks();
				if (vmDiskView == null) {
					vmDiskView = new VmDiskView(frame, selection, disks);
					vmDiskView.validation();
				} else {
					vmDiskView.setDisks(disks);
				}
				add(vmDiskView);
			} catch (InvalidTypeException e) {
			}
		} else if (data.isA("vrts_ddl_enclosure")) {
			try {
				Enclosure enc = new Enclosure(data);
				disks = enc.getDisks();
				if (vmDiskView == null) {
					vmDiskView = new VmDiskView(frame, selection, disks);
					vmDiskView.validation();
				} else {
					vmDiskView.setDisks(disks);
				}
				add(vmDiskView);
			} catch (InvalidTypeException e) {
			}
		} else if (data.isA("vrts_vxvm_diskgroup")) {
			try {
				VmDiskGroup dg = VmObjectFactory.createDiskGroup(data);
				if (vmDiskView == null) {
					// A disk group is handed over as a group rather than as a disk list.
					vmDiskView = new VmDiskView(frame, selection, dg);
					vmDiskView.validation();
				} else {
					vmDiskView.setDiskGroup(dg);
				}
				add(vmDiskView);
			} catch (InvalidTypeException e) {
			}
		}

		// The view still receives data when no branch matched, as long as an earlier build created
		// it.
		if (vmDiskView != null)
			vmDiskView.setObserveObject(data);

	}// end In BuildViews()

	/**
	 * Any change to the shared selection republishes it at once.
	 */
	public void selectionChanged(VmObjectSelectionChangedEvent vmObjectSelectionEvent) {
		updateActions();
	}

	/**
	 * Notifies the components of the current selection. With the volume detail preference on, a selected subdisk or
	 * partition is reported as its volume.
	 */
	private void updateActions() {

		// An empty selection publishes nothing, so other components keep their previous state.
		if (selection.size() > 0) {
			IData data = null;
			// The preference value is cast to Boolean and unboxed, so it must hold a Boolean.
			boolean vmvmVolumeDetailView = (Boolean) VxVmCommon.vup.get("diskViewVolumeDetail");
			if (vmvmVolumeDetailView) {
				VmObject m = selection.getPropertyAt(0);
				if (m instanceof VmWinPartition) {
				}
				if (m instanceof VmSubdisk || m instanceof VmWinPartition) {
					// The subdisk or partition selection is turned into a volume selection; a null
					// or empty result publishes null data.
					Vector v = VmDiskRegionBox.createVolumeSelectionFromSubdisk(selection);
					if (v == null || v.size() <= 0) {
						data = null;
					} else {
						data = ((VmObject) v.elementAt(0)).getIData();
					}
				} else
					data = selection.getDataAt(0);
			} else {

				data = selection.getDataAt(0);
			}
			// Only the first selected object is published.
			EventHelper.updateComponents(this, data, 2);
		}
	}

	public void preferenceChanged(PreferenceEvent event) {
		// Toggling the volume detail preference republishes the current selection right away,
		// switching between the region and its volume.
		updateActions();
	}

	public void preferenceAdded(PreferenceEvent event) {
	}

	public void preferenceRemoved(PreferenceEvent event) {
	}

	/**
	 * The child disk view is cleaned up and the preference listener registered in the constructor
	 * is removed. The selection listener stays registered.
	 */
	public void cleanup() {
		VxVmCommon.vup.removePreferenceListener(this);
		if (vmDiskView != null)
			vmDiskView.cleanup();
	}

	public void finalization() {
		cleanup();
	}

	public Object clone() throws CloneNotSupportedException {
		// The clone is a new panel with its own selection, listeners and disk view, built from the
		// same selected object; no other state is copied.
		GraphView cloneThis = new GraphView();
		cloneThis.removeAll();
		cloneThis.setSelectedObject(selectedObject);
		cloneThis.drawViews();
		return cloneThis;
	}
	
	public Object getProperty( Object key ) {
		// No properties are exposed; every key yields null.
		return null;
	}
}
