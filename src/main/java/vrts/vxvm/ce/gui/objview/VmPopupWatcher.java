/*
 * Mouse listener that passes right-button popup triggers to a VmDoPopup and ignores every other
 * mouse event. Both press and release are checked because isPopupTrigger is true on press on some
 * platforms and on release on others.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
* Forwards popup trigger mouse events to a VmDoPopup.
*/

public class VmPopupWatcher implements MouseListener {

    VmDoPopup popup;

    public VmPopupWatcher (VmDoPopup p) {
        popup = p;
    }

    public void mouseEntered (MouseEvent e) {
    }

    public void mouseExited (MouseEvent e) {
    }

    public void mouseClicked (MouseEvent me) {
			
    }

    public void mousePressed (MouseEvent me) {
	if ((me.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK && me.isPopupTrigger() ) {
	    popup.doPopup(me);
	}
    }

    public void mouseReleased (MouseEvent me) {
	if ((me.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK && me.isPopupTrigger() ) {
	    popup.doPopup(me);
	}
    }
}
