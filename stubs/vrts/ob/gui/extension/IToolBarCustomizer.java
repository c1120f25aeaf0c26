package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's toolbar hook: a plug-in adds its buttons for the selected
 * object.
 */
public interface IToolBarCustomizer {
    void update(IData data, IToolBarArea area);
}
