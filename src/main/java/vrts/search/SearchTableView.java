/*
 * Fills the table with the shared search results instead of data drawn from the given object, and
 * applies client customization using the first result.
 */
package vrts.search;

import java.util.HashSet;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISTableView;

public class SearchTableView extends ISISTableView {

    IData object;

    public Vector makeRowVector(IData data) {
        if (SearchCommon.results != null && SearchCommon.results.size() > 0) {
            object = (IData) SearchCommon.results.elementAt(0);
        }
        return SearchCommon.results;
    }

    protected Vector makeColumnVector(HashSet props) {
        return new Vector();
    }

    /**
     * Uses the first result remembered by makeRowVector; nothing is applied while there are no
     * results.
     */
    protected void applyClientExtensionCustomization(IData data) {
        if (object != null) {
            super.applyClientExtensionCustomization(object);
        }
    }
}
