// Stand-in for the fennelix multi-column tree library's MlTabRow: one row of tabs in a tab panel.
package fennelix.mct;

public class MlTabRow {

    public int x;
    public int y;
    public int width;
    public int height;
    public int numTabs;
}
