package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.AutoGrowInfoAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This class contains a Factory to create Volume Category Menu items
 * which can be added to any Java menu.
 */
public class VolumeCategoryMenuFactory {
    
    private static IData node;
    private static JMenuItem autogrowinfo;
    private static JMenuItem create_volume;
    
    /**
     * Creates a menu containing menu items related to the selected
     * node in the main Tree.
     * @param menu JMenu to add items to
     * @param node Selected TreeNode
     */
    public static void addMenuItems(JMenu menu, IData node) {
        VolumeCategoryMenuFactory.node = node;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /**
     * Creates a menu containing menu items related to the selected
     * node in the main Tree.
     * @param menu JPopupMenu to add items to
     * @param node Selected TreeNode
     */
    public static void addMenuItems(JPopupMenu menu, IData node) {
        VolumeCategoryMenuFactory.node = node;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /** 
     * Creates a popup menu containing menu items related to the 
     * volume category node.
     * A separator is added before the menu items
     * @param menu_container VMenuContainer to add items to
     */	
    private static void createItems(VMenuContainer menu_container) {
        // Any exception while building is logged and swallowed, so the menu may end up partly
        // filled.
        try {
            // Separator
            menu_container.addSeparator();

            // Auto Grow Info
            AutoGrowInfoAction auto_grow_action = new AutoGrowInfoAction(node);
            autogrowinfo = menu_container.add(auto_grow_action);
            VxVmCommon.setIdentity(autogrowinfo, auto_grow_action.getClass().getName());
            // Create Volume
            // Collect the volumes of the disk groups first
            Vector volumes_list = new Vector();

            // Disk groups are looked up under the selected node. A null or empty result falls
            // through to a Create Volume action with no disk group.
            Vector dgs = VxVmCommon.getObjects(node, "vrts_vxvm_diskgroup");
            if ( (dgs != null) && (dgs.size() > 0) ) {
	            Vector vdgs = VmObjectFactory.createDiskGroups(dgs);
	            int size = vdgs.size();

	            for (int i=0; i< size; i++) {
                    // Index 0 is used on every pass, so the volumes of the first disk group are
                    // collected size times. volumes_list is never used afterwards.
                    VmDiskGroup vdg = (VmDiskGroup)vdgs.elementAt(0);
                    Vector volumes = vdg.getVolumes();
                    int vsize = volumes.size();

                    for ( int j=0; j< vsize; j++) {
		                volumes_list.addElement(volumes.elementAt(j));
                    }
	            }

                // Now based upon the retrieved disk groups, create the menu
                // items
                if ( (vdgs != null) && (vdgs.size() > 0) ) {
                    // Always retrieve the first DG which will be the currently
                    // selected DG
                    VmDiskGroup vdg = (VmDiskGroup)vdgs.elementAt(0);

		            DGCreateVolAction create_vol_action = new DGCreateVolAction(vdg);
                    create_volume = menu_container.add(create_vol_action);
                    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"),
                                                      create_volume);
                
                    VxVmCommon.setIdentity(create_volume, create_vol_action.getClass().getName());
                }
                else {
		            // With no disk group, the action is given the node through setObject instead.
		            DGCreateVolAction create_vol_action = new DGCreateVolAction((VmDiskGroup)null);
                    create_vol_action.setObject(node);

                    create_volume = menu_container.add(create_vol_action);
                    MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"),
                                                      create_volume);
                
                    VxVmCommon.setIdentity(create_volume, create_vol_action.getClass().getName());
                }
            }
	        else {
		        DGCreateVolAction create_vol_action = new DGCreateVolAction((VmDiskGroup)null);
                create_vol_action.setObject(node);

                create_volume = menu_container.add(create_vol_action);
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_VOLUME_ID"),
                                                  create_volume);
                
                VxVmCommon.setIdentity(create_volume, create_vol_action.getClass().getName());
	        }
            
        } catch(Exception exp) {
            Bug.log(exp);
        }
    } 
    
    private static void setItemsEnabled() {
        // autogrowinfo is never enabled or cleared here, so it keeps whatever state add gave it.
        if(create_volume != null) create_volume.setEnabled(true);
        cleanup();
    }
    
    private static void cleanup() {
        node = null;
        create_volume = null;
    }
}
