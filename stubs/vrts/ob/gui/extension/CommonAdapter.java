package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's naming hook adapter: names nothing.
 */
public class CommonAdapter implements ICommon {
    public IIcon getIconHandler(IData data) {
        return null;
    }

    public String getName(IData data) {
        return null;
    }

    public String getToolTip(IData data) {
        return null;
    }

    public String getDescription(IData data) {
        return null;
    }
}
