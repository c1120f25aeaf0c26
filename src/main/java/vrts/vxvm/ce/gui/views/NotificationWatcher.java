/*
 * Listens to the object database for data-change notifications and refreshes an InfoPanel when the
 * changed object is the one the panel shows. The two-argument constructor takes the container from
 * the selected object, and registerForEvent and unregisterForEvent pass this listener and an event
 * name to that container. For each change, onChange matches the notification id against the
 * data-change pattern and wraps the changed object as a disk, volume or disk group by its type
 * name. It calls the panel's matching method only if the wrapper's IData is the same instance as
 * the selected object.
 */
package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IDatabaseListener;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class NotificationWatcher implements IDatabaseListener {
	InfoPanel panel;

	IContainer container =null;

	VxObjID id;

	VxObjID dgid = null;

	Vector dids = new Vector();

	IData selectedObject;
    /**
     * Leaves container, panel and selectedObject null, so registering or handling changes needs
     * the other constructor.
     */
    public NotificationWatcher(){
    	
    }
	public NotificationWatcher(InfoPanel p, IData selObj) {
		panel = p;
		container = selObj.getParentContainer();
		selectedObject = selObj;
	}

	public void registerForEvent(String strno) {
		try {
			// A failed registration is logged and swallowed, so the caller cannot tell that no
			// changes will arrive.
			container.registerForEvent(this, strno);
		} catch (XError e) {
			 Bug.log("Cannot Register",e);
		}
	}

	public void unregisterForEvent(String strno) {
		try {
			container.unRegisterForEvent(this, strno);
		} catch (XError e) {
			 Bug.log("Can't unregister",e);
		}
	}

	public void onChange(ChangeNotification change) {
		if (change == null)
			return;
		if (change.getObjectId() == null)
			return;
		String notificationId = change.getNotificationId();
		if (EventTreeModel.eventMatch(container, notificationId,
				"event.vrts.dom.object.*.data.change")) {
			String type = change.getObjectType();
			if (type.equals("vrts_vxvm_disk")) {
				VmDisk diskObj = getDiskFromIContainer(change);
				// Identity, not equals, decides the match: a different IData instance for the same
				// disk does not refresh the panel.
				if (diskObj != null && diskObj.getIData() == selectedObject)
					panel.diskInfoPanel(diskObj.getIData());
			} else if (type.equals("vrts_vxvm_volume")) {
				VmVolume volObj = getVolumeFromIContainer(change);
				if (volObj != null && volObj.getIData() == selectedObject)
					panel.volumeInfoPanel(volObj.getIData());
			} else if (type.equals("vrts_vxvm_diskgroup")) {
				VmDiskGroup dgObj = getDiskGroupFromIContainer(change);
				if (dgObj != null && dgObj.getIData() == selectedObject)
					panel.diskGroupInfoPanel(dgObj.getIData());
			}

		} else if (EventTreeModel.eventMatch(container, notificationId,
				"event.vrts.dom.cache.listen")) {

		}
	}

	public void onEvent(EventNotification ev) {
	}

	public void onConnectionBreak(IContainer conn) {

	}

	public long getId() {
		return 999;
	}

	/**
	 * Looks the changed object up by id in the container and wraps it. A lookup error or a wrong
	 * type gives null, which onChange treats as no match; the volume and disk helpers below work
	 * the same way.
	 */
	private VmDiskGroup getDiskGroupFromIContainer(ChangeNotification event) {

		if (event == null)
			return null;

		if (event.getObjectId() == null)
			return null;

		VmDiskGroup dgObj = null;

		try {
			dgObj = VmObjectFactory.createDiskGroup(container
					.getObject(event.getObjectId()));
		} catch (XError xer) {
			dgObj = null;
		} catch (InvalidTypeException ive) {
			dgObj = null;
		}
		return dgObj;
	}

	private VmVolume getVolumeFromIContainer(ChangeNotification event) {
		if (event == null)
			return null;

		if (event.getObjectId() == null)
			return null;

		VmVolume volObj = null;
		try {
			volObj = VmObjectFactory.createVolume(container.getObject(event
					.getObjectId()));
		} catch (XError xer) {
			volObj = null;
		} catch (InvalidTypeException ive) {
			volObj = null;
		}

		return volObj;
	}

	private VmDisk getDiskFromIContainer(ChangeNotification event) {
		if (event == null)
			return null;

		if (event.getObjectId() == null)
			return null;

		VmDisk diskObj = null;
		try {
			diskObj = VmObjectFactory.createDisk(container.getObject(event
					.getObjectId()));
		} catch (XError xer) {
			diskObj = null;
		} catch (InvalidTypeException ive) {
			diskObj = null;
		}
		return diskObj;
	}

}
