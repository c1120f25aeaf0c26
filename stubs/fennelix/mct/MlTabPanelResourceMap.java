// Stand-in for the fennelix multi-column tree library's MlTabPanelResourceMap: the settings a tab
// panel knows, by the numbers MlTabPanel reads them under.
package fennelix.mct;

public class MlTabPanelResourceMap extends MlResourceMap {

    public MlTabPanelResourceMap() {
        add("activeTab", 4, T_INT);
        add("autoSelect", 5, T_BOOLEAN);
        add("blankBackground", 6, T_COLOR);
        add("bottomShadowColor", 7, T_COLOR);
        add("cornerDimension", 8, T_INT);
        add("cornerStyle", 9, T_INT);
        add("debugLevel", 10, T_INT);
        add("highlightColor", 11, T_COLOR);
        add("highlightThickness", 12, T_INT);
        add("imageMargin", 13, T_INT);
        add("inactiveBackground", 14, T_COLOR);
        add("inactiveForeground", 15, T_COLOR);
        add("marginHeight", 16, T_INT);
        add("marginWidth", 17, T_INT);
        add("shadowThickness", 19, T_INT);
        add("spacing", 20, T_INT);
        add("tabBarHeight", 21, T_INT);
        add("tabCount", 22, T_INT);
        add("tabPlacement", 23, T_INT);
        add("tabsPerRow", 24, T_INT);
        add("topShadowColor", 25, T_COLOR);
        add("tab", 104, T_STRING);
        add("tabFont", 105, T_FONT);
        add("tabInactiveImage", 106, T_IMAGE);
        add("tabImage", 107, T_IMAGE);
        add("tabLabel", 108, T_STRING);
        addConstant("CORNER_NONE", MlTabPanel.CORNER_NONE);
        addConstant("CORNER_LINE", MlTabPanel.CORNER_LINE);
        addConstant("CORNER_ARC", MlTabPanel.CORNER_ARC);
        addConstant("TABS_ON_TOP", MlTabPanel.TABS_ON_TOP);
        addConstant("TABS_ON_BOTTOM", MlTabPanel.TABS_ON_BOTTOM);
        addConstant("TABS_ON_LEFT", MlTabPanel.TABS_ON_LEFT);
        addConstant("TABS_ON_RIGHT", MlTabPanel.TABS_ON_RIGHT);
    }
}
