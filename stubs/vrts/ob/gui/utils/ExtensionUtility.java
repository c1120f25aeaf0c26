package vrts.ob.gui.utils;

import javax.swing.JComponent;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.gui.core.integration.Integrator;
import vrts.ob.gui.extension.IClientExtension;

/**
 * Stand-in for the host console's plug-in helper: the identity under which the host and the
 * plug-ins know a menu or component (such as "FILE_MENU"), and the plug-in for an object
 * interface.
 */
public class ExtensionUtility {
    private static final String IDENTITY = "vrts.ob.gui.identity";

    public static void setIdentity(JComponent component, String identity) {
        component.putClientProperty(IDENTITY, identity);
    }

    public static Object getIdentity(JComponent component) {
        return component.getClientProperty(IDENTITY);
    }

    public static IClientExtension getClientExtension(IData data, GUID interfaceId) {
        return Integrator.getInstance().getClientExtension(data, interfaceId);
    }
}
