/*
 * Mouse listener for one VxStorageBox that turns clicks into changes in the shared
 * VmObjectSelection. It then flips the selected flag of each box that VxBoxRepository returns for
 * the same object id, so every view of one object changes together. A double click opens the
 * property sheet and stops there. A right-button popup trigger on press or release selects the box
 * if it is not already selected, then shows its popup.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
* Handles mouse selection, property sheet and popup requests
* for a VxStorageBox.
*/

public class VmMouseWatcher implements MouseListener {

	VmObjectSelection selection;
    VxStorageBox box;
    VxBoxRepository repository;

    public VmMouseWatcher (VxStorageBox b, VmObjectSelection s) {
            box = b;
            repository = VxBoxRepository.getRepository();
            selection = s;
    }

    public void mouseEntered (MouseEvent e) {
    }

    public void mouseExited (MouseEvent e) {
    }

    public void mouseClicked (MouseEvent me) {
			
		Enumeration e;
		if (me.getClickCount() == 2) {
			box.doPropertySheet();
			return;
		}

		boolean state;
		// A control-click with the left button adds or removes this box's props. It uses the same
		// class check as control-space in VmKeyWatcher.
		if (me.isControlDown() && (me.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
			if (selection.size() > 0) { // empty selection is ok.
				if (!selection.getPropertyAt(0).getClass().equals(box.getProps().getClass())) {
					box.clearSelection();
				}
			}
			if (box.isSelected()) {
				selection.removeSelection(box.getProps());
			} else {
				selection.addSelection(box.getProps());
			}
			e = repository.get(box.getProps().getId());
			// The flag is read after the list changed but before any box flips. So if this box was
			// selected, its props leave the list and each repository box for the id is set to
			// false.
			state = box.isSelected();
			// A null enumeration means the repository has nothing for this id, and no flag
			// changes.
			while (e != null && e.hasMoreElements()) {
				((VxStorageBox)e.nextElement()).setSelected(!state);
			}
		} else {
			if (box == null || box.getProps() == null || 
					box.getProps().getId() == null) {
				return;
			}
			// The new flag for the repository boxes is the opposite of what box.isSelected reports
			// after box.clearSelection.
			box.clearSelection();
			selection.addSelection(box.getProps());
			e = repository.get(box.getProps().getId());
			state = box.isSelected();
			while (e != null && e.hasMoreElements()) {
				((VxStorageBox)e.nextElement()).setSelected(!state);
			}
		}

    }

    public void mousePressed (MouseEvent me) {
		// Both press and release are checked because isPopupTrigger is true on press on some
		// platforms and on release on others. A box that is already selected keeps the current
		// multi-selection when the popup opens.
		if ((me.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK && me.isPopupTrigger() ) {
			if (!box.isSelected()) {
				box.clearSelection();
				selection.addSelection(box.getProps());
				box.setSelected(true);
			}
			box.doPopup(me);
		}
    }

    public void mouseReleased (MouseEvent me) {
		if ((me.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK && me.isPopupTrigger() ) {
			if (!box.isSelected()) {
				box.clearSelection();
				selection.addSelection(box.getProps());
				box.setSelected(true);
			}
			box.doPopup(me);
		}
    }

    public void cleanup() {
        repository = null;
        selection = null;
        box = null;
    }        
}
