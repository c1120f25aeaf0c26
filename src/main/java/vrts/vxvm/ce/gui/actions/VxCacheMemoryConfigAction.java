/*
 * Opens the cache memory configuration dialog for the given data. The constructor labels the
 * action and looks up the cache helper for the data's parent container. actionPerformed opens the
 * dialog on the application's parent frame with the stored data.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxCacheCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.vxcache.VxCacheMemoryConfigDialog;

public class VxCacheMemoryConfigAction extends AbstractAction {
    
    // /////////////////////////////////////////////////////////////
    // 
    // Instance variables
    // 
    //
    private static final long serialVersionUID = 1L;
    private IData iData = null;
    String title;
    VxCacheCommon common_obj;
    
    public VxCacheMemoryConfigAction(IData idata) {
	this.iData = idata;
	// Calling getParentContainer here means a null idata fails at construction rather than when
	// the action fires.
	common_obj = VxCacheCommon.getVxCacheCommon(this.iData.getParentContainer());
	
	title = VxVmCommon.resource.getText("VXCACHE_MENU_MEMORY_CONFIG");
	putValue("Name", title);
	
    }
    
    public VxCacheMemoryConfigAction(JFrame parent, IData idata) {
	
	// The passed frame is not kept; the dialog's parent is looked up each time the action fires.
	this(idata);
    }
    
    public char getShortCut() {
	return VxVmCommon.resource.getMnemonic("VXCACHE_MENU_MEMORY_CONFIG");
    }
    
    // /////////////////////////////////////////////////////////////
    // 
    // Creates the Dialog object and pops it up on the screen
    // 
    //
    public void actionPerformed(ActionEvent evt) {
	
	// The cast expects the application's parent frame to be a VBaseFrame; any other type throws
	// ClassCastException.
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	// Creating the memory configuration dialog
	VxCacheMemoryConfigDialog dlg = new VxCacheMemoryConfigDialog(parent, iData);
	dlg.setVisible(true);
    }
}
