/*
 * Builds the disk section of a menu or popup menu for a tree node: a separator, an optional
 * create-volume item for the first disk group, an optional create-disk-group item, then a second
 * separator and a disk view item. Each public call stores the node in a static field, adds items
 * through a VMenuContainer, sets whether create volume is enabled, and then clears all static
 * fields. The disk view item lists every disk object found in the node's parent container.
 */
package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.actions.DiskDiskViewAction;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DiskCategoryMenuFactory {

    /**
     * These are shared by createItems and setItemsEnabled within one addMenuItems call, and reset
     * to null by cleanup afterwards.
     */
    private static IData node;
    private static JMenuItem diskview;
    private static JMenuItem create_volume;
    private static JMenuItem newdg;
    

    /**
     * The node must be stored first, because createItems and setItemsEnabled read it from the
     * static field.
     */
    public static void addMenuItems(JMenu menu, IData node) {
	DiskCategoryMenuFactory.node = node;
	createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    public static void addMenuItems(JPopupMenu menu, IData node) {
	DiskCategoryMenuFactory.node = node;
	createItems(new VMenuContainer(menu));
	setItemsEnabled();
    }

    private static void createItems(VMenuContainer customMenu) {
	try {

            // The separator is added unconditionally, ahead of all queries.
            customMenu.addSeparator();  //First create the separator

	    //A: Create Volume menu Item	    
	    Vector allDisk = new Vector();
	    Vector objects = VxVmCommon.getObjects(node,"vrts_vxvm_diskgroup");

	    if (objects != null && objects.size() > 0) {
    	        Vector vmDGsAll = VmObjectFactory.createDiskGroups(objects);

		VmDiskGroup vmDG = null;
		if (vmDGsAll != null && vmDGsAll.size() > 0) {

			// Unlike the disk-group menu, no LDM check is made here; the first group in the list
			// is always used.
			vmDG =(VmDiskGroup) vmDGsAll.elementAt(0);

		        DGCreateVolAction volact = new DGCreateVolAction(vmDG);
		        create_volume = customMenu.add(volact);

		        MnemonicUtil.setMnemonicToControl (
                                VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"),
                                create_volume);                                       

                        VxVmCommon.setIdentity  (create_volume, volact.getClass().getName());
		}
	    }


	    //B: Create New Disk Group menu Item
            objects = VxVmCommon.getObjects(node,"vrts_vxvm_disk");
            if (objects != null && objects.size() > 0) {
                // Candidates are the uninitialized disks followed by the free disks; with none of
                // either, no create-disk-group item is added.
                Vector all = VmObjectFactory.getUninitializedDisks(node);
                all.addAll(VmObjectFactory.getFreeDisks(node));
                if (all.size() > 0) {
                    CreateDiskGroupAction crdg = new CreateDiskGroupAction(all,
                                                        false);
                    newdg = customMenu.add(crdg);

		    MnemonicUtil.setMnemonicToControl ( 
                            VxVmCommon.resource.getMnemonic("CREATE_DISK_GROUP_ID"), 
                            newdg);  

                    VxVmCommon.setIdentity  (newdg, crdg.getClass().getName());
                }
            }

	    
	    //C: Disk View menu item
            customMenu.addSeparator();

  
            Vector diskList = new Vector();
            try {
                // Disks come from the node's parent container, not from the node itself, and each
                // one is wrapped in a VmDisk.
                Vector diskObjects =
                        node.getParentContainer().getObjects("vrts_vxvm_disk");
                int size = diskObjects.size();
                for (int i = 0; i < size; i++) {
                    IData diskNode = (IData)diskObjects.elementAt(i);
                    diskList.add( new VmDisk(diskNode));
                }

            } catch (InvalidTypeException e) {
                // On InvalidTypeException the list keeps whatever disks were wrapped before the
                // failure, and the disk view item is still added with that partial list.
                Bug.log(e);
            }
	    // This item gets an identity but no mnemonic, unlike the items above.
	    DiskDiskViewAction dva = new DiskDiskViewAction(diskList);
	    diskview = customMenu.add(dva);

            VxVmCommon.setIdentity  (diskview, dva.getClass().getName());

	  } catch (Exception e) {
	    // Any other exception ends building and is logged; items already added remain in the menu.
	    Bug.log(e);
	}
    }

    //Enables Items only if disk groups exist
    private static void setItemsEnabled() {
                
        Vector disks = new Vector();
        // Only create_volume is toggled here; newdg and diskview keep the state they were created
        // with.
        Vector objects = VxVmCommon.getObjects(node,"vrts_vxvm_diskgroup");
        if (objects != null && objects.size() > 0) {

            Vector vmDGs = VmObjectFactory.createDiskGroups(objects);

            if( create_volume != null ) {
                if (vmDGs != null && vmDGs.size() > 0) {
                    create_volume.setEnabled(true);
                } else {
                    create_volume.setEnabled(false);
                }
            }
        }
        
        // Clearing runs on every path, so static references to the node and menu items do not
        // outlive the call.
        cleanup();
    }

private static void cleanup() {

        node = null;
        diskview = null;
        create_volume = null;
        newdg = null;
    }
}
