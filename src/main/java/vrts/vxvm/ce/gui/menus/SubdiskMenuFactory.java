package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.SubDiskJoinAction;
import vrts.vxvm.ce.gui.actions.SubDiskMoveAction;
import vrts.vxvm.ce.gui.actions.SubDiskRemoveAction;
import vrts.vxvm.ce.gui.actions.SubDiskSplitAction;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.validators.SubdiskOpValidator;

/**
 * This class contains a Factory to create Subdisks Menu items
 * which can be added to any Java menu.
 */
public class SubdiskMenuFactory {
    
    /**
     * This state is static and reset by cleanup, so menus must be built one at a time.
     */
    private static Vector subdisks;
    private static JMenuItem join_subdisk, move_subdisk, split_subdisk, remove_subdisk;
    
    /**
     * Constructs a menu containing subdisk menu items for the single
     * subdisk object
     * @param subdisk Selected Subdisk Object
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JMenu menu, VmSubdisk subdisk) {
        subdisks = new Vector();
        subdisks.addElement(subdisk);
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /**
     * Constructs a menu containing subdisk menu items for the specified
     * subdisks
     * @param selected_subdisk <code>Vector</code> of the selected VmSubdisks
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JMenu menu, Vector selected_subdisk) {
        // The selection Vector is used as given. An empty Vector fails at elementAt(0) in
        // createItems.
        subdisks = selected_subdisk;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /**
     * Constructs a menu containing subdisk menu items for the single
     * subdisk object
     * @param subdisk Selected Subdisk Object
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JPopupMenu menu, VmSubdisk subdisk) {
        subdisks = new Vector();
        subdisks.addElement(subdisk);
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }

    /**
     * Constructs a menu containing subdisk menu items for the specified
     * subdisks
     * @param selected_subdisks <code>Vector</code> of the selected VmSubdisks
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JPopupMenu menu, Vector selected_subdisks) {
        subdisks = selected_subdisks;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    /**
     * Creates the actual menu items and adds them to 
     * the pass menu container. A separator is added at the start of
     * the items and before Remove Subdisk
     * @param menu_container VMenuContainer to add menu items to
     */
    private static void createItems(VMenuContainer menu_container) {
        // The OS type and the Split and Remove actions come from the first subdisk only. Join and
        // Move receive the whole selection.
        VmSubdisk subdisk = (VmSubdisk)subdisks.elementAt(0);
        IData p_idata = subdisk.getIData();
        int os_type = VxVmCommon.getOSType(p_idata);
        menu_container.addSeparator();
        
        // Join Subdisk
        SubDiskJoinAction join_subdisk_action = new SubDiskJoinAction(subdisks);
		join_subdisk = menu_container.add(join_subdisk_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("JOIN_ID"),
                                                                            join_subdisk);
        VxVmCommon.setIdentity(join_subdisk, join_subdisk_action.getClass().getName());

        // Move Subdisk
        SubDiskMoveAction move_subdisk_action = new SubDiskMoveAction(subdisks);
		move_subdisk = menu_container.add(move_subdisk_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("MOVE_ID"),
                                                                            move_subdisk);      
        VxVmCommon.setIdentity(move_subdisk, move_subdisk_action.getClass().getName());

        // Split Subdisk
        SubDiskSplitAction split_subdisk_action = new SubDiskSplitAction(subdisk);
		split_subdisk = menu_container.add(split_subdisk_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SPLIT_ID"),
                                                                            split_subdisk);
        VxVmCommon.setIdentity(split_subdisk, split_subdisk_action.getClass().getName());

        // Remove Subdisk is not offered when the OS type is 0
        if ( os_type != 0 ) {
	        menu_container.addSeparator();

	        SubDiskRemoveAction remove_subdisk_action = new SubDiskRemoveAction(subdisk);
		    remove_subdisk = menu_container.add(remove_subdisk_action);
            MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SD_REMOVE_ID"),
                                                                            remove_subdisk);
            VxVmCommon.setIdentity(remove_subdisk, remove_subdisk_action.getClass().getName());
        }
    }
    
    private static void setItemsEnabled() {
        // Whether an item is enabled depends on the validators over the full selection, not on the
        // first subdisk.
        if(join_subdisk != null) join_subdisk.setEnabled(SubdiskOpValidator.canJoin(subdisks));
        if(move_subdisk != null) move_subdisk.setEnabled(SubdiskOpValidator.canMove(subdisks));
        if(split_subdisk != null) split_subdisk.setEnabled(SubdiskOpValidator.canSplit(subdisks));

        if( remove_subdisk != null) remove_subdisk.setEnabled(SubdiskOpValidator.canRemove(subdisks));

        cleanup();
    }
    
    private static void cleanup() {
        // Clearing subdisks as well keeps the caller's Vector from being held after the menu is
        // built.
        subdisks = null;
        
        join_subdisk = move_subdisk = split_subdisk = null;
        remove_subdisk = null;        
    }
}
