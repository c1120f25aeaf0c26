package vrts.vxvm.ce.gui.menus;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.ControllerDisableAction;
import vrts.vxvm.ce.gui.actions.ControllerEnableAction;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.validators.ControllerOpValidator;

/**
 *  This class will add the controller action menu items depending
 *  on the state of the current controller.
 */
public class ControllerMenuFactory {

	/**
	 * The caller's Vector is handed to both actions and to the validators directly, not copied.
	 */
	private static Vector controllers;
	private static JMenuItem enable;
	private static JMenuItem disable;

	/** Add appropriate items to the Controller menu 
	 * @param menu			menu to modify
	 * @param controller	The controller to do this for 
	 */
	public static void addMenuItems(JMenu menu, Controller controller) {
		// setup
		controllers = new Vector();
		controllers.add(controller);
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}
	/** Add appropriate items to the Controller menu 
	 * @param menu			menu to modify
	 * @param controllers	The controller(s) to do this for 
	 */
	public static void addMenuItems(JMenu menu, Vector controllers) {
		// setup
		ControllerMenuFactory.controllers = controllers;
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}
	/** Add appropriate items to this popup menu.
	 * @param menu			Menu to load up.
	 * @param controller	Controller to perform this operation on.
	 */
	public static void addMenuItems(JPopupMenu menu, Controller controller) {
		// setup
		controllers = new Vector();
		controllers.add(controller);
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}

	/** Add appropriate items to this popup menu.
	 * @param menu			Menu to load up.
	 * @param controllers	Controllers to perform this operation on.
	 */
	public static void addMenuItems(JPopupMenu menu, Vector controllers) {
		// setup
		ControllerMenuFactory.controllers = controllers;
		createItems(new VMenuContainer(menu));
		setItemsEnabled();
	}
	
	/*
	 * Create and Add the Controller specific action menu items depending
	 * on the state of the current controller.
	 */
	private static void createItems(VMenuContainer menu) {
		// Enable and disable receive the whole selection, unlike the other factories, which use
		// the first element only.
		menu.addSeparator();
		ControllerEnableAction action = new ControllerEnableAction(controllers);
		enable = menu.add(action);
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
			.getMnemonic("ControllerMenuFactory_ENABLE_ID"), enable);
		VxVmCommon.setIdentity(enable, action.getClass().getName());
		disable = menu.add(new ControllerDisableAction(controllers));
		MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
			.getMnemonic("ControllerMenuFactory_DISABLE_ID"), disable);
		// The disable item's identity is set from the enable action's class, so both items share
		// one identity string.
		VxVmCommon.setIdentity(disable, action.getClass().getName());
	}
	/**
	 * Each item's state comes from ControllerOpValidator for the whole selection; this must run
	 * before cleanup nulls the fields.
	 */
	private static void setItemsEnabled(){
		// ask validators
		enable.setEnabled(ControllerOpValidator.canEnable(controllers));
		disable.setEnabled(ControllerOpValidator.canDisable(controllers));
		// set up complete
		cleanup();
	}
	private static void cleanup() {
		controllers = null;
		enable=null;
		disable=null;
	}
}
