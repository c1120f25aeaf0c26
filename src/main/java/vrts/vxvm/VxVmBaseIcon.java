/*
 * Chooses the tree icon for a storage-management object. getIcon tests the object against a fixed
 * sequence of kinds (generic group nodes, alerts, disks, plexes, volumes, disk groups, VSS, iSCSI,
 * MPIO and application objects) and returns the image of the first branch that matches. Within a
 * kind, predicates from VmDisk, VmVolume, VmDiskGroup and VmPlex, or a property value, pick a
 * variant image. An object that matches no variant falls through to the later checks, and null is
 * returned if none applies.
 */
package vrts.vxvm;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.util.VISISCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Holds only a static lookup; no state is kept between calls.
 */
public class VxVmBaseIcon
{

	/**
	 * Order of the tests decides the result: an object whose state satisfies several predicates
	 * gets the image of the first one reached.
	 */
	public static ImageIcon getIcon(VxVmImages imgs,
																							IData objectImpl)
	{
		// Generic group nodes are mapped by their group type code; a code with no image here falls
		// through to the isA checks below.
		if (VISISCommon.isGenericGroup(objectImpl))
		{
			// process generic types
			int objectType = VxVmLibCommon.getTypeOfGenericGroup(objectImpl);

			if (objectType == VxVmLibCommon.DG_GROUP_NODE)
				return (VxVmImages.DISK_GROUP_CATEGORY);

			if (objectType == VxVmLibCommon.VOLUME_GROUP_NODE)
				return (VxVmImages.VOLUME_CATEGORY);

			if (objectType == VxVmLibCommon.DISK_GROUP_NODE)
				return (VxVmImages.DISK_CATEGORY);

			if (objectType == VxVmCommon.MPIO_GROUP_NODE)
				return (VxVmImages.MPIO_CATEGORY);

			if (objectType == VxVmLibCommon.APPLICATION_GROUP_NODE)
				return (VxVmImages.APP_NODE);

			// No such generic object type available yet.
		}

		if (objectImpl.isA("vrts_vxvm_alert"))
		{
			// Process alerts

			int alertSeverity = 0;
			// Severity 1 or 2 gives the error image, 3 the warning image and 4 the info image; any
			// other value falls through to the later checks.
			alertSeverity = VmObject.getSeverity(objectImpl);

			if (alertSeverity == 1 ||
					alertSeverity == 2)
			{
				return (VxVmImages.ERROR_SMALL);
			}

			if (alertSeverity == 3)
			{
				return (VxVmImages.WARNING_SMALL);
			}

			if (alertSeverity == 4)
			{
				return (VxVmImages.INFO_SMALL);
			}
		}

		if (objectImpl.isA("vrts_vxvm_disk"))
		{
			
			// Disk variants are tested in priority order: a free disk shows the free image even if
			// it is also external or non-native, and the cluster image is reached only when none
			// of the four earlier predicates hold.
			if (VmDisk.isDiskStateFree(objectImpl)){
				return VxVmImages.FREE_DISK;
			}
			if (VmDisk.isExternal(objectImpl))
			{
				return VxVmImages.EXTERNAL_DISK;
			}
			if (VmDisk.isDiskNoNative(objectImpl))
			{
				return VxVmImages.SAN_DISK;
			}
			if (VmDisk.isIncludeExtendedPartition(objectImpl))
			{
				return VxVmImages.DISK_EXTPARTION;
			
			}
			


			// The cluster image needs both a disk group and a true getShared result; otherwise the
			// plain disk image is returned.
			if (VmDisk.getDiskGroup(objectImpl) != null)
			{
				if ((VmDiskGroup.getShared(objectImpl)))
				{
					return VxVmImages.DISK_CLUSTER;
				}
			}
			return VxVmImages.DISK;
		}

		if (objectImpl.isA("vrts_vxvm_subdisk"))
			return VxVmImages.SUB_DISK;

		if (objectImpl.isA("vrts_vxvm_gap"))
			return VxVmImages.GAP;

		if (objectImpl.isA("vrts_vxvm_plex"))
		{
			// Process plexes
			if (VmPlex.getType(objectImpl) == 5)
			{
				return VxVmImages.PLEX_SNAP;
			}
			if ((VmPlex.getType(objectImpl) == 1) ||
					(VmPlex.getType(objectImpl) == 0) ||
					(VmPlex.getType(objectImpl) == 6))
			{
				return VxVmImages.PLEX_LOG;
			}
			else
			{
				return VxVmImages.PLEX_MIRROR;
			}
		}

		if (objectImpl.isA("vrts_vxvm_base_volume"))
		{
			// Process volumes
			if (VmVolume.isSANVolume(objectImpl))
				return VxVmImages.SAN_VOLUME;

			if (VmVolume.isReadOnly(objectImpl))
				return VxVmImages.READONLY_VOLUME;

			if (VmVolume.isCDRom(objectImpl))
				return VxVmImages.VOLUME_CDROM;
			else
				return VxVmImages.VOLUME;
		}

		if (objectImpl.isA("vrts_vxvm_diskgroup"))
		{
			// Process disk groups
			if (VmDiskGroup.getShared(objectImpl))
				return VxVmImages.DISK_GROUP_CLUSTER;
			else
				if (VmDiskGroup.getPrivate(objectImpl))
					return VxVmImages.DISK_GROUP_PRIVATE;

			return VxVmImages.DISK_GROUP;
		}

		// support for shadow objects for VSS Object Model

		if (objectImpl.isA("vrts_vxvm_vss_writer"))
		{
			return VxVmImages.WRITER;
		}

		if (objectImpl.isA("vrts_vxvm_vss_writer_component"))
		{
			return VxVmImages.COMPONENT;
		}

		// Writer subcomponents and the database, log and file-volume objects all share one image.
		if (objectImpl.isA("vrts_vxvm_vss_writer_subcomponent")||objectImpl.isA("vrts_vxvm_db")
			|| objectImpl.isA("vrts_vxvm_log") || objectImpl.isA("vrts_vxvm_db_filevolumes"))
		{
						
			return VxVmImages.SUBCOMPONENT;
		}

		if (objectImpl.isA("vrts_iscsi_initiator"))
			return VxVmImages.INITIATOR_SMALL;

		if (objectImpl.isA("vrts_iscsi_target"))
			return VxVmImages.TARGET_SMALL;

		if (objectImpl.isA("vrts_iscsi_targetportal"))
			return VxVmImages.TARGETPORTAL_SMALL;

		if (objectImpl.isA("vrts_iscsi_connection"))
			return VxVmImages.CONNECTION_SMALL;

		if (objectImpl.isA("vrts_iscsi_session"))
			return VxVmImages.SESSION_SMALL;
		
		if (objectImpl.isA("vrts_iscsi_initiatoradapter"))
			return VxVmImages.ADAPTER_SMALL;
		
		if (objectImpl.isA("vrts_iscsi_isns"))
			return VxVmImages.ISNS_SMALL;
		
		if (objectImpl.isA("vrts_iscsi_dds"))
			return VxVmImages.DOMAIN_SET_SMALL;
		
		if (objectImpl.isA("vrts_iscsi_dd"))
			return VxVmImages.DOMAIN_SMALL;
		
		if (objectImpl.isA("vrts_iscsi_node"))
		{
			// The Type value is cast to Uint32, so it must be of that class; type 1 gives the
			// target image, 2 the initiator image, and a missing property or any other type falls
			// through to the checks below.
			Property type = objectImpl.getProperty("Type");
			if(type != null){
				int objType = ((Uint32)(type.getValue())).intValue();
				if(objType == 1)
					return VxVmImages.TARGET_SMALL;
				if(objType == 2)
					return VxVmImages.INITIATOR_SMALL; 
			}
		}
		
		if (objectImpl.isA("vrts_iscsi_portalgroup"))
			return VxVmImages.PORTALGROUP_SMALL;
		
		if (objectImpl.isA("vrts_iscsi_portal"))
			return VxVmImages.PORTAL_SMALL;		
		

		if(objectImpl.isA("vrts_iscsi_initiatoradapter"))
			return VxVmImages.CONTROLLER;
			
		if (objectImpl.isA("vrts_iscsi_subsystem"))
			return VxVmImages.SUBSYSTEM_SMALL;
		
		if (objectImpl.isA("vrts_iscsi_path"))
			return VxVmImages.PATH;
		
		// iSCSI LUNs and drives reuse the ordinary disk image.
		if (objectImpl.isA("vrts_iscsi_lun"))
			return VxVmImages.DISK;
		
		if (objectImpl.isA("vrts_iscsi_drive"))
			return VxVmImages.DISK;
		
		
		//Support for MPIO 
		
		if (objectImpl.isA("vrts_mpio_prov_dsm"))
		{
			return VxVmImages.FAMILY;
		}

		if (objectImpl.isA("vrts_mpio_prov_array"))
		{
			return VxVmImages.ARRAY;
		}
		
		if (objectImpl.isA("vrts_mpio_prov_path"))
		{
			// The preferred-path image is chosen only when the Primarypath value's string form is
			// exactly the lowercase text true; any other text, such as True, gives the plain path
			// image.
			if ("true".equals((objectImpl.getProperty("Primarypath").getValue()).toString())) {
				return VxVmImages.PATH_PREF;
			}
			else
			return VxVmImages.PATH;
		}
						
		// SQL Servers, Search Services
		if (objectImpl.isA("vrts_vxvm_application_sql"))
		{
			return VxVmImages.SQLSERVER_NODE;
		}

		if (objectImpl.isA("vrts_vxvm_application_exchange"))
		{
			return VxVmImages.EXCHANGE_NODE;
		}

		if (objectImpl.isA("vrts_vxvm_application_sp"))
		{
			return VxVmImages.SP_NODE;
		}
		
		if (objectImpl.isA("vrts_vxvm_sp_farm"))
		{
			return VxVmImages.FARM;
		}
		
		// Web applications and the search services share the WEBAPP image, and the next branch
		// gives all search indexes and search databases SEARCH_INDEX.
		if (objectImpl.isA("vrts_vxvm_sp_webapp") || objectImpl.isA("vrts_vxvm_sp_ssp") ||
		objectImpl.isA("vrts_vxvm_sp_osearch") || objectImpl.isA("vrts_vxvm_sp_spsearch"))
		{
			return VxVmImages.WEBAPP;
		}

		if (objectImpl.isA("vrts_vxvm_sp_osearch_index") || objectImpl.isA("vrts_vxvm_sp_spsearch_index")||objectImpl.isA("vrts_vxvm_sp_osearch_db") || objectImpl.isA("vrts_vxvm_sp_spsearch_db"))
		{
			/* Search index,propertyStore */
			return VxVmImages.SEARCH_INDEX;

		}
		if (objectImpl.isA("vrts_vxvm_sp_webapp_db") || objectImpl.isA("vrts_vxvm_sp_ssp_db") || objectImpl.isA("vrts_vxvm_sp_admin_db"))
		{
			return VxVmImages.CONTENT_DB;
		}

		if (objectImpl.isA("vrts_vxvm_sp_configuration_db"))
		{
			return VxVmImages.CONFIG_DB;
		}
		if (objectImpl.isA("vrts_vxvm_sp_admin_webapp"))
		{
			return VxVmImages.WSSADMIN_WEB;
		}
		
		// Objects of kind vrts_vxvm_ev_db reuse the COMPONENT image also shown for VSS writer
		// components.
		if (objectImpl.isA("vrts_vxvm_ev_db"))
		{
			return VxVmImages.COMPONENT;
		}

		if (objectImpl.isA("vrts_vxvm_application_ev"))
		{
			return VxVmImages.APP_EV_NODE;
		}
				
		if (objectImpl.isA("vrts_vxvm_ev_vaultstore_group"))
		{
			return VxVmImages.VAULT_STORE_GROUP_NODE;
		}

		if (objectImpl.isA("vrts_vxvm_ev_vaultstore"))
		{
			return VxVmImages.VAULT_STORE_NODE;
		}

		if (objectImpl.isA("vrts_vxvm_ev_site"))
		{
			return VxVmImages.SITE_NODE;
		}
		
		if (objectImpl.isA("vrts_vxvm_ev_partition"))
		{			
			// PartitionStatus is compared without regard to case, so closed or Closed both give
			// the closed image; a status other than CLOSED, OPEN or READY falls through to the
			// remaining checks.
			String status = objectImpl.getProperty("PartitionStatus").getValue().toString();
			if(status.equalsIgnoreCase("CLOSED"))
				return VxVmImages.CLOSED_PARTITION_NODE;
			else if(status.equalsIgnoreCase("OPEN"))
				return VxVmImages.OPEN_PARTITION_NODE;
			else if(status.equalsIgnoreCase("READY"))
				return VxVmImages.READY_PARTITION_NODE;
		}
		
		if (objectImpl.isA("vrts_vxvm_ev_all_partition"))
		{
			return VxVmImages.ALL_PARTITION_NODE;
		}
		
		if (objectImpl.isA("vrts_vxvm_ev_indexlocation"))
		{
			return VxVmImages.INDEX_LOCATION_NODE;
		}

		if (objectImpl.isA("vrts_vxvm_subdisk"))
		{
			return VxVmImages.SUB_DISK;
		}

		// No icon for other object types
		return null;
	}
}
