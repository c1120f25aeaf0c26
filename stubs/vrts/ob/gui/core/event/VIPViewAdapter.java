package vrts.ob.gui.core.event;

/**
 * Stand-in for the host console's view listener adapter: does nothing.
 */
public class VIPViewAdapter implements VIPViewListener {
    public void viewShown(VIPViewEvent event) {
    }
}
