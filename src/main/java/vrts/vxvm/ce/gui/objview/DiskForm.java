/*
 * Wraps a disk view in a form with a disk toolbar on its north side. The toolbar is tied to the
 * owning frame and the shared object selection.
 */
package vrts.vxvm.ce.gui.objview;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

class DiskForm extends VForm {
    
    private static final long serialVersionUID = 1L;
    
    VmObjectSelection selection;
    VmDiskFrame frame;
    
    public DiskForm(VmDiskFrame frame, VmDiskView diskview, VmObjectSelection sel) {
	selection = sel;
	this.frame = frame;
	setComponent(diskview);
	// Built before showToolbar(true) so that a toolbar exists when it is shown. createToolbar
	// makes a fresh one from the same frame and selection.
	toolbar = new VmDiskToolbar(frame, sel, VOrientation.NORTH);
	showToolbar(true);
    }
    
    /**
     * Generate the toolbar
     */
    public VToolbar createToolbar() {
	toolbar = new VmDiskToolbar(frame, selection, VOrientation.NORTH);
	return toolbar;
    }
    
    /**
     * The selection and frame are dropped after base cleanup so the form keeps no reference to
     * them.
     */
    public void cleanup() {
	super.cleanup();
	selection = null;
	frame = null;
    }
}
