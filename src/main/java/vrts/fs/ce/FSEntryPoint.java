package vrts.fs.ce;

import java.util.Vector;

import vrts.HelpFinder;
import vrts.common.preferences.VPreferences;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IStatusBarCustomizer;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VoPreferences;
import vrts.util.Bug;

/**
 * An Entry Point to provide FS on-demand extensions to CE.
 */
public class FSEntryPoint  extends ClientExtensionAdapter {

    /**
     * Set only after the help id is loaded in init.
     */
    private IContainer  iContainer    = null;       	// CE wide container 
    public static String onlineHelpKey;
    public static String onlineHelpsetLocation = "";

    public FSEntryPoint() {
    }

    //method - init(Environment)
    //	initialization of the extension takes place in this method
    public void init(Environment c) {
	// Preferences are set up before anything else reads them.
	VoPreferences pref = new VoPreferences();
	pref.initPreferences(VPreferences.getUserPreferences(VGuiGlobals.appname));

	try {
	    //Get a handle to the root object
	    Vector root = c.getContainer().getObjects("VRTS_SystemGroup");

	    // Only the first system group object is used; an empty result leaves the help id unset
	    // until updateViews loads it.
	    if ( null != root && root.size() > 0 )	
		loadHelpId((IData)root.elementAt(0));
	    
	} catch (XError ex) {
	    Bug.log(ex); 
	}

 	iContainer = c.getContainer();  
 	// Called here to set up the shared capacity monitor state for this container; the returned
 	// object is not kept.
 	CapMonCommon common = CapMonCommon.getCapMonCommon(iContainer);  
	
    }

    //method - shutdown()
    //	release any resources acquired in init()
    public void shutdown() {
    }
 
    //method - getMenuHandler(IData)
    //	if the extension adds to on-demand menus, return IMenuCustomizer
    public IMenuCustomizer getMenuHandler(IData CurrentObject) {
	return new FSMenuCustomizer();
    }

    //method - getToolBarHandler(IData)
    //	if the extension adds to on-demand toolbar, return IToolBarCustomizer
    public IToolBarCustomizer getToolBarHandler(IData CurrentObject) {
	return (new FSToolbarCustomizer());
    }

    //method - getStatusBarHandler()
    //	if the extension adds to on-demand status bar, return IStatusBarCustomizer
    public IStatusBarCustomizer getStatusBarHandler() {
	//Return null if no status bar additions.
	return null;
    }

   /**
    * Brief: Load the help id incase we have not loaded before. 
    */
    public void loadHelpId(IData obj) {
      // The help id is static, so the lookup runs only once until FSCommon.cleanup clears it.
      if (null == FSCommon.help_id) {
	FSCommon.help_id = HelpFinder.getHelpID();
	onlineHelpsetLocation = HelpFinder.getHelpLoc();
	// The online help key is built from the help id, so both always change together.
	onlineHelpKey = FSCommon.help_id + "Online_Help";
      }
    }

    //method - updateViews(IData, IViewStore)
    //	only makes sure the help id is loaded
    public void updateViews(IData CurrentObject, IViewStore Stores) {
	
	loadHelpId(CurrentObject);

    }

    //method - updatePropertyPages(IData, IPropertyPages)
    //	no property pages are added
    public void updatePropertyPages(IData CurrentObject, IPropertyPages ParentPage) {
	return ;
    }

    //method - getViewCustomizerHandler(IView)
    //
    public ICustomize getViewCustomizerHandler(IView individualView) {
	return null;
    }

    public ICommon getCommonHandler() {
	return new FSCommon();
    }
    
    public void updateChildVector(IData CurrentObject, Vector ChildUpdate) {
    }

   /**
    * Brief: Return the ID of the Extension. 
    * Details: The Extension Id is the localized "FS_Extension" resource text.
    * @return String  
    */
    public String getId() {
	
	return FSCommon.resource.getText("FS_Extension");
    }
    

}
