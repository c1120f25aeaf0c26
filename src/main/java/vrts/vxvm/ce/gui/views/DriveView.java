package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DriveView extends BaseTableView
{
	protected IData object;
	protected IData selectedObject = null;


	/**
	 * Constructs a DriveView object
	 */
	public DriveView()
	{
		super();
	}

	/**
	 * Constructs a DriveView object
	 * @param obj The object whose drives are displayed in this view
	 */
	public DriveView(IData obj)
	{
		m_currentSelectedObject = obj;
	}

	/**
	 * Returns a string representing the title for this view
	 */
	public String getTitle()
	{
		return VxVmCommon.resource.getText ("Tab_DRIVE");
	}

	/**
	 * Returns an image representing the icon for this view
	 * @return an <code>Image</code>
	 */
	public Image getIcon()
	{
		return VxVmImages.DISK.getImage ();
	}

	/**
	 * On the first call this only records the selected object and produces no rows.
	 */
	public void fillData()
	{
		makeRowVector (selectedObject);
	}

	/**
	 * Retrive drives for <code>id</code> and return the drives as a
	 * <code>Vector</code>
	 * @param id The object whose drives are to be retrieved
	 * @return a <code>vector</code> of drives
	 */
	protected Vector makeRowVector (IData id)
	{
		// A cloned view reads from the original object instead of the argument.
		IData table = id;
		if (getClone() == true)
			table = getOriginalObject();

		if (selectedObject == null)
		{
			selectedObject = table;
			return new Vector();
		}

		Vector vDrives = new Vector();

		//Retrieve the drives when a subsystem is selected in the outline view
		if (table.isA ("vrts_iscsi_subsystem"))
		{
			vDrives = VmObjectFactory.getChildren(table, "vrts_iscsi_drive");
			if(vDrives == null || vDrives.size() == 0)
				return vDrives;

	         if (vDrives.size() > 0)
	            object = (IData)vDrives.elementAt (0);
	         return vDrives;
		}
		// Retrieve the drives for the iScsi LUN selected int the outline view
		else if(table.isA ("vrts_iscsi_lun")) {
			vDrives = VmObjectFactory.getChildren(table, "vrts_iscsi_drive");
			if(vDrives == null || vDrives.size() == 0)
				return vDrives;

            if (vDrives.size() > 0)
	           object = (IData)vDrives.elementAt (0);
	        return vDrives;
		}

		// Any other object type yields null rather than an empty vector.
		return null;
	}

	/**
	 * Customization is applied to the first listed drive, not the argument, and is skipped when
	 * there were no drives.
	 */
	protected void applyClientExtensionCustomization(IData object)
	{
		if (this.object != null)
			super.applyClientExtensionCustomization(this.object);
	}

	public String getID()
	{
		return "VxVmDriveView";
	}
}
