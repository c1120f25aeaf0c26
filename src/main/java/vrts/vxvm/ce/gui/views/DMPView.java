package vrts.vxvm.ce.gui.views;

import java.util.Vector;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;

public class DMPView extends BaseTableView
{
    // individual IData object
    protected IData object;
    // The object from which we are drilling down
    protected IData selectedObject = null;

    /**
     * Creates a new DMPView object.
     */
    public DMPView()
    {
    }

    /** Creates a new DMPView object with obj as the host **/
    public DMPView( IData obj )
    {
	m_currentSelectedObject = obj;
    }

    /**
     * Gets a user visible name for the DMPView.
     * @return A user visible name
     */
    public String getTitle()
    {
	//the title string to be used in the tabs
	return VxVmCommon.resource.getText( "Tab_DMPS" );
    }

    /**
     * Builds the rows for the drill-down object; the returned vector is not used here.
     */
    public void fillData()
    {
	Vector v = makeRowVector( selectedObject );
    }

    protected Vector makeRowVector( IData obj )
    {
	// A cloned view works on the object it was cloned from.
	if( getClone() )
	{
	    obj = getOriginalObject();
	}
	// The first call only records the drill-down object and returns no rows.
	if( selectedObject == null )
	{
	    selectedObject = obj;
	    return new Vector();
	}

	// Everything we need is in the parent container
	IContainer container = obj.getParentContainer();
	Vector dmpPaths = new Vector();
	Vector dmpIDataVector = new Vector();

	// Only disks have DMP paths, so any other object type gives an empty table.
	if (obj.isA("vrts_vxvm_disk")) {
	    try {
		Vector dmpPathsVector =
		  obj.getChildren("vrts_dmp_prov_path");
		// A disk without path children, or an XError during the lookup, also gives an empty table.
		if (dmpPathsVector == null) {
		    return dmpIDataVector;
		} else {
		    dmpIDataVector =
		      container.getObjects(dmpPathsVector);
		}
	    } catch (XError e) {
		// Do nothing, the dmpIDataVector is a empty vector.
	    }
	}

	if (dmpIDataVector.size() == 0) {
	    return dmpIDataVector;
	}

        if (dmpIDataVector != null && dmpIDataVector.size() > 0)
        {
            // The first path becomes the sample object for client extension customization.
            object = (IData) dmpIDataVector.elementAt(0);
        }

	return dmpIDataVector;
    }


    protected void applyClientExtensionCustomization( IData obj )
    {
	if( object != null )  // Customize single object if we have one
	    super.applyClientExtensionCustomization( object);
    }


    protected void fireObjectDoubleClickedEvent(int column)
    {
	// Double-clicks are ignored
    }

    /**
     * Returns VxVmDMPView as the id of this view.
     * @return id
     */
    public String getID()
    {
	return "VxVmDMPView";
    }

    /**
     * Any preference change rebuilds the table.
     */
    public void preferenceChanged( PreferenceEvent pe )
    {
	refresh();
    }

    /** do nothing **/
    public void preferenceAdded( PreferenceEvent pe )
    {
    }

    /** do nothing **/
    public void preferenceRemoved( PreferenceEvent pe )
    {
    }
}
