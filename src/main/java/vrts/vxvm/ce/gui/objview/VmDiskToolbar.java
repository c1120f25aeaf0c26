/*
 * Builds the disk view toolbar: three toggle buttons for expanding disks, showing volume details
 * and showing the subdisk-to-volume map, then a separator and a print button. Each toggle starts
 * in the state stored in its preference. The toolbar listens for preference changes so that a
 * change made from a menu also moves the matching toggle. cleanup detaches that listener, and it
 * must be called to stop these updates.
 */
package vrts.vxvm.ce.gui.objview;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.actions.VmDVPrintDisplayAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;

/**
 * This class displays toolbar for Disk View
 */
public class VmDiskToolbar
    extends VToolbar
    implements VmObjectSelectionChangedListener, PreferenceListener
{
    private static final long serialVersionUID = 1L;
    private VmObjectSelection selection = null;
    private VToolbarToggleButton projection;
    private VToolbarToggleButton volume_details;
    private VToolbarToggleButton expand;
    public VmDiskToolbar(
	VmDiskFrame parent,
	VmObjectSelection selection,
	VOrientation orientation
    )
    {
	super("Object View Toolbar", orientation);
	this.selection = selection;

	// All three actions share the frame and the selection passed in, so their effects land on the
	// same frame.
	VmDiskViewExpandAction expandAction = new VmDiskViewExpandAction(parent, this.selection);
	VmDiskViewSDToVolumeAction volumeProjectionAction =
	    new VmDiskViewSDToVolumeAction(parent, this.selection);

	VmDiskViewVolDetailsAction volumeDetailsAction =
	    new VmDiskViewVolDetailsAction(parent, this.selection);

	// Expand
	Boolean b = (Boolean)VxVmCommon.vup.get("diskViewExpand");
	// Expand defaults to on when its preference is absent. The other two preferences below are
	// cast and unboxed without a null check, so they must be present.
	boolean isExpand = true;
	if (b != null) {
	    isExpand = b.booleanValue();
	}
	expand = addToggleButton(expandAction);
	// The action is used both to build the button and as an extra listener on it.
	expand.addActionListener(expandAction);
	expand.setSelected(isExpand);

	// Volume Details
	boolean isVolDetail =
	    ((Boolean)
		VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
	volume_details = addToggleButton(volumeDetailsAction);
	volume_details.addActionListener(volumeDetailsAction);
	volume_details.setSelected(isVolDetail);

	// SD-Volume Map
	projection = addToggleButton(volumeProjectionAction);
	projection.addActionListener(volumeProjectionAction);
	boolean volumeProjection =
	    ((Boolean)
		VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue();
	projection.setSelected(volumeProjection);

	addSeparator();
	// The frame is passed twice, once as the parent and once as the component to print.
	addButton(
	    new VmDVPrintDisplayAction(
		parent,
		parent));
	VxVmCommon.vup.addPreferenceListener(this);
    }
    //callback for VmObjectSelectionChangedListener interface
    public void selectionChanged(VmObjectSelectionChangedEvent evt) {
    }
    //callback for PreferenceListener interface
    public void preferenceChanged(PreferenceEvent evt)
    {
	// Toggles are only set to the stored value here; a preference name other than these three
	// leaves the buttons unchanged.
	if("diskViewSdVolumeMap".equals(evt.getPreferenceName()))
	{
	    projection.setSelected(
		((Boolean)
		    VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue());
	}
	else if("diskViewVolumeDetail".equals(evt.getPreferenceName()))
	{
	    volume_details.setSelected(
		((Boolean)
		    VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue());
	}
	else if("diskViewExpand".equals(evt.getPreferenceName()))
	{
	    boolean isExpand = ((Boolean)VxVmCommon.vup.get("diskViewExpand")).booleanValue();
	    expand.setSelected(isExpand);
	}
    }

    public void cleanup()
    {
	// Detaching from the shared preferences stops further preferenceChanged calls on this toolbar
	// after cleanup.
	VxVmCommon.vup.removePreferenceListener(this);
	selection = null;
	super.cleanup();
    }
}
