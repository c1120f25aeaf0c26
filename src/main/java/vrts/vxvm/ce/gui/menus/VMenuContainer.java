package vrts.vxvm.ce.gui.menus;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Class that represents either a <code>JMenu</code> or a 
 * <code>JPopupMenu</code>.
 * This class exists because <code>JMenu</code> and <code>JPopupMenu</code> 
 * are NOT part of the same Hierarchy, and hence their methods cannot be
 * guaranteed.
 */
public class VMenuContainer {

    /**
     * Exactly one of these fields is non-null, depending on which constructor was used.
     */
    private JMenu menu;
    private JPopupMenu popup_menu;
    
    /**
     * Create a new VMenuContainer that will represent
     * the passed popup menu
     * @param popup_menu JPopup Menu to represent
     */
    public VMenuContainer(JPopupMenu popup_menu) {
        this.popup_menu = popup_menu;
    }
    
    /**
     * Create a new VMenuContainer that will represent
     * the passed menu
     * @param menu JMenu to represent
     */
    public VMenuContainer(JMenu menu) {
        this.menu = menu;
    }
    
    /**
     * Adds an <code>Action</code> to the appropriate JMenu/
     * JPopupMenu that this VMenuContainer represents
     * It also returns the JMenuItem that was created by the
     * add(Action) method in Swing
     * @param action <code>Action</code> to add to the menu
     */
    public JMenuItem add(Action action) {
        JMenuItem menu_item = null;
        // When the container holds neither menu, this returns null. Callers then pass null to the
        // mnemonic and identity helpers.
        if(menu != null) menu_item = menu.add(action);
        else
        if(popup_menu != null) menu_item = popup_menu.add(action);
        
        return menu_item;
    }
    
    /**
     * Adds a <code>Component</code> to the appropriate JMenu/
     * JPopupMenu that this VMenuContainer represents
     * @param component <code>Component</code> to add to the menu
     */
    public Component add(Component component) {
        Component ret_comp = null;
        // This checks in the same order as add(Action): the JMenu first, then the popup.
        if(menu != null) ret_comp = menu.add(component);
        else
        if(popup_menu != null) ret_comp = popup_menu.add(component);
        
        return ret_comp;
    }
    
    /**
     * Adds a separator to the appropriate JMenu/JPopupMenu that 
     * this VMenuContainer represents
     */
    public void addSeparator() {
        if(menu != null) menu.addSeparator();
        else
        if(popup_menu != null) popup_menu.addSeparator();
    }
    
    /**
     * Returns true if this VMenuContainer represents a JPopupMenu
     * else false if it does not represent a JPopupMenu
     * @return True if this VMenuContainer represents a JPopupMenu
     */
    public boolean isPopupMenu() {
        // With no menu wrapped, both isPopupMenu and isMenu return false.
        if(popup_menu != null) return true;
        return false;
    }
    
    /**
     * Returns true if this VMenuContainer represents a JMenu
     * else false if it does not represent a JMenu
     * @return True if this VMenuContainer represents a JMenu
     */
    public boolean isMenu() {
        if(menu != null) return true;
        return false;
    }
    
    /**
     * Returns the JMenu contained by this VMenuContainer or <code>NULL</code>
     * if no JMenu is contained
     */
    public JMenu getMenu() {
        return menu;
    }
    
    /**
     * Returns the JPopupMenu contained by this VMenuContainer or <code>NULL</code>
     * if no JPopupMenu is contained
     */
    public JPopupMenu getPopupMenu() {
        return popup_menu;
    }    
}
