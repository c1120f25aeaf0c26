package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.VxVmPlexTreeTableFilter;

/**
   This is a list container which handles the creation and manipulation of a Plexes
   list.
*/
public class VxVmPlexTreeTable2ListPanel extends TreeTable2ListPanel
{
    private static final long serialVersionUID = 1L;

    public VxVmPlexTreeTable2ListPanel( Vector v )
    {
	super();
	
	// Uses the localised labels for the add, add-all, remove and remove-all buttons.
	create( new VxVmPlexTreeTableFilter( v ),
		VxVmCommon.resource.getText("ADD_BUTTON"), VxVmCommon.resource.getText("ADD_ALL_BUTTON"), 
		VxVmCommon.resource.getText("REMOVE_BUTTON"), VxVmCommon.resource.getText("REMOVE_ALL_BUTTON")
		);
    }
}
