/*
 * Provides a details tab for a query. The tab's rows are the objects listed as children of the
 * query's DBNode, resolved through the query's parent container. Column customization is taken
 * from the first of those objects when one exists.
 */
package vrts.search;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.compat30.dom.DBNode;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.isis.ISISTableView;

public class SearchDetailsView extends ISISTableView 
{

	public SearchDetailsView(IData o)
	{
		super();
		m_currentSelectedObject = (o);
	}

	public String getTitle()
	{
		return SearchCommon.resource.getText("Tab_DETAILS");
	}

	public Image getIcon()
	{
		return SearchCommon.images.QUERY.getImage();
	}

	public void fillData()
	{
		makeRowVector(m_currentSelectedObject);
	}
	
	/**
	 * Returns null when the object is not a VRTS_Query, has no child list, or the container lookup
	 * throws XError.
	 */
	protected Vector makeRowVector(IData data)
	{
		if(data.isA("VRTS_Query"))
		{
			DBNode dbn = (DBNode)data;
			Vector children = dbn.getChildren();
			if(children != null)
			{
				try
				{
					return data.getParentContainer().getObjects(children);
				}
				catch(XError xe)
				{
				}
			}
		}
		return null;
	}

	public String getID(){ return "SearchDetailsView"; }

	/**
	 * A query with children is customized from its first child so that columns match the rows. An
	 * empty child result customizes nothing. A query without a child list is customized from
	 * itself, and non-query objects are left as they are.
	 */
	protected void applyClientExtensionCustomization(IData directObject) 
	{
		if(directObject.isA("VRTS_Query"))
		{
			DBNode dbn = (DBNode)directObject;
			Vector children = dbn.getChildren();
			if(children != null)
			{
				Vector v = null;
				try
				{
					v = directObject.getParentContainer().getObjects(children);
					if(v.size() > 0)
					{
						super.applyClientExtensionCustomization((IData)v.elementAt(0));
					}
				}
				catch(XError xe)
				{
				}
			}
			else
			{
				super.applyClientExtensionCustomization(directObject);
			}
		}

	}

}
