package vrts.vxvm.ce.gui.objview.volview;

import javax.swing.Action;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * This class implements the toolbar for a volume view. The toolbar provides a toggle button which
 * will allow the user to expand/compress the plexes and subdisks, and a button to create a volume
 * in the disk group.
 */

public class VmVolumeToolbar extends VToolbar implements
	VmObjectSelectionChangedListener, PreferenceListener {

    private static final long serialVersionUID = 1L;

    // : Private instance variables
    private VmObjectSelection selection;

    private VToolbarToggleButton expand; // toggle button used for expanding

    // the volume view diagram

    /**
     * Construct a new VmVolumeToolbar. Implements the buttons that will be used in the VmVolumeView.
     */

    public VmVolumeToolbar(VmVolumeFrame frame, VmObjectSelection selection,
	    VOrientation orientation, VmDiskGroup dgprops) {
	super("Object View Toolbar", orientation);
	this.selection = selection;
	VmVolumeViewExpandAction expandAction = new VmVolumeViewExpandAction(
		frame, this.selection);
	// The returned toggle is kept so setExpandToggleState can keep it in step. The expand action
	// also listens to it directly.
	expand = addToggleButton(expandAction);
	expand.addActionListener(expandAction);
	// The toggle starts unselected; the frame pushes the real state later through
	// setExpandToggleState.
	expand.setSelected(false);
	DGCreateVolAction createaction = new DGCreateVolAction(dgprops,
		VxVmImages.CREATE_VOLUME);
	createaction.putValue(Action.SHORT_DESCRIPTION, VxVmCommon.resource
		.getText("CREATE_VOLUME_ID"));
	addButton(createaction);

	// Registers with the shared preference store, but preferenceChanged ignores every event it
	// receives.
	VxVmCommon.vup.addPreferenceListener(this);
    }

    /**
     * Called whenever the selection changes. Selection changes are ignored.
     */

    public void selectionChanged(final VmObjectSelectionChangedEvent event) {
    }

    public void preferenceChanged(final PreferenceEvent evt) {
    }

    /**
     * Called from VmVolumeFrame to set the state of this toolbar. This function should be called
     * when a menu or key accelerator is used to change the volume expansion state.
     * 
     * @param expand
     *            If true, expand volumes. Otherwise don't expand volumes.
     */
    public final void setExpandToggleState(boolean expand) {
	// In Swing, setSelected does not fire an ActionEvent, so syncing the button here does not
	// rerun the expand action.
	this.expand.setSelected(expand);
    }

}
