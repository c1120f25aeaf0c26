/*
 * Adds storage-management menu items to the host frame's menu bar and to right-click popup menus,
 * picking them by the selected object's type. update adds a statistics submenu to the Tools menu,
 * type-specific items to the Action menu (each object kind has its own factory), and an
 * about-server entry to the Help menu. updatePopupMenu repeats most of the same type checks
 * against a popup. Plain menu items register this class as their listener, and actionPerformed
 * matches the clicked item's label to open a dialog or run an action for the object stored by
 * update. The type checks are independent ifs, so an object that passes several isA tests gets
 * items from every matching factory.
 */
package vrts.vxvm.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.ob.gui.utils.MenuUtility;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.gui.actions.AboutServerAction;
import vrts.vxvm.ce.gui.actions.DGResetSCSIBusAction;
import vrts.vxvm.ce.gui.actions.StatStartAction;
import vrts.vxvm.ce.gui.actions.StatStopAction;
import vrts.vxvm.ce.gui.actions.StorageMigrationWizardAction;
import vrts.vxvm.ce.gui.menus.ClusterNodeMenuFactory;
import vrts.vxvm.ce.gui.menus.ComponentMenuFactory;
import vrts.vxvm.ce.gui.menus.ConfigMenuFactory;
import vrts.vxvm.ce.gui.menus.ControllerMenuFactory;
import vrts.vxvm.ce.gui.menus.DGCategoryMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskCategoryMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskGroupMenuFactory;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.EnclosureMenuFactory;
import vrts.vxvm.ce.gui.menus.EnclosuresNodeMenuFactory;
import vrts.vxvm.ce.gui.menus.EnterpriseVaultMenuFactory;
import vrts.vxvm.ce.gui.menus.HostMenuFactory;
import vrts.vxvm.ce.gui.menus.InstanceMenuFactory;
import vrts.vxvm.ce.gui.menus.PlexMenuFactory;
import vrts.vxvm.ce.gui.menus.ScheduleMenuFactory;
import vrts.vxvm.ce.gui.menus.ScheduledTasksFactory;
import vrts.vxvm.ce.gui.menus.SharePointMenuFactory;
import vrts.vxvm.ce.gui.menus.StatMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.TaskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeCategoryMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.menus.WriterMenuFactory;
import vrts.vxvm.ce.gui.menus.iSCSIMenuFactory;
import vrts.vxvm.ce.gui.stattasks.VmSetOnlineStatParamDialog;
import vrts.vxvm.ce.gui.stattasks.VmStatisticsSettingDialog;
import vrts.vxvm.util.objects2.VmApplicationObject;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscVSSRefresh;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVSSProvService;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This class is to provide the essential Menu Items for the VxVm 
 * objects in the vxvm context to be added.
 *
 */
