/*
 * Adds iSCSI context-menu items for one selected object to a menu bar menu or a popup menu. Each
 * public addMenuItems tests the object against ten iSCSI types with isA. For every type it
 * matches, it wraps the same menu in a new VMenuContainer and calls the matching create method.
 * The checks are independent, so an object that answers true to several types gets several groups
 * in that order. Each create method adds a separator and then its actions, gives each item a
 * mnemonic looked up by resource key, and keeps the item in a static field. setItemsEnabled then
 * sets some of those items enabled or disabled with validator calls on the same object, and
 * finishes with cleanup.
 */
package vrts.vxvm.ce.gui.menus;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.onegui.util.MnemonicUtil;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.AddConnectionAction;
import vrts.vxvm.ce.gui.actions.AddDomainAction;
import vrts.vxvm.ce.gui.actions.AddNodeAction;
import vrts.vxvm.ce.gui.actions.AddTargetPortalAction;
import vrts.vxvm.ce.gui.actions.AssignLunToTargetAction;
import vrts.vxvm.ce.gui.actions.ConfigureiSNSServerAction;
import vrts.vxvm.ce.gui.actions.CreateDDAction;
import vrts.vxvm.ce.gui.actions.CreateDDSAction;
import vrts.vxvm.ce.gui.actions.DDSDisableAction;
import vrts.vxvm.ce.gui.actions.DDSEnableAction;
import vrts.vxvm.ce.gui.actions.DeleteDDAction;
import vrts.vxvm.ce.gui.actions.DeleteDDSAction;
import vrts.vxvm.ce.gui.actions.LoginToTargetAction;
import vrts.vxvm.ce.gui.actions.LogoutFromSessionAction;
import vrts.vxvm.ce.gui.actions.LogoutFromTargetAction;
import vrts.vxvm.ce.gui.actions.RemoveConnectionAction;
import vrts.vxvm.ce.gui.actions.RemoveDomainAction;
import vrts.vxvm.ce.gui.actions.RemoveNodeAction;
import vrts.vxvm.ce.gui.actions.RemoveTargetPortalAction;
import vrts.vxvm.ce.gui.actions.SetAllIpsecTunnelAddressesAction;
import vrts.vxvm.ce.gui.actions.SetInitiatorSharedSecretAction;
import vrts.vxvm.ce.gui.actions.SetIpsecGroupPresharedKeyAction;
import vrts.vxvm.ce.gui.actions.TargetRemovePersistentLoginAction;
import vrts.vxvm.ce.gui.actions.UnassignLunFromTargetAction;
import vrts.vxvm.ce.gui.actions.iSNSLoginAction;
import vrts.vxvm.ce.gui.actions.iSNSLogoutAction;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.validators.DDOpValidator;
import vrts.vxvm.util.validators.DDSOpValidator;
import vrts.vxvm.util.validators.LunOpValidator;
import vrts.vxvm.util.validators.TargetOpValidator;

public class iSCSIMenuFactory {
    /**
     * Each item field holds the item built by the most recent call. setItemsEnabled reads these
     * fields, and cleanup nulls some of them. Because they are static, calls on different menus
     * share them.
     */
    private static JMenuItem dds_addDD;
    private static JMenuItem dds_removeDD;
    private static JMenuItem dds_delete;
    private static JMenuItem dds_disable;
    private static JMenuItem dds_enable;
    private static JMenuItem dd_addNode;
    private static JMenuItem dd_removeNode;
    private static JMenuItem dd_deleteDD;
    private static JMenuItem initiator_configiSNSServer;
    private static JMenuItem initiator_addTargetPortal;
    private static JMenuItem initiator_setInitiatorSharedSecret;
    private static JMenuItem initiator_setAllIpsecTunnelAddresses;
    private static JMenuItem initiator_setIpsecGroupPresharedKey;
    private static JMenuItem isns_createDD;
    private static JMenuItem isns_login;
    private static JMenuItem isns_logout;
    private static JMenuItem isns_createDDS;
    private static JMenuItem target_login;
    private static JMenuItem target_logout;
    private static JMenuItem target_remove_persistent_login;
    private static JMenuItem lun_assign;
    private static JMenuItem lun_unassign;
    private static JMenuItem targetPortalRemove;
    private static JMenuItem session_add_connection;
    private static JMenuItem session_logout;
    private static JMenuItem connection_remove;    

