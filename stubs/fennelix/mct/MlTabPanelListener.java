// Stand-in for the fennelix multi-column tree library's MlTabPanelListener.
package fennelix.mct;

public interface MlTabPanelListener extends java.util.EventListener {

    void onTabSelect(MlTabPanelEvent event);
}