public class VxVmMenuCustomizer extends MenuCustomizerAdapter
						implements ActionListener
{
	/**
	 * Selected object from the most recent update call. actionPerformed builds its dialogs and
	 * actions from this field, and updatePopupMenu never assigns it, so popup clicks also act on
	 * the object last passed to update.
	 */
	private IData objdata ;

	/**
	 * Replaced each time the display-parameter item is clicked; only the latest dialog is
	 * referenced.
	 */
	private VmSetOnlineStatParamDialog spd;

	/**
	 * Static, so all customizer instances share one reference, and each click on the online
	 * statistics item replaces it with a new dialog.
	 */
	private static VmStatisticsSettingDialog dgconfig = null; //NOPMD

	/**
	 * Item that JMenu.add(Action) creates for the start action; clicks go to that action rather
	 * than actionPerformed, and the field lets update disable it.
	 */
	private JMenuItem histStartCollection;

	/**
	 * Same as histStartCollection, for the stop action.
	 */
	private JMenuItem histStopCollection;

	/**
	 * Rebuilt on every update or popup for a system group; its label text is what actionPerformed
	 * matches to run the bus reset.
	 */
	private JMenuItem resetSCSI;

	/**
	 * Help menu item created only when the Help menu exists and the OS type is 0; its click goes
	 * to AboutServerAction.
	 */
	private JMenuItem aboutServer;

	private JMenuItem vxCache;

	/**
	 * Rebuilt together with resetSCSI; actionPerformed recognises it by its label and starts the
	 * migration wizard.
	 */
	private JMenuItem storageMigration;

	/**
	 * Used to mark that the VSS refresh operation has already been started.
	 */
	private static boolean exchangeDone = false;

	/**
	 * Define the VxVm menus in the menu bar
	 */
	public final void update(IData objdata, JMenuBar menubar)
	{
		// Add the vxvm specific menu items to the TOOLS_MENU,
		// ACTION_MENU and HELP_MENU of the menubar
		final String type = objdata.getType();
		// Stored before any menu is built so actionPerformed, which receives only the event, can
		// later create dialogs and actions for this same object.
		this.objdata = objdata;

		// A Tools item that is a VoMenu, or not a JMenu at all, leaves tools_menu null, and the
		// whole statistics submenu is skipped.
		JMenuItem item = MenuUtility.getMenuItem(menubar, "TOOLS_MENU");
		JMenu tools_menu = null;
		if (item instanceof JMenu && !(item instanceof VoMenu))
		{
			tools_menu = (JMenu)item;
		}
		if (tools_menu != null)
    		{
			tools_menu.addSeparator();
    		Vector dgs = new Vector();
    		// The disk groups are fetched first because their count and import state decide below
    		// whether the statistics items are enabled; the empty Vector above is replaced at
    		// once.
    		dgs = VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(objdata, "vrts_vxvm_diskgroup"));
			JMenu menu2 = new JMenu(VxVmCommon.resource.getText( "STATISTICS_VIEW"));
    		tools_menu.add(menu2);
			// No explicit action command is set, so the command is the label text, which is how
			// actionPerformed recognises this item.
			JMenuItem setparam = new JMenuItem(VxVmCommon.resource.getText( "STAT_DISPLAY_PARAM_ID"));
			setparam.addActionListener(this);
			setparam.setMnemonic(VxVmCommon.resource.getMnemonic("STAT_DISPLAY_PARAM_ID"));
			menu2.add(setparam);

			 // The online view and the start/stop collection items exist only for OS type 0; for
			 // any other type the submenu holds just the parameter item.
			 if (VxVmCommon.getOSType(objdata) == 0)
			 {
				JMenuItem onlineStat = new JMenuItem(VxVmCommon.resource.getText( "STAT_VIEW_ONLINE_MENU_ID"));
		onlineStat.addActionListener(this);
		onlineStat.setMnemonic(VxVmCommon.resource.getMnemonic("STAT_VIEW_ONLINE_MENU_ID"));
		menu2.add(onlineStat);
		menu2.addSeparator();

		// add elements of 'Start statistics collection' menu.
		StatStartAction statStartAction =
			new StatStartAction(objdata);
		// JMenu.add(Action) returns the JMenuItem it created; the item is kept so it can be
		// disabled below when no disk group is imported.
		histStartCollection =
			menu2.add(
				statStartAction);
		histStartCollection.setMnemonic(VxVmCommon.resource.getMnemonic("STAT_START_MENU_ID"));
		VxVmCommon.setIdentity(histStartCollection,
			statStartAction.getClass().getName());
		// add elements of 'Stop statistics collection' menu.
		StatStopAction statStopAction =
			new StatStopAction(objdata);
		histStopCollection =
			menu2.add(
				statStopAction);
		histStopCollection.setMnemonic(VxVmCommon.resource.getMnemonic("STAT_STOP_MENU_ID"));
		VxVmCommon.setIdentity(histStopCollection,
			statStopAction.getClass().getName());

		// If no dg is imported
		// then disable respective menu items
		if (!isStatEnabled(dgs))
		{
			onlineStat.setEnabled(false);
			histStartCollection.setEnabled(false);
			histStopCollection.setEnabled(false);
		}
					VxVmCommon.setIdentity(histStopCollection,
						statStopAction.getClass().getName());
				}
				// This check runs for every OS type: with no disk groups at all, even the
				// parameter item and the whole submenu are greyed out.
				if (dgs.size() == 0)
				{
					setparam.setEnabled(false);
					menu2.setEnabled(false);
				}
				tools_menu.addSeparator();
			}
		// Unlike Tools, any JMenu is accepted here, VoMenu included.
		JMenuItem menuitem = MenuUtility.getMenuItem(menubar, "ACTION_MENU");
		JMenu actionmenu = null;
		if (menuitem instanceof JMenu)
		{
			actionmenu = (JMenu)menuitem;
		}
		if (actionmenu != null)
		{
			boolean isDMPSA = false;
			// Evaluated once; the flag later suppresses both the host items and the disk
			// statistics items.
			if (VmObjectFactory.getMiscObject(objdata).isDMPSA())
			{
				isDMPSA = true;
			}
			// Host-level items (bus reset, storage migration, then the host factory's own items)
			// are offered only for a system group, on OS type 0, and not when the DMPSA flag is
			// set.
			if (!isDMPSA && type.equals("VRTS_SystemGroup") &&
				VxVmCommon.getOSType(objdata) == 0)
			{
				actionmenu.addSeparator();
				// This text is also the action command that actionPerformed compares against, so
				// both must read the same resource key.
				final String rename = VxVmCommon.resource.getText( "RESET_SCSI_BUS_ID");
				resetSCSI = new JMenuItem(rename);
				resetSCSI.setMnemonic(VxVmCommon.resource.getMnemonic("RESET_SCSI_BUS_ID"));
				resetSCSI.addActionListener(this);
				actionmenu.add(resetSCSI);
				actionmenu.addSeparator();
				final String m1 = VxVmCommon.resource.getText( "STORAGE_MIGRATION_ID");
				storageMigration = new JMenuItem(m1);
				storageMigration.setMnemonic(VxVmCommon.resource.getMnemonic("STORAGE_MIGRATION_ID"));
				storageMigration.addActionListener(this);
				actionmenu.add(storageMigration);
				actionmenu.addSeparator();
				HostMenuFactory.addMenuItems(actionmenu, objdata);
			}

			// A gap gets its items through the disk it lies on; when getDisk returns null, nothing
			// is added for the gap.
			if (objdata.isA("vrts_vxvm_gap"))
			{
				try
				{
					VmDisk disk = VmObjectFactory.createGap(objdata).getDisk();
					if (disk != null)
					{
						DiskMenuFactory.addGapMenuItems( actionmenu, disk );
					}
				} catch (InvalidTypeException exp)
				{
					// The exception is logged and swallowed so the remaining type checks still run
					// and the menu is still shown.
					Bug.log(exp);
				}
			}

			if (objdata.isA("vrts_vxvm_disk"))
			{
				try
				{
					// For disks, statistics items are added only on OS type 0, when the DMPSA flag
					// is clear and the object is not a WinNT object; the addSearchMenu call is
					// made regardless of the last two conditions.
					VmDisk d = VmObjectFactory.createDisk(objdata);
					DiskMenuFactory.addMenuItems(actionmenu, d);
					if (VxVmCommon.getOSType(objdata) == 0)
					{
						if(!isDMPSA && !VxVmCommon.isWinNTObject(objdata))
							StatMenuFactory.addMenuItems(actionmenu, objdata);
						addSearchMenu(tools_menu);
					}
				} catch (InvalidTypeException exp)
				{
					Bug.log(exp);
				}
			}

			if (objdata.isA("vrts_vxvm_base_volume"))
			{
				try
				{
					// SAN volumes get no menu items
					final VmVolume v = new VmVolume(objdata);
					if (!v.isSANVolume())
					{
						VolumeMenuFactory.addMenuItems(actionmenu, v);
						if (VxVmCommon.getOSType(objdata) == 0)
						{
							if (!VxVmCommon.isWinNTObject(objdata))
							StatMenuFactory.addMenuItems(actionmenu, objdata);
					    addSearchMenu(tools_menu);
					}
				}
				} catch (InvalidTypeException exp)
				{
					Bug.log(exp);
				}
			}

			if (objdata.isA("vrts_vxvm_plex"))
			{
				try
				{
					PlexMenuFactory.addMenuItems(actionmenu, VmObjectFactory.createPlex(objdata));
				} catch (InvalidTypeException exp)
				{
					Bug.log(exp);
				}
			}

			if (objdata.isA("vrts_vxvm_subdisk"))
			{
				try
				{
					VmSubdisk s = VmObjectFactory.createSubdisk(objdata);
					SubdiskMenuFactory.addMenuItems(actionmenu, s);
					// Subdisks get statistics items whenever the OS type is 0, without the DMPSA
					// or WinNT checks that disks and volumes apply.
					if (VxVmCommon.getOSType(objdata) == 0)
					{
						StatMenuFactory.addMenuItems(actionmenu, objdata);
					}
				} catch (InvalidTypeException exp)
				{
					Bug.log(exp);
				}
			}

			if (objdata.isA("vrts_vxvm_diskgroup"))
			{
				try
				{
					VmDiskGroup dg = VmObjectFactory.createDiskGroup(objdata);
					DiskGroupMenuFactory.addMenuItems(actionmenu, dg);
					// For disk groups, OS type 0 only adds the addSearchMenu call; the items
					// themselves come from DiskGroupMenuFactory on every OS type.
					if (VxVmCommon.getOSType(objdata) == 0)
					{
						addSearchMenu(tools_menu);
					}
				} catch (InvalidTypeException exp)
				{
					Bug.log(exp);
				}
			}
			if (objdata.isA("vrts_dmp_controller"))
			{
				try
				{
					ControllerMenuFactory.addMenuItems(actionmenu, VmObjectFactory.createController(objdata));
				} catch (InvalidTypeException exp)
				{
					Bug.log(exp);
				}
			}
			// This is for cluster nodes, not for the cluster dg
			if (objdata.isA("vrts_vxvm_cluster_node"))
			{
				try
				{
					ClusterNodeMenuFactory.addMenuItems(
						actionmenu,
						VmObjectFactory.createClusterNode(objdata));
				} catch (InvalidTypeException exp)
				{
					Bug.log(exp);
				}
			}
			// This is for task objects. Here we need to know if the task is a
			// Vxvm Task or not.
			if( VxVmCommon.getOSType( objdata ) != 0 &&
				objdata.isA("VRTS_Task"))
			{
				try
				{
					final VmProgress task =
						VmObjectFactory.createTask(objdata);
					if (task.isVxVmTask())
					{
						TaskMenuFactory.addMenuItems(actionmenu, task);
					}
				} catch (InvalidTypeException exp)
				{
					Bug.log(exp);
				}
			}
			// This is for Enclosure objects
			if (objdata.isA("vrts_ddl_enclosure"))
			{
				try
				{
					EnclosureMenuFactory.addMenuItems(actionmenu,
						VmObjectFactory.createEnclosure(objdata));
				} catch (InvalidTypeException exp)
				{
					Bug.log(exp);
				}
			}

			// This is for Generic group nodes
			if(VxVmCommon.isGenericGroup(objdata))
			{
				if(VxVmCommon.getTypeOfGenericGroup(objdata)==
											VxVmCommon.DISK_GROUP_NODE)
				{
					DiskCategoryMenuFactory.addMenuItems(actionmenu, objdata);
				}
				else if(VxVmCommon.getTypeOfGenericGroup(objdata)==
										VxVmCommon.VOLUME_GROUP_NODE)
				{
					VolumeCategoryMenuFactory.addMenuItems(actionmenu, objdata);
				}
				else if(VxVmCommon.getTypeOfGenericGroup(objdata)==
										VxVmCommon.DG_GROUP_NODE)
				{
					DGCategoryMenuFactory.addMenuItems(actionmenu, objdata);
				}
				else if(VxVmCommon.getTypeOfGenericGroup(objdata)==
										VxVmCommon.DDL_ENCLOSURE_GROUP_NODE)
				{
					EnclosuresNodeMenuFactory.addMenuItems(actionmenu,objdata);
				}
			}

		}


		// This is for VSS Writers
		if(VxVmCommon.isApplicationObject(objdata))
		{
			try
			{
				final VmApplicationObject ap =
							new VmApplicationObject(objdata);
				WriterMenuFactory.addMenuItems(actionmenu, ap);
			}catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}

		// This is for VSS Writer Components
		if(objdata.isA("vrts_vxvm_vss_writer_component"))
		{
			try
			{
				ComponentMenuFactory.addMenuItems(actionmenu,
						VmObjectFactory.createComponent(objdata));
			}catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}

		// This is for Exchange Instance
		if(objdata.isA("vrts_vxvm_instance"))
		{
			try
			{
				InstanceMenuFactory.addMenuItems(actionmenu,
						VmObjectFactory.createInstance(objdata));
			}catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}

		// This is for Scheduled Tasks objects in the OB tree
		if(objdata.isA("vrts_vxvm_scheduledtasks")) {
			// Catches every Exception, not only InvalidTypeException as the other branches do, so
			// any failure in building this object is logged.
			try {
			    ScheduledTasksFactory.addMenuItems(actionmenu,
				    VmObjectFactory.createScheduledTasks(objdata));
			} catch (Exception exception) {
			    Bug.log(exception);
			}
		}
	    
		if(objdata.isA("vrts_vxvm_schedule")) {
		    try {
			ScheduleMenuFactory.addMenuItems(actionmenu,
				VmObjectFactory.createSchedule(objdata));
		    } catch (InvalidTypeException exception) {
			Bug.log(exception);
		    }
		}

			// This is for SharePoint Objects
			if(VxVmCommon.isSharePointMenuObject( objdata ))
			{
				SharePointMenuFactory.addMenuItems(actionmenu,objdata);
			}

    		if(VxVmCommon.isEVObject( objdata ))
    		{
    		    EnterpriseVaultMenuFactory.addMenuItems(actionmenu,objdata);
    		}
			// The about-server entry is added only for OS type 0; for any other type the Help menu
			// is left as it is.
			if (VxVmCommon.getOSType(objdata) == 0)
			{
				// Help menu
				item = MenuUtility.getMenuItem(menubar, "HELP_MENU");
				JMenu help_menu = null;
				if (item instanceof JMenu)
				{
					help_menu = (JMenu)item;
				}
				if (help_menu != null)
				{
					// Uses the field assigned at the top of update, which at this point holds the
					// same object as the parameter.
					final AboutServerAction aboutServeraction =
						new AboutServerAction(
							this.objdata,
							VxVmImages.ABOUT);
					aboutServer =
						help_menu.add(
							aboutServeraction);
					aboutServer.setMnemonic(VxVmCommon.resource.getMnemonic("ABOUT_SERVER"));
					VxVmCommon.setIdentity(aboutServer,
							aboutServeraction.getClass().getName());
				}
			}
		// This is for Configlet objects in the OB tree
		if(objdata.isA("VRTS_Configlet"))
		{
				// No try block is used: the VmObject is wrapped directly from the data, with no
				// type conversion through the factory.
				final VmObject conf =
						new VmObject(objdata);
			ConfigMenuFactory.addMenuItems(actionmenu, conf);
		}
		// This is for iSCSI objects in OB tree called iSCSI Service objects
		if(isiSCSIObject(objdata))
		{
			iSCSIMenuFactory.addMenuItems( actionmenu,objdata );
		}
	}

	/**
	 * Returns true when the object passes isA for any of the ten listed iSCSI types; the checks
	 * short-circuit, so their order does not change the result.
	 */
	private boolean isiSCSIObject( IData objdata ) {
	    
	    if(objdata.isA("vrts_iscsi_isns") ||
		   objdata.isA("vrts_iscsi_target")||
		   objdata.isA("vrts_iscsi_targetportal")||
		   objdata.isA("vrts_iscsi_session")||
		   objdata.isA("vrts_iscsi_connection")||
		   objdata.isA("vrts_iscsi_dds")||
		   objdata.isA("vrts_iscsi_dd") ||
		   objdata.isA("vrts_iscsi_initiator")||
		   objdata.isA("vrts_iscsi_initiatoradapter")||
		   objdata.isA("vrts_iscsi_lun")) {
		    
		    return true;
	    } else {
		    return false;
	    }
	}
        private void addSearchMenu(JMenu menu){
        }
	