    public IData object;
    
    /**
     * Builds the menu bar form. It has the same type dispatch as the popup overload, including the
     * local-target rule.
     */
    public static void addMenuItems(JMenu menu, IData object) {
	//1.dds menu
	if(object.isA("vrts_iscsi_dds")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createDDSItems(container, object);
	}
	
	//2.dd menu
	if(object.isA("vrts_iscsi_dd")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createDDItems(container, object);
	}
	
	//3.initiator menu
	if(object.isA("vrts_iscsi_initiator")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createInitiatorItems(container, object);
	}
	
	//4.initiatoradapter menu
	if(object.isA("vrts_iscsi_initiatoradapter")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createIinitiatoradapterItems(container, object);
	}
	
	//5.iSNS menu
	if(object.isA("vrts_iscsi_isns")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createiSNSItems(container, object);
	}
	
	//6.target menu
	if(object.isA("vrts_iscsi_target")) {
	    // Target items appear only for a local target. If createTarget throws
	    // InvalidTypeException, or getLocal is false, no target group is added and no separator
	    // either.
	    try{
		if(VmObjectFactory.createTarget(object).getLocal()) {
		    VMenuContainer container = new VMenuContainer(menu);
		    createTargetItems(container, object);
		}
	    } catch(InvalidTypeException ite) {
	    }
	}
	
	//7.target portal menu
	if(object.isA("vrts_iscsi_targetportal")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createTargetPortalItems(container, object);
	}
	
	//8.session menu
	if(object.isA("vrts_iscsi_session")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createSessionItems(container, object);
	}
	
	//9.connectionmenu
	if(object.isA("vrts_iscsi_connection")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createConnectionItems(container, object);
	}
		
	//10.an item menu for lun object.
	if(object.isA("vrts_iscsi_lun")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createLUNItems(container, object);
	}
	
        // Runs even when no type matched. In that case the null checks skip the fields this call
        // did not fill, and it then clears the fields cleanup lists.
        setItemsEnabled(object); 
    }
    
    
    // These menus are popup menus. They have the style JPopupMenu.
    public static void addMenuItems(JPopupMenu menu, IData object) {
	//1 DDS
	if(object.isA("vrts_iscsi_dds")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createDDSItems(container, object);
	}
	
	//2.dd menu
	if(object.isA("vrts_iscsi_dd")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createDDItems(container, object);
	}
	
	//3.initiator menu
	if(object.isA("vrts_iscsi_initiator")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createInitiatorItems(container, object);
	}
	
	//4.initiatoradapter menu
	if(object.isA("vrts_iscsi_initiatoradapter")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createIinitiatoradapterItems(container, object);
	}
	
	//5.iSNS menu
	if(object.isA("vrts_iscsi_isns")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createiSNSItems(container, object);
	}
	
	//6.target menu
	if(object.isA("vrts_iscsi_target")) {
	    // The same local-target test as the JMenu overload. A failed conversion also adds no
	    // target items.
	    try{
		if(VmObjectFactory.createTarget(object).getLocal()) {
		    VMenuContainer container = new VMenuContainer(menu);
		    createTargetItems(container, object);
		}
	    }catch(InvalidTypeException ite) {
	    }
	}
	
	//7.target portal menu
	if(object.isA("vrts_iscsi_targetportal")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createTargetPortalItems(container, object);
	}
	
	//8.session menu
	if(object.isA("vrts_iscsi_session")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createSessionItems(container, object);
	}
	
	//9.connectionmenu
	if(object.isA("vrts_iscsi_connection")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createConnectionItems(container, object);
	}
	
	//10.an item menu for lun object.
	if(object.isA("vrts_iscsi_lun")) {
	    VMenuContainer container = new VMenuContainer(menu);
	    createLUNItems(container, object);
	}
	
        // Enabling and clearing work the same way as in the JMenu overload.
        setItemsEnabled(object); 
    }
    
