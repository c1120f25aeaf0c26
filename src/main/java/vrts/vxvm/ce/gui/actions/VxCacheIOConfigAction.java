/*
 * Turns caching on or off for one volume after the user confirms. The constructor finds the cache
 * helper for the volume's container and reads the volume's policy once. The label reads enable
 * when there is no policy or the policy is disabled, and disable otherwise. The action is enabled
 * only while system caching is on. actionPerformed reuses that policy snapshot, so it reflects the
 * state at construction. It picks the matching confirmation text and, on yes, passes the opposite
 * of the current state to setVolumePolicy.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxCacheCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.vxcache.objects.VxPolicyManagerVolumeCachePolicy;
import vrts.vxvm.util.objects2.VmVolume;

public class VxCacheIOConfigAction extends AbstractAction {
    
    // /////////////////////////////////////////////////////////////
    // 
    // Instance variables
    // 
    // ////////////////////////////////////////////////////////////
    
    private static final long serialVersionUID = 1L;
    private IData iData = null;
    VxCacheCommon common_obj;
    VxPolicyManagerVolumeCachePolicy volumePolicyObj;
    String title;
    
    public VxCacheIOConfigAction(VmVolume volObj, String type) {
	
	iData = volObj.getIData();	
	common_obj = VxCacheCommon.getVxCacheCommon(
	    iData.getParentContainer());
	volumePolicyObj = common_obj.getVolumePolicyObj(iData);
	if(volumePolicyObj == null )
	    title = VxVmCommon.resource.getText("ENABLE_VXCACHE_IO");
	else if(!volumePolicyObj.getIsEnabled().booleanValue() )
	    title = VxVmCommon.resource.getText("ENABLE_VXCACHE_IO");
	else 
	    title = VxVmCommon.resource.getText("DISABLE_VXCACHE_IO");
	// "Name" is the Action.NAME key, so menus and buttons built from this action show this title.
	putValue("Name", title);

	boolean isActive = common_obj.isSystemCacheEnabled();
	// Reads system-wide caching once here; the enabled state is not refreshed if caching is
	// switched later.
	this.setEnabled(isActive);		

    }
    
    public VxCacheIOConfigAction(JFrame parent, VmVolume volObj, String type) {
	this(volObj, type);

    }
    
    /**
     * The mnemonic always comes from the enable label, even when the title reads disable.
     */
    public char getShortCut() {
	return VxVmCommon.resource.getMnemonic("ENABLE_VXCACHE_IO");
    }

    
    // /////////////////////////////////////////////////////////////
    // 
    // Asks for confirmation and toggles the volume's cache policy
    // 
    // ////////////////////////////////////////////////////////////
    public void actionPerformed(ActionEvent evt) {
	
	
	JFrame parent = (JFrame)Environment.getParentFrame();
	
	try {
	    // Building a VmVolume can throw InvalidTypeException, which ends the method with no dialog
	    // shown.
	    VmVolume vol = new VmVolume(iData);
	    Object [] arg = new Object[1];
	    String vrtstag = "";

	    arg[0] = vol.getName();
	    // The dialog title is always the enable label, whichever direction is being confirmed.
	    vrtstag = VxVmCommon.resource.getText("ENABLE_VXCACHE_IO");
	    boolean enable = true;

	    if(volumePolicyObj != null) {
		String msg;
		if(!volumePolicyObj.getIsEnabled().booleanValue()) {
		    enable = true;
		    msg = MessageFormat.format(VxVmCommon.resource.getText("VXCACHE_CNFRM_MSSG1"), arg);
		    
		}else {
		    enable = false;
		    msg = MessageFormat.format(VxVmCommon.resource.getText("VXCACHE_CNFRM_MSSG2"), arg);
		}
		// yes/no question dialog
		int option = VOptionPane.showConfirmDialog(parent,
						      msg,
						      vrtstag,
						      JOptionPane.YES_NO_OPTION,
						      JOptionPane.QUESTION_MESSAGE);
		// Only a return of 0 applies the change; any other answer leaves the policy as it is.
		if(option == 0) {
		    int useProg = 0;
		    try {
			common_obj.setVolumePolicy(volumePolicyObj,iData, enable, useProg);
			    
		    }catch(Exception e) {
			// String.valueOf turns a null exception message into the text "null" instead of
			// throwing.
			JOptionPane.showMessageDialog(parent, String.valueOf(e.getMessage()), vrtstag, JOptionPane.ERROR_MESSAGE);
		    }
		}
	    }else {
		// With no policy, enable stays true, so this path can only enable caching. The null policy
		// object is passed to setVolumePolicy along with the volume data.
		String msg = MessageFormat.format(VxVmCommon.resource.getText("VXCACHE_CNFRM_MSSG1"), arg);
		int option = VOptionPane.showConfirmDialog(parent,
						      msg,
						      vrtstag,
						      JOptionPane.YES_NO_OPTION,
						      JOptionPane.QUESTION_MESSAGE);
		if(option == 0) {
		    int useProg = 0;

		    try {
			common_obj.setVolumePolicy(volumePolicyObj,iData, enable, useProg);
		    }catch(Exception e) {
			JOptionPane.showMessageDialog(parent, String.valueOf(e.getMessage()), vrtstag, JOptionPane.ERROR_MESSAGE);
		    }
		}
	    }
	}catch(InvalidTypeException e) {}
    }
}
