package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.util.treetable.VxVmDiskGroupTreeTableFilter;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
   This is a list container which handles the creation and manipulation of a disk groups
   list.
*/
public class VxVmDiskGroupTreeTable2ListPanel extends TreeTable2ListPanel
{
    private static final long serialVersionUID = 1L;

    /**
     * A null argument leaves the panel with no filter and create is never called.
     */
    public VxVmDiskGroupTreeTable2ListPanel( IData selectedDG )
    {
	super();
	
	if ( selectedDG != null)
	{
	    // Any object that is not a disk group gives an empty filter, though create still runs.
	    VxVmDiskGroupTreeTableFilter filter = new VxVmDiskGroupTreeTableFilter();	
	    
	    // only add filtered diskgroup
	    if (selectedDG.isA("vrts_vxvm_diskgroup"))
	    {
		VmDiskGroup  dg = null;
		try 
		{
		    dg = VmObjectFactory.createDiskGroup(selectedDG);
		}
		catch(InvalidTypeException ite) 
		{ 
		    // If the conversion fails, dg stays null and that null is still passed to addChildren.
		    Bug.warn( ite );
		}
		
		filter.addChildren(dg);
	    }
	    
	    create( filter );
	}
    }
    public VxVmDiskGroupTreeTable2ListPanel( Vector v )
    {
	super();

	VxVmDiskGroupTreeTableFilter filter = new VxVmDiskGroupTreeTableFilter();
	filter.addChildren( v );
	create( filter );
    }
    /**
     * The two boolean flags are not used; this behaves the same as the Vector constructor.
     */
    public VxVmDiskGroupTreeTable2ListPanel( Vector v, boolean b, boolean b1)
    {
	super();

	VxVmDiskGroupTreeTableFilter filter = new VxVmDiskGroupTreeTableFilter();
	filter.addChildren( v );
	create( filter );
    }
    
    public VxVmDiskGroupTreeTable2ListPanel( Vector v, boolean b, boolean b1, String s)
    {
	super();
	VxVmDiskGroupTreeTableFilter filter=null;
	
	// This compares by value, so any String equal to the literal matches;
	// any other value leaves filter null when it reaches create.
	if("vrts_vxvm_disk".equals(s))
	{
	    filter= new VxVmDiskGroupTreeTableFilter();
	    filter.addChildren( v );
	}
	create( filter );
    }
    
    /**
     * The boolean flags are not used; the list is rebuilt from v alone.
     */
    public void changeTreeTable( Vector v, boolean b, boolean b1)
    {
	VxVmDiskGroupTreeTableFilter filter = new VxVmDiskGroupTreeTableFilter();
	filter.addChildren( v );
	changeTreeTable( filter );
    }
}
