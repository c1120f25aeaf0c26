package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class EnterpriseIndexView extends BaseTableView
{
	protected IData object;
	protected IData selectedObject = null;


	/**
	 * Constructs a EnterpriseIndexView object
	 */
	public EnterpriseIndexView()
	{
		super();
	}

	/**
	 * Constructs a EnterpriseIndexView object
	 * @param obj The object whose index locs are displayed in this view
	 */
	public EnterpriseIndexView(IData obj)
	{
		m_currentSelectedObject = obj;
	}

	/**
	 * Returns a string representing the title for this view
	 */
	public String getTitle()
	{
		return VxVmCommon.resource.getText ("Tab_INDEXLOCATIONS");
	}

	/**
	 * Returns an image representing the icon for this view
	 * @return an <code>Image</code>
	 */
	public Image getIcon()
	{
		return VxVmImages.INDEX_LOCATION_NODE.getImage ();
	}

	/**
	 * Sets both the base-class and local selection before rebuilding, so fillData sees the new
	 * object and skips the first-call path.
	 */
	public final void setSelectedObject (IData argObject)
	{
		// save the selected object
		m_currentSelectedObject = argObject;
		selectedObject = argObject;

		// make tab data
		fillData();

		// All done
		return;
	}
	public void fillData()
	{
		makeRowVector (selectedObject);
	}

	/**
	 * Retrive index locations for <code>id</code> and return them as a
	 * <code>Vector</code>
	 * @param id The object whose location data are to be retrieved
	 * @return a <code>vector</code> of location objects
	 */
	protected final Vector makeRowVector (IData id)
	{
		// A cloned view reads from the original object instead of the argument.
		IData data = id;
		if (getClone() == true)
			data = getOriginalObject();

		if (selectedObject == null)
		{
			selectedObject = data;
			return new Vector();
		}

		// Null data yields null after the first-call check; a non-site object yields an empty
		// vector.
		if (data == null)
			return null;

		Vector vLocs = new Vector();
		// Retrieve the index locs for the site node selected in the outline view
		if(data.isA("vrts_vxvm_ev_site")) {
			Vector vILocs = VmObjectFactory.getChildren(data, "vrts_vxvm_ev_indexlocation");
	         // getChildren may return null, which is passed back unchanged.
	         if (vILocs != null && vILocs.size() > 0)
	            object = (IData)vILocs.elementAt (0);
	         return vILocs;
		}
		else
			return vLocs;
	}
	/**
	 * Customization uses the first index location and is skipped when there were none.
	 */
	protected void applyClientExtensionCustomization(IData object)
	{
		if (this.object != null)
			super.applyClientExtensionCustomization(this.object);
	}

	public String getID()
	{
		return "VxVmEnterpriseIndexView";
	}
}
