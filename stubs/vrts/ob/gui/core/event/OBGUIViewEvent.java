package vrts.ob.gui.core.event;

import java.util.EventObject;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's view object event: an object of a view was acted on (double
 * clicked).
 */
public class OBGUIViewEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private final IData object;

    public OBGUIViewEvent(IView view, IData object) {
        super(view);
        this.object = object;
    }

    public IData getObject() {
        return object;
    }
}
