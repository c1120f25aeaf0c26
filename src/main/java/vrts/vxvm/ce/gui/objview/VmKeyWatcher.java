/*
 * Key listener for one VxStorageBox: arrow keys scroll the nearest enclosing VScrollPane, space
 * changes the selection and Enter opens the box's property sheet. The scroll pane is found by
 * walking up the parents and is then cached. If no scroll pane is found, every key is ignored,
 * space and Enter included. Each press runs under the box's tree lock and then the global
 * VUpdateLock. cleanup drops all references, so the watcher must not get keys after it.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.onegui.vm.util.VUpdateLock;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
* Handles keyboard scrolling, selection and property sheet requests
* for a VxStorageBox.
*/

public class VmKeyWatcher implements KeyListener {

    private VxStorageBox box;
    /**
     * With the one-argument constructor this is a private selection list of the watcher's own.
     */
    private VmObjectSelection selection = null;
    private VScrollPane scroller = null;

    public VmKeyWatcher (VxStorageBox b) {
        box = b;
        selection = new VmObjectSelection();
    }

    public VmKeyWatcher (VxStorageBox b, VmObjectSelection s) {
        box = b;
        selection = s;
    }

    public void keyReleased (KeyEvent ke) {
    }

    public void keyTyped (KeyEvent ke) {
    }

    public void keyPressed (KeyEvent ke) {

	synchronized (box.getTreeLock()) {
	    synchronized(VUpdateLock.getVUpdateLock()) {

		// The search repeats on each press until it succeeds, so a box placed in a scroll pane
		// after the listener was attached is still found.
		if (scroller == null) {
		    Component temp = box;
		    while (temp != null && !(temp instanceof VScrollPane)) {
			temp = temp.getParent();
		    }
		    if (temp instanceof VScrollPane)
			scroller = (VScrollPane)temp;
		}
		if (scroller == null)
		    return;
		int code = ke.getKeyCode();

		if (code == KeyEvent.VK_DOWN) {
		    scroller.scrollDown();
		} else if (code == KeyEvent.VK_UP) {
		    scroller.scrollUp();
		} else if (code == KeyEvent.VK_LEFT) {
		    scroller.scrollLeft();
		} else if (code == KeyEvent.VK_RIGHT) {
		    scroller.scrollRight();
		} else if (code == KeyEvent.VK_SPACE) {
		    if (ke.isControlDown()) {
			if (selection.size() > 0) { // empty selection is ok.
			    // If the first selected entry's class differs from this box's props,
			    // box.clearSelection runs before this box is toggled.
			    if (!selection.getPropertyAt(0).getClass().equals(box.getProps().getClass())) {
				box.clearSelection();
			    }
			}
			// Control-space toggles this box in both the selection list and the box's own flag.
			if (box.isSelected()) {
			    selection.removeSelection(box.getProps());
			    box.setSelected(false);
			} else {
			    selection.addSelection(box.getProps());
			    box.setSelected(true);
			} 
		    } else {
			// Plain space makes this box's props the only entry in the selection list and marks
			// the box selected.
			box.clearSelection();
			selection.clearSelection();
			selection.addSelection(box.getProps());
			box.setSelected(true);
		    }
		} else if (code == KeyEvent.VK_ENTER) {
		    box.doPropertySheet();
		}
	    }
	}
    }

    public void cleanup() {
        selection = null;
        box = null;
        scroller = null;
    }    
}
