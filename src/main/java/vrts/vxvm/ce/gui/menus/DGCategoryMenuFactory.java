/*
 * Builds the disk-group section of a menu or popup menu for a tree node: a separator, then up to
 * three action items (create volume, storage migration, create disk group), each given a mnemonic
 * and an identity string. Each public call stores the node in a static field, adds the items
 * through a VMenuContainer, sets whether the volume items are enabled, and then clears every
 * static field. The static fields carry state from item creation to the enabling step only within
 * a single call.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.StorageMigrationWizardAction;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DGCategoryMenuFactory {

    /**
     * These fields are written by createItems and read by setItemsEnabled; cleanup sets them back
     * to null at the end of every addMenuItems call.
     */
    private static IData node;
    private static JMenuItem create_volume;
    private static JMenuItem newdg;
    private static JMenuItem storageMigration;

    /**
     * The node must be stored before createItems runs, because both createItems and
     * setItemsEnabled read it from the static field rather than from a parameter.
     */
    public static void addMenuItems(JMenu menu, IData node) {
        DGCategoryMenuFactory.node = node;
	createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    public static void addMenuItems(JPopupMenu menu, IData node) {
	DGCategoryMenuFactory.node = node;
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }

    private static void createItems(VMenuContainer customMenu) {
	try {
	    // The separator is added before any query, so it appears even when no item follows it.
	    customMenu.addSeparator();  //First create the separator

	    	        
	    //A: Create Volume menu Item	    
	    Vector allDisk = new Vector();
	    Vector objects = VxVmCommon.getObjects(node,"vrts_vxvm_diskgroup");
	     
	    if (objects != null && objects.size() > 0) {
    		Vector vmDGsAll = VmObjectFactory.createDiskGroups(objects);
	
		VmDiskGroup vmDG = null;
		if (vmDGsAll != null && vmDGsAll.size() > 0) {

		    // Picks the first group whose isLDMGroup is false; for groups [LDM, A, B] this gives
		    // A. If every group is LDM, vmDG stays null and both actions below receive null.
		    for (int i=0; i < vmDGsAll.size(); i++) {
			VmDiskGroup group = (VmDiskGroup)vmDGsAll.elementAt(i);
			if( !group.isLDMGroup() ) {
			    vmDG = group;
			    break;
			}
		    }

		    // Create volume and storage migration are only added together in this branch, so
		    // storageMigration is non-null whenever create_volume is.
		    DGCreateVolAction volact = new DGCreateVolAction(vmDG);
		    create_volume = customMenu.add(volact);
		    MnemonicUtil.setMnemonicToControl(
                        VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"),
                        create_volume);

                    // The identity string is the action's class name.
                    VxVmCommon.setIdentity  (create_volume, volact.getClass().getName());
		   	
	            // B: Storage Migration menu item
		    StorageMigrationWizardAction smwact = new StorageMigrationWizardAction(vmDG);
	            storageMigration = customMenu.add(smwact);
                    
 	            MnemonicUtil.setMnemonicToControl( 
                                VxVmCommon.resource.getMnemonic("STORAGE_MIGRATION_ID"), 
                                storageMigration);

                    VxVmCommon.setIdentity  (storageMigration, smwact.getClass().getName());
		}
	    }

	    //C: Create New Disk Group menu Item
            objects = VxVmCommon.getObjects(node,"vrts_vxvm_disk");
            if (objects != null && objects.size() > 0) {
                // Candidates for a new group are the uninitialized disks followed by the free
                // disks; the item is added only when the combined list is non-empty.
                Vector all = VmObjectFactory.getUninitializedDisks(node);
                all.addAll(VmObjectFactory.getFreeDisks(node));
                if (all.size() > 0) {
                    CreateDiskGroupAction crdg = new CreateDiskGroupAction(all,
							false);
                    newdg = customMenu.add(crdg);
                    
                    MnemonicUtil.setMnemonicToControl(
                            VxVmCommon.resource.getMnemonic("CREATE_DISK_GROUP_ID"), 
                            newdg);

                    VxVmCommon.setIdentity  (newdg, crdg.getClass().getName());
                }
            }
	} catch (Exception e) {
	    // Any exception stops building and is logged; items already added stay in the menu.
	    Bug.log("DGCategoryMenuFactory", e);
	}
    }

    //Enables Items only if disk groups exist
    private static void setItemsEnabled() {

		Vector disks = new Vector();
		// Disk groups are queried again; when the node has none, both items keep the state they
		// were created with.
		Vector objects = VxVmCommon.getObjects(node,"vrts_vxvm_diskgroup");

		if (objects != null && objects.size() > 0) {
		    Vector vmDGs = VmObjectFactory.createDiskGroups(objects);
	
		    if( create_volume != null ) {
		    	if (vmDGs != null && vmDGs.size() > 0) {
                            create_volume.setEnabled(true);
			    // storageMigration cannot be null here because it is set in the same branch as
			    // create_volume.
			    storageMigration.setEnabled(true);
			} else {
		    	    create_volume.setEnabled(false);
			    storageMigration.setEnabled(false);
			}
		    }
		}

	// Runs whether or not either branch ran, so the next call starts with no leftover node or
	// items.
	cleanup();
    }

	private static void cleanup() {
		node = null;
		create_volume = null;
		newdg = null;
		storageMigration = null;
	}

}
