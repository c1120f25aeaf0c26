package vrts.vxvm.ce.gui.objview.volview;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmDiskGroup;

class VolumeForm extends VForm {
	private static final long serialVersionUID = 1L;


	VmObjectSelection selection;

	VmVolumeFrame frame;

	/**
	 * Constructor.
	 * @param f The frame containing this form.
	 * @param volumeView The view panel that displays all the volumes.
	 * @param simpleSelection The object selection.
	 * @param dgprops The disk group passed to the toolbar.
	 */
	public VolumeForm(VmVolumeFrame f,
		VmVolumeView volumeView,
		VmObjectSelection simpleSelection, VmDiskGroup dgprops) {

		this.selection = simpleSelection;
		frame = f;

		setComponent(volumeView);

		// This toolbar carries the disk group; createToolbar builds one without a disk group.
		toolbar = new VmVolumeToolbar(f, simpleSelection, VOrientation.NORTH, dgprops);

		showToolbar(true);
	}

	/**
	 * Replaces the toolbar field with one built for a null disk group, discarding any disk group
	 * the constructor supplied.
	 */
	public VToolbar createToolbar() {
		toolbar = new VmVolumeToolbar(frame, selection, VOrientation.NORTH, null);
		return toolbar;
	}

	public VmVolumeToolbar getVmVolumeToolbar() {
		// The cast holds as long as only this class assigns the toolbar field.
		return (VmVolumeToolbar)toolbar;
	}

}
