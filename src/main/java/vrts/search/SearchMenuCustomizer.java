/*
 * Adds search entries to the host's menus. In the menu bar it adds Search under Tools and, for a
 * query, Edit and Remove under the action menu. In a popup it adds Search for a system group, and
 * Edit and Remove for a query. Each call resolves the system object for the container and stores
 * it before building the SearchAction.
 */
package vrts.search;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.ob.gui.utils.MenuUtility;
import vrts.onegui.util.MnemonicUtil;

/**
 * This is the class we use to add the Search action
 * to the Tools menu.
 */
public class SearchMenuCustomizer extends MenuCustomizerAdapter {
    
    /**
     * Overwritten by each update and updatePopupMenu call with the system object for the latest
     * container.
     */
    public IData object;
    
    public void update(IData container, JMenuBar parentMenu) {
        object = SearchCommon.getSystemObject(container);
        
        JMenuItem menuItem = MenuUtility.getMenuItem(parentMenu, "TOOLS_MENU");
        JMenu toolsMenu = null;
        if(menuItem instanceof JMenu)
            toolsMenu = (JMenu) menuItem;
        
        // If Tools is missing or is not a submenu, nothing is added, including the query items.
        if(toolsMenu == null)
            return;
        // Detects an earlier pass by finding an item whose icon is the very
        // SearchCommon.images.SEARCH instance. The method then returns, so repeated updates add
        // neither Search nor the query items again.
        boolean searched = false;
        for(int i = 0; i < toolsMenu.getItemCount(); i++) {
            JMenuItem searchItem = toolsMenu.getItem(i);
            if( searchItem!=null && searchItem.getIcon()==SearchCommon.images.SEARCH ){
                searched = true;
                break;
            }
        }
        if(searched) return;
                
        toolsMenu.addSeparator();
        JMenuItem searchMenuItem = toolsMenu.add(new SearchAction(object, SearchCommon.images.SEARCH));
        MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("SEARCH_REPORT_ID"), searchMenuItem);
        // The enabled state is read once, when the item is added.
        searchMenuItem.setEnabled(SearchCommon.canSearch());
        
        if(container.isA("VRTS_Query")){
            menuItem = MenuUtility.getMenuItem(parentMenu, "ACTION_MENU");
            JMenu editQueryMenu = null;
            if(menuItem instanceof JMenu)
                editQueryMenu = (JMenu) menuItem;
            if(editQueryMenu!=null){
                editQueryMenu.addSeparator();
                // Edit and Remove each get their own SearchQuery wrapping the same container.
                searchMenuItem = editQueryMenu.add(new EditQueryAction(new SearchQuery(container)));
                MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("EDIT_QUERY_ID"), searchMenuItem);                
                searchMenuItem = editQueryMenu.add(new RemoveQueryAction(new SearchQuery(container)));
                MnemonicUtil.setMnemonicToControl(SearchCommon.resource.getMnemonic("REMOVE_QUERY_ID"), searchMenuItem);                
            }                        
        }
    }
    
    
    /**
     * Unlike update, this method does no duplicate check, so each call adds items to the given
     * popup.
     */
    public void updatePopupMenu(IData container, JPopupMenu actionMenu){
        object = SearchCommon.getSystemObject(container);
        
        if(container.isA("VRTS_SystemGroup")){
            JMenuItem m = actionMenu.add(new SearchAction(object, SearchCommon.images.SEARCH));        
            // add(Action) already placed m in the popup; adding the same component again moves it
            // to the end, and it stays there once because a Swing component has one parent.
            actionMenu.add(m);
            m.setEnabled(SearchCommon.canSearch());
        }
        if(container.isA("VRTS_Query")){
            actionMenu.add(new EditQueryAction(new SearchQuery(container)));                
            actionMenu.add(new RemoveQueryAction(new SearchQuery(container)));                
        }
    }    
}
