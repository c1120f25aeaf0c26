/*
 * Writes the volume-detail display preference into the shared VxVmCommon.vup store when a menu
 * item or toolbar toggle fires, reading the new value from whichever widget sent the event. If the
 * owning component is a VDialog or VBaseFrame, it shows a wait cursor while the write happens, and
 * any other component gets no cursor change. Nothing here redraws the view.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JRadioButtonMenuItem;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 * Toggles the "diskViewVolumeDetail" preference from a check-box menu item, a radio menu item or
 * a toolbar toggle button; the preference store is written, not the view.
 */
public class VmDiskViewVolDetailsAction extends AbstractAction
    implements ActionListener {

	private static final long serialVersionUID = 1L;
	private java.awt.Component component;

    public VmDiskViewVolDetailsAction(java.awt.Component c,
				      VmObjectSelection s
				      ) {
	super(VxVmCommon.resource.getText("VmDiskViewVolDetailsAction_MENU_ITEM"));
	component = c;
	// Overwrites the NAME that super set from the menu-item text, so the action ends up carrying
	// the toolbar text.
	putValue(NAME,
		 VxVmCommon.resource.getText("VmDiskViewVolDetailsAction_TOOLBAR_BUTTON"));
	putValue(SHORT_DESCRIPTION,
		 VxVmCommon.resource.getText("VmDiskViewVolDetailsAction_TOOLTIP"));
	ImageIcon icon = VxVmImages.SHOW_VOLUME_DETAILS;
	// The description is set on the ImageIcon object that VxVmImages holds, so every other user of
	// that icon sees it too.
	icon.setDescription("Show volume details in subdisks");
	putValue(SMALL_ICON, icon);
    }
    
    public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();

	if (component instanceof VDialog)
	    ((VDialog) component).setWaitCursor(true);
	else if (component instanceof VBaseFrame)
	    ((VBaseFrame) component).setWaitCursor(true);

	// The source type decides how the new state is read: getState for the check box, isSelected
	// for the toggle button and the radio item. Any other source writes nothing but still gets the
	// wait cursor set and reset.
	if (source instanceof JCheckBoxMenuItem) {
	    JCheckBoxMenuItem b = (JCheckBoxMenuItem) source;
	    VxVmCommon.vup.put("diskViewVolumeDetail",
			       new Boolean(b.getState()));
	} else if (source instanceof VToolbarToggleButton) {
	    VToolbarToggleButton b = (VToolbarToggleButton) source;
	    VxVmCommon.vup.put("diskViewVolumeDetail",
			       new Boolean(b.isSelected()));
	} else if (source instanceof JRadioButtonMenuItem) {
	    // The volume-details mode of the Show submenu is details on with full volume info on.
	    JRadioButtonMenuItem b = (JRadioButtonMenuItem) source;
	    VxVmCommon.vup.put("diskViewVolumeDetail",
			       new Boolean(b.isSelected()));
	    VxVmCommon.vup.put("diskViewShowFullVolumeInfo",
			       new Boolean(b.isSelected()));
	}

	// Uses the same instanceof order as the set above, so the component that got the wait cursor
	// is the one that gets it back.
	if (component instanceof VDialog)
	    ((VDialog) component).setWaitCursor(false);
	else if (component instanceof VBaseFrame)
	    ((VBaseFrame) component).setWaitCursor(false);
    }
}
