/*
 * Toolbar or menu action that collapses every volume in a volume view. At construction it takes
 * its label, tooltip and icon from the shared resources. When fired, it shows a wait cursor if the
 * component is a dialog or base frame. It then sets expansion to false on the component itself, on
 * a volume frame, or on the view returned by VmVolumeView.getVmVolumeViewParent, and finally
 * restores the cursor.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmVolumeViewCollapseAction extends AbstractAction implements ActionListener {

    private Component       component;
    private static final long serialVersionUID = 1L;

		

    public VmVolumeViewCollapseAction(Component component, VmObjectSelection objectSelection) {

	// putValue(NAME) below overwrites the menu-item text passed here, so the action carries the
	// toolbar-button text as its name.
	super(VxVmCommon.resource.getText("VmVolumeViewCollapseAction_MENU_ITEM"));
	this.component = component;
	putValue(NAME, VxVmCommon.resource.getText("VmVolumeViewCollapseAction_TOOLBAR_BUTTON"));
	putValue(SHORT_DESCRIPTION, VxVmCommon.resource.getText("VmVolumeViewCollapseAction_TOOLTIP"));
	ImageIcon img = VxVmImages.COLLAPSE_VOLUME;
	// The description is set on the icon object held by VxVmImages, so it also applies wherever
	// that same icon is used.
	img.setDescription("Collapse all volumes");
	putValue(SMALL_ICON, img);
    }

    /**
     * Process the event, calls the appropriate handler.
     *
     * @param e     the action event
     **/
    public void actionPerformed(ActionEvent e) {

	VmVolumeView vmVolumeView = null;
                    
            if (component instanceof VDialog) {
                    ((VDialog)component).setWaitCursor(true);
            } else
            if (component instanceof VBaseFrame) {
                    ((VBaseFrame)component).setWaitCursor(true);
            }
            
        // The checks run in order and stop at the first match; if none applies, nothing is
        // collapsed.
        if (component instanceof VmVolumeView) {
	    ((VmVolumeView)component).setVolumeExpanded(false);
	} else if (component instanceof VmVolumeFrame) {
	    ((VmVolumeFrame  )component).setVolumeExpanded(false);
	} else if ((vmVolumeView = VmVolumeView.getVmVolumeViewParent(component)) != null) {
	    vmVolumeView.setVolumeExpanded(false);
	}

            if (component instanceof VDialog) {
                    ((VDialog)component).setWaitCursor(false);
            } else
            if (component instanceof VBaseFrame) {
                    ((VBaseFrame)component).setWaitCursor(false);
            }
    }

} // class
