package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

/**
 * Stand-in for the host console's naming hook: the icon, name, tooltip and description that a
 * plug-in gives the objects it knows; null leaves the host's own.
 */
public interface ICommon {
    IIcon getIconHandler(IData data);

    String getName(IData data);

    String getToolTip(IData data);

    String getDescription(IData data);
}
