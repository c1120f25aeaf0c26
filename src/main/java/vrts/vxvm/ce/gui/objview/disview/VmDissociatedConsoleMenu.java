/*
 * Builds the File menu of the dissociated frame with a print item and a close item, each given its
 * mnemonic. It registers itself on the shared selection when built, and cleanup must be called to
 * remove that registration.
 */
package vrts.vxvm.ce.gui.objview.disview;

import javax.swing.JMenuItem;

import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.FrameCloseAction;
import vrts.vxvm.ce.gui.objview.actions.VmDissPrintAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;

public class VmDissociatedConsoleMenu extends VoMenu
                                       implements VmObjectSelectionChangedListener {
    private static final long serialVersionUID = 1L;
    
    private VmObjectSelection selection;

    public VmDissociatedConsoleMenu(VmDissociatedFrame p, 
            VmObjectSelection selection,
            String title) {
        super(title);
        this.selection=selection;

	// The frame is passed both as the component and as the Printable, since the frame prints by
	// handing each page to its view.
	VmDissPrintAction print_action = new VmDissPrintAction(p, p);
	JMenuItem p_menu_item = add(print_action);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("PRINT_MENU_ITEM"),p_menu_item);
        print_action.setEnabled(true);
        add(p_menu_item);
	this.addSeparator();

	// Closes the dissociated frame given to this menu.
	JMenuItem ex = add(new FrameCloseAction(p));
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("CLOSE"), ex);
	add(ex);

        // Keeps this menu reachable from the selection until cleanup removes it.
        this.selection.addVmObjectSelectionChangedListener(this);
    }
    /**
     * Does nothing with selection changes; it only meets the listener interface.
     */
    public void selectionChanged(VmObjectSelectionChangedEvent ev) {
    }
    
    /**
     * Removes the listener before dropping the selection reference; the menu is no longer usable
     * after this.
     */
    public void cleanup() {
        selection.removeVmObjectSelectionChangedListener(this);
        selection = null;
        removeAll();
    }
}
