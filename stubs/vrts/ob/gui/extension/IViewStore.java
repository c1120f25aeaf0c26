package vrts.ob.gui.extension;

import java.util.Enumeration;

import vrts.ob.gui.core.IView;

/**
 * Stand-in for the host console's view store: the views (tabs) shown for the selected object,
 * which plug-ins add to and remove from.
 */
public interface IViewStore {
    Enumeration getViews();

    void add(IView view);

    void remove(IView view);
}
