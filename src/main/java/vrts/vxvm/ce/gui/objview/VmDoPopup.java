package vrts.vxvm.ce.gui.objview;

import java.awt.event.MouseEvent;

/**
 * A view that shows its popup menu for a popup trigger mouse event, handed on by VmPopupWatcher.
 */
public interface VmDoPopup {

    /**
     * e carries the component and the position of the trigger.
     */
    public void doPopup(MouseEvent e);
}
