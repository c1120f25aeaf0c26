/*
 * Adjusts the object browser tree for Volume Manager and iSCSI objects. On each two-argument
 * update it stores the tree view customizer, also publishing it through VxVmCommon, and sets a
 * sort comparator on the current node according to generic group type or object type. It then
 * prunes or adds child nodes. For disk groups and volumes it also fires child-change events on the
 * generic groups that contain those types. The one-argument update reuses the customizer stored by
 * the two-argument one, so it does nothing until that method has run at least once.
 */
package vrts.vxvm.ce;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.EventHelper;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.isis.ISISTreeViewCustomizer;
import vrts.ob.gui.views.tree.ITreeNode;
import vrts.ob.gui.views.tree.ITreeViewCustomizer;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.gui.util.VmCompareLunNames;
import vrts.vxvm.ce.gui.util.VmCompareName;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

class VxVmTreeCustomizer
		implements ICustomize {
	/**
	 * Holds the last customizer passed to update(IData, Object); update(IData) reads it.
	 */
	private Object CustObj;
	/**
	 * The comparators are created once in the constructor and reused by every node this customizer
	 * sorts.
	 */
	VmCompareNumberInString nameNumberComparator;
	VmCompareVolumeName volumeNameComparator;
	VmCompareName nameComparator;
	VmCompareLunNames lunComparator;

	public VxVmTreeCustomizer() {
		CustObj = null;
		nameNumberComparator = new VmCompareNumberInString();
		volumeNameComparator = new VmCompareVolumeName();
		nameComparator = new VmCompareName();

		lunComparator = new VmCompareLunNames();
	}

	/**
	 * Every node first gets the name comparator; branches below replace it, and a null current
	 * node ends the update right after that default.
	 */
	public void update(final IData obj, Object cust) {

		CustObj = cust;
		if (cust instanceof ITreeViewCustomizer) {
			final ITreeViewCustomizer customizer = (ITreeViewCustomizer) cust;
			VxVmCommon.treeViewCustomizer = (ISISTreeViewCustomizer) customizer;

			//set default comparator as name comparator
			customizer.setComparator(nameComparator);

			final ITreeNode node = customizer.getCurrentNode();
			if (node == null)
				return;

			int type = -1;
			if (VxVmCommon.isGenericGroup(node.getDataObject())) {
				type = VxVmCommon
						.getTypeOfGenericGroup(node.getDataObject());
				if (type == VxVmCommon.VOLUME_GROUP_NODE) {
					// The volume group node is kept in a static field of VxVmCommon for use
					// elsewhere.
					VxVmCommon.volumeGroupNode = node;
					if (node != null) {
						node.setComparator(volumeNameComparator);
					}
				} else if (type == VxVmCommon.DISK_GROUP_NODE) {
					if (VxVmCommon
							.getOSType(node.getDataObject()) == 0) {
						boolean readable = true;
						// Without vup the option counts as readable; the preference setup
						// registers readableDiskOption with a default of true.
						if (VxVmCommon.vup != null)
							readable = ((Boolean) VxVmCommon.vup
									.get("readableDiskOption"))
									.booleanValue();
						// When unreadable disks are hidden, each child whose disk reports
						// isDiskUnknown is removed; an InvalidTypeException is swallowed and stops
						// the loop, leaving the remaining children in place.
						if (!readable) {
							Vector Children = node.getIDataChildren();
							if (Children != null
									&& Children.size() > 0) {
								try {
									VmDisk disk = null;
									IData dobj = null;
									for (int i = 0; i < Children.size(); i++) {
										dobj = (IData) Children
												.elementAt(i);
										disk = VmObjectFactory
												.createDisk(dobj);
										if (disk.isDiskUnknown())
											customizer
													.removeChild(dobj);
									}
								} catch (InvalidTypeException x) {
								}
							}
						}
					}
					if (node != null)
						node.setComparator(nameNumberComparator);

				}
				else if (type == VxVmCommon.DG_GROUP_NODE) {
					node.setComparator(nameNumberComparator);
				} else if (type == VxVmCommon.WRITER_GROUP_NODE) {
					VxVmCommon.writerGroupNode = node;
					node.setComparator(nameNumberComparator);
				} else {
					node.setComparator(nameNumberComparator);
				}

			}

			// Each generic group whose contained types include the disk group type gets a
			// child-change event; a group listing that type twice gets two events.
			if (obj.isA("vrts_vxvm_diskgroup")) {
				Vector nvGroups = VmObjectFactory.getObjects(obj,
						"VRTS_GenericGroup");
				if (nvGroups != null) {
					IData objGr = null;
					for (int i = 0; i < nvGroups.size(); i++) {
						objGr = (IData) nvGroups.elementAt(i);
						Vector groupTypes = objGr.getContainedTypes();
						for (int x = 0; x < groupTypes.size(); x++) {
							if (((String) groupTypes.elementAt(x))
									.equals("vrts_vxvm_diskgroup")) {
								EventHelper
										.updateForChildChange(objGr);
							}

						} //end for
					} //end for
				} //end if
			}

			// On OS type 0, a disk node gains only the first container volume found under it, even
			// if there are several.
			if (obj.isA("vrts_vxvm_disk") && VxVmCommon
					.getOSType(node.getDataObject()) == 0) {

				Vector containerVolumes = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_vxvm_containervolume");
				if (containerVolumes != null
						&& containerVolumes.size() > 0) {
					customizer
							.addChild((IData) containerVolumes.elementAt(0));
				}
			}

			// Volume and disk group nodes first drop all current children, then generic groups
			// containing volumes are told their children changed.
			if (obj.isA("vrts_vxvm_volume")
					|| obj.isA("vrts_vxvm_diskgroup")) {
				Vector Children = node.getIDataChildren();
				IData dobj = null;
				if (Children != null && Children.size() > 0) {
					for (int i = 0; i < Children.size(); i++) {
						dobj = (IData) Children.elementAt(i);
						customizer.removeChild(dobj);
					}
				}

				//			Handling children collection for VRTS_GenericGroup
				Vector nvGroups = VmObjectFactory.getObjects(obj,
						"VRTS_GenericGroup");

				if (nvGroups != null) {
					IData objGr = null;
					for (int i = 0; i < nvGroups.size(); i++) {
						objGr = (IData) nvGroups.elementAt(i);
						Vector groupTypes = objGr.getContainedTypes();
						for (int x = 0; x < groupTypes.size(); x++) {
							if (((String) groupTypes.elementAt(x))
									.equals("vrts_vxvm_volume")) {
								EventHelper
										.updateForChildChange(objGr);
							}

						} //end for
					} //end for
				} //end if
			}

			if (VxVmCommon
					.getOSType(node.getDataObject()) == 0) {

				// Container volume nodes on OS type 0 have all their children removed.
				if (obj.isA("vrts_vxvm_containervolume")) {
					Vector Children = node.getIDataChildren();
					if (Children != null && Children.size() > 0) {
						IData dobj = null;
						for (int i = 0; i < Children.size(); i++) {
							dobj = (IData) Children.elementAt(i);
							customizer.removeChild(dobj);
						}
					}
				}
			}

			// For this type, both entity and node children are removed from the tree.
			if (obj.isA("vrts_iscsi_isns")) {
				Vector childrenEntities = null;
				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_entity");
				//remove existing childrenEntities
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}

				childrenEntities = null;
				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_node");
				//remove existing childrenEntities
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}

			}

			if (obj.isA("vrts_iscsi_dd")) {
				Vector childrenEntities = null;
				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_entity");
				//remove existing childrenEntities
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}
			}

			if (obj.isA("vrts_iscsi_initiator")) {
				Vector childrenEntities = null;
				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_initiatoradapter");
				//remove existing childrenEntities
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}
			}

			if (obj.isA("vrts_iscsi_portalgroup")) {
				Vector childrenEntities = null;
				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_portal");
				//remove existing childrenEntities
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}
			}

			// LUN nodes lose their drive children and are sorted with the LUN comparator.
			if (obj.isA("vrts_iscsi_lun")) {
				Vector childrenEntities = null;
				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_drive");
				//remove existing childrenEntities
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}
				node.setComparator(lunComparator);
			}

			// Subsystem nodes lose their target, drive and portal children and are sorted with the
			// LUN comparator.
			if (obj.isA("vrts_iscsi_subsystem")) {

				Vector childrenEntities = null;
				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_target");
				//remove existing childrenEntities
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}

				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_drive");
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}
				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_portal");
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}
				node.setComparator(lunComparator);
			}

			// Target nodes have their LUN children removed from the tree.
			if (obj.isA("vrts_iscsi_target")) {
				Vector childrenEntities = null;
				childrenEntities = VxVmCommon.getChildren(
						node.getDataObject(),
						"vrts_iscsi_lun");
				//remove existing childrenEntities
				if (childrenEntities != null
						&& childrenEntities.size() > 0) {
					for (int i = 0; i < childrenEntities.size(); i++) {
						customizer.removeChild((IData) childrenEntities
								.elementAt(i));
					}
				}

			}

			// If the enclosure node already has children, only non-disk ones are removed; if it
			// has none, the disks under the object are added. For children [disk A, path P], only
			// P is removed.
			if (obj.isA("vrts_ddl_enclosure")) {
				Vector Children = node.getIDataChildren();
				Vector disks = VxVmCommon.getChildren(obj,
						"vrts_vxvm_disk");

				if (Children != null && Children.size() > 0) {
					IData dobj = null;
					for (int i = 0; i < Children.size(); i++) {
						dobj = (IData) Children.elementAt(i);
						if (!dobj.isA("vrts_vxvm_disk"))
							customizer.removeChild(dobj);
					}
				} else {
					for (int i = 0; i < disks.size(); i++) {
						customizer.addChild((IData) disks.elementAt(i));
					}
				}
				node.setComparator(nameNumberComparator);
			}

		}
	}

	/**
	 * Acts only after update(IData, Object) has stored a customizer; before that, CustObj is null
	 * and the call returns at once.
	 */
	public void update(IData obj) {
		if (CustObj == null) {
			return;
		}

		if (CustObj instanceof ITreeViewCustomizer) {
			ITreeViewCustomizer customizer = (ITreeViewCustomizer) CustObj;
			ITreeNode node = customizer.getCurrentNode();

			if (VxVmCommon
					.getOSType(obj) == 0) {
				// Same single container-volume addition as the two-argument update, but the disk's
				// children are taken from obj rather than the current node.
				if (obj.isA("vrts_vxvm_disk")) {
					Vector containerVolumes = VxVmCommon.getChildren(
							obj,
							"vrts_vxvm_containervolume");
					if (containerVolumes != null
							&& containerVolumes.size() > 0) {
						customizer
								.addChild((IData) containerVolumes
										.elementAt(0));
					}
				}
			}
			boolean isGenericGroup = VxVmCommon.isGenericGroup(obj);
			// Generic groups are re-sorted: volume groups by volume name, every other group type
			// by name and number.
			if (isGenericGroup && node != null) {
				int type = VxVmCommon.getTypeOfGenericGroup(obj);
				if (type == VxVmCommon.VOLUME_GROUP_NODE) {
					// node is non-null here, since getCurrentNode is checked above.
					node.setComparator(volumeNameComparator);
				} else
					node.setComparator(nameNumberComparator);

			}
		}

	}
}