    /**
     * Each action is built on the selected object. The separator keeps this group apart from any
     * items already in the menu.
     */
    private static void createDDSItems(VMenuContainer container, IData device) {
	container.addSeparator();

	// Add Discovery Domain 
        dds_addDD=container.add(new AddDomainAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ADD_DD"), dds_addDD);

	// Remove Discovery Domain
	dds_removeDD=container.add(new RemoveDomainAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("REMOVE_DD"), dds_removeDD);

	// delete DDS 
	dds_delete=container.add(new DeleteDDSAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DELETE_DDS"), dds_delete);

	// disable DDS
        dds_disable=container.add(new DDSDisableAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DISABLE_DDS"), dds_disable);
	
	// enable dds
	dds_enable=container.add(new DDSEnableAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ENABLE_DDS"), dds_enable);

    }

    /**
     * Node add and remove, plus deletion of the domain itself. Only the two node items get an
     * enabled state in setItemsEnabled.
     */
    private static void createDDItems(VMenuContainer container, IData device) {
        container.addSeparator();

	// addNode 
	dd_addNode=container.add(new AddNodeAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ADD_NODE"), dd_addNode);
	
	// removeNode
	dd_removeNode=container.add(new RemoveNodeAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("REMOVE_NODE"), dd_removeNode);

	// delete DD 
	dd_deleteDD=container.add(new DeleteDDAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("DELETE_DD"), dd_deleteDD);
    }
    
    /**
     * None of these five items is passed to setItemsEnabled, so each keeps the state it had when
     * the container created it.
     */
    private static void createInitiatorItems(VMenuContainer container, IData device) {
        container.addSeparator();

	// Configure iSNS Server
	initiator_configiSNSServer=container.add(new ConfigureiSNSServerAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("iSNS_MENU"), initiator_configiSNSServer);
	
	// Add Target Portal
	initiator_addTargetPortal=container.add(new AddTargetPortalAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ADD_TARGET_PORTAL"), initiator_addTargetPortal);

	// set Initiator shared secret
	initiator_setInitiatorSharedSecret=container.add(new SetInitiatorSharedSecretAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SET_SHARED_SECRET"), initiator_setInitiatorSharedSecret);
	
	// set all ipsec tunnel addresses
	initiator_setAllIpsecTunnelAddresses=container.add(new SetAllIpsecTunnelAddressesAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SET_IPSEC_TUNNEL_ADDRESSES"), initiator_setAllIpsecTunnelAddresses);
	
	// Set ipsec group preshared key
	initiator_setIpsecGroupPresharedKey=container.add(new SetIpsecGroupPresharedKeyAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("SET_IPSEC_GROUP_KEY"), initiator_setIpsecGroupPresharedKey);
    }
    
    /**
     * Adds only a separator; an initiator adapter has no actions of its own here.
     */
    private static void createIinitiatoradapterItems(VMenuContainer container, IData device) {
        container.addSeparator();
    }
    
    /**
     * Login, logout and the two create actions for discovery domains and domain sets. None of them
     * gets a validator check later.
     */
    private static void createiSNSItems(VMenuContainer container, IData device) {
        container.addSeparator();

	// iSNS Login
	isns_login=container.add(new iSNSLoginAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("iSNS_LOGIN"), isns_login);

	// iSNS Logout
	isns_logout=container.add(new iSNSLogoutAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("iSNS_LOGOUT"), isns_logout);

	// create dd
	isns_createDD=container.add(new CreateDDAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_DD"), isns_createDD);

	// create discovery domain set
	isns_createDDS=container.add(new CreateDDSAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CREATE_DDS"), isns_createDDS);
    }
    
    /**
     * Reached only for a local target. All three items get an enabled state from TargetOpValidator
     * in setItemsEnabled.
     */
    private static void createTargetItems(VMenuContainer container, IData device) {
        container.addSeparator();

	// Login to Target
        target_login=container.add(new LoginToTargetAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LOGIN_TOTARGET"), target_login);

	// Logout from target
	target_logout=container.add(new LogoutFromTargetAction(device));	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LOGOUT_FROMTARGET"), target_logout);

	// Remove Persistent Login
	target_remove_persistent_login=container.add(new TargetRemovePersistentLoginAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("TARGET_REMOVEPERSISTENTLOGIN"), target_remove_persistent_login);

    }
    
    /**
     * The single remove action for a target portal, after its separator.
     */
    private static void createTargetPortalItems(VMenuContainer container, IData device) {
        container.addSeparator();
	// Remove Target Portal
	targetPortalRemove=container.add(new RemoveTargetPortalAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("REMOVE_TARGET_PORTAL"), targetPortalRemove);

    }
    
    /**
     * Adds a connection to the session or logs the session out.
     */
    private static void createSessionItems(VMenuContainer container, IData device) {
        container.addSeparator();
	// Add Connection
	session_add_connection=container.add(new AddConnectionAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ADD_CONNECTION"), session_add_connection);

	// Logout from session
	session_logout=container.add(new LogoutFromSessionAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("LOGOUT_FROMSESSION"), session_logout);


    }
    
    /**
     * A connection gets a single remove action after its separator.
     */
    private static void createConnectionItems(VMenuContainer container, IData device) {
        container.addSeparator();
	connection_remove=container.add(new RemoveConnectionAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("REMOVE_CONNECTION"), connection_remove);

    }
    /**
     * setItemsEnabled checks only the unassign item; the assign item keeps the state the container
     * gave it.
     */
    private static void createLUNItems(VMenuContainer container, IData device) {
	container.addSeparator();

	lun_assign=container.add(new AssignLunToTargetAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("ASSING_TO_TARGET"), lun_assign);

	lun_unassign=container.add(new UnassignLunFromTargetAction(device));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("UNASSIGN_TARGET"), lun_unassign);
    }
    
    /**
     * Sets enabled state only for items whose field is non-null, asking a validator about the same
     * object that built them. For example, a discovery domain object fills dd_addNode and
     * dd_removeNode, so only DDOpValidator.canAddNode and canRemoveNode run for it.
     */
    private static void setItemsEnabled(IData device) {
	//DDS
        if(dds_addDD !=null) {
            // Both device set checks go to DDSOpValidator. The delete, disable and enable items
            // are not checked here.
            dds_addDD.setEnabled(DDSOpValidator.canAddDD(device));
        }
	
        if(dds_removeDD != null) {
            dds_removeDD.setEnabled(DDSOpValidator.canRemoveDD(device));
        }
        
	//DD
        if(dd_addNode != null) {
            // The node checks. The delete domain item is not checked.
            dd_addNode.setEnabled(DDOpValidator.canAddNode(device));
        }
        
	if(dd_removeNode != null) {
            dd_removeNode.setEnabled(DDOpValidator.canRemoveNode(device));
        }
	
	//Target
	if(target_login != null) {
            // Each target item has its own TargetOpValidator check.
            target_login.setEnabled(TargetOpValidator.canLogin(device));
        }

	if(target_logout != null) {
            target_logout.setEnabled(TargetOpValidator.canLogout(device));
        }

        if(target_remove_persistent_login !=null) {
            target_remove_persistent_login.setEnabled(TargetOpValidator.canRemovePersistentLogin(device));
        }
	
	//LUN
	if(lun_unassign != null) {
            // Only unassignment is checked for a LUN.
            lun_unassign.setEnabled(LunOpValidator.canUnassign(device));
        }

        // Clears the references once enabling is done, so these fields start null on the next
        // call.
        cleanup();
    }
    
    /**
     * Nulls the listed fields. A cleared field is skipped by the next call's null checks unless
     * that call builds the item again.
     */
    private static void cleanup() {
        //DDS
	dds_addDD=null;
	dds_removeDD=null;
	dds_delete=null;
	dds_disable=null;
	dds_enable=null;

	//DD
        dd_addNode=null;
	dd_removeNode=null;
	dd_deleteDD=null;
	
	//Initiator
	initiator_configiSNSServer=null;
	initiator_addTargetPortal=null;
	
	//Target
	target_login = null;
	target_logout = null;
        isns_createDD = null;
        isns_createDDS = null;
    }
}
