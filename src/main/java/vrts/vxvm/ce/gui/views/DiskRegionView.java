package vrts.vxvm.ce.gui.views;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;

/**
 * DiskRegionView displays the disk regions
 */

public class DiskRegionView extends SubDiskView
{
	// -------------public methods-----------------------


    public DiskRegionView()
    {
    }

    /** Creates a new DiskRegionView object with obj as the host **/
    public DiskRegionView( IData obj )
    {
	m_currentSelectedObject = obj;
    }

	/**
         * Sets the object currently selected globally in the main admin GUI.
         */
        public void setCurrentSelectedObject( IData  obj)
        {
                // Only records the object; the table is not refilled here.
                m_currentSelectedObject = obj;
        }

	/**
	 * Gets the DiskRegionView's user-visible name.
	 * @return the user-visible name
	 */
	public final String getTitle()
	{
		// The title and ID replace those of SubDiskView and are final, so subclasses keep them.
		return VxVmCommon.resource.getText( "Tab_DISK_REGIONS" );
	}

	/**
	 * Returns VxVmDiskRegionView as the id of this view.
	 * @return id
	 */
	public final String getID()
	{
		return "VxVmDiskRegionView";
	}
}
