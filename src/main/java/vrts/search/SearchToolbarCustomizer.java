/*
 * Adds a Search button for the top object's system object to the first toolbar of the area,
 * enabled only when SearchCommon.canSearch allows it.
 */
package vrts.search;

import javax.swing.JButton;
import javax.swing.JToolBar;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.ToolBarCustomizerAdapter;

public class SearchToolbarCustomizer extends ToolBarCustomizerAdapter {


    public SearchToolbarCustomizer() {
        super();
    }


    public void update(IData topObject, IToolBarArea jankTbArea) {

        // A null top object, or an area without toolbars, adds nothing.
        if (topObject == null) {
            return;
        }
        if (jankTbArea != null && jankTbArea.getToolBars() != null) {
            IContainer host = topObject.getParentContainer();
            // Hosts reporting version 33 get the button only when their server name is
            // StorageAgent.
            if (host.getVersion() == 33 &&
                    !"StorageAgent".equals(host.getServerName())) {
                return;
            }            

            IData so = SearchCommon.getSystemObject(topObject);            
            SearchAction sAction = new SearchAction(so, SearchCommon.images.SEARCH);
            JToolBar tb = (JToolBar) jankTbArea.getToolBars().elementAt(0);
            JButton searchButton = tb.add(sAction);
            searchButton.setEnabled(SearchCommon.canSearch());
        }
    }
}
