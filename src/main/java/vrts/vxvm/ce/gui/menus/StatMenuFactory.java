package vrts.vxvm.ce.gui.menus;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.onegui.util.MnemonicUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.StatGraphAction;

/**
 * This class contains a Factory to create Statistics Menu items
 * which can be added to any Java menu.
 */
public class  StatMenuFactory extends MenuCustomizerAdapter {
    
    private static JMenuItem stat_view_historical;
    private static IData object;
    
    /**
     * Constructs the specified menu sub-item (Stat Sub Menu)
     * and adds menu items to the <code>JMenu</code> provided
     * @param menu Menu to add menu items to
     */
    public static void addMenuItems(JMenu menu, IData object) {
        StatMenuFactory.object = object;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    }
    
    public static void addMenuItems(JPopupMenu menu, IData object) {
        StatMenuFactory.object = object;
        createItems(new VMenuContainer(menu));
        setItemsEnabled();
    } 
    
    private static void createItems(VMenuContainer menu_container) {
        // Unlike most factories here, the separator goes before the statistics item.
        menu_container.addSeparator();

        StatGraphAction stat_graph_historical_action = new StatGraphAction(object);
        stat_view_historical = menu_container.add(stat_graph_historical_action);
        MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("STAT_GRAPH_HIST_ID"),stat_view_historical);
        VxVmCommon.setIdentity(stat_view_historical,stat_graph_historical_action.getClass().getName());
    }

    /**
     * Enables/disables those menu items which can be performed on the
     * instance
     */
    private static void setItemsEnabled() {

        // A missing historical_stat_flag property counts as false, so the item is disabled. The
        // value must be a Bool, or the cast throws.
        Property prop = object.getProperty("historical_stat_flag");
        if ( ( prop == null) || !( ((Bool)prop.getValue()).booleanValue() ) ) {
            stat_view_historical.setEnabled(false);
        }
        else {
            stat_view_historical.setEnabled(true);
        }
        
        cleanup();
    }
    
    private static void cleanup() {
        // The object field is left set after the build. Only the item reference is cleared.
        stat_view_historical = null;
    }
}
