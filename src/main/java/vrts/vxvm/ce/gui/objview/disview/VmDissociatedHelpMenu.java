/*
 * Builds the Help menu of the dissociated frame with one item that opens the dissociated plex view
 * help document. The parent frame shows a wait cursor while the document opens.
 */
package vrts.vxvm.ce.gui.objview.disview;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;

public class VmDissociatedHelpMenu extends VoMenu
                                         implements ActionListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * The shared localized text source for labels and mnemonics.
	 */
	private VLocalizedResource resource = VxVmCommon.resource;
	VMenuItem about;
	/**
	 * Colors read once from the preference store when the menu is built; later preference changes
	 * do not update them.
	 */
	Color bg_color = (Color)VxVmCommon.vup.get("background");
        Color fg_color = (Color)VxVmCommon.vup.get("foreground");
	VBaseFrame frameParent;

	public VmDissociatedHelpMenu(VBaseFrame p, String title) {
		super(title);
		frameParent=p;

		String visual = resource.getText("VmDissociatedHelpMenu_ABOUT");

		about = new VMenuItem(visual); 
		about.addActionListener(this); 
                MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDissociatedHelpMenu_ABOUT"), about);
		add(about); 
	}
        /**
         * The wait cursor is set and cleared around the source check, so any event shows it, but
         * only the about item opens the document.
         */
        public void actionPerformed(ActionEvent ev) {
	    frameParent.setWaitCursor(true);
	    if (ev.getSource() == about) {
		VxVmCommon.showDocument("DissociatedPlexView");
            }
	     frameParent.setWaitCursor(false);
        }
    /**
     * Drops the frame and item references and empties the menu; actionPerformed would then fail on
     * the null frame.
     */
    public void cleanup() {
        frameParent = null;
        about = null;
        removeAll();
    }
}
