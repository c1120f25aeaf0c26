package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's toolbar hook adapter: adds nothing.
 */
public class ToolBarCustomizerAdapter implements IToolBarCustomizer {
    public void update(IData data, IToolBarArea area) {
    }
}
