package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.VxVmStorageTreeTableFilter;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Panel listing the disks of a disk group in a tree table, optionally narrowed to the disks of one
 * volume. Setters only store values; call update() to rebuild the view.
 */
public class VxVmStorageTreeTable2ListsPanel extends TreeTable2ListsPanel
{
    private static final long serialVersionUID = 1L;
    VmDiskGroup diskGroup;
    VmVolume volume;
    private boolean showExcluded = false;
    private boolean showLogOnly = false;
    private boolean bCreate = false;

    /**
     * VxVmStorageTreeTable2ListsPanel constructor
     * @param diskGroup vrts.vxvm.util.objects2.VmDiskGroup
     */
    public VxVmStorageTreeTable2ListsPanel(VmDiskGroup diskGroup)
    {
	this(diskGroup, false, null);
    }

    /**
     * VxVmStorageTreeTable2ListsPanel constructor
     * @param diskGroup vrts.vxvm.util.objects2.VmDiskGroup
     * @param excluded Display the disks not used by the volume.
     * @param vpm vrts.vxvm.util.objects2.VmVolume
     */
    public VxVmStorageTreeTable2ListsPanel(
	VmDiskGroup diskGroup,
	boolean excluded,
	VmVolume vpm)
    {
	this(diskGroup, excluded, vpm, false);
    }

    /**
     * VxVmStorageTreeTable2ListsPanel constructor.
     *
     * @param DiskGroup	vrts.vxvm.util.objects2.VmDiskGroup
     * @param excluded	Display the disks not used by the volume.
     * @param VolumeRoot Volume whose disks are listed.
     * @param DisplayLogOnly  Display only the disks used for logs.
     */
    public VxVmStorageTreeTable2ListsPanel(
	vrts.vxvm.util.objects2.VmDiskGroup DiskGroup,
	boolean excluded,
	vrts.vxvm.util.objects2.VmVolume VolumeRoot,
	boolean DisplayLogOnly)
    {
	diskGroup = DiskGroup;
	showExcluded = excluded;
	volume = VolumeRoot;
	showLogOnly = DisplayLogOnly;

	// Marks the first update() so it builds the table with create(); later calls swap the model
	// with changeTreeTable().
	bCreate = true;
	update();
    }

    /**
     * setDiskGroup method.
     * @param diskGroup vrts.vxvm.util.objects2.VmDiskGroup
     */
    public void setDiskGroup(VmDiskGroup diskGroup)
    {
	this.diskGroup = diskGroup;
    }

    /**
     * setVolume method.
     * @param volView vrts.vxvm.util.objects2.VmVolume
     */
    public void setVolume(VmVolume volView)
    {
	this.volume = volView;
    }

    /**
     * setShowExcluded method.
     * @param showEx boolean
     */
    public void setShowExcluded(boolean showEx)
    {
	this.showExcluded = showEx;
    }

    /**
     * setShowLogOnly method.
     * @param DisplayLogOnly boolean
     */
    public void setShowLogOnly(boolean DisplayLogOnly)
    {
	this.showLogOnly = DisplayLogOnly;
    }

    /**
     * Rebuilds the tree from the current settings. Does nothing when no disk group is set. With no
     * volume, all disks of the group are shown whatever the flags say.
     */
    public void update()
    {

	if (diskGroup != null)
	{
	    VxVmStorageTreeTableFilter dgTree =
		new VxVmStorageTreeTableFilter(diskGroup);

	    Vector controllers = diskGroup.getControllers();
	    Vector enclosures = diskGroup.getEnclosures();
	    Vector disks = diskGroup.getDisks();

	    // Log-only wins over excluded when both are set.
	    if (showLogOnly && volume != null)
	    {
		disks = volume.getDisksForLogs();
	    }
	    else if (showExcluded && volume != null)
		disks = VxVmCommon.getExcludedDisksLists(disks, volume.getDisksForVolumeExcludeLog());
	    else if (!showExcluded && !showLogOnly && volume != null)
		disks = volume.getDisksForVolumeExcludeLog();

	    // Copies of the disks, displayed by their dm names
	    Vector dom = new Vector();
	    // Each disk is wrapped in a new VmDisk so the dm-name display flag does not change the
	    // caller's objects. Disks whose data fails the type check are skipped silently, so the
	    // list can come out shorter than the input.
	    for (int i = 0; i < disks.size(); i++)
	    {
		try
		{
		    VmDisk d =
			new vrts.vxvm.util.objects2.VmDisk(
			    ((VmDisk) disks.elementAt(i)).getIData());
		    d.setDmNameAsDefaultName(true);
		    dom.add(d);
		}
		catch (InvalidTypeException e)
		{
		}
	    }
	    disks = dom;

	    dgTree.addChildren(disks, controllers, enclosures);

	    // bCreate must be cleared after create() so that a second update() does not build the
	    // table twice.
	    if (bCreate)
	    {
		create(dgTree);
		bCreate = false;
	    }
	    else
		changeTreeTable(dgTree);
	}
    }
}
