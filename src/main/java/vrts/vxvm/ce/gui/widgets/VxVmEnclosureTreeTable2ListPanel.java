package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.vxvm.ce.util.treetable.VxVmEnclosureTreeTableFilter;

/**
   This is a list container which handles the creation and manipulation of a Enclosures
   list.
*/
public class VxVmEnclosureTreeTable2ListPanel extends TreeTable2ListPanel
{
    private static final long serialVersionUID = 1L;

    /**
     * All filtering of the enclosures happens in the filter built from v.
     */
    public VxVmEnclosureTreeTable2ListPanel( Vector v )
    {
        super();
        create( new VxVmEnclosureTreeTableFilter( v ) );
    }

}
