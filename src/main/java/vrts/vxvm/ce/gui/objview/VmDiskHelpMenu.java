/*
 * Provides the Help menu for the disk frame. Its single About item opens the "DiskViewHelp"
 * document, and a wait cursor shows on the parent frame while the document is being opened.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;

public class VmDiskHelpMenu extends VoMenu implements ActionListener
{
    private static final long serialVersionUID = 1L;
    VMenuItem about;
    private VLocalizedResource resource=VxVmCommon.resource;
    /**
     * Both colours are read from the preferences once, when the menu is constructed.
     */
    Color bg_color= (Color)VxVmCommon.vup.get("background");
    Color fg_color= (Color)VxVmCommon.vup.get("foreground");
    VBaseFrame frameParent;

    public VmDiskHelpMenu(VBaseFrame frameParent, String title)
    {
	super(title);
	this.frameParent = frameParent;
	String about_s = resource.getText("VmDiskHelpMenu_ABOUT");
	about = new VMenuItem(about_s);
	about.addActionListener(this);
        MnemonicUtil.setMnemonicToControl
		(
		 VxVmCommon.resource.getMnemonic("VmDiskHelpMenu_ABOUT"),
		 about
		);
	add(about);
    } //end of constructor

    public void actionPerformed(ActionEvent e)
    {

	// The wait cursor is set for any action event and then cleared after the check, but only the
	// About item opens the document.
	frameParent.setWaitCursor(true);
	if(e.getSource() == about)
	{
	    VxVmCommon.showDocument("DiskViewHelp");
	}
	frameParent.setWaitCursor(false);
    } /* end of actionPerformed() method*/

    public void cleanup()
    {
        // References are dropped before the items are removed, so the menu no longer holds the
        // parent frame after cleanup.
        frameParent = null;
        about=null;

        removeAll();
    }
}
