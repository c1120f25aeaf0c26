// Stand-in for the fennelix multi-column tree library's MlTreeListener: told of a tree's events.
package fennelix.mct;

public interface MlTreeListener extends java.util.EventListener {

    void onTreeEvent(MlTreeEvent event);
}
