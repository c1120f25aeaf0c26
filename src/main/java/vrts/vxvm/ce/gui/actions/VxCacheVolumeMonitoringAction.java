/*
 * Opens the cache monitoring dialog for one volume. The constructor reads the volume's cache
 * policy once. It enables the action only when a policy exists and reports caching enabled; with
 * no policy or a disabled one, the action stays greyed out. That state is not refreshed, so a
 * later policy change is seen only by a newly built action.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxCacheCommon;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.vxcache.VxCacheMonitoringDialog;
import vrts.vxvm.ce.gui.vxcache.objects.VxPolicyManagerVolumeCachePolicy;
import vrts.vxvm.util.objects2.VmVolume;

public class VxCacheVolumeMonitoringAction extends AbstractAction {
    
    // /////////////////////////////////////////////////////////////
    // 
    // Instance variables
    // 
    // ////////////////////////////////////////////////////////////
    
    private static final long serialVersionUID = 1L;
    private IData iData = null;
    String title;
    VxCacheCommon common_obj;
    
    public VxCacheVolumeMonitoringAction(VmVolume volObj) {
	
	iData = volObj.getIData();
	common_obj = VxCacheCommon.getVxCacheCommon(iData.getParentContainer());
	title = VxVmCommon.resource.getText("VXCACHE_VOLUME");
        putValue("Name", title);

	VxPolicyManagerVolumeCachePolicy volumePolicyObj = common_obj.getVolumePolicyObj(iData);
	// monitoring is only available while caching is enabled for the volume

	if(volumePolicyObj != null) {
	    // getIsEnabled returns a Boolean that is unboxed here, so a policy whose flag is null
	    // would throw NullPointerException.
	    if(!volumePolicyObj.getIsEnabled().booleanValue()) 
		setEnabled(false);
	    else 
		setEnabled(true);
	}else {
	    setEnabled(false);
	}
	
    }
    
    
    /**
     * The mnemonic key matches the title key, so the label and the shortcut come from the same
     * resource entry.
     */
    public char getShortCut() {
	return VxVmCommon.resource.getMnemonic("VXCACHE_VOLUME");
    }
    
    // /////////////////////////////////////////////////////////////
    // 
    // Creates the Dialog object and pops it up on the screen
    // 
    // ////////////////////////////////////////////////////////////
    public void actionPerformed(ActionEvent evt) {
	
	// The dialog is parented to the application frame, not to any frame passed in, and gets the
	// volume data kept at construction.
	VBaseFrame parent = (VBaseFrame)Environment.getParentFrame();
	// Creating the monitoring dialog
	VxCacheMonitoringDialog dlg = new VxCacheMonitoringDialog(parent, iData);
	dlg.setVisible(true);
    }
}
