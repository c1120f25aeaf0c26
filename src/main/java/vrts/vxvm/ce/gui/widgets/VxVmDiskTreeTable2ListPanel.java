/*
 * Offers constructors that build a disk or subdisk tree-table filter from a selected object or a
 * Vector of objects, pass it to the inherited create, and then set the available and selected pane
 * titles. The IData constructor does nothing beyond super when given null, so no filter is created
 * and no titles are set. changeTreeTable builds the same disk filter as the four-flag constructor
 * but hands it to the inherited changeTreeTable instead of create.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;
import vrts.vxvm.ce.util.treetable.VxVmDiskTreeTableFilter;
import vrts.vxvm.ce.util.treetable.VxVmSubDiskTreeTableFilter;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
   This is a list container which handles the creation and manipulation of a disks
   or subdisks list.
*/
public class VxVmDiskTreeTable2ListPanel extends TreeTable2ListPanel
{
    private static final long serialVersionUID = 1L;

    public VxVmDiskTreeTable2ListPanel( IData selectedObject )
    {
	super();
	
	if ( selectedObject != null)
	{
	    // Flags follow the order of the four-flag constructor below: the bShowSize and bShowPctle
	    // slots on, bShowType off, fourth flag true.
	    VxVmDiskTreeTableFilter filter = new VxVmDiskTreeTableFilter(true,true, false,true);	
	    
	    // only add filtered disk or diskgroup 
	    if (selectedObject.isA("vrts_vxvm_disk"))
	    {
		VmDisk  d = null;
		try 
		{
		    d = VmObjectFactory.createDisk(selectedObject);
		}
		catch(InvalidTypeException ite) 
		{ 
		    Bug.warn( ite );
		}
		
		filter.addChildren(d);	
		
	    }
	    
	    // This check is independent of the disk check; an object matching neither reaches create
	    // with no children added.
	    if (selectedObject.isA("vrts_vxvm_diskgroup"))
	    {
		VmDiskGroup  dg = null;
		try 
		{
		    dg = VmObjectFactory.createDiskGroup(selectedObject);
		}
		catch(InvalidTypeException ite) 
		{ 
		    Bug.warn( ite );
		}
		
		filter.addChildren(dg.getDisks()); // add all disks in diskgroup
	    }

	    create( filter );
	    
	    setLeftPaneTitle( VxVmCommon.resource.getText( "AVAILABLE_DISK_LIST_BORDER_TITLE" ) );
	    setRightPaneTitle( VxVmCommon.resource.getText( "SELECTED_DISK_LIST_BORDER_TITLE" ) );
	}
    }
    public VxVmDiskTreeTable2ListPanel( Vector v )
    {
	super();
        
	// Here the Vector goes to the filter constructor instead of addChildren, leaving the display
	// flags to that constructor.
	create( new VxVmDiskTreeTableFilter( v ) );
        
	setLeftPaneTitle( VxVmCommon.resource.getText( "AVAILABLE_DISK_LIST_BORDER_TITLE" ) );
	setRightPaneTitle( VxVmCommon.resource.getText( "SELECTED_DISK_LIST_BORDER_TITLE" ) );
    }
    public VxVmDiskTreeTable2ListPanel( Vector v, boolean bShowSize, boolean bShowPctle, boolean bShowType)
    {
	super();
	
	// The fourth filter flag is fixed at true; the three flags are passed through in order.
	VxVmDiskTreeTableFilter filter  = new VxVmDiskTreeTableFilter(bShowSize,bShowPctle,bShowType,true);
	filter.addChildren( v );
	create( filter );
        
	setLeftPaneTitle( VxVmCommon.resource.getText( "AVAILABLE_DISK_LIST_BORDER_TITLE" ) );
	setRightPaneTitle( VxVmCommon.resource.getText( "SELECTED_DISK_LIST_BORDER_TITLE" ) );
	
    }
    public VxVmDiskTreeTable2ListPanel( Vector v, boolean b, boolean b1 , boolean b2, String s)
    {
	super();
	TreeTableFilter filter=null;
	// Any other type leaves filter null when it reaches create.
	if("vrts_vxvm_subdisk".equals(s))
	{
	    // b2 picks which subdisk filter constructor is used; b and b1 affect only the disk branch.
	    if(b2)
	    {		
		filter= new VxVmSubDiskTreeTableFilter(b2);
	    }
	    else
	    {
		filter= new VxVmSubDiskTreeTableFilter();
	    }
	    ((VxVmSubDiskTreeTableFilter)filter).addChildren( v );
	}
	else if("vrts_vxvm_disk".equals(s))
	{
	    filter  = new VxVmDiskTreeTableFilter(b,b1,b2,true);
	    ((VxVmDiskTreeTableFilter)filter).addChildren( v );
	}
        
	create( filter);
        
	// The disk-list titles are set for both branches, the subdisk one included.
	setLeftPaneTitle( VxVmCommon.resource.getText( "AVAILABLE_DISK_LIST_BORDER_TITLE" ) );
	setRightPaneTitle( VxVmCommon.resource.getText( "SELECTED_DISK_LIST_BORDER_TITLE" ) );
    }
    
    public void changeTreeTable( Vector v, boolean bShowSize, boolean bShowPctle, boolean bShowType)
    {
	VxVmDiskTreeTableFilter filter  = new VxVmDiskTreeTableFilter(bShowSize,bShowPctle,bShowType,true);
	filter.addChildren( v );
	changeTreeTable( filter );
    }
}
