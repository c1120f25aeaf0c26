/*
 * Builds the dissociated frame's toolbar with buttons for expand, collapse and print, each bound
 * to the frame. It registers on the shared selection when built and removes that registration in
 * cleanup.
 */
package vrts.vxvm.ce.gui.objview.disview;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.vxvm.ce.gui.objview.actions.VmDissCollapseAction;
import vrts.vxvm.ce.gui.objview.actions.VmDissExpandAction;
import vrts.vxvm.ce.gui.objview.actions.VmDissPrintAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;

public class VmDissociatedToolBar extends VToolbar
                                                implements VmObjectSelectionChangedListener
{
	private static final long serialVersionUID = 1L;
	private VmObjectSelection selection;

	public VmDissociatedToolBar(VmDissociatedFrame frame, VmObjectSelection selection,
			VOrientation orientation) {
		super("Object View ToolBar", orientation);
		this.selection=selection;
		// Registered before the buttons are added; cleanup has to be called to remove it.
		selection.addVmObjectSelectionChangedListener(this);
        
	    // Creating toolbar: More involved action listener
	    addButton(new VmDissExpandAction(frame,this.selection) );

	    addButton(new VmDissCollapseAction(frame,this.selection) );
        

	    // The frame is both the target component and the Printable, just as in the File menu.
	    addButton(new VmDissPrintAction(frame,frame));

	}
	/**
	 * Checks the selection size but does nothing either way, so the buttons never change when the
	 * selection does.
	 */
	public void selectionChanged(VmObjectSelectionChangedEvent ev) {
	    if (selection.size()>0) {

	    }
	}
    public void cleanup() {
        selection.removeVmObjectSelectionChangedListener(this);
    }

}
