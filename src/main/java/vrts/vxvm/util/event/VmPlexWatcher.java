/*
 * Watches one plex for subdisks joining or leaving it, and for the plex itself being attached to a
 * volume or dissociated, and reports each change to a VmPlexListener. The superclass's onChange
 * runs first on every notification, keeping its task tracking. subdisk_ids is seeded from the
 * plex's subdisks at construction and kept in step by addSubdisk and removeSubdisk, which call the
 * listener before updating it. getAddedSubdisks compares the plex's current subdisks with that
 * map. No subdisk or plex callbacks happen until addPlexListener has set the listener.
 */
package vrts.vxvm.util.event;

import java.util.HashMap;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.VISISCommon;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

public class VmPlexWatcher extends VmObjectWatcher
{
	/**
	 * Hides the inherited container field, so the event matching in this class uses the plex's own
	 * container.
	 */
	private IContainer container = null;
	private VmPlex plex = null;
	private VmPlexListener plexListener = null;
	/**
	 * Subdisk ids already reported for this plex; each id maps to itself.
	 */
	private HashMap subdisk_ids = new HashMap();
	public VmPlexWatcher(VmPlex plex)
	{
		super(plex);
		this.plex = plex;
		this.container = this.plex.getIContainer();
		boolean is_standalone = !VISISCommon.getWeb();
		if (is_standalone)
		{
			registerForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");
			registerForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.child");
			registerForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.parent");
			registerForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.relation.parent");
		}
		initSubdisks();
	}
	public void addPlexListener(VmPlexListener plex_listener)
	{
		plexListener = plex_listener;
		// Stored both here, for subdisk and plex callbacks, and in the superclass, for task
		// callbacks.
		super.addObjectListener(plex_listener);
	}
	public void onChange(ChangeNotification ce)
	{
		super.onChange(ce);
		String id = ce.getNotificationId();
		if (EventTreeModel.eventMatch(container, id, "event.vrts.dom.object.*.object.delete"))
		{
			if (ce.getObjectType().equals("vrts_vxvm_subdisk"))
			{
				if (plexListener != null)
				{
					VxObjID obj_id = ce.getObjectId();
					if (obj_id == null)
					{
						return;
					}
					if (subdisk_ids.containsKey(obj_id) == true)
					{
						removeSubdisk(obj_id);
					}
				}
			}
		}
		// Starts a new if chain, so this test runs even when the delete branch above matched.
		if (EventTreeModel.eventMatch(container, id, "event.vrts.dom.object.*.object.add"))
		{
			if (ce.getObjectType().equals("vrts_vxvm_subdisk"))
			{
				if (plexListener != null)
				{
					try
					{
						// Any subdisk now on the plex but missing from subdisk_ids counts as
						// added, whatever subdisk the event named. Each one is rebuilt from its id
						// and reported only if its own plex equals this one.
						Vector added_subdisks = getAddedSubdisks();
						for (int i = 0; i < added_subdisks.size(); i++)
						{
							VxObjID obj_id = (VxObjID) added_subdisks.elementAt(i);
							VmSubdisk subdisk = VmObjectFactory.createSubdisk(VmObjectFactory.getIDataFromId(plex.getIData(), obj_id));
							VmPlex vplex = subdisk.getPlex();
							if (vplex.equals(plex))
							{
								addSubdisk(subdisk);
							}
						}
					} catch (InvalidTypeException type)
					{
					}
				}
			}
		} else if (EventTreeModel.eventMatch(container, id, "event.vrts.dom.object.*.relation.child"))
		{
			// A child relation change on a plex runs the same newcomer scan as a subdisk add.
			if (ce.getObjectType().equals("vrts_vxvm_plex"))
			{
				if (plexListener != null)
				{
					try
					{
						Vector added_subdisks = getAddedSubdisks();
						for (int i = 0; i < added_subdisks.size(); i++)
						{
							VxObjID obj_id = (VxObjID) added_subdisks.elementAt(i);
							VmSubdisk subdisk = VmObjectFactory.createSubdisk(VmObjectFactory.getIDataFromId(plex.getIData(), obj_id));
							VmPlex vplex = subdisk.getPlex();
							if (vplex.equals(plex))
							{
								addSubdisk(subdisk);
							}
						}
					} catch (InvalidTypeException type)
					{
					}
				}
			}
		} else if (EventTreeModel.eventMatch(container, id, "event.vrts.dom.object.*.relation.parent"))
		{
			String type = ce.getObjectType();
			if (type.equals("vrts_vxvm_subdisk"))
			{
				if (plexListener != null)
				{
					try
					{
						VxObjID obj_id = ce.getObjectId();
						if (obj_id == null)
						{
							return;
						}
						VmSubdisk subdisk = VmObjectFactory.createSubdisk(VmObjectFactory.getIDataFromId(plex.getIData(), obj_id));
						VmPlex vplex = subdisk.getPlex();
						// There are three outcomes, tested in this order. A known subdisk with no
						// plex, or with a different plex, is removed. An unknown subdisk whose
						// plex equals this one is added. Any other case, such as a known subdisk
						// still on this plex, changes nothing. The null test comes first so the
						// second test can call equals on vplex.
						if (subdisk_ids.containsKey(obj_id) == true && vplex == null)
						{
							removeSubdisk(obj_id);
							return;
						}
						if (subdisk_ids.containsKey(obj_id) == true && vplex.equals(plex) == false)
						{
							removeSubdisk(obj_id);
							return;
						}
						if (subdisk_ids.containsKey(obj_id) == false && plex.equals(vplex))
						{
							addSubdisk(subdisk);
							return;
						}
					} catch (InvalidTypeException itexep)
					{
					}
				}
			} else if (type.equals("vrts_vxvm_plex"))
			{
				if (plexListener != null)
				{
					VxObjID obj_id = ce.getObjectId();
					if (obj_id == null)
					{
						return;
					}
					// Only a relation change on this very plex counts. With a volume, the plex is
					// reported as attached. Without one, it is reported as dissociated only when
					// getVxvmstate returns 13; other values give no callback.
					if (plex.getId().equals(obj_id) == true)
					{
						VmVolume volume = plex.getVolume();
						if (volume != null)
						{
							attachPlex(volume);
						} else
						{
							int vxvm_state = plex.getVxvmstate();
							if (vxvm_state == 13)
							{
								dissociatePlex();
							}
						}
					}
				}
			}
		}
	}
	private void initSubdisks()
	{
		Vector subdisks = plex.getSubdisks();
		for (int i = 0; i < subdisks.size(); i++)
		{
			VmSubdisk subdisk = (VmSubdisk) subdisks.elementAt(i);
			subdisk_ids.put(subdisk.getId(), subdisk.getId());
		}
	}
	private void removeSubdisk(VxObjID obj_id)
	{
		plexListener.removeSubdisk(plex, obj_id);
		subdisk_ids.remove(obj_id);
	}
	private void addSubdisk(VmSubdisk subdisk)
	{
		plexListener.addSubdisk(plex, subdisk);
		subdisk_ids.put(subdisk.getId(), subdisk.getId());
	}
	private void attachPlex(VmVolume volume)
	{
		plexListener.attachPlex(volume, plex);
	}
	private void dissociatePlex()
	{
		plexListener.dissociatePlex(plex);
	}
	/**
	 * For example, if the plex now holds subdisks A, B and C and subdisk_ids holds A and B, the
	 * result is [C]; subdisks that left the plex are not listed.
	 */
	public Vector getAddedSubdisks()
	{
		HashMap hash = subdisk_ids;
		Vector sd_ids = new Vector();
		Vector added_subdisks = new Vector();
		Vector subdisks = plex.getSubdisks();
		for (int i = 0; i < subdisks.size(); i++)
		{
			VmSubdisk subdisk = (VmSubdisk) subdisks.elementAt(i);
			sd_ids.add(subdisk.getId());
		}
		for (int i = 0; i < sd_ids.size(); i++)
		{
			VxObjID obj_id = (VxObjID) sd_ids.elementAt(i);
			if (hash.containsKey(obj_id) == false)
			{
				added_subdisks.add(obj_id);
			}
		}
		return added_subdisks;
	}
	public void cleanup()
	{
		// The listener and plex are cleared before the subdisk and plex events are unregistered,
		// and super.cleanup then drops the task listener and task events.
		plexListener = null;
		plex = null;
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.object.delete");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.child");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_plex.relation.parent");
		unregisterForEvent("event.vrts.dom.object.vrts_vxvm_subdisk.relation.parent");
		super.cleanup();
	}
}
