package vrts.ob.gui.core.event;

import java.util.EventObject;

import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's view event: the view the host has shown.
 */
public class VIPViewEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public VIPViewEvent(IView view) {
        super(view);
    }

    public IView getView() {
        return (IView) getSource();
    }
}
