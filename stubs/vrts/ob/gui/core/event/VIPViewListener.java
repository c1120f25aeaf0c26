package vrts.ob.gui.core.event;

/**
 * Stand-in for the host console's view listener: told when the host shows a view.
 */
public interface VIPViewListener {
    void viewShown(VIPViewEvent event);
}
