package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's view hook adapter: changes nothing.
 */
public class CustomizeAdapter implements ICustomize {
    public void update(IData data, Object customizer) {
    }
}
