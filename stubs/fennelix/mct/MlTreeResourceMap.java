// Stand-in for the fennelix multi-column tree library's MlTreeResourceMap: the grid's settings plus
// the tree's own, by the numbers MlTree reads them under.
package fennelix.mct;

public class MlTreeResourceMap extends MlResourceMap {

    public MlTreeResourceMap() {
        MlGrid.addGridResources(this);
        add("lineColor", 169, T_COLOR);
        add("levelSpacing", 170, T_INT);
        add("plusMinusColor", 171, T_COLOR);
        add("rowExpands", 269, T_BOOLEAN);
        add("rowIsExpanded", 270, T_BOOLEAN);
        add("rowLevel", 271, T_INT);
    }
}
