// Stand-in for the fennelix multi-column tree library's MlGridListener: told of a grid's events.
package fennelix.mct;

public interface MlGridListener extends java.util.EventListener {

    void onGridEvent(MlGridEvent event);
}
