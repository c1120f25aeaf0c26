/*
 * Plugs the Search extension into the host GUI. init first checks a per-system-group JVM system
 * property so that only one initialization runs for a group at a time. It then creates the
 * customizer handlers and fills SearchCommon's shared static resource, locale, comparator and
 * table-view fields. The handler getters return the instances created in init, so when init
 * returns early those getters return null. shutdown resets the property so a later init for the
 * same group runs again.
 */
package vrts.search;

import java.util.Enumeration;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.IActionMenuCustomizer;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;
import vrts.ob.gui.isis.ISISTableView;
import vrts.ob.gui.utils.I18NUtility;
import vrts.onegui.util.I18NUtil;
import vrts.util.resource.VLocalizedResource;

/*
    This is the main class for the Search extension.
    It serves as entry point.
 */
public class SearchEntryPoint extends ClientExtensionAdapter {
    SearchCommon common;
    SearchMenuCustomizer menuCustomizer;
    SearchActionMenuCustomizer actionMenuCustomizer;
    SearchViewCustomizer viewCustomizer;
    SearchToolbarCustomizer toolbarCustomizer;
    
    SearchDetailsView searchDetailsView;
    String Search_ID;

    /**
     * The key is built from the first VRTS_SystemGroup object in the container. If the property
     * already holds anything other than null or "false", init returns before any field is set. An
     * XError during the lookup is swallowed, and initialization then continues without a key.
     */
    public void init(Environment env){
        try {
            IData sysGrp = SearchCommon.getSystemObject(
                (IData) env.getContainer().getObjects("VRTS_SystemGroup").elementAt(0));
            if(sysGrp!=null){
                Search_ID = "SEARCH_ID" + sysGrp.toString();
                String stopInit = System.getProperty(Search_ID);
                if(stopInit==null || stopInit.equals("false") )
                    System.setProperty(Search_ID, "true");
                else
                    return;
            }
        } catch (XError ex) { }
        
        common = new SearchCommon();
        menuCustomizer = new SearchMenuCustomizer();
        actionMenuCustomizer = new SearchActionMenuCustomizer();
        toolbarCustomizer = new SearchToolbarCustomizer();
        viewCustomizer = new SearchViewCustomizer();
        
        // The bundle is loaded through this class's own class loader. The locale the bundle
        // reports using, not the requested one, becomes the shared locale and is also handed to
        // I18NUtil.
        SearchCommon.resource = new VLocalizedResource(I18NUtility.getLoadedLocale(),
                                                    "SearchResourceBundle",
                                                    this.getClass().getClassLoader());
        SearchCommon.locale = SearchCommon.resource.getUtilizedLocale();
        I18NUtil.setLocale(SearchCommon.locale);        
        SearchCommon.comparators = new ComparatorFactory();
        SearchCommon.tableView = new SearchTableView();
    }
    
    public ICommon getCommonHandler() {
        return common;
    }

    public ICustomize getViewCustomizerHandler(IView v) {
        return viewCustomizer;
    }

    public IMenuCustomizer getMenuHandler(IData container) {
        return menuCustomizer;
    }

    public IActionMenuCustomizer getActionMenuHandler(IData container) {
        return actionMenuCustomizer;
    }

    public IToolBarCustomizer getToolBarHandler(IData container) {
        return toolbarCustomizer;
    }
    
    
    
    public String getId() {
        return "SearchExtension";
    }

    /**
     * Walks every view in the store. An existing SearchTableView is replaced by the shared
     * SearchCommon.tableView. For a VRTS_Query whose query is active, an ISISTableView is replaced
     * by a details view; that view is built once, for the first such query, and reused for later
     * calls.
     */
    public void updateViews(IData viewedObject, IViewStore s) {
        Enumeration views = s.getViews();
        while(views.hasMoreElements()) {
            IView v = ((IView)views.nextElement());
            if (v instanceof SearchTableView) {
                s.remove(v);
                s.add(SearchCommon.tableView);
            }
            if(v instanceof ISISTableView && viewedObject.isA("VRTS_Query")){
                SearchQuery query = new SearchQuery(viewedObject);
                if(query.getActive()){
                    s.remove(v);
                    if(searchDetailsView==null)
                        searchDetailsView = new SearchDetailsView(viewedObject);
                    s.add(searchDetailsView);
                }
            }
        }
    }

    /**
     * Only VRTS_Query objects get a page. The new QueryPropertyPage is given the page set at
     * construction and is not stored here.
     */
    public void updatePropertyPages(IData viewedObject, IPropertyPages ps) {        
        if(viewedObject.isA("VRTS_Query")){
            SearchQuery query = new SearchQuery(viewedObject);
            new QueryPropertyPage(query, ps);
        }
    }    

    /**
     * Writing "false" rather than clearing the property works because init treats "false" the same
     * as unset.
     */
    public void shutdown() {
        SearchAction.disposeSearchWindow();
        System.setProperty(Search_ID, "false");
        I18NUtil.setLocale(null);
    }

    /**
     * Built on first request and reused afterwards. If insert throws an Exception or a
     * NoSuchFieldError, the set is kept without the ActionEnabled entry.
     */
    private PropertySet capabilities;
    public PropertySet getCapabilities() {        
        if(capabilities==null){
            capabilities = new PropertySet();
            try{
                capabilities.insert("ActionEnabled", new Bool(true), 0L);
            } catch(Exception ex){ } catch(NoSuchFieldError nsfe){ }
        }                
        return capabilities;
    }    
}
