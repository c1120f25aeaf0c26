package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * DiskView is a BaseTableView which provides a table view of the disks
 * of the selected object.
 */

public class DiskView extends BaseTableView
{
	/**
	 * First row of the last non-empty fill, used as the sample object for client extension
	 * customization.
	 */
	private IData object;
	/**
	 * the object which we are actually drilling down from.
	 */
	private IData selectedObject = null;


    /**
     * Creates a new DiskView object.
     */
    public DiskView()
    {
    }

    /**
     * Creates a new DiskView object with obj as the host
     * @param obj the host node
     */
    public DiskView( IData obj )
    {
	m_currentSelectedObject = obj;
    }

    /**
     * Gets a user visible name for the DiskView.
     * @return A user visible name
     */
    public final String getTitle()
    {
	return VxVmCommon.resource.getText( "Tab_DISKS" );
    }

    /**
     * Returns the Image object for DISK
     */
    public final Image getIcon()
    {
        return  VxVmImages.DISK.getImage();
    }


    /**
     * The selected object is the object that is currently selected;
     * the table view displays the children of the selected object.
     * @param selectedObj The selected object.
     */
    public final void setSelectedObject(IData selectedObj)
    {
	// Both fields are set before filling, so this makeRowVector call already has a drill-down
	// object and returns rows.
	m_currentSelectedObject = selectedObj;
        selectedObject = selectedObj;
        fillData();
    }

    public final void fillData()
    {
        Vector v = makeRowVector( selectedObject );
    }

    /**
     * Collects disk rows for a disk group, volume, controller, enclosure or array. Any other type
     * gives an empty vector, and a null obj gives null.
     */
    protected final Vector makeRowVector( IData obj )
    {
	if( getClone() )
	{
	    obj = getOriginalObject();
	}
        // The first call only records the drill-down object and returns no rows.
        if (selectedObject == null)
        {
            selectedObject = obj;
            return new Vector();
        }
	if( obj == null )
	    return null;
	Vector v = new Vector();

	if (obj.isA("vrts_vxvm_diskgroup"))
	{
	    v = VmObjectFactory.getChildren(obj, "vrts_vxvm_disk");
	}
	else if (obj.isA("vrts_vxvm_volume"))
	{
	    Vector disks = new Vector();
	    // An InvalidTypeException in any branch keeps the rows added before it, and none if it is
	    // thrown before the loop.
	    try
	    {
		disks = VmObjectFactory.createVolume(obj).getDisksForVolume();
		for( int i = 0; i < disks.size(); i++ )
		    v.addElement( ((VmDisk)disks.elementAt( i )).getIData() );
	    }
	    catch( InvalidTypeException e )
	    {
	    }
        }
	else if (obj.isA("vrts_dmp_controller"))
	{
	    try
	    {
		Controller controller = new Controller( obj );
		Vector disks = controller.getDisks();
		for( int i = 0; i < disks.size(); i++ )
		    v.addElement( ((VmDisk)disks.elementAt( i )).getIData() );
	    }
	    catch( InvalidTypeException e)
	    {
	    }
        }
	else if (obj.isA("vrts_dmp_enclosure"))
	{
	    Vector disks = new Vector();
	    try
	    {
		Enclosure encl = new Enclosure( obj );
		disks = encl.getDisks();
		for( int i = 0; i < disks.size(); i++)
		    v.addElement( ((VmDisk)disks.elementAt( i )).getIData() );
	    }
	    catch( InvalidTypeException e)
	    {
	    }
        }
	else if (obj.isA("vrts_ddl_enclosure"))
	{
	    Vector disks = new Vector();
	    try
	    {
		Enclosure encl = new Enclosure( obj );
		disks = encl.getDisks();
		for( int i = 0; i < disks.size(); i++)
		    v.addElement( ((VmDisk)disks.elementAt( i )).getIData() );
	    }
	    catch( InvalidTypeException e)
	    {
	    }
        }
	else if (obj.isA("vrts_mpio_prov_array"))
	{
	    v = VmObjectFactory.getChildren(obj, "vrts_vxvm_disk");
	}

	if ( v == null )
		return v;

	if( v.size() == 0 )
	    return v;

	if( v != null && v.size() > 0 )
	{
		// Taken before the readable-disk filter, so it may be a disk that the filter drops.
		object = (IData) v.elementAt(0);
	}


	// Filters only for OS type 0 when readableDiskOption is set to false. A value set under that
	// key must be a Boolean.
	if(( VxVmCommon.getOSType( obj ) == 0 )
	   && ( VxVmCommon.vup != null )
	   && ( VxVmCommon.vup.get( "readableDiskOption" ) != null )
	   && !( (Boolean) VxVmCommon.vup.get( "readableDiskOption" ) )) {

	    // Unknown disks are hidden when the readable disk option is off
	    Vector readableDisks = new Vector();
	    VmDisk disk;
	    // If a disk cannot be created, filtering stops and only the readable disks found so far
	    // are returned.
	    try {
		for (int i = 0; i < v.size(); i++) {
		    disk = VmObjectFactory.createDisk((IData) v.elementAt(i));
		    if (!disk.isDiskUnknown()) {
			readableDisks.add(v.elementAt(i));
		    }
		}
	    } catch (InvalidTypeException e) {
	    }
	    return readableDisks;
	}

	return v;
    }


    protected final void applyClientExtensionCustomization( IData obj )
    {
	if( object != null )  // Customize single object if we have one
	{
	    // Host display is off only during the customization and is set back to true afterwards.
	    VxVmCommon.isShowHost = false;
	    super.applyClientExtensionCustomization( object);
	    VxVmCommon.isShowHost = true;
	}
    }

    protected void onColumnResized( ObTableColumn column)
    {
    }

    /**
     * Returns VxVmDiskView as the id of this view.
     * @return id
     */
    public final String getID()
    {
	return "VxVmDiskView";
    }
}
