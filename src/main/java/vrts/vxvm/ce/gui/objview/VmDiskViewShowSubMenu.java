/*
 * Offers three radio items (volume details, volume overview and subdisk details) in one
 * ButtonGroup, so at most one appears selected. The selection is derived from the preferences
 * diskViewVolumeDetail and diskViewShowFullVolumeInfo, once at construction and again when either
 * changes, because the menu registers itself as a preference listener. Choosing the subdisk item
 * writes diskViewVolumeDetail, which returns through preferenceChanged to set the radio state.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 *
 * The Disk view, Show expanded sub menu for the view preference. 
 * 
 * */

public class VmDiskViewShowSubMenu extends VoMenu 
   implements PreferenceListener 
{
    // Serial Version UID
    private static final long serialVersionUID = 1L;

    // my private members
    private VmDiskViewVolDetailsAction details_action = null;
    private Action overview_action = null;
    private Action subdisk_action = null;
    private ButtonGroup rGrp = null;

    // radio button menu items for the three display modes
    private JRadioButtonMenuItem radioVolDetails;
    private JRadioButtonMenuItem radioVolOverview;
    private JRadioButtonMenuItem radioSDDetails;

    /**
     * Creates a new VmDiskViewShowSubMenu with the given
     * options
     *
     */
    public VmDiskViewShowSubMenu(Component c, VmObjectSelection OSel) {
	super(VxVmCommon.resource.getText("VmDiskViewOptionMenu_OPTIONS_SUB_SHOW"));
	// Only the volume details action receives the owning component and selection; the other two
	// actions are built without them.
	details_action = new VmDiskViewVolDetailsAction(c, OSel);
	overview_action = new VmDiskViewVolOverviewAction();
	subdisk_action = new VmDiskViewSDDetailsAction();

	rGrp = new ButtonGroup();
	
	radioVolDetails =   new JRadioButtonMenuItem( details_action);
	radioVolDetails.addActionListener(details_action);
	rGrp.add(radioVolDetails);
	add(radioVolDetails);	
	
	radioVolOverview= new JRadioButtonMenuItem( overview_action);
	rGrp.add(radioVolOverview);
	radioVolOverview.addActionListener(overview_action);
	add( radioVolOverview);	
	
	radioSDDetails= new JRadioButtonMenuItem( subdisk_action);
	rGrp.add(radioSDDetails);
	radioSDDetails.addActionListener(subdisk_action);
	add(radioSDDetails);
	
	// Called after all three items exist, because it selects one of them directly.
	setSelectedMenuItem();
	VxVmCommon.vup.addPreferenceListener(this);	
    }

    /** A function to be implemented for the PreferenceListener */
    
    public void preferenceChanged(PreferenceEvent e ) {
	// Both watched keys take the same path; other preference changes are ignored.
	if ("diskViewVolumeDetail".equals(e.getPreferenceName() ) ) {
	    setSelectedMenuItem();
	} else if ("diskViewShowFullVolumeInfo".equals(e.getPreferenceName() ) ) {
	    setSelectedMenuItem();	    
	}
    }

    public void setSelectedMenuItem () {
	boolean show_volume_details=  false;
	show_volume_details= ((Boolean) VxVmCommon.vup.get("diskViewVolumeDetail")).
	    booleanValue();
	boolean show_full_volume_info = false;
	show_full_volume_info= ((Boolean) VxVmCommon.vup.get("diskViewShowFullVolumeInfo")).
	    booleanValue();
	// Volume details plus full volume info selects volume details. Volume details without full
	// info selects overview. A false detail flag selects subdisk details regardless of the other
	// flag, so the defaults (true, true) give volume details.
	if(show_volume_details & show_full_volume_info) 
	    radioVolDetails.setSelected(true);
	else if(show_volume_details & !show_full_volume_info) 
	    radioVolOverview.setSelected(true);
	else 
	    radioSDDetails.setSelected(true);
    }
}
