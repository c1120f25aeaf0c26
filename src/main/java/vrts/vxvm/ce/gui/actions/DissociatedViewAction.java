package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.disview.VmDissociatedFrame;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Action to launch the Dissociated Plex View for a disk group.
 * The ACTION_ID is "DISSOCIATED_PLEX_VIEW_ID".
 */ 
public class DissociatedViewAction extends AbstractAction {

    /** 
     * Constructs a DissociatedViewAction for a selected list
     * of objects.
     *
     * @param 	disks 	a list of objects selected from other views.
     */
    public DissociatedViewAction(Vector disks) {
	super(VxVmCommon.resource.getText("DISSOCIATED_PLEX_VIEW_ID"));
	// Only the first selected element is looked at; if it is not a disk group, dg stays null and
	// the action does nothing.
	Object tmp = disks.elementAt(0);
	if (tmp instanceof VmDiskGroup) {
	    dg = (VmDiskGroup) tmp;
	} 
    } 

    /** 
     * Constructs a DissociatedViewAction for a selected disk group object.
     *
     * @param	dg	a disk group object selected from other views.
     */
    public DissociatedViewAction(VmDiskGroup dg) {
	// This constructor uses a different label key than the list constructor.
	super(VxVmCommon.resource.getText("VOLUME_VIEW_ID"));
	this.dg = dg;
    }

    /**
     * Creates a new dissociated Frame   
     * <p>
     */
    public void actionPerformed(ActionEvent e) {
	// The parent frame is looked up lazily on first use and reused afterwards.
	if (parent == null)
	    parent = (VBaseFrame) Environment.getParentFrame();
	// It opens nothing when no disk group was found in the selection.
	if (dg != null) {
	    VmDissociatedFrame dplexFrame = new VmDissociatedFrame(parent, dg);
	    dplexFrame.setVisible(true);
	}
    }

    private static final long serialVersionUID = 1L;

    private VmDiskGroup dg = null;
    private VBaseFrame parent = null;
}
