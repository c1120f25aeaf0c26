/*
 * Builds the Options menu for the disk frame: a refresh item plus check boxes for expand, volume
 * details, full volume and subdisk-to-volume projection. Each item is driven by its own action,
 * and that action is also added as the item's listener. Check box states are seeded from the
 * shared VxVmCommon.vup preferences. The menu then registers as a preference listener, so later
 * changes, from here or elsewhere, are mirrored back into the boxes. cleanup detaches the
 * listeners and empties the menu.
 */
package vrts.vxvm.ce.gui.objview;

import javax.swing.JMenuItem;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.onegui.util.MnemonicUtil;
import vrts.onegui.vm.menus.VCheckBoxMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.actions.VmDVVolumeDisplayModeAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 *
 * The VM Disk Option Menu implementation for the disk view.
 *
 */
public class VmDiskViewOptionMenu extends VoMenu implements PreferenceListener {

    // Serial Version UID
    private static final long serialVersionUID = 1L;
    
    boolean debug = true;
    
    // my private members Items
    JMenuItem refresh = null;
    /**
     * These check boxes mirror the preferences diskViewShowFullVolumeInfo, diskViewVolumeDetail,
     * diskViewExpand and diskViewSdVolumeMap, in that order.
     */
    VCheckBoxMenuItem  full_volume = null;
    VCheckBoxMenuItem  volume_details = null;
    VCheckBoxMenuItem  expand = null;
    VCheckBoxMenuItem  projection = null;
    VmDiskFrame        frameParent = null;
    
    /**
     * Each action is kept so that cleanup can remove the same listener instance that was added.
     */
    VmDiskViewRefreshAction refresh_action = null;
    VmDiskViewExpandAction      expand_action = null;
    VmDiskViewVolDetailsAction  volume_details_action = null;
    VmDVVolumeDisplayModeAction full_volume_action = null;
    VmDiskViewSDToVolumeAction  projection_action = null;
    
    /**
     * Creates a new VmDiskViewOptionMenu with the refresh, expand,
     * volume details, full volume and subdisk projection items
     * for the specified frame and selection.
     *
     */    
    public VmDiskViewOptionMenu(VmDiskFrame f, VmObjectSelection sel) {
	super(VxVmCommon.resource.getText("VmDiskViewOptionMenu_OPTIONS"));
	frameParent = f ;
	
	// add the Refresh Menu Item
	refresh_action = new VmDiskViewRefreshAction(frameParent, sel);
	refresh = add(refresh_action);
	refresh.addActionListener(refresh_action);	
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskViewREFRESH_VIEW_ID"), refresh);

	expand_action = new VmDiskViewExpandAction(frameParent, sel);
	expand = addCheckBox(expand_action);
	expand.addActionListener(expand_action);
	// diskViewExpand is the only preference read here with a null check. When the key is absent
	// the box starts checked (expand_state 1); a stored false gives state 0 and an unchecked box.
	Boolean b = (Boolean) VxVmCommon.vup.get("diskViewExpand");
	int expand_state = 1;
	if (b != null)
	    expand_state = (b.booleanValue() ? 1 : 0);
	expand.setState(expand_state == 1);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskViewExpandAction_MENU_ITEM"), expand);
	
	// add the Volume Details
	volume_details_action = new VmDiskViewVolDetailsAction(frameParent, sel);
	
	// set the volume details state from the preferences
	boolean volume_details_mode_state = ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
	// The other three preferences are cast to Boolean without a null check. VmDiskViewPreferences
	// supplies their defaults, and they must be present before this menu is built.
	volume_details = addCheckBox(volume_details_action);
	volume_details.addActionListener(volume_details_action);
	volume_details.setState(volume_details_mode_state);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskViewVolDetailsAction_MENU_ITEM"), volume_details);
	
	// add the full volume display state
	full_volume_action = new VmDVVolumeDisplayModeAction(frameParent, sel);
	// enable/disable the full volume display per expanded volume
	boolean full_volume_display_state = ((Boolean) VxVmCommon.vup.get("diskViewShowFullVolumeInfo")).booleanValue();
	full_volume = addCheckBox(full_volume_action);
	full_volume.addActionListener(full_volume_action);
	full_volume.setState(full_volume_display_state);
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDVVolumeDisplayModeAction_MENU_ITEM"), full_volume);	
	
	// add the SD to Volume map display state
	projection_action = new VmDiskViewSDToVolumeAction(frameParent, sel);
	// set the default state
	boolean sd_projection_to_volume = ((Boolean) VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue();
	projection = addCheckBox(projection_action);
	projection.addActionListener(projection_action);
	projection.setState(sd_projection_to_volume );        
	MnemonicUtil.setMnemonicToControl(VxVmCommon.resource.getMnemonic("VmDiskViewSDToVolumeAction_MENU_ITEM"), projection);
	// Registered last, after every item exists, because preferenceChanged dereferences all four
	// check boxes.
	VxVmCommon.vup.addPreferenceListener(this);		
    }

    /**
     * Re-reads only the key that changed; other keys are ignored. setSelected does not fire action
     * events, so updating a box here does not re-run its action and write the preference again.
     */
    public void preferenceChanged( PreferenceEvent e ) {
	if ("diskViewSdVolumeMap".equals(e.getPreferenceName())) {
	    projection.setSelected(((Boolean) VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue());
	}
	else if ("diskViewVolumeDetail".equals(e.getPreferenceName() )){
		boolean volume_details_state= ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue( );
		volume_details.setSelected(volume_details_state);
		// The full volume item is enabled only while volume details are on. Turning
		// diskViewVolumeDetail to false greys it out but leaves its checked state unchanged.
		if (volume_details_state == true)
		    full_volume.setEnabled(true);
		else
		    full_volume.setEnabled(false);		
	}
	else if ("diskViewShowFullVolumeInfo".equals(e.getPreferenceName() )){
		boolean full_volume_state= ((Boolean) VxVmCommon.vup.get("diskViewShowFullVolumeInfo")).booleanValue( );
		full_volume.setSelected(full_volume_state);    		
	}
	else if ("diskViewExpand".equals(e.getPreferenceName() )){
		expand.setSelected(((Boolean) VxVmCommon.vup.get("diskViewExpand")).booleanValue());
	}
    }	

    /* Cleans up the listeners & other resources. */
	
    public void cleanup() {
	
	// Listeners are removed before the action fields are nulled, because removal needs those same
	// instances. removeAll then drops the items.
	frameParent= null;
	full_volume.removeActionListener(full_volume_action);
	projection.removeActionListener(projection_action);
	volume_details.removeActionListener(volume_details_action);
	expand.removeActionListener(expand_action);
	refresh.removeActionListener(refresh_action);
	refresh_action = null;
	expand_action = null;
	volume_details_action= null;
 	full_volume_action = null;
	projection_action = null;
	removeAll(); 
    }
}
