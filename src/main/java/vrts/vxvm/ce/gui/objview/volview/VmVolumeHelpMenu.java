/*
 * Builds the Help menu of the volume view window with a single About item. Picking that item shows
 * the "VolumeView" document while the parent frame shows a wait cursor.
 */
package vrts.vxvm.ce.gui.objview.volview;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Help menu in the volume view window.
 */

public class VmVolumeHelpMenu extends VoMenu implements ActionListener {
    private static final long serialVersionUID = 1L;

    private static VLocalizedResource resource = VxVmCommon.resource;

    VMenuItem about;

    Color bg_color = ((Color) VxVmCommon.vup
	    .get("background"));

    Color fg_color = ((Color) VxVmCommon.vup
	    .get("foreground"));

    VBaseFrame frameParent;

    /** Creates new VmVolumeHelpMenu. */
    public VmVolumeHelpMenu(VBaseFrame vw_obj, String menu_string) {
	super(menu_string);
	frameParent = vw_obj;
	
	String about_menu_string = resource.getText("VmVolumeHelpMenu_ABOUT"); 
	about = new VMenuItem(about_menu_string);
	
	about.addActionListener(this);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource
		.getMnemonic("VmVolumeHelpMenu_ABOUT"), about);
	
	add(about);
    }

    /**
     * The wait cursor is set on every action event, but the document is opened only when the
     * source is the About item.
     */
    public void actionPerformed(ActionEvent event) {
	frameParent.setWaitCursor(true);
	if (event.getSource() == about) {
	    VxVmCommon.showDocument("VolumeView");
	} 
	frameParent.setWaitCursor(false);
    }

    /**
     * Drops the frame and item references so the menu holds nothing after it is emptied.
     */
    public void cleanup() {
	frameParent = null;
	about = null;
	removeAll();
    }

}
