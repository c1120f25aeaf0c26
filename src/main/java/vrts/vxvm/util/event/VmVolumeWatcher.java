/*
 * Watches one volume for plexes joining or leaving it and reports each change to a
 * VmVolumeListener. The superclass's onChange runs first, keeping the inherited task tracking.
 * plex_ids is seeded from the volume's plexes at construction and is updated by addPlex and
 * removePlex after the listener is called. getAddedPlexes finds plexes on the volume that the map
 * lacks. Event and connection-break notifications produce no action here.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.VISISCommon;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

public class VmVolumeWatcher extends VmObjectWatcher
{
	/**
	 * Hides the inherited container field, so matching in this class uses the volume's container.
	 */
	private IContainer container = null;
	private VmVolume volume = null;
	private VmVolumeListener volumeListener = null;
	/**
	 * Plex ids already reported for this volume; each id maps to itself.
	 */
	private HashMap plex_ids = new HashMap();
	public VmVolumeWatcher(VmVolume volume)
	{
		super(volume);
		this.volume = volume;
		this.container = this.volume.getIContainer();
		boolean is_standalone = !VISISCommon.getWeb();
		if (is_standalone)
		{
			registerForEvent("event.vrts.dom.object.vrts_vxvm_plex.object.delete");
			registerForEvent("event.vrts.dom.object.vrts_vxvm_volume.relation.child");
			registerForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.parent");
		}
		initPlexes();
	}
	public void addVolumeListener(VmVolumeListener volume_listener)
	{
		volumeListener = volume_listener;
		// Stored both here, for plex callbacks, and in the superclass, for task callbacks.
		super.addObjectListener(volume_listener);
	}
	public void onChange(ChangeNotification ce)
	{
		super.onChange(ce);
		String id = ce.getNotificationId();
		if (EventTreeModel.eventMatch(container, id, "event.vrts.dom.object.*.object.delete"))
		{
			if (ce.getObjectType().equals("vrts_vxvm_plex"))
			{
				if (volumeListener != null)
				{
					VxObjID obj_id = ce.getObjectId();
					if (obj_id == null)
					{
						return;
					}
					if (plex_ids.containsKey(obj_id) == true)
					{
						removePlex(obj_id);
					}
				}
			}
		} else if (EventTreeModel.eventMatch(container, id, "event.vrts.dom.object.*.relation.child"))
		{
			if (ce.getObjectType().equals("vrts_vxvm_volume"))
			{
				if (volumeListener != null)
				{
					try
					{
						// A child relation change on a volume treats every plex now on the volume
						// but missing from plex_ids as added, and reports each one whose own
						// volume equals this one.
						Vector added_plexes = getAddedPlexes();
						for (int i = 0; i < added_plexes.size(); i++)
						{
							VxObjID obj_id = (VxObjID) added_plexes.elementAt(i);
							VmPlex plex = VmObjectFactory.createPlex(VmObjectFactory.getIDataFromId(volume.getIData(), obj_id));
							VmVolume vvolume = plex.getVolume();
							if (vvolume.equals(volume))
							{
								addPlex(plex);
							}
						}
					} catch (InvalidTypeException type)
					{
					}
				}
			}
		} else if (EventTreeModel.eventMatch(container, id, "event.vrts.dom.object.*.relation.parent"))
		{
			if (ce.getObjectType().equals("vrts_vxvm_plex"))
			{
				if (volumeListener != null)
				{
					try
					{
						VxObjID obj_id = ce.getObjectId();
						if (obj_id == null)
						{
							return;
						}
						VmPlex plex = VmObjectFactory.createPlex(VmObjectFactory.getIDataFromId(volume.getIData(), obj_id));
						VmVolume vvolume = plex.getVolume();
						// A known plex with no volume, or with another volume, is removed. An
						// unknown plex whose volume equals this one is added. Otherwise nothing
						// changes. The null test comes first so the next test can call equals on
						// vvolume.
						if (plex_ids.containsKey(obj_id) == true && vvolume == null)
						{
							removePlex(obj_id);
							return;
						}
						if (plex_ids.containsKey(obj_id) == true && vvolume.equals(volume) == false)
						{
							removePlex(obj_id);
							return;
						}
						if (plex_ids.containsKey(obj_id) == false && volume.equals(vvolume))
						{
							addPlex(plex);
							return;
						}
					} catch (InvalidTypeException type)
					{
					}
				}
			}
		}
	}
	public void onEvent(EventNotification en) {}
	public void onConnectionBreak(IContainer connection) {}
	/**
	 * The id is this watcher's hashCode widened to long, not the volume's id.
	 */
	public long getId()
	{
		return this.hashCode();
	}
	private void initPlexes()
	{
		Vector plexes = volume.getPlexes();
		for (int i = 0; i < plexes.size(); i++)
		{
			VmPlex plex = (VmPlex) plexes.elementAt(i);
			plex_ids.put(plex.getId(), plex.getId());
		}
	}
	private void removePlex(VxObjID obj_id)
	{
		volumeListener.removePlex(volume, obj_id);
		plex_ids.remove(obj_id);
	}
	private void addPlex(VmPlex plex)
	{
		volumeListener.addPlex(volume, plex);
		plex_ids.put(plex.getId(), plex.getId());
	}
	/**
	 * For example, with plexes P1 and P2 on the volume and only P1 in plex_ids, the result is
	 * [P2]; plexes that left the volume are not listed.
	 */
	public Vector getAddedPlexes()
	{
		HashMap hash = plex_ids;
		Vector p_ids = new Vector();
		Vector added_updated_plexes = new Vector();
		Vector updated_plexes = volume.getPlexes();
		for (int i = 0; i < updated_plexes.size(); i++)
		{
			VmPlex plex = (VmPlex) updated_plexes.elementAt(i);
			p_ids.add(plex.getId());
		}
		for (int i = 0; i < p_ids.size(); i++)
		{
			VxObjID obj_id = (VxObjID) p_ids.elementAt(i);
			if (hash.containsKey(obj_id) == false)
			{
				added_updated_plexes.add(obj_id);
			}
		}
		return added_updated_plexes;
	}
	public void cleanup()
	{
		// Clearing the listener first makes the plex branches of onChange skip their callbacks.
		volumeListener = null;
		volume = null;
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_plex.object.delete");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_volume.relation.child");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.parent");
		super.cleanup();
	}
}
