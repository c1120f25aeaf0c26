package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import vrts.ob.ci.dom.IData;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.VxVmStatTreeTableFilter;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
   This is a list container which handles the creation and manipulation of the 
   filter objects for Statistics Panel.
*/
public class VxVmStatTreeTable2ListPanel extends TreeTable2ListPanel
{
    private static final long serialVersionUID = 1L;

    IData object;
    /**
     * Passed to the filter only when the panel is not used for monitoring.
     */
    boolean selectionStart;
    boolean forMonitoring;
    
    public VxVmStatTreeTable2ListPanel( IData object, boolean startFromScratch )
    {
	super();
	this.object = object;
	selectionStart = startFromScratch;
	forMonitoring = false;
	update();
    }

    /**
     * The monitoring variant: selectionStart is always false here and the filter is built without
     * it.
     */
    public VxVmStatTreeTable2ListPanel( IData object )
    {
	super();
	this.object = object;
	selectionStart = false;
	forMonitoring = true;
	update();
    }

    /**
     * Rebuilds the lists from scratch with LDM objects left out, and leaves out DCO subdisks and
     * disks with no disk group; then installs the renderer again, since create replaces the lists.
     */
    public void update() {
	// Get the disks as IData Vector, and convert it to VmDisk Vector.
	Vector disks = VmObjectFactory.createDisks(VxVmCommon.getObjects(object, "vrts_vxvm_disk"));
	// Filter out disks without a disk group and LDM disks and then add to selected disks vector
	Vector selectedDisks = new Vector();
	for (int i = 0; i < disks.size(); i++) {
	    VmDisk disk = (VmDisk)disks.elementAt(i);
	    VmDiskGroup dg = disk.getDiskGroup();
	    // A disk with no disk group is dropped, not kept.
	    if (dg != null) {
		if (dg.isLDMGroup() == false)
		selectedDisks.addElement(disk);
	    }
	}
	// Get the volumes as IData Vector, and convert it to VmVolume Vector.
       Vector volumes = VmObjectFactory.createVolumes(VxVmCommon.getObjects(object, "vrts_vxvm_volume"));
	// Filter out LDM volumes and add to selected volumes
	Vector selectedVolumes = new Vector();
	for (int i = 0; i < volumes.size(); i++) {
	    VmVolume volume = (VmVolume)volumes.elementAt(i);
	    if (volume.isBelongToLDMDG() == false)
	    selectedVolumes.addElement(volume);
	}
	// Get the diskgroups as IData Vector, and convert it to VmDiskGroup Vector.
	Vector diskgroups = VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(object, "vrts_vxvm_diskgroup"));
	// Filter out LDM diskgroups and then add to selected diskgroups vector
	Vector selectedDiskgroups = new Vector();
	for (int i = 0; i < diskgroups.size(); i++) {
	    VmDiskGroup dg = (VmDiskGroup)diskgroups.elementAt(i);
	    if (dg.isLDMGroup() == false) {
		selectedDiskgroups.addElement(dg);
	    }
	}
	// Get the subdisks as IData Vector, and convert it to VmSubdisk Vector.
	Vector subdisks = VmObjectFactory.createSubdisks(VxVmCommon.getObjects(object, "vrts_vxvm_subdisk"));
	// Filter out DCO and LDM subdisks and add to selected subdisks
	Vector selectedSubdisks = new Vector();
	for ( int i = 0; i < subdisks.size(); i++) {
	    VmSubdisk subdisk = (VmSubdisk) subdisks.elementAt(i);
	    if (!subdisk.isDCO() && !subdisk.isBelongToLDMDG()) {
		selectedSubdisks.addElement(subdisk);
	    }
	}
	VxVmStatTreeTableFilter filter = null;
	if (forMonitoring == false)
	    filter = new VxVmStatTreeTableFilter( object, selectionStart);
	else
	    filter = new VxVmStatTreeTableFilter( object);
	// The lists go in as disk groups, disks, volumes, then subdisks; the filter reads them in that
	// order.
	filter.addChildren( selectedDiskgroups, selectedDisks, selectedVolumes, selectedSubdisks);
	create( filter, VxVmCommon.resource.getText("ADD_BUTTON"), VxVmCommon.resource.getText("ADD_ALL_BUTTON"), 
	    VxVmCommon.resource.getText("REMOVE_BUTTON"), VxVmCommon.resource.getText("REMOVE_ALL_BUTTON"));
	// Set after create so that it applies to the right pane that create has just built.
	getRightPane().setCellRenderer( new StatisticRenderer() );
    } 
    private class StatisticRenderer extends DefaultListCellRenderer {
        private static final long serialVersionUID = 1L;

	public StatisticRenderer()
	{
	}

	/**
	 * Shows the object's name, and for volumes and subdisks adds the disks below it, as in "vol1
	 * (d1,d2 )".
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
	{
	    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	    // Anything that is not a VISISObject keeps the default text from the superclass.
	    if ( (value instanceof VISISObject) == false) {
		return this;
	    }
	    String volName = "";
	    Vector v = new Vector();
	    String type = ((VISISObject)value).getIData().getType();
	    if (type.equals("vrts_vxvm_volume")) 
	    {
		VmVolume volume = (VmVolume) value;
		volName = volume.getName();
		// Layered volumes are shown without a disk list.
		if (volume != null && !volume.isLayered()) 
		{ 
		    v = volume.getDisksForVolume();
		}
	    }
		else if (type.equals("vrts_vxvm_subdisk")) 
	    {
		VmSubdisk subdisk = (VmSubdisk) value;
		volName = subdisk.getName();
		// A subdisk always lists exactly one disk, its own.
		v.addElement(subdisk.getDisk());
	    }
	    else if (type.equals("vrts_vxvm_disk")) 
	    {
		// Disks show their name only, because v stays empty.
		VmDisk disk = (VmDisk) value;	
		volName = disk.getName();
	    }
	    // Append the names of the underlying disks
	    if (v != null && v.size() > 0) 
	{
		String disks = "";
		for (int i = 0; i < v.size(); i++) 
		{
		    VmDisk d = (VmDisk)v.elementAt(i);
		    if (i > 0) disks += ",";
		    disks += d.getName();
		}
		// Shown as the name, a space, then the disk names inside parentheses with a space before
		// the closing one.
		volName += " (" + disks + " )";
	    }
	    setText(volName);
	    return this;
	}
    }
}
