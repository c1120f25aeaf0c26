/*
 * Builds the right-click menu for a data object. It lets the object's client extension add its own
 * items first, then appends a Properties item at the end.
 */
package vrts.vxvm.ce.gui.util;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IClientExtension;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.utils.Actions;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;

public class VmMenuUtil {

    /**
     * The menu is always returned, with the Properties item at least, even when the extension
     * lookup or its menu update throws.
     */
    static public JPopupMenu getCustomizedPopupMenu(IData obj) {
        Integrator integrator = Integrator.getInstance();

        JPopupMenu menu = new JPopupMenu();

        // Give others a chance to add their menu items
        try {
             
            IClientExtension clientEx = integrator.getClientExtension(obj);
            if (clientEx != null) {
                IMenuCustomizer menuHandler = clientEx.getMenuHandler(obj);
                if (menuHandler != null) {
                    menuHandler.updatePopupMenu(obj, menu);
                }
            }
        } catch (Exception ex) {
            // The error is reported only when debug warnings are on; otherwise it is ignored and
            // the menu keeps whatever the extension managed to add.
            if (Bug.DEBUGWARN) {
                Bug.warn("Error updating object menu");
                Bug.stackTrace(ex);
            }
        }

        // add separator if not first selection
        if (menu.getComponentCount() > 1) {
            // The separator goes in only when the extension added more than one component.
            menu.addSeparator();
        }
        

        //Add the property menu item
        JMenuItem m = new JMenuItem(Actions.getPropertyAction(obj));
        m.setEnabled(true);
        m.setText(VxVmCommon.resource.getText("PROP_MENU_ITEM"));
        menu.add(m);
        
        return menu;
        
  
    }
    
}
