package vrts.actionagent.ob.gui;

import java.util.Vector;

import javax.swing.JPopupMenu;

import vrts.actionagent.ob.gui.menus.OpenRuleMgrAction;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.MenuCustomizerAdapter;

/**
 * An implementation of menu IMenuCustomizer to create the popup menu / modify
 * it for configlets.
 * 
 *  
 */
public class ActionAgentMenuCustomizer extends MenuCustomizerAdapter {

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.ob.gui.extension.IMenuCustomizer#updatePopupMenu(vrts.ob.ci.dom.IData,
	 *      javax.swing.JPopupMenu, java.util.Vector)
	 */
	public void updatePopupMenu(IData obj, JPopupMenu menu, Vector interfaceList) {

		// Add rule manager menu choice to the given Popup menu
		if (obj.isA("VRTS_Configlet")) {

			// A new action is built for each popup, so menus do not share action state.
			OpenRuleMgrAction menuOpen = new OpenRuleMgrAction();
			menu.add(menuOpen);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.ob.gui.extension.IMenuCustomizer#updatePopupMenu(vrts.ob.ci.dom.IData,
	 *      javax.swing.JPopupMenu)
	 */
	public void updatePopupMenu(IData obj, JPopupMenu menu) {

		// Add rule manager menu choice to the given Popup menu
		if (obj.isA("VRTS_Configlet")) {
			// Same rule as the three-argument overload: only configlets get the rule manager
			// entry.
			OpenRuleMgrAction menuOpen = new OpenRuleMgrAction();
			menu.add(menuOpen);
		}

	}

}
