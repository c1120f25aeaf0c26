/*
 * Picks tree icons for search objects: the query-folder icon for the queries group, and the active
 * or plain query icon for a VRTS_Query depending on the query's active flag. The VISISObject
 * overloads store the wrapped object as current before delegating, so the no-argument methods need
 * setCurrentObject called first.
 */
package vrts.search;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IconAdapter;
import vrts.util.objects.VISISObject;

public class SearchIcon extends IconAdapter {
    private IData currentObject;
        
    public void setCurrentObject(IData obj) {
        currentObject = obj;
    }
    
    public javax.swing.ImageIcon getIcon() {
        if( SearchCommon.isQueriesGroup(currentObject) )
            return SearchCommon.images.QUERY_FOLDER;
        else if( currentObject.isA("VRTS_Query") ){
            SearchQuery query = new SearchQuery(currentObject);
            if( query.getActive() )
                return SearchCommon.images.ACTIVE_QUERY;
            else
                return SearchCommon.images.QUERY;
        }
        // Objects that are neither the queries group nor a query get no icon from this class.
        return null;
    }
    
    public int getOverlay() {
        return 0; 
    }
    
    public boolean isOverrideable() {
        return false; 
    }
    
    
    public javax.swing.ImageIcon getIcon(VISISObject obj) {
        setCurrentObject(obj.getIData());
        return getIcon();
    }
    
    public int getOverlay(VISISObject obj) {
        setCurrentObject(obj.getIData());
        return getOverlay();
    }
}