/**
 * Builds the right-click menu with most of update's type checks, but it leaves Tools and Help
 * alone, does not store objdata, and for system groups adds the host factory items before storage
 * migration rather than after it.
 */
public final void updatePopupMenu(IData objdata, JPopupMenu popup)
	{
		// Add the vxvm specific menu items to the popup menu
		boolean isDMPSA = false;
		if (VmObjectFactory.getMiscObject(objdata).isDMPSA())
		{
			isDMPSA = true;
		}
		final String type = objdata.getType();
		// Same condition as in update: system group, OS type 0, DMPSA flag clear.
		if (!isDMPSA && type.equals("VRTS_SystemGroup") &&
		VxVmCommon.getOSType(objdata) == 0)
		{
			popup.addSeparator();
			final String rename = VxVmCommon.resource.getText( "RESET_SCSI_BUS_ID");
			// Reassigns the same fields that update uses, so the most recent popup or menu bar
			// replaces the earlier items.
			resetSCSI = new JMenuItem(rename);
			resetSCSI.setMnemonic(VxVmCommon.resource.getMnemonic("RESET_SCSI_BUS_ID"));
			resetSCSI.addActionListener(this);
			popup.add(resetSCSI);
			popup.addSeparator();
			HostMenuFactory.addMenuItems(popup, objdata);
			final String m2 = VxVmCommon.resource.getText( "STORAGE_MIGRATION_ID");
			storageMigration = new JMenuItem(m2);
			storageMigration.setMnemonic(VxVmCommon.resource.getMnemonic("STORAGE_MIGRATION_ID"));
			storageMigration.addActionListener(this);
			popup.add(storageMigration);
			popup.addSeparator();
		}

		if(objdata.isA("vrts_vxvm_gap"))
		{
			try
			{
				VmDisk disk = VmObjectFactory.createGap(objdata).getDisk();
				if (disk != null)
				{
					DiskMenuFactory.addGapMenuItems(popup, disk);
				}
			} catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}

		if(objdata.isA("vrts_vxvm_disk"))
		{
			try
			{
				VmDisk d = VmObjectFactory.createDisk(objdata);
				DiskMenuFactory.addMenuItems(popup, d);
				if (VxVmCommon.getOSType(objdata) == 0)
				{
					// Nested form of the disk condition in update: statistics need OS type 0, the
					// DMPSA flag clear and a non-WinNT object.
					if(!isDMPSA) {
						if(!VxVmCommon.isWinNTObject(objdata))
							StatMenuFactory.addMenuItems(popup, objdata);
					}
				}
			} catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}

		if(objdata.isA("vrts_vxvm_base_volume"))
		{
			try
			{
				// SAN volumes get no menu items
				final VmVolume v = new VmVolume(objdata);
				if (!v.isSANVolume())
				{
					VolumeMenuFactory.addMenuItems(popup, v);
					if (VxVmCommon.getOSType(objdata) == 0)
					{
						// Passes the volume's own IData to the WinNT check and to the statistics
						// factory, where update passes objdata.
						if (!VxVmCommon.isWinNTObject(v.getIData()))
						StatMenuFactory.addMenuItems(popup, v.getIData());
					}
				}
			} catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}

		if(objdata.isA("vrts_vxvm_plex"))
		{
			try
			{
				PlexMenuFactory.addMenuItems(popup, VmObjectFactory.createPlex(objdata));
			} catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}

		if(objdata.isA("vrts_vxvm_subdisk"))
		{
			try
			{
				VmSubdisk s = VmObjectFactory.createSubdisk(objdata);
				SubdiskMenuFactory.addMenuItems(popup, s);
				if (VxVmCommon.getOSType(objdata) == 0)
				{
					// Subdisk statistics here also need only OS type 0, matching update.
					StatMenuFactory.addMenuItems(popup, s.getIData());
				}
			} catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}

		if(objdata.isA("vrts_vxvm_diskgroup"))
		{
			try
			{
				VmDiskGroup dg = VmObjectFactory.createDiskGroup(objdata);
				// Unlike update, no search-menu call follows, since a popup has no Tools menu.
				DiskGroupMenuFactory.addMenuItems(popup, dg);
			} catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}
		if(objdata.isA("vrts_dmp_controller"))
		{
			try
			{
				ControllerMenuFactory.addMenuItems(popup, VmObjectFactory.createController(objdata));
			} catch (InvalidTypeException exp)
			{
				Bug.log(exp);
			}
		}
		// This is for cluster nodes, not for the cluster dg
		if(objdata.isA("vrts_vxvm_cluster_node"))
		{
			try
			{
				ClusterNodeMenuFactory.addMenuItems(popup,
					VmObjectFactory.createClusterNode(objdata));
            } catch (InvalidTypeException exp)
            {
                Bug.log(exp);
            }
        }
        // This is for task objects. Here we need to know if the task is a
        // Vxvm Task or not.
        if (VxVmCommon.getOSType(objdata) != 0 && objdata.isA("VRTS_Task"))
        {
            try
            {
                final VmProgress task =
                    VmObjectFactory.createTask(objdata);
                if (task.isVxVmTask())
                {
                    TaskMenuFactory.addMenuItems(popup, task);
                }
            } catch (InvalidTypeException exp)
            {
                Bug.log(exp);
            }
        }
        // This is for Enclosure objects
        if (objdata.isA("vrts_ddl_enclosure"))
        {
            try
            {
                EnclosureMenuFactory.addMenuItems(popup,
                    VmObjectFactory.createEnclosure(objdata));
            } catch (InvalidTypeException exp)
            {
                Bug.log(exp);
            }
        }
        // This is for VSS Writers
        if (VxVmCommon.isApplicationObject( objdata ))
        {
            try
            {
                final VmApplicationObject ap =
                    new VmApplicationObject(objdata);
                WriterMenuFactory.addMenuItems(popup, ap);
            } catch (InvalidTypeException exp)
            {
                Bug.log(exp);
            }
        }

        // This is for Exchange Instance
        if (objdata.isA("vrts_vxvm_instance"))
        {
            try
            {
                InstanceMenuFactory.addMenuItems(popup,
                    VmObjectFactory.createInstance(objdata));
            } catch (InvalidTypeException exp)
            {
                Bug.log(exp);
            }
        }
        //right-click menu options
        // This is for VSS Writer Components
        if (objdata.isA("vrts_vxvm_vss_writer_component"))
        {
            try
            {
                ComponentMenuFactory.addMenuItems(popup, VmObjectFactory.createComponent(objdata));
            } catch (InvalidTypeException exp)
            {
                Bug.log(exp);
            }
        }

        // This is for scheduled tasks objects in the OB tree
        if (objdata.isA("vrts_vxvm_scheduledtasks"))
        {
			// Logs a trace line before and after the factory call, in addition to the error log.
			Bug.rmitchell(this,"Scheduled tasks object found");
            try
            {
			    ScheduledTasksFactory.addMenuItems(popup,
				    VmObjectFactory.createScheduledTasks(objdata));
            } catch (Exception exception)
            {
				Bug.rmitchell(this,"Exception caught: "+exception);
			    Bug.log(exception);
            }
        }

        // This is for schedule objects in the OB tree
        if (objdata.isA("vrts_vxvm_schedule"))
        {
			Bug.rmitchell(this,"Schedule object found");
            try
            {
			    ScheduleMenuFactory.addMenuItems(popup,
				    VmObjectFactory.createSchedule(objdata));
            } catch (InvalidTypeException exception)
            {
			    Bug.rmitchell(this,"Exception caught: "+exception);
			    Bug.log(exception);
            }
        }

	// SharePoint and Enterprise Vault objects are passed to their factories as raw IData, with no
	// wrapper object and no try block.
	if(VxVmCommon.isSharePointMenuObject( objdata ))
	{
		SharePointMenuFactory.addMenuItems(popup,objdata);
	}

	if(VxVmCommon.isEVObject( objdata ))
	{
	    EnterpriseVaultMenuFactory.addMenuItems(popup,objdata);
	}

	// This is for Generic group nodes
			if(VxVmCommon.isGenericGroup(objdata))
			{
				if(VxVmCommon.getTypeOfGenericGroup(objdata)==
											VxVmCommon.DISK_GROUP_NODE)
					DiskCategoryMenuFactory.addMenuItems(popup, objdata);
				else if(VxVmCommon.getTypeOfGenericGroup(objdata)==
											VxVmCommon.VOLUME_GROUP_NODE)
					VolumeCategoryMenuFactory.addMenuItems(popup, objdata);
				else if(VxVmCommon.getTypeOfGenericGroup(objdata)==
											VxVmCommon.DG_GROUP_NODE)
					DGCategoryMenuFactory.addMenuItems(popup, objdata);
				else if(VxVmCommon.getTypeOfGenericGroup(objdata)==
											VxVmCommon.DDL_ENCLOSURE_GROUP_NODE)
					EnclosuresNodeMenuFactory.addMenuItems(popup,objdata);
			}
	// This is for Configlet objects in the OB tree
	if(objdata.isA("VRTS_Configlet"))
	{
		final VmObject conf =
				new VmObject(objdata);
		ConfigMenuFactory.addMenuItems(popup, conf);
	}
	// This is for iSCSI objects in the OB tree called iSCSI Service objects
	if( isiSCSIObject( objdata ) ) {
	    iSCSIMenuFactory.addMenuItems( popup,objdata);
	}
    }

	/**
	 * Processes the actions performed by the user.
	 * @param ae the action event
	 */
	public final void actionPerformed(ActionEvent ae)
	{
		// Dialogs opened below are owned by the application's parent frame, cast to VBaseFrame.
		final VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		final String command = ae.getActionCommand();
		// Dispatch compares the action command with the same resource labels used when the items
		// were built; items added through Action objects never reach this method, and an unmatched
		// command does nothing.
		if (command.equals(VxVmCommon.resource.getText( "RESET_SCSI_BUS_ID")))
		{
			// A new action is built for each click, bound to the stored objdata, and the original
			// event is passed on to it.
			final DGResetSCSIBusAction resetSCSIBusAction =
				new DGResetSCSIBusAction(objdata);
			resetSCSIBusAction.actionPerformed(ae);
		} else if (command.equals(VxVmCommon.resource.getText( "STAT_DISPLAY_PARAM_ID")))
		{
			// The dialog shows itself from its constructor; it is kept in a field so the reference
			// stays with this customizer.
			spd =
				new VmSetOnlineStatParamDialog(frame, new VmObject(objdata));
		} else if (command.equals(VxVmCommon.resource.getText( "STAT_VIEW_ONLINE_MENU_ID") ))
        {
            // Unlike the parameter dialog, this one is shown explicitly with setVisible after it
            // is built.
            dgconfig = new VmStatisticsSettingDialog(frame, new VmObject(objdata));
            dgconfig.setVisible(true);
        }
		else if (command.equals(VxVmCommon.resource.getText( "STORAGE_MIGRATION_ID")))
		{
			// Same delegation pattern as the bus reset: a new wizard action on the stored object,
			// passed the original event.
			final StorageMigrationWizardAction storageMigrationAction =
				new StorageMigrationWizardAction(objdata);
			storageMigrationAction.actionPerformed(ae);
		}
	}

	/**
	 * This starts the MSVSSRefresh operation on the server once
	 */
	private void initializeExchange()
	{
		if (!exchangeDone)
		{
			exchangeDone = true;
			try
			{
				final Vector ar =
					VxVmCommon.env.getContainer().getObjects(
						"VRTS_SystemGroup");
				final IData objdata2 = (IData)ar.elementAt(0);
				final VmVSSProvService service =
					VmObjectFactory.getVSSProvServiceObject(objdata2);
				final VmMiscVSSRefresh task = new VmMiscVSSRefresh(service);
				task.setInterface("{22FBDCDB-FCDE-40d6-84C0-D9B2D0462570}");
				task.doOperation();
			} catch (XError xe)
			{
				Bug.log("exp " + xe);
			}

		}

	}
    
    /**
     * This method checks whether any of the given dgs is imported
     * and returns true or false accordingly.
     *
     * @param dgs the disk groups
     * @return true if at least one dg is imported
     */
    private boolean isStatEnabled(Vector dgs)
    {
        // Gathers the imported disk groups into result and reports whether it is non-empty.
        // Example: groups imported false then true give a result of size 1, so true. A null or
        // empty vector returns false at once, and every element must be a VmDiskGroup or the cast
        // fails.
        Vector result = new Vector();
        if ((dgs == null) || (dgs.size() == 0))
        {
            return false;
        }
        
        int i = 0;
        VmDiskGroup dg = null;
        while (i < dgs.size())
        {
            dg = (VmDiskGroup) dgs.elementAt(i);
            i++;
            // Each group is tested, and the loop does not stop at the first imported one.
            if (dg.getImported())
            {
                result.addElement(dg);
            }
        }
        
        if (result.size() == 0)
        {
            return false;
        }
        return true;
    }
}
