/*
 * Adds a submenu holding add-host-to-site and remove-host-from-site actions to a menu or popup,
 * unless the object's misc object reports isDMPSA. The JMenu path uses createMenuItems and
 * setMenuItemsEnabled with the fields ending in 1, and the popup path uses createItems and
 * setItemsEnabled with the others. Both paths enable add or remove depending on the host's site
 * name. The object field must be set before creation, and cleanup clears it.
 */
package vrts.vxvm.ce.gui.menus;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.common.ui.VMenu;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.AddHostToSiteAction;
import vrts.vxvm.ce.gui.actions.RemoveHostFromSiteAction;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class HostMenuFactory {
	
	private static JMenuItem AddHostMenu;
	private static JMenuItem RemoveHostMenu;		
	private static JMenu LocalHostSite;
	
	
	private static JMenuItem AddHostMenu1;
	private static JMenuItem RemoveHostMenu1;		
	private static JMenu LocalHostSite1;
	
	private static IData object;
	/**
	 * Static counter: the separator after the submenu is added only on the first createMenuItems
	 * call of the run, as cnt goes from 1 to 2 and never back.
	 */
	private static int cnt=1; 
		
	public static void addMenuItems(JMenu menu, IData object) {
		HostMenuFactory.object = object;
		createMenuItems(new VMenuContainer(menu));
		setMenuItemsEnabled();
	}

	
	public static void addMenuItems(JPopupMenu popup, IData object) {
		HostMenuFactory.object = object;
		createItems(new VMenuContainer(popup));
		setItemsEnabled();
	}
	
	private static void createMenuItems(VMenuContainer popup){
		
		// The previous submenu survives cleanup and is removed first, so a menu rebuilt on each
		// call holds a single copy.
		if (LocalHostSite1 != null)
			popup.getMenu().remove(LocalHostSite1);
		
		if( !(VmObjectFactory.getMiscObject(object).isDMPSA()) ) {
          
			LocalHostSite1 = new VMenu(VxVmCommon.resource.getText("ADD_HOST_TO_SITE_ID"));
			AddHostToSiteAction AddHostSiteAction = new AddHostToSiteAction(object);
			AddHostMenu1 = LocalHostSite1.add(AddHostSiteAction);
			
			RemoveHostFromSiteAction RemoveHostSiteAction = new RemoveHostFromSiteAction(object);
			RemoveHostMenu1 = LocalHostSite1.add(RemoveHostSiteAction);			
				
			popup.add(LocalHostSite1);
        
		
			if (cnt == 1)
			{
				popup.addSeparator();
				cnt++;
			}
		}
     
	}
	
	private static void createItems(VMenuContainer popup){
		
		if( !(VmObjectFactory.getMiscObject(object).isDMPSA()))
		{
			LocalHostSite = new VMenu(VxVmCommon.resource.getText("ADD_HOST_TO_SITE_ID"));
			AddHostToSiteAction AddHostSiteAction = new AddHostToSiteAction(object);
			AddHostMenu = LocalHostSite.add(AddHostSiteAction);
			
			RemoveHostFromSiteAction RemoveHostSiteAction = new RemoveHostFromSiteAction(object);
			RemoveHostMenu = LocalHostSite.add(RemoveHostSiteAction);		
			
				
			popup.add(LocalHostSite);		
			popup.addSeparator();
     	}
	}
	
	public static void setItemsEnabled() {
		
		if (AddHostMenu != null)
			AddHostMenu.setEnabled(canAddHostToSite());
			
		if (RemoveHostMenu != null)
			RemoveHostMenu.setEnabled(canRemoveHostFromSite());

		cleanup();
	}

	
	public static void setMenuItemsEnabled() {
		
		if (AddHostMenu1 != null)
			AddHostMenu1.setEnabled(canAddHostToSite());
			
		if (RemoveHostMenu1 != null)
			RemoveHostMenu1.setEnabled(canRemoveHostFromSite());

		cleanup();		
	}
	
	
	
	private static void cleanup() {
		AddHostMenu = null;
		RemoveHostMenu = null;
		AddHostMenu1 = null;
		RemoveHostMenu1 = null;
		object=null;
	}
	
	private static boolean canAddHostToSite() {
		
		// True exactly when the site name is the empty string; canRemoveHostFromSite is its
		// opposite, so exactly one of the two items is enabled.
		if( (VmObjectFactory.getMiscObject(object).HostSiteName()).equals(""))
			return true;
		else
			return false;

	}
	
	private static boolean canRemoveHostFromSite(){
		
		if(!(VmObjectFactory.getMiscObject(object).HostSiteName()).equals("") )
			return true;
		else
			return false;
		
	}
	
		
	
}
