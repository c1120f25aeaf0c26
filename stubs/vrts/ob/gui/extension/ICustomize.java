package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's view hook: the host hands the plug-in the object shown and
 * the view's customizer object (a table view customizer, a tree node...), which the plug-in
 * fills in.
 */
public interface ICustomize {
    void update(IData data, Object customizer);
}
