/*
 * Toolbar or menu action that expands or collapses all volumes to match the toggle state of the
 * control that fired it. The constructor sets the resource text and the expand icon. On each event
 * it shows a wait cursor on a dialog or base frame. It reads the selected state from a check-box
 * menu item or a toolbar toggle button and passes it to showDetails, then clears the wait cursor.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmVolumeViewExpandAction extends AbstractAction implements ActionListener {

    private Component       component;
    private static final long serialVersionUID = 1L;


    public VmVolumeViewExpandAction(Component component, VmObjectSelection objectSelection) {

	super(VxVmCommon.resource.getText("VmVolumeViewExpandAction_MENU_ITEM"));
	this.component = component;
	putValue(NAME, VxVmCommon.resource.getText("VmVolumeViewExpandAction_TOOLBAR_BUTTON"));
	putValue(SHORT_DESCRIPTION, VxVmCommon.resource.getText("VmVolumeViewExpandAction_TOOLTIP"));
	ImageIcon img = VxVmImages.EXPAND_VOLUME;
	img.setDescription("Expand all volumes");
	putValue(SMALL_ICON, img);
    }

    /**
     * Process the event, calls the appropriate handler.
     *
     * @param p_ev  the action event
     **/
    public void actionPerformed(ActionEvent p_ev) {

	Object source = p_ev.getSource();
    
            if (component instanceof VDialog) {
                    ((VDialog)component).setWaitCursor(true);
            } else
            if (component instanceof VBaseFrame) {
                    ((VBaseFrame)component).setWaitCursor(true);
            }
            
	// Only these two source types carry a state; an event from any other source changes nothing
	// but the cursor.
	if (source instanceof JCheckBoxMenuItem) {
	    showDetails(((JCheckBoxMenuItem)source).getState());
	} else if (source instanceof VToolbarToggleButton) {
	    showDetails(((VToolbarToggleButton)source).isSelected());
	}

            if (component instanceof VDialog) {
                    ((VDialog)component).setWaitCursor(false);
            } else
            if (component instanceof VBaseFrame) {
                    ((VBaseFrame)component).setWaitCursor(false);
            }
    }

    /**
     * Sends the state to the given view, to a volume frame, or to the view returned by
     * getVmVolumeViewParent; true expands and false collapses.
     */
    private void showDetails(boolean val) {

	VmVolumeView vmVolumeView = null;

	// This check is not chained to the one below, so for a VmVolumeView component the
	// frame-or-parent branch is still evaluated afterwards.
	if (component instanceof VmVolumeView) {
	    ((VmVolumeView)component).setVolumeExpanded(val);
	} 
	if (component instanceof VmVolumeFrame) {
	    ((VmVolumeFrame  )component).setVolumeExpanded(val);
	} else if ((vmVolumeView = VmVolumeView.getVmVolumeViewParent(component)) != null) {
	    vmVolumeView.setVolumeExpanded(val);
	}
    }

} // class
