package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.BaseTableView;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class EnclosureView extends BaseTableView
{
	protected IData object;
	protected IData selectedObject = null;


	/**
	 * Constructs a EnclosureView object
	 */
	public EnclosureView()
	{
		super();
	}

	/**
	 * Constructs a EnclosureView object
	 * @param obj The object whose enclosures are displayed in this view
	 */
	public EnclosureView(IData obj)
	{
		m_currentSelectedObject = obj;
	}

	/**
	 * Returns a string representing the title for this view
	 */
	public String getTitle()
	{
		return VxVmCommon.resource.getText ("Tab_ENCLOSURES");
	}

	/**
	 * Returns an image representing the icon for this view
	 * @return an <code>Image</code>
	 */
	public Image getIcon()
	{
		return VxVmImages.ENCLOSURE.getImage ();
	}

	public void fillData()
	{
		makeRowVector (selectedObject);
	}

	/**
	 * Retrive enclosures for <code>id</code> and return the Encl as a
	 * <code>Vector</code>
	 * @param id The object whose enclosures are to be retrieved
	 * @return a <code>vector</code> of enclosures
	 */
	protected Vector makeRowVector (IData id)
	{
		// A cloned view reads from the original object instead of the argument.
		IData data = id;
		if (getClone() == true)
			data = getOriginalObject();

		// The first call only records the selected object and returns no rows.
		if (selectedObject == null)
		{
			selectedObject = data;
			return new Vector();
		}

		// The parent container resolves the parent references into objects.
		IContainer ctnr = data.getParentContainer();

		Vector vChildren = new Vector();
		Vector vEncl = new Vector();
		// Retrieve the enclosures for the enclosure selected in the outline view
		if(data.isA("vrts_ddl_enclosure")) {
			try {
			// An XError while resolving leaves vEncl empty, and an empty vector is returned.
			Vector vParents = data.getParents("vrts_ddl_enclosure");
			if(vParents == null)
				return vEncl;
			else
				vEncl = ctnr.getObjects(vParents);
			} catch (XError xe) {}

			if(vEncl == null || vEncl.size() == 0)
				return vEncl;

	         if (vEncl.size() > 0)
	            object = (IData)vEncl.elementAt (0);
	         return vEncl;
		}

		// Objects that are not enclosures yield null rather than an empty vector.
		return null;
	}

	/**
	 * Customization uses the first listed enclosure and is skipped when none was found.
	 */
	protected void applyClientExtensionCustomization(IData object)
	{
		if (this.object != null)
			super.applyClientExtensionCustomization(this.object);
	}

	public String getID()
	{
		return "VxVmEnclosureView";
	}
}
