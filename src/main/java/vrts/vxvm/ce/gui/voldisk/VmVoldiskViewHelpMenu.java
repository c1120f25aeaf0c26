/*
 * Help menu for the disk view, holding one item that opens the disk-to-volume mapping help
 * document. Clicks on the item come back to this menu's actionPerformed, which wraps the document
 * call in a wait cursor on the owning frame. Cleanup clears the frame and item references, so no
 * click should be handled after it.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Color;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;

public class VmVoldiskViewHelpMenu extends VoMenu implements ActionListener {

    private static final long serialVersionUID = 1L;
    private VLocalizedResource resource = VxVmCommon.resource;
    public VmVoldiskViewHelpMenu(VBaseFrame frameParent, String title) {
	super(title);
	
	this.frameParent = frameParent;
	String aboutLabel = resource.getText("VoldiskViewHelp_MENU_ITEM");	
	about = new VMenuItem(aboutLabel);  
	about.addActionListener(this);
	// The mnemonic uses the same resource key as the label, so the shortcut and the text stay
	// matched.
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VoldiskViewHelp_MENU_ITEM"), about);
	
	this.add(about);
    }

    public void actionPerformed(ActionEvent e) {
	
	frameParent.setWaitCursor(true);
	if (e.getSource() == about) {
	     VxVmCommon.showDocument("DiskVolumeMappingHelp");
	} 
	frameParent.setWaitCursor(false);
    }
    
    public void cleanup() {
        frameParent = null;
        about = null;        
        removeAll();
    }    
        
    VMenuItem about;
    Color bg_color = SystemColor.menu, fg_color = SystemColor.menuText;   
    VBaseFrame frameParent;
}
