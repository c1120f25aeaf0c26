package vrts.onegui.vm.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdatePreferences;

/**
 * A tab pane capable of having tabs added or removed by name.
 */
public class VTab extends JTabbedPane implements VUpdatePreferences, VCleanup {

    private static final long serialVersionUID = 1L;
    /**
     * Two maps give both directions: component to name and name to component.
     */
    private Hashtable tabNameTable = null;
    private Hashtable tabNameCompTable =null;

    public VTab () {
    }
    
    /***
      * Used as a callback to VTab to let the user set a tab.
      * NOTE: Caller overrides this.
      * @param index_new The index of the new selected tab
      */ 
    public void onTabSelect (int index_new) {
        return;
    }

    /***
      * Add a tab to the TabbedPane
      * @param name The name of the tab
      * @param title The title that shows up in the TabbedPane
      * @param image The image that shows up in the tab next to the
      * text in the title.
      * @param componentToShow The component the tab is linked to.
      */ 
    public void addTab (String name, String title, Image image, 
                        Component componentToShow) {
        ImageIcon img = null;
        if (image != null) {
            img = new ImageIcon(image);
        }

        addTab (title, img, componentToShow);
        if (tabNameTable == null) {
            tabNameTable = new Hashtable ();
        }
        if (tabNameCompTable == null) {
            tabNameCompTable = new Hashtable();
        }
        // A reused name or component replaces its earlier entry, leaving the old tab unreachable
        // by name.
        tabNameTable.put (componentToShow, name);
        tabNameCompTable.put (name,componentToShow);
    }

    /***
      * Gets the name of the tab at the given index
      * @return a String representing the name of the tab
      */ 
    public String getTabName (int tabIndex) {
        // Throws if no tab was added by name, because the map is still null.
        Component current_comp = getComponentAt (tabIndex);
        return (String)tabNameTable.get (current_comp);
    }

    /***
      * Sets the image for the tab.
      * @param name The name of the tab.
      * @param image The image to use
      * If this is null, the tab is left unchanged
      */ 
    public void setTabImage (String name, Image image) {
        if (image == null) {
            return;
        }
        ImageIcon img = new ImageIcon(image);
        // An unknown name gives a null component, index -1, and setIconAt then throws.
        Component comp = (Component)tabNameCompTable.get(name);
        setIconAt(indexOfComponent(comp),img);
    }

    /***
      * Sets the title for the tab.
      * @param name The name of the tab.
      * @param title The title of the tab
      */ 
    public void setTabTitle (String name, String title) {
        if (title == null) {
            return;
        }
        Component comp = (Component)tabNameCompTable.get (name);
        setTitleAt (indexOfComponent (comp),title);
    }

   /***
     * Remove tab with name "name" from the tab panel..
     */
    public void removeTab (String name) {
        if(name == null) return;
        Component comp = (Component)tabNameCompTable.get (name);
        // Removes the tab before the maps; an unknown name throws and leaves the maps unchanged.
        removeTabAt (indexOfComponent (comp));
        tabNameCompTable.remove(name);
        tabNameTable.remove(comp);
    }

    /***
     * Show the tab with name "name" in the tab panel..
     */
    public void showTab (String name) {
        if(name == null){
            return;
        }
        Component comp = (Component)tabNameCompTable.get (name);
        setSelectedComponent (comp);
    }
    
    /***
     * Updates the child window's preferences, if necessary.
     */
    public void updatePreferences(PreferenceEvent event) {
        // Children get the event before this pane handles it.
        for (int i = 0, count = getComponentCount (); i < count; i++) {
            Component comp = getComponent (i);
            if (comp instanceof VUpdatePreferences) {
                ((VUpdatePreferences)comp).updatePreferences (event);
            }
        }

        String name = event.getPreferenceName ();
        if (event instanceof ColorEvent) {
            ColorEvent colorEvent = (ColorEvent)event;
            updateColor(name, colorEvent.getColorValue ());
        }
        else if (event instanceof FontEvent) {
            FontEvent fontEvent = (FontEvent)event;
            updateFont (name, fontEvent.getFontValue ());
        }
    }
    
    /***
     * Handles a color preference change; currently nothing is updated.
     */
    private void updateColor(String preferenceChanged, Color color) {
        if (0 != 0) {
            updateUI ();
            validate ();
        }
    }

    /***
     * Handles a font preference change; currently nothing is updated.
     */
    private void updateFont (String preferenceChanged, Font font) {
        if ("systemFont".equals(preferenceChanged)) {
        }
    }


    /**
     * Clears out the component and parts of the object that are no longer 
     * in use
     */
    public void cleanup() {
        // Children are cleaned up before the maps are cleared and the components removed.
        for (int i = 0, count = getComponentCount (); i < count; i++) {
            Component comp = getComponent (i);
            if (comp instanceof VCleanup) {
                ((VCleanup)comp).cleanup ();
            }
        }
        if(tabNameCompTable != null) tabNameCompTable.clear();
        if(tabNameTable != null) tabNameTable.clear();
        this.removeAll();
    }
}
