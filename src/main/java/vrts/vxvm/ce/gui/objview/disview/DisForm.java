/*
 * Puts a dissociated view together with its toolbar in one form, and gives the form a way to build
 * a new toolbar that is tied to the same frame and selection.
 */
package vrts.vxvm.ce.gui.objview.disview;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

class DisForm extends VForm {
	private static final long serialVersionUID = 1L;
	VmObjectSelection selection;
    VmDissociatedFrame frame;

    public DisForm(VmDissociatedFrame f, 
                VmDissociatedView panel,
                VmObjectSelection selection) {
        this.selection = selection;
        frame = f;

        // The view is set before the toolbar is made, and showToolbar then displays the toolbar
        // given to the inherited field.
        setComponent(panel);
        // Create the toolbar.
        toolbar = new VmDissociatedToolBar(frame, selection,
					   VOrientation.NORTH);
		showToolbar(true);
    }

    /**
     * Makes a new toolbar each time and puts it in the inherited field, so the last toolbar made
     * is the one the form keeps.
     */
    public VToolbar createToolbar() {
        toolbar = new VmDissociatedToolBar(frame, selection, 
					   VOrientation.NORTH);
        return toolbar;
    }
}
