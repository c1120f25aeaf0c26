package vrts.ob.gui.extension;

import java.util.Vector;

/**
 * Stand-in for the host console's toolbar area: the host's toolbars (JToolBar), the first one
 * being the main toolbar that plug-ins add their buttons to.
 */
public interface IToolBarArea {
    Vector getToolBars();
}
