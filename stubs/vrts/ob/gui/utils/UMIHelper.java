package vrts.ob.gui.utils;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.lang.dom.I18N;

/**
 * Stand-in for the host console's message id helper: the text by which a server message is
 * known, as the server sent it.
 */
public class UMIHelper {
    public static String getUMI(I18N message, IContainer container) {
        return message == null ? "" : I18NUtility.lookup(message, container);
    }
}
